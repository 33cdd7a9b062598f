/*
 * Lists the small shop's goods orders for one status, with load-more paging at the bottom.
 * setStatus has to be called before initData, which picks the header text from status, wires the
 * adapter to the shared datas list and requests page 1 with the fixed type 1. smallStoreGoodsOrder
 * takes each page: it clears the list when page is 1, appends otherwise, then switches between the
 * list and an empty-state page. onLoadMore asks for the next page only while the list holds whole
 * 10-item pages.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.bean.response.smallshop.ShopIncomeResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopOrderResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmallShopGoodsOrderFragment extends BaseFragment<SmallShopOrderPresenterCompl> implements OnLoadMoreListener, SmallShopOrderContects.ISmallShopOrderView{
    private SmallShopGoodsOrderAdapter adapter;
    private List<SmallShopOrderResponse> datas;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private TextView tv_statustext;

    /**
     * This value is sent unchanged with every request, and nothing here changes it.
     */
    private int type = 1;
    private int status = 1;// 0=可结算,1待付款,2已签收，3超过24小时未付款,4已退款和退款中的订单
    /**
     * Holds the 1-based page of the latest request, derived from datas.size() on load-more.
     */
    private int page = 1;
    /**
     * The new fragment keeps the default status of 1. To use another status, call setStatus before
     * initData runs.
     */
    public static SmallShopGoodsOrderFragment newInstance() {
        return new SmallShopGoodsOrderFragment();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smallshop_goodsorder;
    }

    @Override
    protected void initView() {
        super.initView();
        // mActivity comes from BaseFragment, and the presenter is created here so that initData
        // can use mPresenter.
        createPresenter(new SmallShopOrderPresenterCompl(mActivity));
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_statustext = (TextView) findViewById(R.id.tv_statustext);

        refreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshlayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // A status outside 0 to 4 leaves the header text as the layout defines it, but that status
        // is still requested.
        if (status == 0 ){
            tv_statustext.setText("商品签收7天后，即可结算佣金，可到已入账查看");
        }else if (status == 1 ){
            tv_statustext.setText("待付款的订单");
        }else if (status == 2 ){
            tv_statustext.setText("已签收的订单");
        }else if (status == 3 ){
            tv_statustext.setText("超过24小时未付款的订单");
        }else if (status == 4 ){
            tv_statustext.setText("已退款和退款中的订单");
        }
        datas = new ArrayList<>();
        adapter = new SmallShopGoodsOrderAdapter(mActivity, datas, R.layout.item_smallshop_goodsorder);
        recyclerview.setAdapter(adapter);

        mPresenter.smallStoreOrderList(type, status, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, 30 rows gives page 4, while 7 rows means the last page was short and no
        // request is sent.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            mPresenter.smallStoreOrderList(type, status, page);
        }
        // The footer animation ends at once instead of waiting for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void smallStoreGoodsOrder(List<SmallShopOrderResponse> OrderDatas) {
        // Page 1 replaces the content, so a first load never keeps earlier rows.
        if (page == 1){
            datas.clear();
        }
        if (OrderDatas != null && OrderDatas.size()>0 ){
            datas.addAll(OrderDatas);
            adapter.notifyDataSetChanged();
        }

        // An empty page-1 result has already cleared the list above, so it always ends up here.
        if (datas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "暂无数据~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void shopInfo(SmallShopInfoResponse smallShopInfo) {

    }

    @Override
    public void orderList(ShopIncomeResponse shopIncomeResponse) {

    }
}

/*
 * Shows a paged list of store orders with type 2 and a settable status, loaded through
 * SmallShopOrderPresenterCompl. initView creates the presenter and sets up load-more only, with
 * pull-down refresh turned off. initData builds the shared list and adapter and requests page 1,
 * relying on the views and presenter from initView. Each result arrives in smallStoreGoodsOrder,
 * which replaces the list for page 1, appends for later pages, and switches between the list and
 * an empty-state view. Shop-info and order-list callbacks are ignored.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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

public class SmallShopPrivilegeOrderFragment extends BaseFragment<SmallShopOrderPresenterCompl> implements OnLoadMoreListener, SmallShopOrderContects.ISmallShopOrderView {

    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;

    /**
     * This single list is shared with the adapter and never reassigned after initData, so clearing
     * and adding here changes what the adapter shows.
     */
    private List<SmallShopOrderResponse> datas;
    private SmallShopPrivilegeOrderAdapter adapter;

    /**
     * type stays at 2, status starts at 1 and can be changed through setStatus, and page counts up
     * from 1.
     */
    private int type= 2;
    private int status = 1;
    private int page = 1;

    public SmallShopPrivilegeOrderFragment() {
    }

    public static SmallShopPrivilegeOrderFragment newInstance() {
        return new SmallShopPrivilegeOrderFragment();
    }

    /**
     * This only sets the field and does not reload, so the new status affects only requests made
     * afterwards.
     */
    public void setStatus(int status){
        this.status = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smallshop_privilegeorder;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created here, ahead of the first request made in initData.
        createPresenter(new SmallShopOrderPresenterCompl(mActivity));
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);

        refreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshlayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载的同时滚动内容显示新的视图
        refreshlayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容

        refreshlayout.setOnLoadMoreListener(this);
        // With refresh turned off, page is never reset to 1 anywhere in this class after the first
        // load.
        refreshlayout.setEnableRefresh(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        datas = new ArrayList<>();

        adapter = new SmallShopPrivilegeOrderAdapter(mActivity,datas,R.layout.item_smallshop_privilegeorder);
        recyclerview.setAdapter(adapter);

        // This first request uses page 1, so its result replaces the list.
        mPresenter.smallStoreOrderList(type,status,page);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only request the next page when the last one came back full
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            // For example, with 20 rows after two full pages, page becomes 3. With 17 rows the
            // short last page stops further requests, and with 0 rows no request is made.
            page +=1;
            mPresenter.smallStoreOrderList(type,status,page);
        }
        // The load-more indicator closes at once instead of waiting for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void smallStoreGoodsOrder(List<SmallShopOrderResponse> OrderDatas) {
        // Page 1 replaces the old rows, and later pages append to them.
        if (page == 1){
            datas.clear();
        }
        // A null or empty result leaves the list unchanged and skips the notify.
        if (OrderDatas!= null && OrderDatas.size() > 0){
            datas.addAll(OrderDatas);
            adapter.notifyDataSetChanged();
        }
        if (datas.size() <=0){
            // The old children are removed before the no-result page is added, so repeated empty
            // results do not stack views.
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "暂无数据~"));
        }else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This screen does not use shop info, so the callback is left empty.
     */
    @Override
    public void shopInfo(SmallShopInfoResponse smallShopInfo) {

    }

    @Override
    public void orderList(ShopIncomeResponse shopIncomeResponse) {

    }
}

/*
 * Shows a paged list of goods orders for the type set by setType, fetched by
 * GoodsOrderPresenterCompl in pages of 10 and shown with GoodsOrderAdapter. Pull-down refresh
 * reloads page 1, and pull-up load works out the next page from the list size. The presenter
 * answers through updateUI, or through notDatas when there is nothing to show. The page field
 * links each request to its result and decides whether updateUI replaces or appends.
 * linear_not_result holds the prebuilt empty-state view and is hidden again once rows arrive.
 */
package com.mivalin.beautyshop.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.ui.order.GoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.GoodsOrderPresenterCompl;
import com.mivalin.beautyshop.ui.order.IOrderContacts;
import com.mivalin.beautyshop.ui.order.adapter.GoodsOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsOrderFragment extends BaseFragment<GoodsOrderPresenterCompl> implements OnRefreshLoadMoreListener, IOrderContacts.IGoodsOrderView {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    private LinearLayout linear_not_result;
    private List<BossGoodsOrderResponse> orderGoodsList;
    private GoodsOrderAdapter orderAdapter;
    private int page = 1;
    /**
     * Passed unchanged to the presenter on every request, so setType must run before a refresh
     * fires for the right type to be loaded.
     */
    private int type = 0;
    private View not_result_data;

    public static GoodsOrderFragment newInstance() {
        return new GoodsOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new GoodsOrderPresenterCompl(mActivity));
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        orderRlview = findViewById(R.id.orderRecycleview);
        linear_not_result = findViewById(R.id.linear_not_result);
        orderRlview.setLayoutManager(new LinearLayoutManager(mActivity));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);//刷新完成，加载是否全屏滚动显示新添加的内容
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        // Built once here and reused by notDatas, which detaches it and adds it again on each
        // empty result.
        not_result_data = getNotResultPage("很遗憾，您还没有相关订单呢~");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the first load; initView has already set smartRefreshLayout, so this goes through
        // autoRefresh, whose onRefresh sends the page-1 request.
        getdata();
        orderGoodsList = new ArrayList<>();
        orderAdapter = new GoodsOrderAdapter(mActivity, orderGoodsList, R.layout.item_goods_order);
        orderRlview.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bn = new Bundle();
                bn.putString("statusStr", orderGoodsList.get(position).getStatusStr());
                // The whole row object travels in the Bundle through a Serializable cast, so
                // BossGoodsOrderResponse has to implement Serializable or the cast fails at
                // runtime.
                bn.putSerializable("goodsResponse", (Serializable) orderGoodsList.get(position));
                startActivity(GoodsOrderDetailActivity.class, bn);
            }
        });
    }

    public void getdata() {
        if (null != smartRefreshLayout) {
            smartRefreshLayout.autoRefresh();
        } else {
            page = 1;
            mPresenter.getGoodsOrderdata(type, page, 10);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getGoodsOrderdata(type, page, 10);
        // The header is closed as soon as the request is sent, not when updateUI arrives.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the same 10-row page size as the request: 30 rows asks for page 4, while 0 or 27
        // rows set no-more-data so the footer stops offering to load.
        if (orderGoodsList.size() > 0 && orderGoodsList.size() % 10 == 0) {
            smartRefreshLayout.setNoMoreData(false);
            page = orderGoodsList.size() / 10 + 1;
            mPresenter.getGoodsOrderdata(type, page, 10);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateUI(List<BossGoodsOrderResponse> goodsOrderResponseList) {
        // Page 1 means the rows come from a refresh and replace the list; any later page appends.
        if (page == 1) {
            orderGoodsList.clear();
        }
        if (goodsOrderResponseList != null && goodsOrderResponseList.size() > 0) {
            linear_not_result.setVisibility(View.GONE);
            orderGoodsList.addAll(goodsOrderResponseList);
        }
        // The adapter is notified even when nothing was added, so an empty page-1 result clears
        // the rows on screen.
        orderAdapter.notifyDataSetChanged();
    }

    //小店订单
    @Override
    public void xiaodianupdateUI(List<BossGoodsOrderResponse> goodsOrderResponse) {
    }

    //暂无数据
    @Override
    public void notDatas(String code) {
        // Only code "1000" shows the empty view; any other code leaves the current list and its
        // visibility as they are.
        if (code.equals("1000")) {
            linear_not_result.removeAllViews();
            linear_not_result.addView(not_result_data);
            linear_not_result.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a paged list of shop goods orders of one type, loaded through
 * GoodsOrderPresenterCompl.getIMeiYouYou in pages of 10. initView sets up pull-to-refresh, and
 * initData starts the first load and builds the adapter over orderGoodsList. The presenter reports
 * rows through xiaodianupdateUI, or a code through notDatas. page decides whether incoming rows
 * replace the list or are appended to it. Tapping a row opens GoodsOrderDetailActivity with that
 * row's whole response object.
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

/**
 * 小店商品
 */
public class XiaoDianGoodsOrderFragment extends BaseFragment<GoodsOrderPresenterCompl> implements OnRefreshLoadMoreListener, IOrderContacts.IGoodsOrderView {
    private GoodsOrderAdapter orderAdapter;
    /**
     * The adapter holds this same list instance, so updates made here are shown after
     * notifyDataSetChanged.
     */
    private List<BossGoodsOrderResponse> orderGoodsList;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    private LinearLayout linear_not_result;

    private View not_result_data;

    private int page = 1;
    /**
     * Passed unchanged with every request, and set through setType before loading.
     */
    private int type = 0;

    public static XiaoDianGoodsOrderFragment newInstance() {
        return new XiaoDianGoodsOrderFragment();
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
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);

        // Built once, and re-attached by notDatas whenever the empty state is shown.
        not_result_data = getNotResultPage( "很遗憾，您还没有相关订单呢~");
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        getdata();

        orderGoodsList = new ArrayList<>();
        orderAdapter = new GoodsOrderAdapter(mActivity, orderGoodsList, R.layout.item_goods_order);
        orderRlview.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("statusStr", orderGoodsList.get(position).getStatusStr());
                // The row object is passed whole as a Serializable, and its status text is passed
                // separately under "statusStr".
                bundle.putSerializable("goodsResponse", (Serializable) orderGoodsList.get(position));
                startActivity(GoodsOrderDetailActivity.class, bundle);
            }
        });
    }

    /**
     * With the layout present, autoRefresh runs onRefresh, which resets page. Otherwise page 1 is
     * requested directly.
     */
    public void getdata() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        } else {
            page = 1;
            mPresenter.getIMeiYouYou(type, page, 10);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getIMeiYouYou(type, page, 10);
        // Closes the header right after the request is issued, without waiting for the response.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging follows the list length. With 30 rows, page 30/10+1 = 4 is requested. With 0 rows
        // or a length that is not a multiple of 10, such as 27, the footer is flagged as having no
        // more data.
        if (orderGoodsList.size() > 0 && orderGoodsList.size() % 10 == 0) {
            smartRefreshLayout.setNoMoreData(false);
            page = orderGoodsList.size() / 10 + 1;
            mPresenter.getIMeiYouYou(type, page, 10);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateUI(List<BossGoodsOrderResponse> goodsOrderResponseList) {

    }

    @Override
    public void xiaodianupdateUI(List<BossGoodsOrderResponse> goodsOrderResponse) {
        // Page 1 replaces the current rows, and later pages append to them.
        if (page == 1) {
            orderGoodsList.clear();
        }
        // A null or empty result leaves the rows and the placeholder unchanged, and sets no
        // no-more-data flag here. onLoadMore decides that from the list length.
        if (goodsOrderResponse != null && goodsOrderResponse.size() > 0) {
            linear_not_result.setVisibility(View.GONE);
            orderGoodsList.addAll(goodsOrderResponse);
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void notDatas(String code) {
        // Code "1000" shows the placeholder even when rows are already listed. Other codes change
        // nothing.
        if (code.equals("1000")) {
            // The single placeholder view is detached before it is added, so repeated calls
            // re-attach the same instance.
            linear_not_result.removeAllViews();
            linear_not_result.addView(not_result_data);
            linear_not_result.setVisibility(View.VISIBLE);
        }
    }
}

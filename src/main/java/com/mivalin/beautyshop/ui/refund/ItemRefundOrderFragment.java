/*
 * Shows one status tab of item after-sales orders as a paged list with pull-to-refresh. initView
 * creates the presenter and views. initData requests page 1 and binds the adapter to datas, and
 * onRefresh and onLoadMore request further pages; replies come back through refundItemOrder or
 * noData. Because the page field is set before each request, a reply while it is 1 replaces the
 * rows and any other reply appends. The tab index given through setType is sent as the status
 * filter on every request.
 */
package com.mivalin.beautyshop.ui.refund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderGoodsResponse;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderItemResponse;
import com.mivalin.beautyshop.ui.refund.adapter.RefundOrderItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ItemRefundOrderFragment extends BaseFragment<RefundOrderPresenterCompl> implements OnRefreshLoadMoreListener, RefundOrderContacts.IRefundOrderContactsView {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    private RefundOrderItemAdapter adapter;
    private View not_result_data;
    private LinearLayout linear_not_result;
    /**
     * Status filter index from setType; RefundOrderActivity gives each item fragment its tab
     * position, default 0.
     */
    private int type = 0;
    private List<RefundOrderItemResponse> datas;
    /**
     * Page number of the latest request, starting at 1; refundItemOrder reads it to choose between
     * replacing and appending.
     */
    private int page = 1;

    public static ItemRefundOrderFragment newInstance() {
        return new ItemRefundOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_refundorder;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new RefundOrderPresenterCompl(getActivity()));
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        orderRlview = (RecyclerView) findViewById(R.id.orderRecycleview);
        linear_not_result = (LinearLayout) findViewById(R.id.linear_not_result);
        orderRlview.setLayoutManager(new LinearLayoutManager(mActivity));
        smartRefreshLayout.setOnRefreshLoadMoreListener(ItemRefundOrderFragment.this);
        //设置 Header 为 经典样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        //设置 Footer 为 经典样式
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // 内容超出自动滚动
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // 刷新，加载更多Content是否跟随
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        // Created once and reused for each empty state.
        not_result_data = getNotResultPage("您还没有相关数据呢~");
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        mPresenter.getProAfterSalesList(type, page);
        datas = new ArrayList<>();
        adapter = new RefundOrderItemAdapter(getActivity(), datas, R.layout.item_item_refundorder);
        orderRlview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @SuppressWarnings("all")
            @Override
            public void onItemClick(View view, int position) {
                //跳转到详情
                Bundle bundle = new Bundle();
                // Type 1 marks an item order for the details screen, which receives the row's own
                // detailId.
                bundle.putInt("type", 1);
                bundle.putInt("detailId", datas.get(position).detailId);
                startActivity(RefundOrdeDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getProAfterSalesList(type, page);
        // Closed straight away after the request is issued rather than once data arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages are assumed to hold 10 rows, so a further request goes out only when the row count
        // is a non-zero multiple of 10; with 7 rows nothing is requested and the footer just
        // closes.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            // Example: 30 rows held gives page 4.
            page = datas.size() / 10 + 1;
            mPresenter.getProAfterSalesList(type, page);
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refundItemOrder(List<RefundOrderItemResponse> refundOrderItemResponse) {
        // Page 1 means a first load or a refresh, so stale rows are cleared before the reply is
        // added.
        if (page == 1) {
            datas.clear();
        }
        // Null or empty replies leave datas unchanged, keeping earlier pages visible.
        if (refundOrderItemResponse != null && refundOrderItemResponse.size() > 0) {
            datas.addAll(refundOrderItemResponse);
            adapter.notifyDataSetChanged();
        }
        if (datas.size() <= 0) {
            orderRlview.setVisibility(View.GONE);
            linear_not_result.setVisibility(View.VISIBLE);
            // Removing the placeholder first avoids adding a view that still has a parent, which
            // Android rejects.
            linear_not_result.removeAllViews();
            linear_not_result.addView(not_result_data);
        } else {
            orderRlview.setVisibility(View.VISIBLE);
            linear_not_result.setVisibility(View.GONE);
        }
    }

    /**
     * Goods callbacks stay empty here; only item lists are handled.
     */
    @Override
    public void refundGoodsOrder(List<RefundOrderGoodsResponse> refundOrderGoodsResponse) {

    }

    @Override
    public void refundItemOrderDetails(RefundOrderItemResponse response) {

    }

    @Override
    public void refundGoodsOrderDetails(RefundOrderGoodsResponse response) {

    }

    @Override
    public void noData() {
        // Rows already shown are kept; the placeholder replaces the list only when nothing is
        // held.
        if (datas.size() <= 0) {
            orderRlview.setVisibility(View.GONE);
            linear_not_result.setVisibility(View.VISIBLE);
            linear_not_result.removeAllViews();
            linear_not_result.addView(not_result_data);
        }
    }

    @Override
    public void refundproExamine() {

    }
}

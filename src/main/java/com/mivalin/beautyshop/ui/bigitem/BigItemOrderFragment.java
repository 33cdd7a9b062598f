/*
 * Shows one tab's orders, filtered by the tab index held in type, with paging by load-more only.
 * Each resume reloads page 1 through BigItemPresenterCompl, which calls back into OrderList with
 * the orders or into noData. Load-more asks for the next page only when the list holds a full
 * multiple of ten. orderData is the list the adapter draws from, so it is changed in place before
 * the adapter is notified.
 */
package com.mivalin.beautyshop.ui.bigitem;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrdDetailsResponse;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrderResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BigItemOrderFragment extends BaseFragment<BigItemPresenterCompl> implements OnLoadMoreListener, BigItemContacts.IBigItemView {

    private BigItemOrderAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    private View not_result_data;//无记录
    private LinearLayout linear_not_result;//无账单记录布局

    /**
     * Set by the activity right after creation and passed unchanged as the list filter.
     */
    private int type = 0;//类型：对应标签页的下标
    /**
     * A value of 1 means a fresh load that replaces orderData; higher values append.
     */
    private int page = 1;//页码
    private List<BigItemOrderResponse> orderData;

    public static BigItemOrderFragment newInstance() {
        return new BigItemOrderFragment();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override

    public int getLayoutId() {
        return R.layout.fragment_bigitem_order;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new BigItemPresenterCompl(mActivity));
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        orderRlview = (RecyclerView) findViewById(R.id.orderRecycleview);
        linear_not_result = (LinearLayout) findViewById(R.id.linear_not_result);
        orderRlview.setLayoutManager(new LinearLayoutManager(mActivity));

        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        //内容跟随偏移
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        // Pull-to-refresh is off, so a fresh load only happens in onResume.
        smartRefreshLayout.setEnableRefresh(false);

        not_result_data = getNotResultPage("很遗憾，您还没有相关订单呢~");
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);

        orderData = new ArrayList<>();
        adapter = new BigItemOrderAdapter(mActivity, orderData, R.layout.item_bigitem_order);
        orderRlview.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                //跳转详情
                Bundle bundle = new Bundle();
                // The detail screen receives the tapped order's id under the key "orderId".
                bundle.putString("orderId", orderData.get(position).id);
                startActivity(BigitemOrderDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes every return to this fragment, such as coming back from the
        // detail screen, reload and replace the list.
        page = 1;
        mPresenter.yimeiOrderList(type, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A positive multiple of ten means the last page was full, so more orders may exist. With
        // 20 orders the next page is 20 / 10 + 1 = 3; with 15 orders no request is made. The ten
        // must match perPage in the presenter.
        if (orderData.size() > 0 && orderData.size() % 10 == 0) {
            page = orderData.size() / 10 + 1;
            mPresenter.yimeiOrderList(type, page);
        }
        // The footer is closed at once whether or not a request was sent; new rows arrive later
        // through OrderList.
        refreshLayout.finishLoadMore(); //结束加载
    }


    /**
     * 加载丽人订单列表
     *
     * @param bigItemOrderResponses
     */
    @Override
    public void OrderList(List<BigItemOrderResponse> bigItemOrderResponses) {
        // Page 1 clears the old rows first so that a reload does not duplicate them.
        if (page == 1) {
            orderData.clear();
        }

        if (bigItemOrderResponses != null && bigItemOrderResponses.size() > 0) {
            orderData.addAll(bigItemOrderResponses);
            adapter.notifyDataSetChanged();
        }
        if (orderData.size() > 0) {
            linear_not_result.setVisibility(View.GONE);
            orderRlview.setVisibility(View.VISIBLE);
        } else {
            orderRlview.setVisibility(View.GONE);
            // removeAllViews detaches not_result_data before it is added again, because adding a
            // view that already has a parent would throw.
            linear_not_result.removeAllViews();
            linear_not_result.setVisibility(View.VISIBLE);
            linear_not_result.addView(not_result_data);
        }
    }

    @Override
    public void OrderDetails(BigItemOrdDetailsResponse bigItemOrdDetailsResponse) {

    }

    @Override
    public void ServiceConfirm() {

    }

    @Override
    public void ServiceConfirmError() {

    }

    @Override
    public void noData() {
        // The empty state is shown only when nothing is loaded, so a failure on a later page keeps
        // the rows already listed.
        if (orderData.size() <= 0) {
            orderRlview.setVisibility(View.GONE);
            linear_not_result.removeAllViews();
            linear_not_result.setVisibility(View.VISIBLE);
            linear_not_result.addView(not_result_data);
        }
    }

}

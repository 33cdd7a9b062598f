/*
 * Shows a paged list of privilege orders filtered by type and vipType, fetched through
 * getPrivilegeOrderList of OrderPresenterCompl in pages of 10 and rendered by
 * BossPrivilegeOrderAdapter. It shares the IOrderView contract with OrderFragment but only acts on
 * updatePrivilegeOrder and leaves updateOrder empty. getdata and pull-down refresh request page 1,
 * and pull-up load requests the page after the rows already held. The current page decides whether
 * a result replaces or extends orderList. notData shows the prebuilt empty view when nothing has
 * been loaded.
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
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;
import com.mivalin.beautyshop.ui.order.IOrderContacts;
import com.mivalin.beautyshop.ui.order.OrderPresenterCompl;
import com.mivalin.beautyshop.ui.order.PrivilegeOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.adapter.BossPrivilegeOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 特权订单列表
 */
public class PrivilegeOrderFragment extends BaseFragment<OrderPresenterCompl> implements OnRefreshLoadMoreListener, IOrderContacts.IOrderView {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    private LinearLayout linear_not_result;
    private List<ProjectInfo> orderList;
    private BossPrivilegeOrderAdapter orderAdapter;
    private int page = 1;
    private int type = 0;
    /**
     * Defaults to 1. It is passed to the adapter, which takes it in initData, and to every
     * request, so setType must run before initData for the two to agree.
     */
    private int vipType = 1;
    private View not_result_data;

    public static PrivilegeOrderFragment newInstance() {
        return new PrivilegeOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    public void setType(int type, int vipType) {
        this.type = type;
        this.vipType = vipType;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new OrderPresenterCompl(mActivity));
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
        not_result_data = getNotResultPage("很遗憾，您还没有相关订单呢~");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the first load; with the layout set in initView, this runs through autoRefresh
        // and onRefresh.
        getdata();
        orderList = new ArrayList<>();
        orderAdapter = new BossPrivilegeOrderAdapter(mActivity, orderList, R.layout.item_boss_privilegeorder, vipType);
        orderRlview.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bn = new Bundle();
                // The same fixed flow label is sent for every row, and the detail screen receives
                // payMoney under the incomeMoney key and orderId under detailId.
                bn.putString("flowTypeStr", "99特权");
                bn.putInt("orderStatus", orderList.get(position).orderStatus);
                bn.putInt("incomeMoney", orderList.get(position).payMoney);
                bn.putInt("detailId", orderList.get(position).orderId);
                startActivity(PrivilegeOrderDetailActivity.class, bn);
            }
        });
    }


    public void getdata() {
        if (null != smartRefreshLayout) {
            smartRefreshLayout.autoRefresh();
        } else {
            page = 1;
            mPresenter.getPrivilegeOrderList(type, vipType, page, 10);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getPrivilegeOrderList(type, vipType, page, 10);
        // The header is closed right after the request is sent, and updatePrivilegeOrder closes it
        // again when rows arrive.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 rows: 20 rows requests page 3, while 0 or 13 rows set no-more-data and
        // send nothing.
        if (orderList.size() > 0 && orderList.size() % 10 == 0) {
            smartRefreshLayout.setNoMoreData(false);
            page = orderList.size() / 10 + 1;
            mPresenter.getPrivilegeOrderList(type, vipType, page, 10);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateOrder(BaseResponse<List<ProjectInfo>> projectResponse) {
        //不做处理
    }

    @Override
    public void updatePrivilegeOrder(List<ProjectInfo> privilegeOrder) {
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            orderList.clear();
        }
        linear_not_result.setVisibility(View.GONE);
        // A null or empty result marks the footer as having no more data, whether or not orderList
        // already holds rows.
        if (privilegeOrder != null && privilegeOrder.size() > 0) {
            orderList.addAll(privilegeOrder);
        } else {
            if (orderList.size() > 0) {
                smartRefreshLayout.setNoMoreData(true);
            } else {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
        smartRefreshLayout.finishRefresh();
        // The adapter is notified even when nothing was added, so an empty page-1 result clears
        // the rows on screen.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void notData(String code) {
        if (code.equals("1000")) {
            // Shows the empty view only for code "1000" with no rows held, removing any earlier
            // copy first so the single prebuilt view is never added twice.
            if (orderList.size() <= 0) {
                linear_not_result.removeAllViews();
                linear_not_result.setVisibility(View.VISIBLE);
                linear_not_result.addView(not_result_data);
            }
        }
    }
}

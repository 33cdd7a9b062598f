/*
 * Shows a paged list of privilege orders, loaded through OrderPresenterCompl.getPrivilegeOrderList
 * in pages of 10 and filtered by type and vipType. initView wires the pull-to-refresh layout, and
 * initData creates the list and adapter and starts the first load. The presenter answers through
 * updatePrivilegeOrder with rows, or through notData with a code. orderList is shared by the
 * adapter and these callbacks, and page decides whether a result replaces the list or is appended
 * to it. setType has to run before initData for its values to reach the first request and the
 * adapter.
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
 * 体验特权
 */
public class TyPrivilegeOrderFragment extends BaseFragment<OrderPresenterCompl> implements OnRefreshLoadMoreListener, IOrderContacts.IOrderView {
    /**
     * The adapter holds the same list instance as orderList, so changing orderList and then
     * calling notifyDataSetChanged redraws the rows.
     */
    private BossPrivilegeOrderAdapter orderAdapter;
    private List<ProjectInfo> orderList;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    private LinearLayout linear_not_result;

    private View not_result_data;

    /**
     * One-based number of the page most recently requested. updatePrivilegeOrder clears the list
     * only when this is 1.
     */
    private int page = 1;
    private int type = 0;
    /**
     * vipType is given to the adapter once, in initData, so a later setType changes requests but
     * not the adapter.
     */
    private int vipType = 1;

    public static TyPrivilegeOrderFragment newInstance() {
        return new TyPrivilegeOrderFragment();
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
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);

        // Built once and reused. notData detaches and re-adds this same view each time.
        not_result_data = getNotResultPage("很遗憾，您还没有相关订单呢~");
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        orderList = new ArrayList<>();
        getdata();

        orderAdapter = new BossPrivilegeOrderAdapter(mActivity, orderList, R.layout.item_boss_privilegeorder, vipType);
        orderRlview.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("flowTypeStr", "体验特权");
                // position indexes orderList directly. The payMoney field is sent under the key
                // "incomeMoney", and orderId under "detailId".
                bundle.putInt("orderStatus", orderList.get(position).orderStatus);
                bundle.putInt("incomeMoney", orderList.get(position).payMoney);
                bundle.putInt("detailId", orderList.get(position).orderId);
                startActivity(PrivilegeOrderDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Once the layout exists, autoRefresh triggers onRefresh, which resets page and issues the
     * request. Without the layout, page 1 is requested directly.
     */
    public void getdata() {
        if (smartRefreshLayout != null) {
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
        // The header is closed as soon as the request is issued, and updatePrivilegeOrder closes
        // it again when rows arrive.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A further page is requested only when the list length is a positive multiple of 10. For
        // example, 20 rows ask for page 20/10+1 = 3, while 15 rows mean the last page was short,
        // so no more data is flagged.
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

    }

    @Override
    public void updatePrivilegeOrder(List<ProjectInfo> privilegeOrder) {
        // A first-page result replaces the rows, and any later page is appended.
        if (page == 1) {
            orderList.clear();
        }
        // Any delivered result hides the empty placeholder, even an empty one.
        linear_not_result.setVisibility(View.GONE);
        // An empty page marks loading finished, with or without rows already shown.
        if (privilegeOrder != null && privilegeOrder.size() > 0) {
            orderList.addAll(privilegeOrder);
        } else if (orderList.size() > 0) {
            smartRefreshLayout.setNoMoreData(true);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        smartRefreshLayout.finishRefresh();
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void notData(String code) {
        // Only code "1000" shows the placeholder, and only while no rows are listed. Other codes
        // change nothing.
        if (code.equals("1000")) {
            if (orderList.size() <= 0) {
                // not_result_data is a single view instance, so it is detached before being added
                // again.
                linear_not_result.removeAllViews();
                linear_not_result.setVisibility(View.VISIBLE);
                linear_not_result.addView(not_result_data);
            }
        }
    }
}

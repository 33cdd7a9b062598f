/*
 * Shows a beautician's paged history-order list inside a SmartRefreshLayout, loading pages through
 * BeauticianHistoryOrderPresenterCompl and rendering them with HistoryOrderAdapter. initView
 * creates the presenter and the refresh layout, and initData builds the shared data list and the
 * adapter. onLazyLoad starts the first load through getdata, which triggers a pull-down refresh.
 * The presenter answers through HistoryOrdersResult or noOrderData, and each of these sets the
 * single child of layout_cotent to either the list or an empty-state view. The page field links a
 * request to its result: page 1 replaces the list and later pages append.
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
import com.mivalin.beautyshop.bean.response.order.BeauticianHistoryOrderResponse;
import com.mivalin.beautyshop.ui.order.BeauticianHistoryOrderPresenterCompl;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.ui.order.IOrderContacts;
import com.mivalin.beautyshop.ui.order.adapter.HistoryOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容师历史订单fragment
 * */
public class BeauticianHistoryOrderFragment extends BaseFragment<BeauticianHistoryOrderPresenterCompl> implements OnRefreshLoadMoreListener, IOrderContacts.IBeauticianHistoryOrderView {
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;

    /**
     * Backing list handed to the adapter; it is changed in place and the adapter is then notified,
     * so it must not be reassigned after initData.
     */
    private List<BeauticianHistoryOrderResponse> data;
    private HistoryOrderAdapter adapter;
    /**
     * Page number of the last request; 1 means a fresh load whose result replaces data.
     */
    private int page = 1;
    /**
     * Only read from the saved instance state, so it stays 0 on a first creation; the value 2
     * sends requests to historyOrder, and any other value sends them to getHistoryOrders with the
     * tag passed along.
     */
    private int tag;//tag=2 时调用 historyOrder


    public static BeauticianHistoryOrderFragment newInstance() {
        return new BeauticianHistoryOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_historyorder;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new BeauticianHistoryOrderPresenterCompl(mActivity));
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));

        //下拉刷新
        refreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshlayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//刷新完成，加载是否全屏滚动显示新添加的内容
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            tag = savedInstanceState.getInt("tag");
        }
        data = new ArrayList<>();
        adapter = new HistoryOrderAdapter(mActivity, data, R.layout.item_historyorder);
        recyclerview.setAdapter(adapter);
        //条目点击事件
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bn = new Bundle();
                // position indexes data directly, so the adapter must show rows in the same order
                // as data.
                bn.putInt("yuyueId", data.get(position).getYuyueId());
                bn.putInt("detailId", data.get(position).getDetailId());
                startActivity(BeauticianOrdDetailsActivity.class, bn);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loads only while the fragment is visible, so a tab that is off screen sends no request
        // until it is shown.
        if (mIsVisible) {
            // 进入页面开始刷新
            getdata();
        }
    }


    //刷新订单列表数据
    public void getdata() {
        // After initView the layout exists, so autoRefresh plays the header animation and fires
        // onRefresh, which sends the request; the else branch requests directly when there is no
        // layout.
        if (null != refreshlayout) {
            refreshlayout.autoRefresh();
        } else {
            page = 1;
            if (tag != 2) {
                mPresenter.getHistoryOrders(tag, page);
            } else {
                mPresenter.historyOrder(page);
            }
        }
    }

    //获取订单数据结果
    @Override
    public void HistoryOrdersResult(List<BeauticianHistoryOrderResponse> beauticianHistoryOrderResponse) {
        // The refresh is finished here rather than in onRefresh, so the header keeps spinning
        // until the result arrives.
        refreshlayout.finishRefresh();
        if (page == 1) {
            data.clear();
        }
        if (beauticianHistoryOrderResponse != null && beauticianHistoryOrderResponse.size() > 0) {
            data.addAll(beauticianHistoryOrderResponse);
            adapter.notifyDataSetChanged();
        }
        //如果数据为空，则显示空视图
        layout_cotent.removeAllViews();
        if (data.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            //显示空视图
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关订单~"));
        }
    }

    //暂无订单，已有数据则保留列表，否则显示空视图
    @Override
    public void noOrderData() {
        refreshlayout.finishRefresh();
        layout_cotent.removeAllViews();
        if (data.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            //显示空视图
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关订单~"));
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if (tag != 2) {
            mPresenter.getHistoryOrders(tag, page);
        } else {
            mPresenter.historyOrder(page);
        }
    }

    //上拉加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 rows, so a size that is not a multiple of 10 means the last page came back
        // short and nothing more is requested. For example, 20 rows requests page 3, while 25 rows
        // requests nothing.
        if (data.size() > 0 && data.size() % 10 == 0) {
            page = data.size() / 10 + 1;
            if (tag != 2) {
                mPresenter.getHistoryOrders(tag, page);
            } else {
                mPresenter.historyOrder(page);
            }
        }
        // Load-more is finished at once, without waiting for the response; the rows are appended
        // later through HistoryOrdersResult.
        refreshLayout.finishLoadMore();
    }

}

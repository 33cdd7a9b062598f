/*
 * Lists service visits for a date range chosen by tab, where the tab position is the range type.
 * Any range change requests page 1 from the presenter, and pulling up appends further pages. The
 * fields dateType, page and the custom day strings are read both when sending a request and when
 * rendering its response, so they must be set before each request. updateServiceCountList and
 * notResultData toggle between the list and an empty-result page. Tapping a row opens that order's
 * detail.
 */
package com.mivalin.beautyshop.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;
import com.mivalin.beautyshop.bean.response.service.ServiceCountResponse;
import com.mivalin.beautyshop.bean.response.service.ServiceNumResponse;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.adapter.BossOrderAdapter;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.widget.dialog.CalendarDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//服务人次
public class ServiceCountActivity extends BaseActivity<ServicePrecenterCompl> implements OnLoadMoreListener, ServiceContacts.IServiceContactsView {


    private TabLayout         mTabLayout;
    private TextView          tv_service_count;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView       recyclerview;
    /**
     * Equals the selected tab index, 0 to 4; the value 4 means the custom range held in
     * mCurrentFirstDay and mCurrentLastDay.
     */
    private int   dateType       = 0;
    /**
     * Page 1 replaces the list contents, and any higher page appends to it.
     */
    private int   page           = 1;
    private List<ProjectInfo> orderList;
    private BossOrderAdapter  orderAdapter;
    /**
     * Holds a yyyy-MM-dd day string, set only for the custom range; otherwise it may stay null and
     * is sent to the presenter as null.
     */
    private String mCurrentFirstDay;
    private String mCurrentLastDay;
    private LinearLayout layout_cotent;

    private CalendarDialog calendarDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_count;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // initStaticData uses the presenter and the views found here, so this setup must run
        // first.
        createPresenter(new ServicePrecenterCompl(this));
        initToolBar("服务人次");
        mTabLayout = findViewById(R.id.mTabLayout);
        tv_service_count = findViewById(R.id.tv_service_count);
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在全部加载结束之后滚动内容
        refreshlayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-down refresh is off, so only a tab change or a calendar pick reloads from page 1.
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() must be non-null, and dateType must lie between 0 and 4 because it is used
        // directly as a tab index below.
        dateType = intent.getExtras().getInt("dateType");
        if (dateType == 4) {
            mCurrentFirstDay = intent.getExtras().getString("mCurrentFirstDay");
            mCurrentLastDay = intent.getExtras().getString("mCurrentLastDay");
        }
        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("自定义"));
        // The listener is added after this select, so the initial selection sends no request; the
        // requstData call at the end sends the first one.
        mTabLayout.getTabAt(dateType).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 4 only opens the calendar. dateType becomes 4 only when a range is
                // completed, so closing the dialog without a range keeps the previous range and
                // data.
                if (tab.getPosition() == 4) {
                    calendarDialog.show();
                } else {
                    dateType = tab.getPosition();
                    requstData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab repeats the selection logic, so it reloads the range
                // or reopens the calendar.
                if (tab.getPosition() == 4) {
                    calendarDialog.show();
                } else {
                    dateType = tab.getPosition();
                    requstData();
                }
            }
        });


        calendarDialog = new CalendarDialog(this);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                // dateType is set to 4 only after both day strings are stored, because the
                // response header reads them whenever dateType is 4.
                mCurrentFirstDay = DateUtils.longToString(selectstartDate, "yyyy-MM-dd");
                mCurrentLastDay = DateUtils.longToString(selectEndDate, "yyyy-MM-dd");
                dateType = 4;
                requstData();
            }
        });


        orderList = new ArrayList<>();
        orderAdapter = new BossOrderAdapter(this, orderList, R.layout.item_boss_order, 0);
        recyclerview.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("tabId", 0);
                // The position indexes orderList, the same list the adapter displays.
                bundle.putInt("yuyueId", orderList.get(position).getYuyueId());
                startActivity(ProOrderDetailActivity.class, bundle);
            }
        });


        requstData();
    }

    /**
     * Each range change resets to page 1, so the response clears the old rows.
     */
    private void requstData() {
        page = 1;
        mPresenter.getServiceCountList(dateType, page, mCurrentFirstDay, mCurrentLastDay);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages are assumed to hold 10 rows, and another page is requested only when the row count
        // is a nonzero multiple of 10. With 20 rows, page 3 is requested. With 15 rows, or with
        // none, nothing is requested because the last page was short.
        if (orderList.size() > 0 && orderList.size() % 10 == 0) {
            page = orderList.size() / 10 + 1;
            mPresenter.getServiceCountList(dateType, page, mCurrentFirstDay, mCurrentLastDay);
        }
        // The footer spinner is closed at once, without waiting for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void updateServiceNum(ServiceNumResponse data) {

    }

    @Override
    public void updateServiceCountList(ServiceCountResponse data) {

        // The page checked here is the one set by the most recent request, not one carried in the
        // response.
        if (page == 1) {
            orderList.clear();
        }
        if (data != null) {
            if (dateType == 4) {
                // For the custom range, the stored day strings are parsed back to numbers, divided
                // by 1000 and reformatted as yyyy/MM/dd. The header then shows that range followed
                // by the customer count and the total visits.
                tv_service_count.setText(DateUtils.longToString(DateUtils.stringToLong(mCurrentFirstDay, "yyyy-MM-dd") / 1000, "yyyy/MM/dd") + "-" + DateUtils.longToString(DateUtils.stringToLong(mCurrentLastDay, "yyyy-MM-dd") / 1000, "yyyy/MM/dd") + "服务人数: " + data.serviceCtmCount + "人  共计: " + data.totle + "人次");
            } else {
                // For the fixed ranges, the header uses the selected tab's own label as its
                // prefix.
                tv_service_count.setText(mTabLayout.getTabAt(dateType).getText() + "服务人数: " + data.serviceCtmCount + "人    共计: " + data.totle + "人次");

            }


            // data.list must be non-null. An empty list adds nothing and skips the adapter
            // refresh.
            if (data.list.size() > 0) {
                orderList.addAll(data.list);
                orderAdapter.notifyDataSetChanged();
            }

        }


        // removeAllViews keeps repeated empty results from stacking several no-result pages in the
        // container.
        if (orderList.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notResultData() {
        // This is the same toggle as in updateServiceCountList. On page 1 the list and header are
        // cleared; on later pages rows from earlier pages stay visible.
        if (page == 1) {
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
            // The header is blanked only on page 1, so a failed later page keeps the totals
            // already shown.
            tv_service_count.setText("");
        }
        if (orderList.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }

    }
}

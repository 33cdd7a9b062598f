/*
 * Shows a store's appointments filtered by date range and staff, with paging. A tab strip picks
 * the range (day, week, month, all, custom) and a horizontal strip picks the staff member. Each
 * change resets page to 1 and calls responseData, which asks the presenter for both the staff list
 * and one page of appointments. Results come back through updateStaffs, updateAppointList and
 * noData. These rebuild the staff selection, either replace or extend the shared datas list, and
 * switch between the list and an empty-state view.
 */
package com.mivalin.beautyshop.ui.yuyue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.yuyue.AppointListResponse;
import com.mivalin.beautyshop.bean.response.yuyue.YuyueStaffResponse;
import com.mivalin.beautyshop.ui.yuyue.dapter.AppointAdapter;
import com.mivalin.beautyshop.ui.yuyue.dapter.YuyueStaffAdapter;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.widget.dialog.CalendarDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class YuyueListActivity extends BaseActivity<YuyuePresenterCompl>  implements
        OnRefreshLoadMoreListener, YuyueContract.IYuyueContractView {
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview, staffRecycleView;
    private TabLayout mTabLayout;
    private List<YuyueStaffResponse> staffList;
    private List<AppointListResponse> datas;
    private AppointAdapter appointAdapter;
    private YuyueStaffAdapter yuyueStaffAdapter;
    private CalendarDialog calendarDialog;
    /**
     * page is 1-based and advances in steps of 10 items. dateType is the selected tab index, with
     * 4 meaning the custom range. staff_id 0 means no staff has been picked yet.
     */
    private int page = 1, dateType = 0,staff_id = 0;
    /**
     * Custom range bounds as yyyy-MM-dd strings, added to the presenter's requests only when
     * dateType is 4.
     */
    private String mCurrentFirstDay, mCurrentLastDay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new YuyuePresenterCompl(this));
        initToolBar("预约订单", null);
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        staffRecycleView = (RecyclerView) findViewById(R.id.staffRecycleView);

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // Header refresh is turned off, so only the load-more footer drives the listener here.
        refreshlayout.setEnableRefresh(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        staffRecycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        staffRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // The starting tab comes from the launching intent; for the custom tab the range strings
        // come with it.
        dateType = intent.getExtras().getInt("dateType");
        if (dateType == 4) {
            mCurrentFirstDay = intent.getExtras().getString("mCurrentFirstDay");
            mCurrentLastDay = intent.getExtras().getString("mCurrentLastDay");
        }
        datas = new ArrayList<>();

        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("自定义"));
        // The initial tab is selected before the listener is added, so no request fires here; the
        // first load is the responseData call at the end of this method.
        mTabLayout.getTabAt(dateType).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom tab opens the calendar and leaves dateType and page unchanged; the
                // fetch only happens once a range is completed in the dialog.
                if (tab.getPosition() == 4) {
                    calendarDialog.show();
                } else {
                    dateType = tab.getPosition();
                    page = 1;
                    responseData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reloads page 1 of that range, and reselecting the custom tab
                // reopens the calendar.
                if (tab.getPosition() == 4) {
                    calendarDialog.show();
                } else {
                    dateType = tab.getPosition();
                    page = 1;
                    responseData();
                }
            }
        });
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate,Long selectEndDate) {
                // A completed range switches to dateType 4 and restarts at page 1 with the new
                // bounds.
                mCurrentFirstDay = DateUtils.longToString(selectstartDate, "yyyy-MM-dd");
                mCurrentLastDay = DateUtils.longToString(selectEndDate, "yyyy-MM-dd");
                dateType = 4;
                page = 1;
                responseData();
            }
        });

        staffList = new ArrayList<>();
        yuyueStaffAdapter = new YuyueStaffAdapter(this, staffList, R.layout.item_text,1);
        staffRecycleView.setAdapter(yuyueStaffAdapter);
        yuyueStaffAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int po) {
                // Tapping the already checked staff member does nothing; otherwise every flag is
                // cleared first so only the tapped entry stays checked.
                if (!staffList.get(po).isIscheck()) {
                    for (int i=0;i<staffList.size();i++){
                        staffList.get(i).setIscheck(false);
                    }
                    staff_id = staffList.get(po).getStaffId();
                    staffList.get(po).setIscheck(true);
                    yuyueStaffAdapter.notifyDataSetChanged();
                    page = 1;
                    responseData();
                }

            }
        });

        appointAdapter = new AppointAdapter(this, datas, R.layout.item_appoint);
        recyclerview.setAdapter(appointAdapter);


        responseData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        responseData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 items, so a length that is a multiple of 10 means another page may exist:
        // with 20 loaded, page becomes 3. With 0 or 15 loaded no request is made, and the footer
        // is finished either way.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            responseData();
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void updateStaffs(List<YuyueStaffResponse> staffResponse) {
        // An empty staff response leaves the previous staff list and selection as they are.
        if (staffResponse.size()>0){
            staffList.clear();
            staffList.addAll(staffResponse);

            // The list now holds freshly received objects, so the check mark is set again from
            // staff_id: with no staff chosen the first entry is checked, otherwise the one whose
            // id matches.
            if (staff_id == 0) {
                staffList.get(0).setIscheck(true);
            }else {
                for (int i=0;i<staffList.size();i++){
                    if (staffList.get(i).getStaffId() == staff_id) {
                        staffList.get(i).setIscheck(true);
                    }
                }
            }

            yuyueStaffAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateAppointList(List<AppointListResponse> appointListResponse) {
        // Page 1 replaces the list and later pages append, matching the page number computed in
        // onLoadMore.
        if (page == 1)
            datas.clear();
        if (appointListResponse != null && appointListResponse.size() > 0) {
            datas.addAll(appointListResponse);
            appointAdapter.notifyDataSetChanged();
        }

        // With nothing loaded, the content area is rebuilt with the empty-state page and the list
        // is hidden; otherwise the list is shown.
        if (datas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关预约~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void noData() {
        // Reached when the presenter maps an error to the empty state: on page 1 the list is
        // cleared, while on later pages the items already loaded stay visible.
        if (page == 1) {
            datas.clear();
        }

        if (datas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关预约~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    private void responseData(){
        // Both requests go out on every reload, so the staff strip is refreshed for the same range
        // each time the appointments are.
        mPresenter.getStoreStaffs(dateType,mCurrentFirstDay,mCurrentLastDay);
        mPresenter.getAppointList(staff_id,dateType,page,mCurrentFirstDay,mCurrentLastDay);
    }
}

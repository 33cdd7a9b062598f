/*
 * Shows a list of served customers for a period, with a header line giving the count. The period
 * is picked from five tabs, where the last tab opens a calendar dialog for a custom start and end
 * date. Each request goes through ServicePrecenterCompl.serCtmNum, whose response comes back in
 * updateServiceNum. That method replaces the list on page 1 and appends to it on later pages.
 * dateType, page and the two date strings are the state shared by the tab listener, the dialog
 * callback, load-more and the response handler.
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
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.service.ServiceCountResponse;
import com.mivalin.beautyshop.bean.response.service.ServiceNumResponse;
import com.mivalin.beautyshop.ui.customer.MyCustomerInfoActivity;
import com.mivalin.beautyshop.ui.customer.adapter.MyCustomerAdapter;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.widget.dialog.CalendarDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceNumActivity extends BaseActivity<ServicePrecenterCompl> implements OnLoadMoreListener,ServiceContacts.IServiceContactsView {

    private TabLayout mTabLayout;
    /**
     * 当前起始日期
     */
    private String mCurrentFirstDay;
    /**
     * 当前结束日期
     */
    private String mCurrentLastDay;

    private CalendarDialog calendarDialog;
    private MyCustomerAdapter adapter;
    private List<CustomerInfoResponse> customerDatas;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshlayout;

    private TextView tv_service_num;
    /**
     * Selected tab position (0 to 4), also sent as the request type; 4 means a custom range read
     * from mCurrentFirstDay and mCurrentLastDay.
     */
    private int dateType=0;
    /**
     * Page number of the last request; updateServiceNum compares it with 1 to decide between
     * replacing and appending.
     */
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_service_num;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ServicePrecenterCompl(this));
        initToolBar("服务人数");
        mTabLayout= (TabLayout) findViewById(R.id.mTabLayout);
        tv_service_num= (TextView) findViewById(R.id.tv_service_num);
        refreshlayout= (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        layout_cotent= (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview= (RecyclerView) findViewById(R.id.recyclerview);

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));// 经典刷新头
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off and only load-more pages; reloading from page 1 happens through
        // tab changes or the calendar dialog.
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The launching intent must carry extras; a missing "dateType" key gives 0, and the dates
        // are read only for the custom type.
        dateType=intent.getExtras().getInt("dateType");
        if(dateType==4){
            mCurrentFirstDay=intent.getExtras().getString("mCurrentFirstDay");
            mCurrentLastDay=intent.getExtras().getString("mCurrentLastDay");
        }
        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("自定义"));

        // Selecting here runs before the listener is attached, so it sends no request; the first
        // load is the requstData call at the end of this method.
        mTabLayout.getTabAt(dateType).select();
        // 自定义(第5个)标签弹出日历选择日期，其余标签直接请求数据
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition()==4){
                    // dateType is left unchanged here; it becomes 4 only when the dialog reports a
                    // completed selection.
                    calendarDialog.show();
                }else{
                    dateType=tab.getPosition();
                    requstData();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected tab reopens the dialog or reloads the current
                // period.
                if(tab.getPosition()==4){
                    calendarDialog.show();
                }else{
                    dateType=tab.getPosition();
                    requstData();
                }
            }
        });

        calendarDialog=new CalendarDialog(this);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                // Dates are kept as yyyy-MM-dd strings, which is the form the presenter sends as
                // startTime and endTime.
                mCurrentFirstDay=DateUtils.longToString(selectstartDate, "yyyy-MM-dd");
                mCurrentLastDay=DateUtils.longToString(selectEndDate, "yyyy-MM-dd");
                dateType=4;
                requstData();
            }
        });
        customerDatas = new ArrayList<>();
        adapter = new MyCustomerAdapter(this, customerDatas, R.layout.item_mycustomer);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The cast needs CustomerInfoResponse to be Serializable, otherwise a
                // ClassCastException is thrown on click.
                bundle.putSerializable("cus_info", (Serializable) customerDatas.get(position));
                startActivity(MyCustomerInfoActivity.class,bundle);
            }
        });
        requstData();
    }

    private void requstData(){
        // Resetting to page 1 makes updateServiceNum clear the old rows, so a new period replaces
        // the list rather than extending it.
        page=1;
        mPresenter.serCtmNum(dateType,page,mCurrentFirstDay,mCurrentLastDay);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 每页10条，只有上一页满页时才继续加载
        if(customerDatas.size()>0 && customerDatas.size()%10==0){
            // The next page follows from the row count: 20 rows gives page 3. With 25 rows the
            // last page was partial, so no request is made.
            page=customerDatas.size()/10+1;
            mPresenter.serCtmNum(dateType,page,mCurrentFirstDay,mCurrentLastDay);
        }
        // The footer is closed at once, without waiting for the request started above.
        refreshLayout.finishLoadMore();
    }
    @Override
    public void updateServiceNum(ServiceNumResponse serviceNumResponse) {
        // Clearing happens before the null check, so an empty first-page response still leaves an
        // empty list and shows the no-result page.
        if(page==1){
            customerDatas.clear();
        }
        if(serviceNumResponse!=null) {
            if(dateType==4){
                // The stored yyyy-MM-dd strings are parsed, divided by 1000 and reformatted as
                // yyyy/MM/dd, giving a header like "2020/01/01-2020/01/31" followed by the count.
                tv_service_num.setText(DateUtils.longToString(DateUtils.stringToLong(mCurrentFirstDay, "yyyy-MM-dd") / 1000L, "yyyy/MM/dd") + "-" + DateUtils.longToString(DateUtils.stringToLong(mCurrentLastDay, "yyyy-MM-dd") / 1000L, "yyyy/MM/dd") + "服务人数: " + serviceNumResponse.num + "人");

            }else{
                // The header prefix is the selected tab's own label text.
                tv_service_num.setText(mTabLayout.getTabAt(dateType).getText()+"服务人数: " + serviceNumResponse.num + "人");
            }
            // Assumes a non-null list in every non-null response.
            if (serviceNumResponse.list.size()>0){
                customerDatas.addAll(serviceNumResponse.list);
                adapter.notifyDataSetChanged();
            }
        }
        // Switches between the list and an inflated empty-state view; removeAllViews keeps
        // repeated empty results from stacking several placeholders.
        if(customerDatas.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page,R.drawable.icon_nulldata,"还没有相关客户~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not used here: this screen only calls serCtmNum, which reports through updateServiceNum.
     */
    @Override
    public void updateServiceCountList(ServiceCountResponse serviceCountResponse) {

    }

    @Override
    public void notResultData() {

    }


}

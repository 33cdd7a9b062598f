/*
 * Shows a paged list of customers who came into the store, filtered by a date range, an
 * offline/online choice and an all/returning/new customer choice. The three date tabs request data
 * straight away, while the fourth tab opens a filter panel whose three option grids edit type, oto
 * and ctmtype until confirm sends the request. requestData restarts at page 1 and copies the
 * working filters into the query fields, so load-more always pages with the filters of the last
 * request even if the panel was edited since. The presenter answers through storeIntoShopCtm,
 * which replaces or extends datas and switches between the list and an empty-result page.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.PopListData;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.InStoreCusResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffResponse;
import com.mivalin.beautyshop.ui.customer.adapter.MyCustomerAdapter;
import com.mivalin.beautyshop.ui.moneymanager.MoneyTypeAdapter;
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

/**
 * desc   : 进店顾客页面
 */
public class InStoreCustomerActivity extends BaseActivity<CustomerPresenterCompl> implements ICustomerContacts.ICustomerView, OnLoadMoreListener {

    /**
     * layout_cotent hosts the empty-result page; layout_pop is the filter panel shown by the
     * fourth tab.
     */
    private LinearLayout layout_cotent,layout_pop;
    private RecyclerView recyclerview,recyclerview_datetype,recyclerview_querytype,recyclerview_ctmtype;
    private SmartRefreshLayout refreshlayout;
    /**
     * Option lists behind the three filter grids; the click handlers and reset keep exactly one
     * item checked, and the index of that item is the filter value sent to the presenter.
     */
    private List<PopListData> dateTypeList,otoTypeList,ctmTypeList;
    private MoneyTypeAdapter dateTypeAdapter,otoTypeAdapter,ctmTypeAdapter;
    private TabLayout mTabLayout;
    private TextView tv_reset,tv_confirm,tv_totleMoney,tv_date;
    private MyCustomerAdapter adapter;
    private ArrayList<CustomerInfoResponse> datas;
    private CalendarDialog calendarDialog;
    /**
     * Custom range from CalendarDialog as yyyy-MM-dd strings; null until the dialog first
     * completes, and kept afterwards even when another date option is picked.
     */
    private String mCurrentFirstDay,mCurrentLastDay;
    private View bg_view;
    /**
     * type, oto and ctmtype are the working selections changed by tabs and panel clicks; page is
     * the page number of the latest request.
     */
    private int type = 0,oto=0,page=1,ctmtype;
    /**
     * Snapshot of the filters at the last requestData, read only by onLoadMore so later pages
     * match the first.
     */
    private int queryType,queryOto,queryCtmtype;
    private String queryFirstDay,queryLastDay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_instore_customer;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        createPresenter(new CustomerPresenterCompl(this));
        initToolBar("进店顾客");
        mTabLayout = findViewById(R.id.mTabLayout);
        tv_totleMoney = findViewById(R.id.tv_totleMoney);
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        layout_pop = findViewById(R.id.layout_pop);
        tv_date = findViewById(R.id.tv_date);
        recyclerview_datetype = findViewById(R.id.recyclerview_datetype);
        recyclerview_querytype = findViewById(R.id.recyclerview_querytype);
        recyclerview_ctmtype = findViewById(R.id.recyclerview_ctmtype);
        tv_reset = findViewById(R.id.tv_reset);
        tv_confirm = findViewById(R.id.tv_confirm);
        bg_view = findViewById(R.id.bg_view);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        bg_view.setOnClickListener(this);
        recyclerview_datetype.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_querytype.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_ctmtype.setLayoutManager(new GridLayoutManager(this, 3));
        //设置footer
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true); //拖动header时内容跟随偏移
        refreshlayout.setEnableFooterTranslationContent(true); //拖动footer时内容跟随偏移
        //加载更多的监听
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("更多筛选"));
        //默认选中第一个
        mTabLayout.getTabAt(0).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 3 opens the panel without requesting. It re-reads the checked options into
                // type, oto and ctmtype so the working values match what the panel shows; e.g.
                // after tapping the month tab (type 2) while the panel still has today checked,
                // opening the panel sets type back to 0.
                if (tab.getPosition() == 3){
                    layout_pop.setVisibility(View.VISIBLE);
                    for(int i =0 ; i < dateTypeList.size() ; i++){
                        if (dateTypeList.get(i).isCheck()){
                            type = i;
                        }
                    }
                    for(int i =0 ; i < otoTypeList.size() ; i++){
                        if (otoTypeList.get(i).isCheck()){
                            oto = i;
                        }
                    }
                    // Only ctmtype is zeroed before its scan; type and oto still get set because
                    // each list always has one checked item.
                    ctmtype = 0;
                    for(int i =0 ; i < ctmTypeList.size() ; i++){
                        if (ctmTypeList.get(i).isCheck()){
                            ctmtype = i;
                        }
                    }
                }else {
                    // Tabs 0-2 share indices with the first three date options, so the tab
                    // position is used directly as the date type, while oto and ctmtype keep their
                    // current values.
                    type = tab.getPosition();
                    requestData();
                    layout_pop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting repeats the selection logic, so tapping the current tab again
                // reopens the panel or reloads page 1.
                if (tab.getPosition() == 3){
                    layout_pop.setVisibility(View.VISIBLE);
                    for(int i =0 ; i < dateTypeList.size() ; i++){
                        if (dateTypeList.get(i).isCheck()){
                            type = i;
                        }
                    }
                    for(int i =0 ; i < otoTypeList.size() ; i++){
                        if (otoTypeList.get(i).isCheck()){
                            oto = i;
                        }
                    }
                    ctmtype = 0;
                    for(int i =0 ; i < ctmTypeList.size() ; i++){
                        if (ctmTypeList.get(i).isCheck()){
                            ctmtype = i;
                        }
                    }
                }else {
                    type = tab.getPosition();
                    requestData();
                    layout_pop.setVisibility(View.GONE);
                }
            }
        });

        // Builds the option lists the tab listener scans, before any user tab event can reach it.
        setPopData();
        requestData();

        // The list and adapter that storeIntoShopCtm fills when the presenter answers.
        datas=new ArrayList<>();
        adapter=new MyCustomerAdapter(this,datas,R.layout.item_mycustomer);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped customer to the detail screen under the key "cus_info".
                bundle.putSerializable("cus_info", (Serializable) datas.get(position));
                startActivity(MyCustomerInfoActivity.class,bundle);
            }
        });

        calendarDialog = new CalendarDialog(this);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                tv_date.setVisibility(View.VISIBLE);
                mCurrentFirstDay = DateUtils.longToString(selectstartDate,"yyyy-MM-dd");
                mCurrentLastDay = DateUtils.longToString(selectEndDate,"yyyy-MM-dd");
                tv_date.setText(DateUtils.longToString(selectstartDate.longValue(),"yyyy年MM月dd日") +
                        "-" + DateUtils.longToString(selectEndDate.longValue(),"yyyy年MM月dd日"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_reset:
                type = 0;
                for(int i =0 ; i < dateTypeList.size() ; i++){
                    dateTypeList.get(i).setCheck(false);
                }
                dateTypeList.get(0).setCheck(true);
                dateTypeAdapter.notifyDataSetChanged();

                oto = 0;
                for(int i =0 ; i < otoTypeList.size() ; i++){
                    otoTypeList.get(i).setCheck(false);
                }
                otoTypeList.get(0).setCheck(true);
                otoTypeAdapter.notifyDataSetChanged();

                ctmtype = 0;
                for(int i =0 ; i < ctmTypeList.size() ; i++){
                    ctmTypeList.get(i).setCheck(false);
                }
                ctmTypeList.get(0).setCheck(true);
                ctmTypeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                requestData();
                layout_pop.setVisibility(View.GONE);
                break;
            case R.id.bg_view:
                layout_pop.setVisibility(View.GONE);
                break;
        }
    }

    private void setPopData(){
        // Creates the option lists first, since each adapter below is bound to one of them.
        setTypeData();

        dateTypeAdapter = new MoneyTypeAdapter(this,dateTypeList,R.layout.item_moneytype);
        recyclerview_datetype.setAdapter(dateTypeAdapter);
        dateTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The check mark moves and the grid redraws only when a different option is
                // picked.
                if (position != type){
                    type = position;
                    for(int i =0 ; i < dateTypeList.size() ; i++){
                        dateTypeList.get(i).setCheck(false);
                    }
                    dateTypeList.get(position).setCheck(true);
                    dateTypeAdapter.notifyDataSetChanged();
                }
                // Index 4 is the custom range option; the calendar opens on every tap of it, even
                // when already checked, so a new range can be chosen, while any other option hides
                // the range label.
                if (position == 4){//自定义
                    calendarDialog.show();
                }else {
                    tv_date.setVisibility(View.GONE);
                }
            }
        });

        otoTypeAdapter = new MoneyTypeAdapter(this,otoTypeList,R.layout.item_moneytype);
        recyclerview_querytype.setAdapter(otoTypeAdapter);
        otoTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            // Same single-choice handling for the offline/online grid, stored in oto.
            @Override
            public void onItemClick(View view, int position) {
                if (position != oto){
                    oto = position;
                    for(int i =0 ; i < otoTypeList.size() ; i++){
                        otoTypeList.get(i).setCheck(false);
                    }
                    otoTypeList.get(position).setCheck(true);
                    otoTypeAdapter.notifyDataSetChanged();
                }
            }
        });

        ctmTypeAdapter = new MoneyTypeAdapter(this,ctmTypeList,R.layout.item_moneytype);
        recyclerview_ctmtype.setAdapter(ctmTypeAdapter);
        ctmTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            // Same single-choice handling for the all/returning/new customer grid, stored in
            // ctmtype.
            @Override
            public void onItemClick(View view, int position) {
                if (position != ctmtype){
                    ctmtype = position;
                    for(int i =0 ; i < ctmTypeList.size() ; i++){
                        ctmTypeList.get(i).setCheck(false);
                    }
                    ctmTypeList.get(position).setCheck(true);
                    ctmTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void requestData(){
        // Resetting to page 1 makes storeIntoShopCtm clear the old rows before adding the
        // response.
        page = 1;
        queryType = type;
        queryOto = oto;
        queryCtmtype = ctmtype;
        queryFirstDay = mCurrentFirstDay;
        queryLastDay = mCurrentLastDay;
        mPresenter.storeIntoShopCtm(type,oto,ctmtype,mCurrentFirstDay,mCurrentLastDay,page);
    }

    private void setTypeData(){
        // Date options by index: 0 today, 1 this week, 2 this month, 3 all, 4 custom; the first
        // three line up with tabs 0-2. The first item of each list starts checked, matching the
        // zero defaults of the working filters.
        dateTypeList = new ArrayList<>();
        otoTypeList = new ArrayList<>();
        ctmTypeList = new ArrayList<>();

        dateTypeList.add(new PopListData("本日",true));
        dateTypeList.add(new PopListData("本周",false));
        dateTypeList.add(new PopListData("本月",false));
        dateTypeList.add(new PopListData("全部",false));
        dateTypeList.add(new PopListData("自定义",false));

        otoTypeList.add(new PopListData("线下",true));
        otoTypeList.add(new PopListData("线上",false));

        ctmTypeList.add(new PopListData("全部",true));
        ctmTypeList.add(new PopListData("老客",false));
        ctmTypeList.add(new PopListData("新客",false));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (datas.size() > 0 && datas.size() % 10 ==0){
            page = datas.size() / 10 + 1;
            mPresenter.storeIntoShopCtm(queryType,queryOto,queryCtmtype,queryFirstDay,queryLastDay,page);
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void storeIntoShopCtm(InStoreCusResponse inStoreCusResponse) {
        if (page == 1){
            datas.clear();
        }
        if (inStoreCusResponse != null){
            tv_totleMoney.setText("共计: " + inStoreCusResponse.num + "人");
            // The adapter is notified only when rows were added; an empty first page is covered by
            // hiding the list below.
            if (inStoreCusResponse.list != null && inStoreCusResponse.list.size() > 0){
                datas.addAll(inStoreCusResponse.list);
                adapter.notifyDataSetChanged();
            }
        }
        // With no rows at all, the content area is rebuilt with a single no-result page and the
        // count and list are hidden; otherwise the list and count are shown again.
        if (datas.size() <= 0){
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            tv_totleMoney.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            tv_totleMoney.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateUI(List<CustomerInfoResponse> customerResponse) {

    }

    @Override
    public void updateUI(List<StaffResponse> staffResponse,int type) {

    }
}

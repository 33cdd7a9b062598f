/*
 * Drives the beautician revenue screen: a balance header, a paged list of fund records, and a
 * filter panel that picks a date range, a query type and a revenue type. Tabs and the panel both
 * edit the shared index fields dateType, fundtype and type, and requestData snapshots them into
 * the load* fields before asking the presenter for page 1. The presenter answers through
 * StaffIncomeNew or notResultData, which fill fundLists and switch between the list and an
 * empty-state page. onLoadMore reuses the snapshot to fetch further pages. A withdraw button
 * fetches payout-account info and opens either the withdrawal screen or the account-setup screen,
 * and an EventBus message reloads the balances afterwards.
 */
package com.mivalin.beautyshop.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.PopListData;
import com.mivalin.beautyshop.bean.response.income.BeaucitianIncomeResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.moneymanager.MoneyGoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.moneymanager.MoneyTypeAdapter;
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerAdapter;
import com.mivalin.beautyshop.ui.moneymanager.WithdrawalRecordActivity;
import com.mivalin.beautyshop.ui.order.PrivilegeOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrdeDetailsActivity;
import com.mivalin.beautyshop.ui.setting.CashWithdrawalSetActivity;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.dialog.CalendarDialog;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for BeauticianIncomePresenterCompl and as the SmartRefreshLayout load-more
 * listener. Pull-to-refresh is turned off, so new data arrives only from tabs, the panel,
 * load-more or the withdrawal event.
 */
public class BeauticianIncomeNewActivity extends BaseActivity<BeauticianIncomePresenterCompl> implements BeauticianIncomeContacts.IBeauticianIncomeView, OnLoadMoreListener {

    private TextView tv_money,tv_unmoney,tv_withdrawal_record,tv_totleMoney;
    private Button btn_cash_withdrawal;
    private ImageView iv_help;
    private TabLayout mTabLayout;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_help,layout_cotent;
    /**
     * recyclerview shows the fund records; the other three are three-column grids inside
     * layout_pop for the date, revenue and query type choices.
     */
    private RecyclerView recyclerview,recyclerview_datetype,recyclerview_incometype,recyclerview_querytype;
    private NewMoneyManagerAdapter adapter;
    private RelativeLayout layout_pop;
    private TextView tv_date,tv_reset,tv_confirm;
    private View bg_view;
    private String mCurrentLastDay,mCurrentFirstDay;
    /**
     * dateType, fundtype and type are indices into dateTypeList, queryTypeList and incomeTypeList.
     * They reflect the live selection, which may not have been sent yet. page is the page number
     * of the request most recently sent.
     */
    private int dateType = 0,fundtype = 0,type = 0,page = 1;
    /**
     * Copies of the filters as sent by the last requestData, so responses and load-more pages are
     * read against the query actually made, not against later panel edits.
     */
    private int loadDateType = 0,loadFundtype = 0,loadType = 0;
    /**
     * loadMoneytype is the query-type label, such as "总交易", used as the prefix of the totals line.
     */
    private String loadFirstDay,loadLastDay,loadMoneytype;
    private MoneyTypeAdapter dateTypeAdapter,incomeTypeAdapter,queryTypeAdapter;
    private List<PopListData> dateTypeList,incomeTypeList,queryTypeList;
    private List<NewMoneyManagerRespose.FundLists> fundLists;
    private CalendarDialog calendarDialog;
    private CenterDialog hintdialog,helpDialog;
    /**
     * totleMoneytype always holds the text of the checked query type. It starts as "总交易", matching
     * index 0 of queryTypeList. account and name hold the payout account returned by
     * CashWithdrawalInfo.
     */
    private String totleMoneytype = "总交易",account,name;
    /**
     * The cashMoney of the latest income response. It stays 0 until the first response arrives,
     * and that value is what the withdrawal screen receives.
     */
    private int canUserMoney;
    private boolean isSetCashwithdrawal;//是否设置提现账号

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_income1;
    }

    @Override
    protected void initStaticView() {
        // The presenter must be created here before any click or data call, because every request
        // goes through mPresenter.
        super.initStaticView();
        initToolBar("我的营收");
        createPresenter(new BeauticianIncomePresenterCompl(this));

        tv_money = findViewById(R.id.tv_money);
        tv_unmoney = findViewById(R.id.tv_unmoney);
        btn_cash_withdrawal = findViewById(R.id.btn_cash_withdrawal);
        iv_help = findViewById(R.id.iv_help);
        tv_withdrawal_record = findViewById(R.id.tv_withdrawal_record);
        mTabLayout = findViewById(R.id.mTabLayout);
        tv_totleMoney = findViewById(R.id.tv_totleMoney);
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        layout_pop = findViewById(R.id.layout_pop);
        tv_date = findViewById(R.id.tv_date);
        recyclerview_datetype = findViewById(R.id.recyclerview_datetype);
        recyclerview_querytype = findViewById(R.id.recyclerview_querytype);
        recyclerview_incometype = findViewById(R.id.recyclerview_incometype);
        tv_reset = findViewById(R.id.tv_reset);
        tv_confirm = findViewById(R.id.tv_confirm);
        bg_view = findViewById(R.id.bg_view);
        layout_help = findViewById(R.id.layout_help);

        // tv_reset, tv_confirm and bg_view belong to the filter panel. iv_help, layout_help, the
        // withdraw button, tv_unmoney and the record link belong to the header. All of them route
        // to onClick.
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        bg_view.setOnClickListener(this);
        layout_help.setOnClickListener(this);

        btn_cash_withdrawal.setOnClickListener(this);
        tv_unmoney.setOnClickListener(this);
        tv_withdrawal_record.setOnClickListener(this);
        recyclerview_datetype.setLayoutManager(new GridLayoutManager(this,3));
        recyclerview_querytype.setLayoutManager(new GridLayoutManager(this,3));
        recyclerview_incometype.setLayoutManager(new GridLayoutManager(this,3));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // Only load-more is enabled. The header is configured but never triggered, because refresh
        // is disabled.
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        EventBus.getDefault().register(this);
        // Tabs 0 to 3 use the same labels and order as the first four entries of dateTypeList, so
        // a tab position doubles as a dateType index. Tab 4 opens the panel instead of querying.
        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("更多筛选"));
        // Tab 0 is selected before the listener is attached, so this selection fires nothing, and
        // the first load comes from the explicit requestData call below.
        mTabLayout.getTabAt(0).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Opening the panel re-reads dateType, fundtype and type from the check flags. A
                // tab click changes dateType without touching dateTypeList, so without this the
                // panel would show one range while the fields held another. Example: tab 2 sets
                // dateType to 2, but if "自定义" is still checked, opening the panel sets dateType
                // back to 4.
                if (tab.getPosition() == 4){
                    layout_pop.setVisibility(View.VISIBLE);
                    //初始化时间
                    for (int i=0;i<dateTypeList.size();i++){
                        if (dateTypeList.get(i).isCheck()){
                            dateType = i;
                        }
                    }
                    //初始化查询类型
                    for (int i=0;i<queryTypeList.size();i++){
                        if (queryTypeList.get(i).isCheck()){
                            fundtype = i;
                        }
                    }
                    // Keeps the totals label in step with the query type just re-read from the
                    // checks.
                    totleMoneytype = queryTypeList.get(fundtype).getText();
                    //初始化营收类型
                    for (int i=0;i<incomeTypeList.size();i++){
                        if (incomeTypeList.get(i).isCheck()){
                            type = i;
                        }
                    }
                }else {
                    // Tabs 0 to 3 query right away with their position as the date range. The
                    // other filters keep their current values.
                    dateType = tab.getPosition();
                    requestData();
                    layout_pop.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected tab raises no onTabSelected. This handler repeats
                // the same logic, so "更多筛选" can reopen the panel and a date tab can re-run its
                // query.
                if (tab.getPosition() == 4){
                    layout_pop.setVisibility(View.VISIBLE);

                    layout_pop.setVisibility(View.VISIBLE);
                    //初始化时间
                    for (int i=0;i<dateTypeList.size();i++){
                        if (dateTypeList.get(i).isCheck()){
                            dateType = i;
                        }
                    }
                    //初始化查询类型
                    for (int i=0;i<queryTypeList.size();i++){
                        if (queryTypeList.get(i).isCheck()){
                            fundtype = i;
                        }
                    }
                    totleMoneytype = queryTypeList.get(fundtype).getText();
                    //初始化营收类型
                    for (int i=0;i<incomeTypeList.size();i++){
                        if (incomeTypeList.get(i).isCheck()){
                            type = i;
                        }
                    }
                }else {
                    dateType = tab.getPosition();
                    requestData();
                    layout_pop.setVisibility(View.GONE);
                }

            }
        });
        // setPopData must run before any tab or reset handling, since those loops read
        // dateTypeList, queryTypeList and incomeTypeList.
        setPopData();
        requestData();
        // StaffIncomeNew and notResultData both read fundLists, and StaffIncomeNew also uses
        // adapter, so both must exist before the first response is delivered.
        fundLists = new ArrayList<>();
        // The adapter gets the starting fundtype, which is 0. It is updated with setfundtype each
        // time rows from a response are added.
        adapter = new NewMoneyManagerAdapter(this,fundLists,R.layout.item_new_moneymanager,fundtype);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routes by the record's proName. "项目" opens a project order, "商品" or "小店商品" a
                // goods order, "项目退款" and "商品退款" the refund screen with type 1 or 2, and the two
                // privilege names the privilege screen with orderStatus 2. Any other proName does
                // nothing.
                if (fundLists.get(position).proName.equals("项目")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("yuyueId",fundLists.get(position).detailId);
                    bundle.putInt("type",1);
                    startActivity(ProOrderDetailActivity.class,bundle);
                }else if (fundLists.get(position).proName.equals("商品") || fundLists.get(position).proName.equals("小店商品")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId",fundLists.get(position).detailId);
                    startActivity(MoneyGoodsOrderDetailActivity.class,bundle);
                }else if (fundLists.get(position).proName.equals("项目退款")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    bundle.putInt("detailId",fundLists.get(position).detailId);
                    startActivity(RefundOrdeDetailsActivity.class,bundle);
                }else if (fundLists.get(position).proName.equals("商品退款")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",2);
                    bundle.putInt("detailId",fundLists.get(position).detailId);
                    startActivity(RefundOrdeDetailsActivity.class,bundle);
                }else if (fundLists.get(position).proName.equals("体验特权") || fundLists.get(position).proName.equals("特权卡")){
                    Bundle bundle = new Bundle();
                    bundle.putString("flowTypeStr",fundLists.get(position).proName);
                    bundle.putInt("orderStatus",2);
                    bundle.putInt("incomeMoney",fundLists.get(position).allMoney);
                    bundle.putInt("detailId",fundLists.get(position).detailId);
                    startActivity(PrivilegeOrderDetailActivity.class,bundle);
                }
            }
        });
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                tv_date.setVisibility(View.VISIBLE);
                mCurrentFirstDay = DateUtils.longToString(selectstartDate,"yyyy-MM-dd");
                mCurrentLastDay = DateUtils.longToString(selectEndDate,"yyyy-MM-dd");
                tv_date.setText(DateUtils.longToString(selectstartDate.longValue(), "yyyy年MM月dd日") + "-" + DateUtils.longToString(selectEndDate.longValue(), "yyyy年MM月dd日"));
            }
        });
        //帮助弹出框
        helpDialog = new CenterDialog(this, R.layout.dailog_moneymanager_hint, new int[]{R.id.tv_title, R.id.dialog_message,R.id.btn_enter});
        helpDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // The dialog closes only when the clicked view's id is bottom_button_view. Other
                // clicks fall through to default.
                switch (view.getId()) {
                    case R.id.bottom_button_view:
                        helpDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        hintdialog = new CenterDialog(this, R.layout.dailog_one_button, new int[]{R.id.dialog_message, R.id.btn_enter});
        hintdialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        hintdialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Calls super first, so BaseActivity keeps handling any shared views before the cases
        // below.
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_help:
                // The message is written after show() into the first entry of getViewList(), the
                // slot whose id is listed first, dialog_message, when hintdialog is built.
                hintdialog.show();
                ((TextView)hintdialog.getViewList().get(0)).setText("此金额为服务完成和商品签收完成后尚未过7天保障期的营收，为保障用户7天消费权益，7天后可提。");
                break;
            case R.id.btn_cash_withdrawal://去提现
                // Only starts a request. Navigation happens in CashWithdrawalInfo or
                // noCashWithdrawalInfo once the presenter answers.
                mPresenter.getCashWithdrawalInfo();
                break;
            case R.id.tv_withdrawal_record://提现记录
                startActivity(WithdrawalRecordActivity.class);
                break;
            case R.id.iv_item_help:
                hintdialog.show();
                ((TextView)hintdialog.getViewList().get(0)).setText("项目总营收：您完成服务的项目订单总额。");
                break;
            case R.id.iv_pro_help:
                hintdialog.show();
                ((TextView)hintdialog.getViewList().get(0)).setText("商品总营收：您的顾客在自助售货机购买商品的订单总额。");
                break;
            case R.id.tv_confirm:
                // Confirm is the only panel action that queries. Closing the panel through bg_view
                // keeps the edited checks and fields but sends nothing, until a tab or confirm
                // calls requestData.
                requestData();
                layout_pop.setVisibility(View.GONE);
                break;
            case R.id.tv_reset:
                // Reset puts all three selections back to index 0 and clears the custom dates, but
                // does not query. After reset the fields are dateType 0 ("本日"), fundtype 0 with
                // totleMoneytype "总交易", and type 0 ("全部"), and they are sent on the next confirm.
                tv_date.setVisibility(View.GONE);
                mCurrentFirstDay = "";
                mCurrentLastDay = "";
                dateType = 0;
                for (int i=0;i<dateTypeList.size();i++){
                    dateTypeList.get(i).setCheck(false);
                }
                dateTypeList.get(0).setCheck(true);
                dateTypeAdapter.notifyDataSetChanged();

                fundtype = 0;
                for (int i=0;i<queryTypeList.size();i++){
                    queryTypeList.get(i).setCheck(false);
                }
                queryTypeList.get(0).setCheck(true);
                totleMoneytype = queryTypeList.get(0).getText();
                queryTypeAdapter.notifyDataSetChanged();

                type = 0;
                for (int i=0;i<incomeTypeList.size();i++){
                    incomeTypeList.get(i).setCheck(false);
                }
                incomeTypeList.get(0).setCheck(true);
                incomeTypeAdapter.notifyDataSetChanged();
                break;
            case R.id.bg_view:
                layout_pop.setVisibility(View.GONE);
                break;
            case R.id.layout_help:
                helpDialog.show();
                // In helpDialog the first list entry is searched for tv_title and the second for
                // dialog_message, matching the order of the ids passed when the dialog was built.
                TextView tv_title = helpDialog.getViewList().get(0).findViewById(R.id.tv_title);
                TextView dialogMessage = helpDialog.getViewList().get(1).findViewById(R.id.dialog_message);
                tv_title.setText("查询类型说明");
                dialogMessage.setText("1、总交易：总交易表示店铺所有收支详情，包括顾客下单购买项目或商品的待入账明细，购买项目到店服务，或购买商品并已经签收的入账中金额及入账时间，已经入账金额等收入相关数据，分别有对应的提示说明\n2、待入账：待入账表示顾客下单购买项目或商品，未到店服务或未签收商品的金额明细，以及其中老板分账金额\n3、入账中：入账中表示顾客已完成到店服务，或者顾客已经签收商品后，消费金额进入结算阶段，结算后将打入老板账户\n4、已入账：已入账表示顾客消费金额已完成结算，打入到老板可提现账户，老板可操作提现\n5、分账计算：顾客消费的全部金额老板参与分账，不同消费对应不同分账比例，明细中红色字体为分账后老板获得金额，具体分账计算方式可咨询官方客服");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化弹框数据
     */
    private void setPopData(){
        // Builds the three lists before the adapters that wrap them. Each grid is single-choice: a
        // click clears every check, then sets the clicked one.
        setTypeData();
        dateTypeAdapter = new MoneyTypeAdapter(this,dateTypeList,R.layout.item_moneytype);
        recyclerview_datetype.setAdapter(dateTypeAdapter);
        dateTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                dateType = position;
                for (int i=0;i<dateTypeList.size();i++){
                    dateTypeList.get(i).setCheck(false);
                }
                dateTypeList.get(position).setCheck(true);
                dateTypeAdapter.notifyDataSetChanged();
                // Index 4 is "自定义" and opens the calendar for a custom range. Any other choice
                // hides the shown custom range text, though mCurrentFirstDay and mCurrentLastDay
                // keep their values until reset or a new pick.
                if (position == 4){
                    calendarDialog.show();
                }else {
                    tv_date.setVisibility(View.GONE);
                }
            }
        });
        queryTypeAdapter = new MoneyTypeAdapter(this,queryTypeList,R.layout.item_moneytype);
        recyclerview_querytype.setAdapter(queryTypeAdapter);
        queryTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A query-type click also changes totleMoneytype, so a later requestData sends the
                // new label along with the new index.
                fundtype = position;
                for (int i=0;i<queryTypeList.size();i++){
                    queryTypeList.get(i).setCheck(false);
                }
                queryTypeList.get(position).setCheck(true);
                totleMoneytype = queryTypeList.get(position).getText();
                queryTypeAdapter.notifyDataSetChanged();
            }
        });
        incomeTypeAdapter = new MoneyTypeAdapter(this,incomeTypeList,R.layout.item_moneytype);
        recyclerview_incometype.setAdapter(incomeTypeAdapter);
        incomeTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // incomeTypeList index 3 is "退款退货". StaffIncomeNew uses that index through
                // loadType to switch the totals line to refund wording.
                type = position;
                for (int i=0;i<incomeTypeList.size();i++){
                    incomeTypeList.get(i).setCheck(false);
                }
                incomeTypeList.get(position).setCheck(true);
                incomeTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This is the single entry point for a new query from page 1. onLoadMore sends the same
     * parameters with a higher page, even after the panel was changed without confirming.
     */
    private void requestData(){
        page = 1;
        // The snapshot is taken before the call, so results and later pages keep the filters of
        // this request even if the panel is edited afterwards.
        loadDateType = dateType;
        loadFundtype = fundtype;
        loadType = type;
        loadFirstDay = mCurrentFirstDay;
        loadLastDay = mCurrentLastDay;
        loadMoneytype = totleMoneytype;
        // The presenter receives the live fields, which equal the snapshot at this moment. The
        // last day comes before fundtype and page, and the first day before type.
        mPresenter.getStaffIncomeNew(dateType,mCurrentLastDay,fundtype,page,mCurrentFirstDay,type);
    }

    /**
     * Rebuilds the lists each call. The checked date item follows the current dateType, while
     * query and revenue types always start at index 0.
     */
    private void setTypeData(){
        dateTypeList = new ArrayList<>();
        queryTypeList = new ArrayList<>();
        incomeTypeList = new ArrayList<>();
        dateTypeList.add(new PopListData("本日",false));
        dateTypeList.add(new PopListData("本周",false));
        dateTypeList.add(new PopListData("本月",false));
        dateTypeList.add(new PopListData("全部",false));
        dateTypeList.add(new PopListData("自定义",false));
        dateTypeList.get(dateType).setCheck(true);
        // This branch shows the saved custom range only when dateType is already 4. It rebuilds
        // the display text from the yyyy-MM-dd strings kept in mCurrentFirstDay and
        // mCurrentLastDay.
        if (dateType == 4){
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText(DateUtils.longToString(DateUtils.stringToLong(mCurrentFirstDay,"yyyy-MM-dd")/1000L, "yyyy年MM月dd日") + "-" + DateUtils.longToString(DateUtils.stringToLong(mCurrentLastDay,"yyyy-MM-dd")/1000L, "yyyy年MM月dd日"));
        }
        queryTypeList.add(new PopListData("总交易",true));
        queryTypeList.add(new PopListData("待入账",false));
        queryTypeList.add(new PopListData("入账中",false));
        queryTypeList.add(new PopListData("已入账",false));
        incomeTypeList.add(new PopListData("全部",true));
        incomeTypeList.add(new PopListData("项目",false));
        incomeTypeList.add(new PopListData("商品",false));
        incomeTypeList.add(new PopListData("退款退货",false));
        incomeTypeList.add(new PopListData("特权",false));
        incomeTypeList.add(new PopListData("i美优优",false));
    }

    @Override
    public void upDateStaffIncome(BeaucitianIncomeResponse beaucitianIncomeResponse) {

    }

    @Override
    public void StaffIncomeNew(NewMoneyManagerRespose newMoneyManagerRespose) {
        if (page == 1){
            fundLists.clear();
        }
        if (newMoneyManagerRespose!=null){
            tv_money.setText(NumberUtils.resetPrice(newMoneyManagerRespose.cashMoney));
            tv_unmoney.setText(NumberUtils.resetPrice(newMoneyManagerRespose.unCashMoney));
            // Stored for the withdrawal flow, which passes it on as canUserMoney.
            canUserMoney = newMoneyManagerRespose.cashMoney;
            // loadType 3 is the refund revenue type, so comeMoney is shown as refunds in progress
            // rather than income. Otherwise the line reads, for example, "总交易收入: ¥…  已退款: ¥…".
            if (loadType == 3){
                tv_totleMoney.setText("退款中: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.comeMoney) + "  已退款: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.outMoney));
            }else {
                tv_totleMoney.setText(loadMoneytype + "收入: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.comeMoney) + "  已退款: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.outMoney));
            }
            // The adapter's fundtype is set from the snapshot before the redraw, so rows are drawn
            // for the query type that produced them. A response with no rows leaves the list as it
            // was after the page-1 clear.
            if (newMoneyManagerRespose.fundLists!=null && newMoneyManagerRespose.fundLists.size()>0){
                fundLists.addAll(newMoneyManagerRespose.fundLists);
                adapter.setfundtype(loadFundtype);
                adapter.notifyDataSetChanged();
            }
        }
        // Empty state: the no-result page replaces the list and totals. removeAllViews comes first
        // so repeated empty responses do not stack copies of the page.
        if (fundLists.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            tv_totleMoney.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "暂无相关数据~"));
        }else {
            layout_cotent.setVisibility(View.GONE);
            tv_totleMoney.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notResultData() {
        // Same visibility rule as StaffIncomeNew, but the list is left alone. A failed later page
        // keeps the rows already loaded, and an empty list shows the no-result page.
        if (fundLists.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            tv_totleMoney.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "暂无相关数据~"));
        }else {
            layout_cotent.setVisibility(View.GONE);
            tv_totleMoney.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh(String msg) {
        // Only the withdrawal-result message reloads. It restarts from page 1 with the last
        // selected filters, so the balances shown match the new state after a withdrawal.
        if (msg.equals(MSG.CASHWITHDRAWAL_RESULT)){
            requestData();
        }
    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse){
        // A null response counts as no payout account configured and leads to the setup screen,
        // the same as noCashWithdrawalInfo.
        if (cashWithdrawalInfoResponse!=null){
            account = cashWithdrawalInfoResponse.zfb;
            name = cashWithdrawalInfoResponse.zfbName;
            isSetCashwithdrawal = true;
        }else {
            isSetCashwithdrawal = false;
        }
        Bundle bundle = new Bundle();
        // With an account set, the withdrawal screen gets the account and name, the cashMoney
        // balance from the latest income load, and the response's money and canTxmoney.
        if (isSetCashwithdrawal){
            bundle.putString("account",account);
            bundle.putString("name",name);
            bundle.putInt("canUserMoney",canUserMoney);
            bundle.putInt("money",cashWithdrawalInfoResponse.money);
            bundle.putInt("canTxmoney",cashWithdrawalInfoResponse.canTxmoney);
            startActivity(CashWithdrawalActivity.class,bundle);
        }else {
            bundle.putBoolean("isSetCashwithdrawal",isSetCashwithdrawal);
            startActivity(CashWithdrawalSetActivity.class,bundle);
        }
    }

    @Override
    public void noCashWithdrawalInfo() {
        // The presenter's "no account" outcome. It always opens the setup screen with
        // isSetCashwithdrawal set to false.
        isSetCashwithdrawal = false;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetCashwithdrawal",isSetCashwithdrawal);
        startActivity(CashWithdrawalSetActivity.class,bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page size is taken to be 10. A list whose size is not a multiple of 10 means the last
        // page came back short, so nothing is requested. Example: 20 rows give page 20/10+1 = 3,
        // 15 rows send nothing, and 0 rows send nothing.
        if (fundLists.size()>0 && fundLists.size()%10==0){
            page=fundLists.size()/10+1;
            // Uses the load* snapshot and not the live fields, so extra pages match the rows
            // already shown.
            mPresenter.getStaffIncomeNew(loadDateType,loadLastDay,loadFundtype,page,loadFirstDay,loadType);
        }
        // The footer is closed right away whether or not a request was sent. Rows added later
        // appear when StaffIncomeNew redraws the adapter.
        refreshLayout.finishLoadMore();
    }

}

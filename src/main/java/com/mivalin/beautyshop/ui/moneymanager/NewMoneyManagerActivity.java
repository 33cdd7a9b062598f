/*
 * Shows a store's fund transactions as a paged list, filtered by date range, query type and income
 * type, and opens the matching detail or withdrawal screen on tap. Filters come either from five
 * tabs or from a pop-up panel of three single-choice grids, and their indices live in dateType,
 * fundtype and type. requestData copies these indices into the load* fields before asking the
 * presenter for page 1. The presenter answers through the IMoneyMangerView callbacks, where
 * fundManagemenList rebuilds or extends fundLists and the totals line, while onLoadMore reuses the
 * load* snapshot so later pages follow the query that was actually sent.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.PopListData;
import com.mivalin.beautyshop.bean.response.manager.BeautifyBalanceRespose;
import com.mivalin.beautyshop.bean.response.manager.MoneyManagerResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.ui.bigitem.BigitemOrderDetailsActivity;
import com.mivalin.beautyshop.ui.income.CashWithdrawalActivity;
import com.mivalin.beautyshop.ui.order.PrivilegeOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrdeDetailsActivity;
import com.mivalin.beautyshop.ui.setting.CashWithdrawalSetActivity;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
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

/**
 * Serves as the presenter's view and as the refresh layout's load-more listener; pull-to-refresh
 * is turned off, so only scrolling past the end fetches more rows.
 */
public class NewMoneyManagerActivity extends BaseActivity<MoneyManagerPresenterCompl> implements IMoneyManagerContacts.IMoneyMangerView, OnLoadMoreListener {
    private TabLayout mTabLayout;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private TextView tv_totleMoney;
    /**
     * Rows shown by adapter: cleared when page 1 arrives and appended to for later pages, and its
     * size also decides the next page number in onLoadMore.
     */
    private List<NewMoneyManagerRespose.FundLists> fundLists;
    private NewMoneyManagerAdapter adapter;

    private RelativeLayout layout_pop;
    private TextView tv_date;
    private RecyclerView recyclerview_datetype;
    private RecyclerView recyclerview_querytype;
    private RecyclerView recyclerview_incometype;
    private TextView tv_reset;
    private TextView tv_confirm;
    private View bg_view;
    private MoneyTypeAdapter dateTypeAdapter;
    private MoneyTypeAdapter queryTypeAdapter;
    private MoneyTypeAdapter incomeTypeAdapter;
    /**
     * Each list backs one grid in the pop panel; the click handlers and reset keep exactly one
     * entry checked, and the checked index is read back whenever the panel opens.
     */
    private List<PopListData> dateTypeList;
    private List<PopListData> queryTypeList;
    private List<PopListData> incomeTypeList;

    /**
     * Indices 0-3 match both the first four tabs and the first four date entries in the panel; 4
     * is the custom range entry in the panel and also the position of the 更多筛选 tab.
     */
    private int dateType = 0;
    private int fundtype = 0;
    private int type = 0;
    private int page = 1;
    /**
     * Snapshot of the filters used by the last requestData; paging and the totals text read these,
     * so panel edits that were never confirmed don't leak into later pages.
     */
    private int loadDateType = 0, loadFundtype = 0, loadType = 0;
    private String loadFirstDay, loadLastDay, loadMoneytype;
    /**
     * Custom range as yyyy-MM-dd strings, set from the intent or the calendar and cleared to "" by
     * reset.
     */
    private String mCurrentFirstDay;
    private String mCurrentLastDay;
    private boolean isSetCashwithdrawal;
    private CalendarDialog calendarDialog;
    /**
     * Label placed before the income total; it starts equal to the text of queryTypeList entry 0
     * and follows the checked query type.
     */
    private String totleMoneytype = "总交易";
    private LinearLayout layout_help;
    private CenterDialog helpDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_moneymanager;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MoneyManagerPresenterCompl(this));
        // The action only asks for data; navigation happens in CashWithdrawalInfo or
        // noCashWithdrawalInfo once the presenter answers.
        initToolBar("资金管理", new MyToolBar.TextAction("提现") {
            @Override
            public void performAction(View view) {
                mPresenter.getCashWithdrawalInfo();
            }
        });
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

        // These clicks are handled in onClick below.
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        bg_view.setOnClickListener(this);
        layout_help.setOnClickListener(this);

        // Each filter grid lays out three options per row.
        recyclerview_datetype.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_querytype.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_incometype.setLayoutManager(new GridLayoutManager(this, 3));


        //初始化
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // With the header disabled, the list reloads only through requestData when the filters
        // change.
        refreshlayout.setEnableRefresh(false);

        //设置 RecyclerView 布局管理器
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // dateType picks both the starting tab and the checked date entry; for 4 the range strings
        // must be yyyy-MM-dd, because setTypeData parses them with that pattern.
        dateType = intent.getExtras().getInt("dateType");
        if (dateType == 4) {
            mCurrentFirstDay = intent.getExtras().getString("mCurrentFirstDay");
            mCurrentLastDay = intent.getExtras().getString("mCurrentLastDay");
        }
        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("更多筛选"));
        // The tab is selected before the listener is attached, so this doesn't fire onTabSelected;
        // the first load comes from requestData further down.
        mTabLayout.getTabAt(dateType).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 4 opens the panel without requesting and reloads the three indices from
                // the checked flags, so a dateType set by a date tab is replaced by the panel's
                // own date choice. The other tabs change only dateType, so confirmed query and
                // income filters stay in effect: with 待入账 (1) confirmed, tapping 本周 requests
                // dateType 1 with fundtype 1.
                if (tab.getPosition() == 4) {
                    layout_pop.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dateTypeList.size(); i++) {
                        if (dateTypeList.get(i).isCheck()) {
                            dateType = i;
                        }
                    }
                    for (int i = 0; i < queryTypeList.size(); i++) {
                        if (queryTypeList.get(i).isCheck()) {
                            fundtype = i;
                        }
                    }
                    // Keeps the totals label in step with the fundtype just read back.
                    totleMoneytype = queryTypeList.get(fundtype).getText();
                    for (int i = 0; i < incomeTypeList.size(); i++) {
                        if (incomeTypeList.get(i).isCheck()) {
                            type = i;
                        }
                    }
                } else {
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
                // Handled like a fresh selection, so tapping the current tab again reopens the
                // panel or reloads the same date range.
                if (tab.getPosition() == 4) {
                    layout_pop.setVisibility(View.VISIBLE);
                    layout_pop.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dateTypeList.size(); i++) {
                        if (dateTypeList.get(i).isCheck()) {
                            dateType = i;
                        }
                    }
                    for (int i = 0; i < queryTypeList.size(); i++) {
                        if (queryTypeList.get(i).isCheck()) {
                            fundtype = i;
                        }
                    }
                    totleMoneytype = queryTypeList.get(fundtype).getText();
                    for (int i = 0; i < incomeTypeList.size(); i++) {
                        if (incomeTypeList.get(i).isCheck()) {
                            type = i;
                        }
                    }
                } else {
                    dateType = tab.getPosition();
                    requestData();
                    layout_pop.setVisibility(View.GONE);
                }
            }
        });
        // Builds the lists the tab listener reads, so it must run before any tab can be tapped.
        setPopData();
        requestData();
        fundLists = new ArrayList<>();
        // fundtype is still 0 here; the adapter is given each response's fundtype in
        // fundManagemenList.
        adapter = new NewMoneyManagerAdapter(this, fundLists, R.layout.item_new_moneymanager, fundtype);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routing goes by the row's proName text, and each target expects detailId under
                // its own key; rows with any other name do nothing on tap.
                if (fundLists.get(position).proName.equals("项目")) {//项目订单详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("yuyueId", fundLists.get(position).detailId);
                    bundle.putInt("type", 1);
                    startActivity(ProOrderDetailActivity.class, bundle);
                } else if (fundLists.get(position).proName.equals("商品") || fundLists.get(position).proName.equals("小店商品")) {//商品订单详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(MoneyGoodsOrderDetailActivity.class, bundle);
                } else if (fundLists.get(position).proName.equals("项目退款")) {//项目退款详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(RefundOrdeDetailsActivity.class, bundle);
                } else if (fundLists.get(position).proName.equals("商品退款")) {//商品退款详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(RefundOrdeDetailsActivity.class, bundle);
                } else if (fundLists.get(position).proName.equals("体验特权") || fundLists.get(position).proName.equals("特权卡")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flowTypeStr", fundLists.get(position).proName);
                    bundle.putInt("orderStatus", 2);
                    // The row's allMoney is handed over as the order's income amount.
                    bundle.putInt("incomeMoney", fundLists.get(position).allMoney);
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(PrivilegeOrderDetailActivity.class, bundle);
                } else if (fundLists.get(position).proName.equals("热玛吉")) {//热玛吉
                    Bundle bundle = new Bundle();
                    // This detail screen takes the id as a String under orderId.
                    bundle.putString("orderId", String.valueOf(fundLists.get(position).detailId));
                    startActivity(BigitemOrderDetailsActivity.class, bundle);
                }
            }
        });
        calendarDialog = new CalendarDialog(this);
        // The calendar only stores and shows the range; nothing is requested until confirm.
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                tv_date.setVisibility(View.VISIBLE);
                mCurrentFirstDay = DateUtils.longToString(selectstartDate, "yyyy-MM-dd");
                mCurrentLastDay = DateUtils.longToString(selectEndDate, "yyyy-MM-dd");
                tv_date.setText(DateUtils.longToString(selectstartDate, "yyyy年MM月dd日") + "-" + DateUtils.longToString(selectEndDate, "yyyy年MM月dd日"));
            }
        });
        // Built once and reused; the id array fixes the order of getViewList, which the help click
        // relies on.
        helpDialog = new CenterDialog(this, R.layout.dailog_moneymanager_hint, new int[]{R.id.tv_title, R.id.dialog_message, R.id.btn_enter});
        helpDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.bottom_button_view:
                        helpDialog.dismiss();
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Reset puts every grid back on its first entry and clears the custom range, but
            // requests nothing; confirm is still needed to reload.
            case R.id.tv_reset:
                tv_date.setVisibility(View.GONE);
                mCurrentFirstDay = "";
                mCurrentLastDay = "";
                dateType = 0;
                for (int i = 0; i < dateTypeList.size(); i++) {
                    dateTypeList.get(i).setCheck(false);
                }
                dateTypeList.get(0).setCheck(true);
                dateTypeAdapter.notifyDataSetChanged();
                fundtype = 0;
                for (int i = 0; i < queryTypeList.size(); i++) {
                    queryTypeList.get(i).setCheck(false);
                }
                queryTypeList.get(0).setCheck(true);
                totleMoneytype = queryTypeList.get(0).getText();
                queryTypeAdapter.notifyDataSetChanged();
                type = 0;
                for (int i = 0; i < incomeTypeList.size(); i++) {
                    incomeTypeList.get(i).setCheck(false);
                }
                incomeTypeList.get(0).setCheck(true);
                incomeTypeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                requestData();
                layout_pop.setVisibility(View.GONE);
                break;
            // Tapping the dim background closes the panel; the choices stay checked and apply at
            // the next confirm or date-tab switch.
            case R.id.bg_view:
                layout_pop.setVisibility(View.GONE);
                break;
            case R.id.layout_help:
                helpDialog.show();
                // Indices 0 and 1 follow the first two ids passed to CenterDialog.
                TextView tv_title = helpDialog.getViewList().get(0).findViewById(R.id.tv_title);
                TextView dialogMessage = helpDialog.getViewList().get(1).findViewById(R.id.dialog_message);
                tv_title.setText("查询类型说明");
                dialogMessage.setText("1、总交易：总交易表示店铺所有收支详情，包括顾客下单购买项目或商品的待入账明细，购买项目到店服务，或购买商品并已经签收的入账中金额及入账时间，已经入账金额等收入相关数据，分别有对应的提示说明\n" +
                        "2、待入账：待入账表示顾客下单购买项目或商品，未到店服务或未签收商品的金额明细，以及其中老板分账金额\n" +
                        "3、入账中：入账中表示顾客已完成到店服务，或者顾客已经签收商品后，消费金额进入结算阶段，结算后将打入老板账户\n" +
                        "4、已入账：已入账表示顾客消费金额已完成结算，打入到老板可提现账户，老板可操作提现\n" +
                        "5、分账计算：顾客消费的全部金额老板参与分账，不同消费对应不同分账比例，明细中红色字体为分账后老板获得金额，具体分账计算方式可咨询官方客服");
                break;
        }
    }

    private void setPopData() {
        setTypeData();
        dateTypeAdapter = new MoneyTypeAdapter(this, dateTypeList, R.layout.item_moneytype);
        recyclerview_datetype.setAdapter(dateTypeAdapter);
        dateTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing 自定义 (index 4) opens the calendar; other entries only hide the range
                // text, and mCurrentFirstDay and mCurrentLastDay keep their values.
                dateType = position;
                for (int i = 0; i < dateTypeList.size(); i++) {
                    dateTypeList.get(i).setCheck(false);
                }
                dateTypeList.get(position).setCheck(true);
                dateTypeAdapter.notifyDataSetChanged();
                if (position == 4) {
                    calendarDialog.show();
                } else {
                    tv_date.setVisibility(View.GONE);
                }

            }
        });
        queryTypeAdapter = new MoneyTypeAdapter(this, queryTypeList, R.layout.item_moneytype);
        recyclerview_querytype.setAdapter(queryTypeAdapter);
        queryTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                fundtype = position;
                for (int i = 0; i < queryTypeList.size(); i++) {
                    queryTypeList.get(i).setCheck(false);
                }
                queryTypeList.get(position).setCheck(true);
                // Updated here so that requestData on confirm snapshots the new label.
                totleMoneytype = queryTypeList.get(position).getText();
                queryTypeAdapter.notifyDataSetChanged();
            }
        });
        incomeTypeAdapter = new MoneyTypeAdapter(this, incomeTypeList, R.layout.item_moneytype);
        recyclerview_incometype.setAdapter(incomeTypeAdapter);
        incomeTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Index 3 is 退款退货, which fundManagemenList uses to switch the totals wording.
                type = position;
                for (int i = 0; i < incomeTypeList.size(); i++) {
                    incomeTypeList.get(i).setCheck(false);
                }
                incomeTypeList.get(position).setCheck(true);
                incomeTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestData() {
        // Every new query starts at page 1, so its response replaces the list instead of extending
        // it.
        page = 1;
        loadDateType = dateType;
        loadFundtype = fundtype;
        loadType = type;
        loadFirstDay = mCurrentFirstDay;
        loadLastDay = mCurrentLastDay;
        loadMoneytype = totleMoneytype;
        // The presenter's argument order differs from the fields': the last day comes before
        // fundtype and the first day before type.
        mPresenter.getFundManagemenList(dateType, mCurrentLastDay, fundtype, page, mCurrentFirstDay, type);
    }

    private void setTypeData() {

        dateTypeList = new ArrayList<PopListData>();
        queryTypeList = new ArrayList<PopListData>();
        incomeTypeList = new ArrayList<PopListData>();
        dateTypeList.add(new PopListData("本日", false));
        dateTypeList.add(new PopListData("本周", false));
        dateTypeList.add(new PopListData("本月", false));
        dateTypeList.add(new PopListData("全部", false));
        dateTypeList.add(new PopListData("自定义", false));
        // Relies on dateType already being read from the intent; any index 0-4 checks the matching
        // entry.
        dateTypeList.get(dateType).setCheck(true);
        if (dateType == 4) {
            tv_date.setVisibility(View.VISIBLE);
            // Rebuilds the range text from the intent's dates, so the panel shows it when the
            // screen opens on a custom range.
            tv_date.setText(DateUtils.longToString(DateUtils.stringToLong(mCurrentFirstDay, "yyyy-MM-dd") / 1000, "yyyy年MM月dd日") + "-" + DateUtils.longToString(DateUtils.stringToLong(mCurrentLastDay, "yyyy-MM-dd") / 1000, "yyyy年MM月dd日"));
        }

        // The query and income grids start on their first entries, matching the defaults fundtype
        // 0 and type 0.
        queryTypeList.add(new PopListData("总交易", true));
        queryTypeList.add(new PopListData("待入账", false));
        queryTypeList.add(new PopListData("入账中", false));
        queryTypeList.add(new PopListData("已入账", false));


        incomeTypeList.add(new PopListData("全部", true));
        incomeTypeList.add(new PopListData("项目", false));
        incomeTypeList.add(new PopListData("商品", false));
        incomeTypeList.add(new PopListData("退款退货", false));
        incomeTypeList.add(new PopListData("特权", false));
        incomeTypeList.add(new PopListData("i美优优", false));
        incomeTypeList.add(new PopListData("医美大项目", false));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 rows, so a positive multiple of 10 means the last page may have been full:
        // 20 rows asks for page 3, while 25 rows means the last page was short and nothing is
        // requested. finishLoadMore runs either way to stop the footer.
        if (fundLists.size() > 0 && fundLists.size() % 10 == 0) {
            page = fundLists.size() / 10 + 1;
            mPresenter.getFundManagemenList(loadDateType, loadLastDay, loadFundtype, page, loadFirstDay, loadType);
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Part of the view interface; this screen draws nothing from it.
     */
    @Override
    public void updateUI(MoneyManagerResponse moneyManagerResponse) {

    }

    @Override
    public void fundManagemenList(NewMoneyManagerRespose newMoneyManagerRespose) {
        // page is 1 after requestData and above 1 only after onLoadMore.
        if (page == 1) {
            fundLists.clear();
        }
        if (newMoneyManagerRespose != null) {
            // loadType 3 is 退款退货, so comeMoney is labelled as money still being refunded instead
            // of income.
            if (loadType == 3) {
                tv_totleMoney.setText("退款中: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.comeMoney) + "  已退款: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.outMoney));
            } else {
                tv_totleMoney.setText(loadMoneytype + "收入: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.comeMoney) + "  已退款: ¥" + NumberUtils.resetPrice(newMoneyManagerRespose.outMoney));
            }
            if (newMoneyManagerRespose.fundLists != null && newMoneyManagerRespose.fundLists.size() > 0) {
                fundLists.addAll(newMoneyManagerRespose.fundLists);
                // The adapter gets the requested fundtype before it redraws, so rows match the
                // query they came from.
                adapter.setfundtype(loadFundtype);
                adapter.notifyDataSetChanged();
            }
        }
        // removeAllViews first, so repeated empty results don't stack placeholders.
        if (fundLists.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            tv_totleMoney.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            tv_totleMoney.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateMoneyList(BeautifyBalanceRespose beautifyBalance) {

    }

    @Override
    public void updateGoodsInfo(BossGoodsOrderResponse bossGoodsOrderResponse) {

    }

    @Override
    public void notResultData() {
        // Same visibility switch as at the end of fundManagemenList, so rows already loaded stay
        // visible when a later page brings nothing.
        if (fundLists.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            tv_totleMoney.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            tv_totleMoney.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {
        String account = null;
        String name = null;
        // A non-null reply counts as a configured withdrawal account and opens
        // CashWithdrawalActivity with its amounts; a null reply goes to the account setup screen
        // instead.
        if (cashWithdrawalInfoResponse != null) {
            account = cashWithdrawalInfoResponse.zfb;
            name = cashWithdrawalInfoResponse.zfbName;
            isSetCashwithdrawal = true;
        } else {
            isSetCashwithdrawal = false;
        }
        Bundle bundle = new Bundle();
        if (isSetCashwithdrawal) {
            bundle.putString("account", account);
            bundle.putString("name", name);
            bundle.putInt("canUserMoney", cashWithdrawalInfoResponse.money);
            bundle.putInt("txMoney", cashWithdrawalInfoResponse.txMoney);
            bundle.putInt("waitMoney", cashWithdrawalInfoResponse.waitMoney);
            startActivity(CashWithdrawalActivity.class, bundle);
        } else {
            bundle.putBoolean("isSetCashwithdrawal", isSetCashwithdrawal);
            startActivity(CashWithdrawalSetActivity.class, bundle);
        }
    }

    @Override
    public void noCashWithdrawalInfo() {
        // Goes the same way as a null reply in CashWithdrawalInfo: straight to the setup screen
        // with the flag false.
        isSetCashwithdrawal = false;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetCashwithdrawal", isSetCashwithdrawal);
        startActivity(CashWithdrawalSetActivity.class, bundle);
    }
}

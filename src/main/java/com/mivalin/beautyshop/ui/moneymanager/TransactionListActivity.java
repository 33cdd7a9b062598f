/*
 * Shows a paged list of shop transactions, filtered by a date range and an income category, with a
 * summary line of count, total and refunds. The tab bar selects a preset period (tabs 0–3), while
 * tab 4 opens a filter panel with a date grid, an income-type grid and a calendar dialog for
 * custom dates. Any change that reaches requestData restarts at page 1 and snapshots the filter
 * into the load fields. The presenter then answers through fundManagemenList, and onLoadMore pages
 * forward with that snapshot. Tapping a row opens the detail screen that matches the row's
 * proName.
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
import com.mivalin.beautyshop.ui.order.PrivilegeOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrdeDetailsActivity;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.dialog.CalendarDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TransactionListActivity extends BaseActivity<MoneyManagerPresenterCompl> implements IMoneyManagerContacts.IMoneyMangerView, OnLoadMoreListener {
    private TabLayout mTabLayout;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private RelativeLayout layout_pop;
    private TextView tv_date;
    private RecyclerView recyclerview_datetype;
    private RecyclerView recyclerview_incometype;
    private TextView tv_reset;
    private TextView tv_confirm;
    private View bg_view;
    private TextView tv_order_num;
    private CalendarDialog calendarDialog;
    private List<PopListData> dateTypeList;
    private List<PopListData> incomeTypeList;
    private MoneyTypeAdapter dateTypeAdapter;
    private MoneyTypeAdapter incomeTypeAdapter;
    /**
     * Filter currently being edited: dateType indexes dateTypeList and the tabs (4 means custom
     * range), and type indexes incomeTypeList (0 is the first, "全部" entry).
     */
    private int dateType = 0;
    private int type = 0;
    /**
     * Custom range bounds as "yyyy-MM-dd" strings; they are set from the intent or the calendar
     * dialog and set to "" by reset.
     */
    private String mCurrentFirstDay;
    private String mCurrentLastDay;
    /**
     * Page number of the last request; fundManagemenList clears the list only when it is 1.
     */
    private int page = 1;
    /**
     * Snapshot of the filter sent with the last page-1 request, so load-more keeps fetching the
     * same result set even if the panel is edited afterwards.
     */
    private int loadDateType = 0;
    private int loadType = 0;
    private String loadFirstDay;
    private String loadLastDay;
    private NewMoneyManagerAdapter adapter;
    private List<NewMoneyManagerRespose.FundLists> fundLists;
    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created before any view lookup, so mPresenter exists by the time
        // initStaticData triggers the first request.
        createPresenter(new MoneyManagerPresenterCompl(this));
        initToolBar("交易笔数");
        mTabLayout = findViewById(R.id.mTabLayout);
        tv_order_num = findViewById(R.id.tv_order_num);
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        layout_pop = findViewById(R.id.layout_pop);
        tv_date = findViewById(R.id.tv_date);
        recyclerview_datetype = findViewById(R.id.recyclerview_datetype);
        recyclerview_incometype = findViewById(R.id.recyclerview_incometype);
        tv_reset = findViewById(R.id.tv_reset);
        tv_confirm = findViewById(R.id.tv_confirm);
        bg_view = findViewById(R.id.bg_view);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        bg_view.setOnClickListener(this);
        // Both filter grids lay their entries out three per row; five date entries and seven
        // income entries give two and three rows.
        recyclerview_datetype.setLayoutManager(new GridLayoutManager(this,3));
        recyclerview_incometype.setLayoutManager(new GridLayoutManager(this,3));

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        // 加载完成后滚动内容
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        // 下拉时内容跟随Header平移
        refreshlayout.setEnableHeaderTranslationContent(true);
        // 上拉时内容跟随Footer平移
        refreshlayout.setEnableFooterTranslationContent(true);
        // 监听加载更多
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off; only load-more is active, and it is driven by onLoadMore below.
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The caller must pass a dateType from 0 to 4, because it is used directly as a tab index
        // here and as a list index in setTypeData. For 4, both date strings must also be present
        // and parseable as yyyy-MM-dd.
        dateType = intent.getExtras().getInt("dateType");
        if (dateType==4){
            mCurrentFirstDay = intent.getExtras().getString("mCurrentFirstDay");
            mCurrentLastDay = intent.getExtras().getString("mCurrentLastDay");
        }
        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("更多筛选"));
        // The initial tab is selected before the listener is attached, so this selection does not
        // fire a request; the explicit requestData call further down loads the first page instead.
        mTabLayout.getTabAt(dateType).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Opening the "more filters" tab only shows the panel and reloads dateType and
                // type from the entries checked in the grids. No request is made until tv_confirm
                // is tapped.
                if (tab.getPosition()==4){
                    layout_pop.setVisibility(View.VISIBLE);
                    for (int i=0;i<dateTypeList.size();i++){
                        if (dateTypeList.get(i).isCheck()){
                            dateType = i;
                        }
                    }
                    for (int i=0;i<incomeTypeList.size();i++){
                        if (incomeTypeList.get(i).isCheck()){
                            type = i;
                        }
                    }
                }else {
                    // Tab positions 0–3 line up with the first four dateTypeList entries, so the
                    // position is used directly as the date filter. The income type left from the
                    // panel is kept.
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
                // Reselection repeats the selection logic so that tapping the current tab again
                // either reopens the panel or re-requests page 1.
                if (tab.getPosition()==4){
                    layout_pop.setVisibility(View.VISIBLE);
                    for (int i=0;i<dateTypeList.size();i++){
                        if (dateTypeList.get(i).isCheck()){
                            dateType = i;
                        }
                    }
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
        // setPopData has to run before anything reads dateTypeList or incomeTypeList, and it also
        // fills tv_date when a custom range came from the intent.
        setPopData();
        requestData();
        // The list and adapter are created after the first request is issued, so fundManagemenList
        // depends on them existing by the time the response is delivered.
        fundLists = new ArrayList<>();
        adapter = new NewMoneyManagerAdapter(this,fundLists,R.layout.item_new_moneymanager,0);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routing is done by the row's proName text. Rows whose name matches none of these
                // strings do nothing when tapped.
                if (fundLists.get(position).proName.equals("项目")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("yuyueId",fundLists.get(position).detailId);
                    // For a project order, detailId is passed under the key "yuyueId" together
                    // with type 1.
                    bundle.putInt("type",1);
                    startActivity(ProOrderDetailActivity.class,bundle);
                }else if (fundLists.get(position).proName.equals("商品") || fundLists.get(position).proName.equals("小店商品")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId",fundLists.get(position).detailId);
                    startActivity(MoneyGoodsOrderDetailActivity.class,bundle);
                }else if (fundLists.get(position).proName.equals("项目退款")){
                    Bundle bundle = new Bundle();
                    // Both refund kinds share RefundOrdeDetailsActivity: type 1 is used for a
                    // project refund and type 2 for a goods refund.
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
                    // Privilege rows forward their own name, a fixed orderStatus of 2 and allMoney
                    // as incomeMoney, so the detail screen can show the amount without another
                    // lookup.
                    bundle.putString("flowTypeStr",fundLists.get(position).proName);
                    bundle.putInt("orderStatus",2);
                    bundle.putInt("incomeMoney",fundLists.get(position).allMoney);
                    bundle.putInt("detailId",fundLists.get(position).detailId);
                    startActivity(PrivilegeOrderDetailActivity.class,bundle);
                }else if (fundLists.get(position).proName.equals("热玛吉")){
                    Bundle bundle = new Bundle();
                    // This screen expects the order id as a string, so the integer detailId is
                    // converted first.
                    bundle.putString("orderId",String.valueOf(fundLists.get(position).detailId));
                    startActivity(BigitemOrderDetailsActivity.class,bundle);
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
                tv_date.setText(DateUtils.longToString(selectstartDate.longValue(),"yyyy/MM/dd") +"-"+DateUtils.longToString(selectEndDate.longValue(),"yyyy/MM/dd") );
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Reset puts both grids back to their first entries and empties the custom dates, but
            // it does not request data. The list still shows the old filter until confirm is
            // tapped.
            case R.id.tv_reset:
                tv_date.setVisibility(View.GONE);
                mCurrentFirstDay = "";
                mCurrentLastDay = "";
                dateType = 0;
                for (int i=0;i<dateTypeList.size();i++){
                    dateTypeList.get(i).setCheck(false);
                }
                dateTypeList.get(0).setCheck(true);
                dateTypeAdapter.notifyDataSetChanged();
                type = 0;
                for (int i=0;i<incomeTypeList.size();i++){
                    incomeTypeList.get(i).setCheck(false);
                }
                incomeTypeList.get(0).setCheck(true);
                incomeTypeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // Confirm sends whatever dateType and type the grid taps last set, then closes the
                // panel. The tab bar's highlighted tab is not changed.
                requestData();
                layout_pop.setVisibility(View.GONE);
                break;
            case R.id.bg_view:
                // Tapping the dimmed background closes the panel without requesting. Grid taps
                // made meanwhile stay in dateType and type and are sent by the next requestData.
                layout_pop.setVisibility(View.GONE);
                break;
        }
    }

    private void setPopData(){
        setTypeData();
        dateTypeAdapter = new MoneyTypeAdapter(this,dateTypeList,R.layout.item_moneytype);
        recyclerview_datetype.setAdapter(dateTypeAdapter);
        dateTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // dateType and type change as soon as an entry is tapped, before confirm, but a
                // later load-more keeps the filter of the last request.
                dateType = position;
                for (int i=0;i<dateTypeList.size();i++){
                    dateTypeList.get(i).setCheck(false);
                }
                dateTypeList.get(position).setCheck(true);
                dateTypeAdapter.notifyDataSetChanged();
                // Entry 4 is "自定义", so choosing it opens the calendar. Any other entry hides the
                // custom-range label, but the stored date strings stay as they were.
                if (position==4){
                    calendarDialog.show();
                }else {
                    tv_date.setVisibility(View.GONE);
                }
            }
        });
        incomeTypeAdapter = new MoneyTypeAdapter(this,incomeTypeList,R.layout.item_moneytype);
        recyclerview_incometype.setAdapter(incomeTypeAdapter);
        incomeTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                type = position;
                for (int i=0;i<incomeTypeList.size();i++){
                    incomeTypeList.get(i).setCheck(false);
                }
                incomeTypeList.get(position).setCheck(true);
                incomeTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestData(){
        // The page resets to 1 so the response replaces the list instead of appending to it. The
        // snapshot taken here is what onLoadMore reuses.
        page = 1;
        loadDateType = dateType;
        loadType = type;
        loadFirstDay = mCurrentFirstDay;
        loadLastDay = mCurrentLastDay;
        // The argument order is dateType, last day, page, first day, type, with the end date
        // before the start date.
        mPresenter.getTransNumList(dateType,mCurrentLastDay,page,mCurrentFirstDay,type);
    }

    private void setTypeData(){
        dateTypeList = new ArrayList<>();
        incomeTypeList = new ArrayList<>();
        dateTypeList.add(new PopListData("本日",false));
        dateTypeList.add(new PopListData("本周",false));
        dateTypeList.add(new PopListData("本月",false));
        dateTypeList.add(new PopListData("全部",false));
        dateTypeList.add(new PopListData("自定义",false));
        // Marks the incoming dateType as checked, so the panel opens matching the tab chosen by
        // the caller.
        dateTypeList.get(dateType).setCheck(true);
        if (dateType==4){
            tv_date.setVisibility(View.VISIBLE);
            // For a custom range passed in by the caller, the yyyy-MM-dd strings are parsed and
            // divided by 1000 before being formatted back as yyyy/MM/dd for the label.
            tv_date.setText(DateUtils.longToString(DateUtils.stringToLong(mCurrentFirstDay,"yyyy-MM-dd")/1000,"yyyy/MM/dd")
                    +"-"+DateUtils.longToString(DateUtils.stringToLong(mCurrentLastDay,"yyyy-MM-dd")/1000,"yyyy/MM/dd") );
        }
        // The income filter always starts on the first entry, "全部" (type 0), regardless of what
        // the caller passed.
        incomeTypeList.add(new PopListData("全部",true));
        incomeTypeList.add(new PopListData("项目",false));
        incomeTypeList.add(new PopListData("商品",false));
        incomeTypeList.add(new PopListData("特权",false));
        incomeTypeList.add(new PopListData("i美优优",false));
        incomeTypeList.add(new PopListData("退款退货",false));
        incomeTypeList.add(new PopListData("医美大项目",false));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is requested only when the loaded count is a positive multiple of 10, so a
        // short page ends paging. For example, 20 rows give page 20/10+1 = 3, while 25 rows
        // request nothing.
        if (fundLists.size()>0 && fundLists.size()%10==0){
            page=fundLists.size()/10+1;
            mPresenter.getTransNumList(loadDateType,loadLastDay,page,loadFirstDay,loadType);
        }
        // The footer animation is finished at once, even when a request is still pending.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void fundManagemenList(NewMoneyManagerRespose newMoneyManagerRespose) {
        // Page 1 means a new filter, so old rows are dropped. Later pages append, and a page with
        // no rows leaves the list unchanged.
        if (page==1){
            fundLists.clear();
        }
        if (newMoneyManagerRespose!=null){
            // The summary always reflects the latest response, including load-more pages, with
            // amounts formatted through NumberUtils.resetPrice.
            tv_order_num.setText("共计: "+newMoneyManagerRespose.num+"笔  总额: "+ NumberUtils.resetPrice(newMoneyManagerRespose.totleMoney)+"元" +"  退款: "+NumberUtils.resetPrice(newMoneyManagerRespose.refendMoney)+"元");
            if (newMoneyManagerRespose.dataList!=null && newMoneyManagerRespose.dataList.size()>0){
                fundLists.addAll(newMoneyManagerRespose.dataList);
                adapter.notifyDataSetChanged();
            }
        }
        // The empty-state view is rebuilt on each empty result; removeAllViews keeps it from
        // stacking a second copy.
        if (fundLists.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page,R.drawable.icon_nulldata,"还没有相关数据~"));
        }else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The other callbacks of the shared view interface have empty bodies here, so results routed
     * to them leave this screen unchanged.
     */
    @Override
    public void updateUI(MoneyManagerResponse moneyManagerResponse) {

    }

    @Override
    public void updateMoneyList(BeautifyBalanceRespose beautifyBalance) {

    }

    @Override
    public void notResultData() {

    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {

    }

    @Override
    public void noCashWithdrawalInfo() {

    }

    @Override
    public void updateGoodsInfo(BossGoodsOrderResponse bossGoodsOrderResponse) {

    }
}

/*
 * Shows a paged list of fund entries filtered by a type chosen in a picker dialog, with a header
 * total and a withdraw button. Each load goes through the presenter's
 * getStoreUnCashIncomeList(budgetType, page), and the result comes back in upStoreUnCashIncomeList
 * or notResultData. Those callbacks share the page, budgetType, canUserMoney and fundLists fields
 * with the request code. fundLists is also the adapter's backing list. The withdraw button asks
 * the presenter for account info, and its two callbacks open either the withdrawal screen or the
 * account setup screen.
 */
package com.mivalin.beautyshop.ui.moneymanager;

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
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.ui.income.CashWithdrawalActivity;
import com.mivalin.beautyshop.ui.order.PrivilegeOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrdeDetailsActivity;
import com.mivalin.beautyshop.ui.setting.CashWithdrawalSetActivity;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.TextPickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the load-more listener, the picker's click listener and the presenter's view, so every
 * request and response passes through this one object.
 */
public class UncanApplyPriceActivity extends BaseActivity<StoreUnCashIncomePresenterCompl>
        implements OnLoadMoreListener, TextPickerDialog.OnPickerClickListener, IMoneyManagerContacts.IUncanApplyPriceView{
    private RecyclerView mRecycleView;
    private List<NewMoneyManagerRespose.FundLists> fundLists;
    private BlanceManagerAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout linear_not_result;
    private View notResulView;
    private LinearLayout layout_type;
    private TextView tv_canapply_money, tv_all, tv_apply_withdrawal;
    private LinearLayout applyBar;
    /**
     * Set inside the account-info callbacks just before it chooses which screen to open; nothing
     * else reads it.
     */
    private boolean isSetCashwithdrawal;//是否设置了提现

    /**
     * The picked index becomes budgetType, so the order here is the order the presenter receives;
     * index 0 is the unfiltered entry that switches the header to the available/withdrawn text.
     */
    private String[] proTypeArray = {"全部", "项目", "商品", "i美优优商品"};
    private TextPickerDialog pickerDialog;
    private int budgetType = 0;
    /**
     * One-based; when it is 1, the next response replaces fundLists instead of appending to it.
     */
    private int page = 1;
    /**
     * Holds the amount from the latest list response, because the withdrawal screen is opened
     * later from a different callback.
     */
    private Integer canUserMoney=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_uncanapplyprice;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter must exist before onResume, since that is where the first request is sent.
        createPresenter(new StoreUnCashIncomePresenterCompl(this));
        initToolBar("待提现明细", new MyToolBar.TextAction("提现记录") {
            @Override
            public void performAction(View view) {
                startActivity(WithdrawalRecordActivity.class);
            }
        });
        layout_type = (LinearLayout) findViewById(R.id.layout_type);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_canapply_money = (TextView) findViewById(R.id.tv_canapply_money);
        mRecycleView = (RecyclerView) findViewById(R.id.mRecycleView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        linear_not_result = (LinearLayout) findViewById(R.id.linear_not_result);
        // The empty-state view is added once here; later code only toggles the container's
        // visibility.
        notResulView = getNotResultPage("没有相关的数据呢");
        linear_not_result.addView(notResulView);
        tv_apply_withdrawal = (TextView)findViewById(R.id.tv_apply_withdrawal) ;
        applyBar = (LinearLayout)findViewById(R.id.linear2222) ;
        // These three views report to onClick below.
        layout_type.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_apply_withdrawal.setOnClickListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        // Pull-to-refresh is off, so reloads come only from onResume and the type picker, and the
        // footer handles paging.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void initStaticData(Intent mIntent, Bundle savedInstanceState) {
        super.initStaticData(mIntent, savedInstanceState);
        // The adapter keeps this same list instance, so the callbacks change it in place and then
        // notify the adapter.
        fundLists = new ArrayList<>();
        adapter = new BlanceManagerAdapter(this, fundLists, R.layout.item_money_blance_manger);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's proName picks the detail screen and its extras; a proName that matches
                // none of these branches opens nothing.
                if (fundLists.get(position).proName.equals("项目")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("yuyueId", fundLists.get(position).detailId);
                    bundle.putInt("type", 1);
                    startActivity(ProOrderDetailActivity.class, bundle);
                } else if (fundLists.get(position).proName.equals("商品") ||
                        fundLists.get(position).proName.equals("小店商品")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(MoneyGoodsOrderDetailActivity.class, bundle);

                } else if (fundLists.get(position).proName.equals("项目退款")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(RefundOrdeDetailsActivity.class, bundle);

                } else if (fundLists.get(position).proName.equals("商品退款")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(RefundOrdeDetailsActivity.class, bundle);
                } else if (fundLists.get(position).proName.equals("体验特权")||fundLists.get(position).proName.equals("特权卡")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flowTypeStr", fundLists.get(position).proName);
                    bundle.putInt("orderStatus", 2);
                    bundle.putInt("incomeMoney", fundLists.get(position).allMoney);
                    bundle.putInt("detailId", fundLists.get(position).detailId);
                    startActivity(PrivilegeOrderDetailActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads the current budgetType from page 1. The list is only cleared when
        // page is 1.
        page = 1;
        // onResume also runs on first start, so this is the initial load as well as the refresh
        // after returning from a detail or withdrawal screen.
        mPresenter.getStoreUnCashIncomeList(budgetType, page);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_all:
            case R.id.layout_type:
                pickerDialog = new TextPickerDialog(this, true);
                pickerDialog.setOnPickerClickListener(this);
                pickerDialog.showDialog(proTypeArray);
                break;
            case R.id.tv_apply_withdrawal:
                // The answer arrives in CashWithdrawalInfo when info exists and in
                // noCashWithdrawalInfo otherwise.
                mPresenter.getCashWithdrawalInfo();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The code treats 10 rows as a full page and asks for more only when the list size is a
        // non-zero multiple of 10. For example, 20 rows request page 3, while 25 rows mean the
        // last page was short and send no request.
        if (fundLists.size() > 0 && fundLists.size() % 10 == 0) {
            page = fundLists.size() / 10 + 1;
            mPresenter.getStoreUnCashIncomeList(budgetType, page);
        }
        // Called on both paths so the footer stops its loading state even when no request is sent.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void OnPickerView(String content, int newVal) {
        // Resetting to page 1 makes the response replace the old type's rows instead of appending
        // to them.
        page = 1;
        budgetType = newVal;
        mPresenter.getStoreUnCashIncomeList(budgetType, page);
        tv_all.setText(content + "明细");
    }

    @Override
    public void upStoreUnCashIncomeList(NewMoneyManagerRespose beautifyBalance) {
        // The clear runs before the null check, so a null response on page 1 still empties the
        // list.
        if (page == 1) {
            fundLists.clear();
        }
        if(beautifyBalance!=null) {
            // The button is shown while a positive amount is available and hidden otherwise.
            if(beautifyBalance.canUserMoney>0){
                tv_apply_withdrawal.setVisibility(View.VISIBLE);
            }else{
                tv_apply_withdrawal.setVisibility(View.GONE);
            }
            // Type 0 shows the available and withdrawn amounts; every other type shows only the
            // response's total.
            if(budgetType==0){
                tv_canapply_money.setText("可提现：" + NumberUtils.resetPrice(beautifyBalance.canUserMoney)+"  已提现："+ NumberUtils.resetPrice(beautifyBalance.userMoney));
            }else{
                tv_canapply_money.setText("共计：¥" + NumberUtils.resetPrice(beautifyBalance.totalMoney));
            }
            canUserMoney = beautifyBalance.canUserMoney;
            // An empty or null fundList appends nothing, which leaves earlier pages in place when
            // a later page is empty.
            if (beautifyBalance.fundList != null && beautifyBalance.fundList.size() > 0) {
                fundLists.addAll(beautifyBalance.fundList);
                adapter.notifyDataSetChanged();
            }
        }
        // Visibility depends on the accumulated list rather than this response, so an empty later
        // page keeps the list shown.
        if(fundLists.size()>0){
            applyBar.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            linear_not_result.setVisibility(View.GONE);
        }else{
            applyBar.setVisibility(View.GONE);
            // This overwrites the header text set above whenever no rows have been loaded.
            tv_canapply_money.setText("入账 +0.00    总营收 +0.00");
            smartRefreshLayout.setVisibility(View.GONE);
            linear_not_result.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void notResultData() {
        // Only a failed first page drops the shown rows; a failed later page leaves the loaded
        // rows and views as they are.
        if (page == 1) fundLists.clear();
        if (fundLists != null && fundLists.size() <= 0) {
            applyBar.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
            linear_not_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {
        // A non-null response counts as an account being set and opens the withdrawal screen; a
        // null response goes to account setup, the same as noCashWithdrawalInfo.
        String account = null;
        String name = null;
        if (cashWithdrawalInfoResponse != null) {
            account = cashWithdrawalInfoResponse.zfb;
            name = cashWithdrawalInfoResponse.zfbName;
            isSetCashwithdrawal=true;
        }else{
            isSetCashwithdrawal=false;
        }
        Bundle bundle = new Bundle();
        if(isSetCashwithdrawal) {
            //跳转提现
            bundle.putString("account", account);
            bundle.putString("name", name);
            // canUserMoney comes from the last list response, while money and canTxmoney come from
            // this account-info response.
            bundle.putInt("canUserMoney", canUserMoney);
            bundle.putInt("money", cashWithdrawalInfoResponse.money);
            bundle.putInt("canTxmoney", cashWithdrawalInfoResponse.canTxmoney);
            startActivity(CashWithdrawalActivity.class, bundle);
        }else{
            //设置账户
            bundle.putBoolean("isSetCashwithdrawal", isSetCashwithdrawal);
            startActivity(CashWithdrawalSetActivity.class, bundle);
        }
    }

    @Override
    public void noCashWithdrawalInfo() {
        isSetCashwithdrawal=false;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetCashwithdrawal", isSetCashwithdrawal);
        startActivity(CashWithdrawalSetActivity.class, bundle);
    }

}

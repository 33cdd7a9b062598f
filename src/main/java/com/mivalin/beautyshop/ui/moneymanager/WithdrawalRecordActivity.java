/*
 * Shows paged withdrawal records filtered by a date tab, with a calendar dialog for a custom
 * range. Each fresh load goes through requstData, which resets the page and calls the presenter's
 * getWithdrawalRecord with the page, dateType and the two stored range days. The presenter answers
 * through upDate(WithdrawalRecordResponse) or noData. Those callbacks swap layout_cotent between
 * the record list and an empty page. Load-more works out the next page from how many records are
 * already held.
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
import com.mivalin.beautyshop.bean.response.manager.WithdrawalRecordResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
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

public class WithdrawalRecordActivity extends BaseActivity<CashwithdrawalInfoPresenterCompl>
        implements OnLoadMoreListener,IMoneyManagerContacts.ICashwithdrawalInfoView{
    private TabLayout mTabLayout;
    private TextView tv_all_money, tv_date;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private LinearLayout layout_cotent;
    private WithdrawalRecordAdapter adapter;
    /**
     * Shared by reference with the adapter, which reads rows from this same list.
     */
    private List<WithdrawalRecordResponse.RecordList> mDatas;
    private int page = 1;
    /**
     * The default 3 matches the tab selected in initStaticData; tab positions 0–3 map straight
     * onto this value.
     */
    private int dateType=3;//0今日 1本周 2本月 3全部 4自定义
    /**
     * Null until a custom range is chosen; both range fields are passed to the presenter for every
     * date type.
     */
    private String mCurrentFirstDay;
    private String mCurrentLastDay;
    private CalendarDialog calendarDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CashwithdrawalInfoPresenterCompl(this));
        initToolBar("提现记录");
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        tv_all_money = (TextView) findViewById(R.id.tv_all_money);
        tv_date = (TextView) findViewById(R.id.tv_date);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off; only load-more and the tab and calendar choices trigger
        // requests.
        refreshlayout.setEnableRefresh(false);


    }

    @Override
    protected void initStaticData(Intent mIntent, Bundle savedInstanceState) {
        super.initStaticData(mIntent, savedInstanceState);
        mDatas = new ArrayList<>();
        adapter = new WithdrawalRecordAdapter(this, mDatas, R.layout.item_withdrawalrecord);
        recyclerview.setAdapter(adapter);
        // The first load runs before the tabs and their listener exist, so it uses the default
        // dateType 3.
        requstData();
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("detailId", mDatas.get(position).id);
                startActivity(CashwithdrawalInfoActivity.class, bundle);
            }
        });
        mTabLayout.addTab(mTabLayout.newTab().setText("本日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本周"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("自定义"));
        // This selection happens before the listener is added, so it sends no second request.
        mTabLayout.getTabAt(3).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping the custom tab leaves dateType unchanged and only opens the calendar;
                // dateType becomes 4 when a range is returned.
                if (tab.getPosition() != 4) dateType=tab.getPosition();
                if (tab.getPosition() == 4) {
                    calendarDialog.show();
                }else{
                    tv_date.setVisibility(View.GONE);
                    requstData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() != 4) dateType=tab.getPosition();
                if (tab.getPosition() == 4) {
                    calendarDialog.show();
                }else{
                    tv_date.setVisibility(View.GONE);
                    requstData();
                }
            }
        });
        //日历
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                // dateType becomes 4 only once a range has been chosen.
                dateType=4;
                tv_date.setVisibility(View.VISIBLE);
                // The range is stored in yyyy-MM-dd for the request, while the label below uses a
                // separate display format.
                mCurrentFirstDay = DateUtils.longToString(selectstartDate, "yyyy-MM-dd");
                mCurrentLastDay = DateUtils.longToString(selectEndDate, "yyyy-MM-dd");
                tv_date.setText(DateUtils.longToString(selectstartDate.longValue(), "yyyy年MM月dd日") + "-" +
                        DateUtils.longToString(selectEndDate.longValue(), "yyyy年MM月dd日"));
                requstData();
            }
        });

    }

    private void requstData(){
        page = 1;
        // The presenter receives the last day before the first day.
        mPresenter.getWithdrawalRecord(page, dateType, mCurrentLastDay, mCurrentFirstDay);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same paging rule as the list above: with 10 rows per page, 30 held records request page
        // 4, and any count that is not a multiple of 10 sends nothing.
        if (mDatas.size() > 0 && mDatas.size() % 10 == 0) {
            page = mDatas.size() / 10 + 1;
            mPresenter.getWithdrawalRecord(page, dateType, mCurrentLastDay, mCurrentFirstDay);
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Required by the view interface; this screen receives no account info, so the overload is
     * empty.
     */
    @Override
    public void upDate(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {

    }

    @Override
    public void upDate(WithdrawalRecordResponse withdrawalRecordResponse) {
        // A page-1 response replaces the list; later pages append.
        if (page == 1) mDatas.clear();
        if (withdrawalRecordResponse != null) {
            // The total text is taken from the response, not summed from the loaded rows.
            tv_all_money.setText("共计：¥" + NumberUtils.resetPrice(withdrawalRecordResponse.allMoney));
            if (withdrawalRecordResponse.list.size() > 0) {
                mDatas.addAll(withdrawalRecordResponse.list);
                adapter.notifyDataSetChanged();
            }
        }
        // The container holds either the empty page or the RecyclerView, so both branches clear it
        // before adding the right child.
        if (mDatas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "暂无提现记录~"));
        } else {
            layout_cotent.removeAllViews();
            layout_cotent.addView(recyclerview);
        }
    }

    @Override
    public void noData() {
        // An empty result shows the empty page only when nothing is loaded yet, so a failed later
        // page keeps the current records.
        if (mDatas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "暂无提现记录~"));
        }
    }

}

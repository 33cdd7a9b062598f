/*
 * Shows the shop owner's income orders under four status tabs, with a header total and, on the
 * first tab, a refund amount. initStaticData reads the starting tab index from the intent, builds
 * the tabs, then issues the first request. Each tab selection or reselection resets page to 1 and
 * calls reQuestData, which relabels the header and asks the presenter for that tab and page. The
 * presenter answers through orderList, which clears the shared list on page 1, appends otherwise,
 * and switches between the list and an empty-result view. Load-more works out the next page from
 * how many rows are held.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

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
import com.mivalin.beautyshop.bean.response.smallshop.ShopIncomeResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopOrderResponse;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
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
 * 我的收入,步骤：
 * 1.reqestdata 2.Adapter 3.OnLoadMoreListener 4.orderlist
 */
public class SmallShopIncomeActivity extends BaseActivity<SmallShopOrderPresenterCompl> implements OnLoadMoreListener, SmallShopOrderContects.ISmallShopOrderView {

    private TabLayout mTabLayout;
    private TextView tv_money_text, tv_income_money, tv_refundmoney;
    private LinearLayout layout_refund, layout_cotent;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private ShopIncomeAdapter adapter;
    private CenterDialog dialog;

    /**
     * The same list instance is handed to the adapter, so orderList can append to it and then just
     * call notifyDataSetChanged.
     */
    private List<ShopIncomeResponse.ShopIncomeOrder> datas;
    /**
     * Page last requested. orderList reads this field, not reQuestData's parameter, to decide
     * whether to clear the list, so the tab handlers and onLoadMore set it before requesting.
     */
    private int page = 1;
    /**
     * Index of the selected tab, 0 to 3, which is also sent to the presenter as the order status.
     */
    private int moneyType = 0;//默认全部

    @Override
    public int getLayoutId() {
        return R.layout.activity_smallshop_income;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new SmallShopOrderPresenterCompl(this));

        initToolBar("我的收入", new MyToolBar.ImageAction(R.drawable.icon_smallshop_explain) {
            @Override
            public void performAction(View view) {
                dialog.show();
            }
        });

        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        tv_money_text = (TextView) findViewById(R.id.tv_money_text);
        tv_income_money = (TextView) findViewById(R.id.tv_income_money);
        layout_refund = (LinearLayout) findViewById(R.id.layout_refund);
        tv_refundmoney = (TextView) findViewById(R.id.tv_refundmoney);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);//下拉的时候，内容是否随着下拉滚动
        refreshlayout.setEnableFooterTranslationContent(true);//上啦加载更多的时候，内容是否上移

        refreshlayout.setOnLoadMoreListener(this);
        // Pull-down refresh is off, so new data arrives only through tab changes and load-more.
        refreshlayout.setEnableRefresh(false);//false禁止下来刷新

        recyclerview.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // A missing moneyType extra gives 0, the 全部 tab.
        moneyType = intent.getExtras().getInt("moneyType");

        datas = new ArrayList<>();

        adapter = new ShopIncomeAdapter(this, datas, R.layout.item_smallshop_order);
        recyclerview.setAdapter(adapter);


        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待入账"));
        mTabLayout.addTab(mTabLayout.newTab().setText("入账中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已入账"));

        // The tab is selected before the listener is attached, so this does not trigger a request;
        // the reQuestData call at the end of this method performs the first load.
        mTabLayout.getTabAt(moneyType).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = 1;
                moneyType = tab.getPosition();
                reQuestData(page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads it from page 1.
                page = 1;
                moneyType = tab.getPosition();
                reQuestData(page);
            }
        });

        dialog = new CenterDialog(this, R.layout.dialog_smallshop_explain, new int[]{R.id.iv_close});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        dismiss();
                        break;
                }
            }
        });

        reQuestData(page);


    }

    /**
     * Sets the header label to match moneyType and shows the refund row only for the all tab (0),
     * then requests the given page. A moneyType outside 0..3 leaves the label as it was but still
     * sends the request.
     */
    private void reQuestData(int page) {

        if (moneyType == 0) {
            tv_money_text.setText("总收入: ");
            layout_refund.setVisibility(View.VISIBLE);
        } else if (moneyType == 1) {
            tv_money_text.setText("待入账金额: ");
            layout_refund.setVisibility(View.GONE);
        } else if (moneyType == 2) {
            tv_money_text.setText("入账中金额: ");
            layout_refund.setVisibility(View.GONE);
        } else if (moneyType == 3) {
            tv_money_text.setText("已入账金额：");
            layout_refund.setVisibility(View.GONE);
        }


        mPresenter.orderList(moneyType, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for more only when the held rows fill whole pages of 10. For example, 20 rows gives
        // page 20/10+1 = 3, while 23 rows means the last page was short, so nothing is requested.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            reQuestData(page);
        }
        // The footer is finished at once, without waiting for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void orderList(ShopIncomeResponse shopIncomeResponse) {
        // Page 1 means a new tab or a reload, so earlier rows are dropped before the new ones are
        // appended.
        if (page == 1) {
            datas.clear();
        }

        if (shopIncomeResponse != null) {
            tv_income_money.setText(NumberUtils.resetPrice(shopIncomeResponse.totle));

            // The refund amount applies only to the all tab, the one tab where its row is visible.
            if (moneyType == 0) {
                tv_refundmoney.setText(NumberUtils.resetPrice(shopIncomeResponse.refundMoney));
            }

            if (shopIncomeResponse.list != null && shopIncomeResponse.list.size() > 0) {
                datas.addAll(shopIncomeResponse.list);
                adapter.notifyDataSetChanged();
            }
        }

        if (datas.size() <= 0) {
            // Cleared first so that repeated empty responses don't stack several placeholder
            // pages.
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);

            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Part of the shared view contract; this screen requests only orderList, so these callbacks
     * have nothing to do.
     */
    @Override
    public void smallStoreGoodsOrder(List<SmallShopOrderResponse> datas) {

    }

    @Override
    public void shopInfo(SmallShopInfoResponse smallShopInfo) {

    }
}

/*
 * Hosts the after-sales order lists as two tab-and-pager sets, one for item orders and one for
 * goods orders, with only one visible at a time. initFragment builds both sets at start and gives
 * each status tab its own list fragment, whose type is the tab index. It shows the item set first.
 * Tapping the title opens a bottom dialog that switches sets, updates the title and the type
 * field, and resets the chosen pager to its first tab. The search icon opens
 * SearchRefundOrderActivity with the current type, and each tab listener moves its pager and
 * recolors the tab text.
 */
package com.mivalin.beautyshop.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.global.Category;
import com.mivalin.beautyshop.ui.order.adapter.BaseTabAdapter;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单列表
 */
public class RefundOrderActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_search;
    private TabLayout mTabLayout;
    private ViewPager viewPager;
    private List<Category> itemTitleList;
    private List<Fragment> itemFragmentList;
    private BaseTabAdapter mTabAdapter;
    /**
     * Container of the item tab set; visible while type is 1.
     */
    private LinearLayout layout_item;
    /**
     * Container of the goods tab set; visible while type is 2.
     */
    private LinearLayout layout_goods;
    private TabLayout goodsTabLayout;
    private ViewPager goodsviewPager;
    private BaseTabAdapter goodsTabAdapter;
    private List<Category> goodsTitleList;
    private List<Fragment> goodsFragmentList;
    /**
     * Bottom dialog offering the two order kinds; created once in initStaticData and shown on each
     * title tap.
     */
    private CenterDialog centerDialog;
    private int type = 1;//1是项目退款订单 2是商品退款订单

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_order;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        layout_item = (LinearLayout) findViewById(R.id.layout_item);
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        layout_goods = (LinearLayout) findViewById(R.id.layout_goods);
        goodsTabLayout = (TabLayout) findViewById(R.id.goodsTabLayout);
        goodsviewPager = (ViewPager) findViewById(R.id.goodsviewPager);

        // The activity itself handles taps on these three views in onClick.
        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        //初始化fragement
        initFragment();
        //弹出框
        centerDialog = new CenterDialog(this, R.layout.dialog_refundorder_type, new int[]{R.id.tv_itemorder, R.id.tv_goodsorder}, Gravity.BOTTOM, null);
        // The dialog offers two options, tv_itemorder and tv_goodsorder, and reports the tapped
        // view here.
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_itemorder://项目
                        type = 1;
                        tv_title.setText("项目退款订单");
                        // Only the pager being shown is reset to its first tab; the hidden set
                        // keeps whatever tab it had.
                        viewPager.setCurrentItem(0);
                        layout_item.setVisibility(View.VISIBLE);
                        layout_goods.setVisibility(View.GONE);
                        break;
                    case R.id.tv_goodsorder://商品
                        type = 2;
                        tv_title.setText("商品退款订单");
                        goodsviewPager.setCurrentItem(0);
                        layout_item.setVisibility(View.GONE);
                        layout_goods.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_search://搜索
                Bundle bundle = new Bundle();
                // Passes 1 or 2, so the search screen receives the order kind currently shown.
                bundle.putInt("type", type);
                startActivity(SearchRefundOrderActivity.class, bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                centerDialog.show();
                break;
        }
    }

    /**
     * Relies on the views found in initStaticView, so it must run after that lookup.
     */
    private void initFragment() {
        // Starts on the item set, matching the default type of 1.
        layout_item.setVisibility(View.VISIBLE);
        layout_goods.setVisibility(View.GONE);
        // Seven goods statuses and five item statuses; a title's position becomes its fragment's
        // type, e.g. the goods title 客服审核 at index 2 makes that fragment request type 2.
        goodsTitleList = new ArrayList<>();
        goodsTitleList.add(new Category("全部", true));
        goodsTitleList.add(new Category("申请中", false));
        goodsTitleList.add(new Category("客服审核", false));
        goodsTitleList.add(new Category("售后收货", false));
        goodsTitleList.add(new Category("财务审核", false));
        goodsTitleList.add(new Category("完成", false));
        goodsTitleList.add(new Category("审核拒绝", false));
        itemTitleList = new ArrayList<>();
        itemTitleList.add(new Category("全部", true));
        itemTitleList.add(new Category("待审核", false));
        itemTitleList.add(new Category("处理中", false));
        itemTitleList.add(new Category("已完成", false));
        itemTitleList.add(new Category("已拒绝", false));

        itemFragmentList = new ArrayList<>();
        for (int i = 0; i < itemTitleList.size(); i++) {
            ItemRefundOrderFragment itemRefundOrderFragment = ItemRefundOrderFragment.newInstance();
            // Tab index used as the status filter, e.g. 待审核 at index 1 gives type 1.
            itemRefundOrderFragment.setType(i);
            itemFragmentList.add(itemRefundOrderFragment);
        }

        goodsFragmentList = new ArrayList<>();
        for (int i = 0; i < goodsTitleList.size(); i++) {
            GoodsRefundOrderFragment goodsRefundOrderFragment = GoodsRefundOrderFragment.newInstance();
            goodsRefundOrderFragment.setType(i);
            goodsFragmentList.add(goodsRefundOrderFragment);
        }

        // Both adapters share the same support fragment manager, one adapter per pager.
        mTabAdapter = new BaseTabAdapter(this, getSupportFragmentManager(), itemTitleList, itemFragmentList);
        viewPager.setAdapter(mTabAdapter);
        mTabLayout.setupWithViewPager(viewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mTabAdapter);
        // Each tab gets the adapter's custom view so the listeners below can find tv_tab_txt and
        // recolor it.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mTabAdapter.getTabView(this, i));
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Passing false skips the smooth scroll, so jumping across several tabs goes
                // straight to the target page.
                viewPager.setCurrentItem(position, false);
                TextView tabText = (TextView) (tab.getCustomView().findViewById(R.id.tv_tab_txt));
                tabText.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = (TextView) (tab.getCustomView().findViewById(R.id.tv_tab_txt));
                    tabText.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        goodsTabLayout.setTabMode(0);
        // The goods set mirrors the item set above, with its own adapter, pager and listener.
        goodsTabAdapter = new BaseTabAdapter(this, getSupportFragmentManager(), goodsTitleList, goodsFragmentList);
        goodsviewPager.setAdapter(goodsTabAdapter);
        goodsTabLayout.setupWithViewPager(goodsviewPager, true);
        goodsTabLayout.setTabsFromPagerAdapter(goodsTabAdapter);
        for (int i = 0; i < goodsTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = goodsTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(goodsTabAdapter.getTabView(this, i));
            }
        }
        goodsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Moves the goods pager without animation and highlights the chosen tab's text.
                goodsviewPager.setCurrentItem(position, false);
                TextView tabText = (TextView) (tab.getCustomView().findViewById(R.id.tv_tab_txt));
                tabText.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = (TextView) (tab.getCustomView().findViewById(R.id.tv_tab_txt));
                    tabText.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}

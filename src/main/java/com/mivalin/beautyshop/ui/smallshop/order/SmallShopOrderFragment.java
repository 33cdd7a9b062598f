/*
 * Order tab of the small shop. It holds a header with the owner's photo, name, fan and partner
 * counts and three income amounts, plus two order sections, goods and privilege, each a tab strip
 * driving a ViewPager of child order fragments. initView binds the views and routes clicks to
 * onClick. initData requests shop info, which the presenter answers through shopInfo, and builds
 * both sections. The goods and privilege buttons toggle which section is visible, the income rows
 * open SmallShopIncomeActivity on the matching tab, and a help icon opens a dialog explaining
 * partners.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.bean.response.smallshop.ShopIncomeResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopOrderResponse;
import com.mivalin.beautyshop.global.Category;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SmallShopOrderFragment extends BaseFragment<SmallShopOrderPresenterCompl> implements SmallShopOrderContects.ISmallShopOrderView {

    private ImageView iv_photo, iv_ask;
    private TextView tv_name, tv_fans, tv_partner, tv_wait_money, tv_inmoney, tv_money;
    private LinearLayout layout_partner, layout_fans, layout_waitmoney, layout_inmoney, layout_money;


    private Button btn_goods, btn_privilege;

    private TabLayout goodsTabLayout, privilegeTabLayout;//订单-商品, 订单-特权
    private ViewPager privilegeviewPager, goodsviewPager;
    private List<Category> goodsTitleList, privilegeTitleList;//订单-商品, 订单-特权
    /**
     * Child fragments kept in the same order as their titles, so position i in a pager shows the
     * fragment given status i.
     */
    private List<Fragment> goodsFragmentList, privilegeFragmentList;
    /**
     * Each adapter pairs one title list with one fragment list and also supplies the custom tab
     * views.
     */
    private SmallShopOrderTabAdapter goodsTabAdapter, privilegeTabAdapter;
    private CenterDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smallshop_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter gets the host activity as its context.
        createPresenter(new SmallShopOrderPresenterCompl(mActivity));
        initToolBar("订单");

        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        layout_fans = (LinearLayout) findViewById(R.id.layout_fans);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        layout_partner = (LinearLayout) findViewById(R.id.layout_partner);
        tv_partner = (TextView) findViewById(R.id.tv_partner);
        iv_ask = (ImageView) findViewById(R.id.iv_ask);
        layout_waitmoney = (LinearLayout) findViewById(R.id.layout_waitmoney);
        tv_wait_money = (TextView) findViewById(R.id.tv_wait_money);
        layout_inmoney = (LinearLayout) findViewById(R.id.layout_inmoney);
        tv_inmoney = (TextView) findViewById(R.id.tv_inmoney);
        layout_money = (LinearLayout) findViewById(R.id.layout_money);
        tv_money = (TextView) findViewById(R.id.tv_money);
        btn_goods = (Button) findViewById(R.id.btn_goods);
        btn_privilege = (Button) findViewById(R.id.btn_privilege);

        goodsTabLayout = (TabLayout) findViewById(R.id.goodsTabLayout);
        privilegeTabLayout = (TabLayout) findViewById(R.id.privilegeTabLayout);
        privilegeviewPager = (ViewPager) findViewById(R.id.privilegeviewPager);
        goodsviewPager = (ViewPager) findViewById(R.id.goodsviewPager);

        // Every clickable row, both section buttons and the help icon are handled in this
        // fragment's onClick.
        layout_fans.setOnClickListener(this);
        layout_partner.setOnClickListener(this);
        layout_waitmoney.setOnClickListener(this);
        layout_inmoney.setOnClickListener(this);
        layout_money.setOnClickListener(this);

        btn_goods.setOnClickListener(this);
        btn_privilege.setOnClickListener(this);
        iv_ask.setOnClickListener(this);


        // Only the goods button starts selected; the two button cases in onClick keep exactly one
        // of the two selected afterwards.
        btn_goods.setSelected(true);

    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // Shop info is requested first, and its result fills the header through shopInfo.
        mPresenter.getShopInfo();

        goodsTitleList = new ArrayList<>();
        goodsTitleList.add(new Category("全部", true));
        goodsTitleList.add(new Category("待付款", false));
        goodsTitleList.add(new Category("已完成", false));
        goodsTitleList.add(new Category("已取消", false));
        goodsTitleList.add(new Category("退款", false));

        //订单-特权
        privilegeTitleList = new ArrayList<>();
        privilegeTitleList.add(new Category("全部", true));
        privilegeTitleList.add(new Category("待付款", false));
        privilegeTitleList.add(new Category("已完成", false));

        goodsFragmentList = new ArrayList<>();
        // One child fragment per title, with its index passed as status, so the title order here
        // must match the status values the child fragments use.
        for (int i = 0; i < goodsTitleList.size(); i++) {
            SmallShopGoodsOrderFragment smallShopGoodsOrderFragment = SmallShopGoodsOrderFragment.newInstance();
            smallShopGoodsOrderFragment.setStatus(i);
            goodsFragmentList.add(smallShopGoodsOrderFragment);
        }

        //订单-特权
        privilegeFragmentList = new ArrayList<>();
        for (int i = 0; i < privilegeTitleList.size(); i++) {
            SmallShopPrivilegeOrderFragment smallShopPrivilegeOrderFragment = SmallShopPrivilegeOrderFragment.newInstance();
            smallShopPrivilegeOrderFragment.setStatus(i);
            privilegeFragmentList.add(smallShopPrivilegeOrderFragment);
        }

        goodsTabLayout.setTabMode(0);
        // The child fragment manager is used because the pages live inside this fragment.
        goodsTabAdapter = new SmallShopOrderTabAdapter(mActivity, getChildFragmentManager(), goodsTitleList, goodsFragmentList);
        goodsviewPager.setAdapter(goodsTabAdapter);
        // The tabs are built from the adapter, then each one gets its custom view from getTabView.
        // The selection listener below relies on every tab having that custom view, since it reads
        // tv_tab_txt without a null check.
        goodsTabLayout.setupWithViewPager(goodsviewPager, true);
        goodsTabLayout.setTabsFromPagerAdapter(goodsTabAdapter);
        for (int i = 0; i < goodsTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = goodsTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(goodsTabAdapter.getTabView(mActivity, i));
            }
        }

        goodsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Switches pages without animation when a tab is tapped; the selected tab's label
                // then gets the highlight colour and the rounded bordered background.
                goodsviewPager.setCurrentItem(position, false);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt)).setTextColor(getResources().getColor(R.color.txt_color_ea5c62));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt)).setBackground(getResources().getDrawable(R.drawable.radius_14dp_line_ea5c62_bg_ffe9eb));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the plain label colour and grey background on the tab that loses
                // selection.
                if (tab.getCustomView() != null) {
                    TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    tabText.setTextColor(getResources().getColor(R.color.txt_color_333333));
                    tabText.setBackground(getResources().getDrawable(R.drawable.radius_14dp_f6f6f6));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //订单-特权
        privilegeTabAdapter = new SmallShopOrderTabAdapter(mActivity, getChildFragmentManager(), privilegeTitleList, privilegeFragmentList);
        // The privilege section is wired the same way as the goods section, with its own adapter,
        // pager and three tabs.
        privilegeviewPager.setAdapter(privilegeTabAdapter);
        privilegeTabLayout.setupWithViewPager(privilegeviewPager, true);
        privilegeTabLayout.setTabsFromPagerAdapter(privilegeTabAdapter);
        for (int i = 0; i < privilegeTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = privilegeTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(privilegeTabAdapter.getTabView(mActivity, i));
            }
        }

        // Mirrors the goods listener for the privilege strip.
        privilegeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                privilegeviewPager.setCurrentItem(position, false);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt)).setTextColor(getResources().getColor(R.color.txt_color_ea5c62));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt)).setBackground(getResources().getDrawable(R.drawable.radius_14dp_line_ea5c62_bg_ffe9eb));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    tabText.setTextColor(getResources().getColor(R.color.txt_color_333333));
                    tabText.setBackground(getResources().getDrawable(R.drawable.radius_14dp_f6f6f6));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Hint dialog reused for the help text; tapping btn_enter closes it.
        dialog = new CenterDialog(mActivity, R.layout.dailog_moneymanager_hint, new int[]{R.id.dialog_message, R.id.btn_enter});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the income cases fill the bundle; the other cases ignore it.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.layout_money:
                // moneyType is the tab index in SmallShopIncomeActivity: 3 opens 已入账, matching the
                // incomed amount shown in tv_money.
                bundle.putInt("moneyType", 3);
                startActivity(SmallShopIncomeActivity.class, bundle);
                break;
            case R.id.layout_fans:
                startActivity(MyFansActivity.class);
                break;
            case R.id.layout_partner:
                startActivity(MyPartnerActivity.class);
                break;
            case R.id.iv_ask:
                // The message text is written after show(), each time the icon is tapped.
                dialog.show();
                ((TextView) dialog.getViewList().get(0).findViewById(R.id.dialog_message)).setText("我的伙伴:通过我的邀请开通小店，并且小店绑定在我所在的美容店下的好友");
                break;
            case R.id.layout_waitmoney:
                // 1 opens the 待入账 tab, matching the noIncome amount in tv_wait_money.
                bundle.putInt("moneyType", 1);
                startActivity(SmallShopIncomeActivity.class, bundle);
                break;
            case R.id.layout_inmoney:
                // 2 opens the 入账中 tab, matching incomeIng in tv_inmoney.
                bundle.putInt("moneyType", 2);
                startActivity(SmallShopIncomeActivity.class, bundle);
                break;
            case R.id.btn_goods:
                // Shows the goods tabs and pager, hides the privilege ones and moves the selected
                // state to the goods button.
                goodsTabLayout.setVisibility(View.VISIBLE);
                goodsviewPager.setVisibility(View.VISIBLE);

                privilegeTabLayout.setVisibility(View.GONE);
                privilegeviewPager.setVisibility(View.GONE);

                btn_goods.setSelected(true);
                btn_privilege.setSelected(false);
                break;
            case R.id.btn_privilege:
                // The reverse of the goods case: shows the privilege section and selects its
                // button.
                goodsTabLayout.setVisibility(View.GONE);
                goodsviewPager.setVisibility(View.GONE);

                privilegeTabLayout.setVisibility(View.VISIBLE);
                privilegeviewPager.setVisibility(View.VISIBLE);

                btn_goods.setSelected(false);
                btn_privilege.setSelected(true);
                break;
        }


    }

    @Override
    public void shopInfo(SmallShopInfoResponse smallShopInfo) {
        // A null response leaves the header as it was.
        if (smallShopInfo != null) {
            // The shop id is stored through PreUtils under the key shop_id.
            PreUtils.putInt("shop_id", smallShopInfo.shopId);
            EasyGlide.loadCircleImage(mActivity, smallShopInfo.customPhoto, iv_photo);
            tv_name.setText(smallShopInfo.customName);
            // Counts are shown as plain integers, while money amounts go through
            // NumberUtils.resetPrice.
            tv_fans.setText(String.valueOf(smallShopInfo.fans));
            tv_partner.setText(String.valueOf(smallShopInfo.partnership));
            tv_wait_money.setText(NumberUtils.resetPrice(smallShopInfo.noIncome));
            tv_inmoney.setText(NumberUtils.resetPrice(smallShopInfo.incomeIng));
            tv_money.setText(NumberUtils.resetPrice(smallShopInfo.incomed));
        }
    }

    /**
     * This fragment requests only shop info, so these view callbacks have nothing to do.
     */
    @Override
    public void smallStoreGoodsOrder(List<SmallShopOrderResponse> datas) {

    }

    @Override
    public void orderList(ShopIncomeResponse shopIncomeResponse) {

    }

}

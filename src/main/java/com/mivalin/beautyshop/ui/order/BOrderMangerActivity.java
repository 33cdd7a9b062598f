/*
 * Shows a merchant's orders in five categories, each with its own container that holds a row of
 * status tabs over a swipeable pager of order-list fragments. The starting category comes from the
 * launching intent. initFragment builds all five tab and pager pairs up front, and tapping the
 * title opens a dialog that switches category by showing one container and hiding the other four.
 * The current category code lives in type: the intent and the dialog write it, and the search
 * button and getVipType read it. Views must be bound in initStaticView before initStaticData runs,
 * because initFragment writes to the title and containers.
 */
package com.mivalin.beautyshop.ui.order;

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
import com.mivalin.beautyshop.ui.order.fragment.GoodsOrderFragment;
import com.mivalin.beautyshop.ui.order.fragment.OrderFragment;
import com.mivalin.beautyshop.ui.order.fragment.PrivilegeOrderFragment;
import com.mivalin.beautyshop.ui.order.fragment.TyPrivilegeOrderFragment;
import com.mivalin.beautyshop.ui.order.fragment.XiaoDianGoodsOrderFragment;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 以商家的身份进行订单管理
 */
public class BOrderMangerActivity extends BaseActivity {

    private ImageView iv_back,iv_search;
    private TextView tv_title;

    /**
     * One container per category. Each dialog case makes exactly one of these visible and sets the
     * other four to GONE.
     */
    private LinearLayout layout_item,layout_goods,layout_privilege,layout_typrivilege,layout_xiaodian;
    /**
     * Each TabLayout here is paired with the ViewPager at the same position in the next
     * declaration, and both sit inside the container at the same position above.
     */
    private TabLayout mTabLayout,goodsTabLayout,privilegeTabLayout,typrivilegeTabLayout,xiaodianTabLayout;
    private ViewPager viewPager,goodsviewPager,privilegeviewPager,typrivilegeviewPager,xiaodianviewPager;

    private BaseTabAdapter mTabAdapter;
    private CenterDialog centerDialog;
    /**
     * The experience-privilege row reuses privilegeTitleList and the xiaodian row reuses
     * goodsTitleList, so each of those pairs shares tab titles and tab counts.
     */
    private List<Category> itemTitleList,privilegeTitleList;
    private List<Category> goodsTitleList;
    /**
     * Each fragment list holds one fragment per tab title, in tab order, so a tab's position is
     * also the index of its fragment and of its pager page.
     */
    private List<Fragment> itemFragmentList,privilegeFragmentList,typrivilegeFragmentList,xiaodianFragmentList;
    private List<Fragment> goodsFragmentList;
    private BaseTabAdapter goodsTabAdapter,privilegeTabAdapter,typrivilegeTabAdapter,xiaodianTabAdapter;
    private int selectTab = 0;
    /**
     * Read by the search button and getVipType. The dialog only ever sets 1 to 5, while the intent
     * may carry any int.
     */
    private int type = 1;//记录选择的订单类型，

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initStaticView() {
        // Only the back icon, the title and the search icon take clicks, and all three go to
        // onClick below.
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

        layout_privilege = (LinearLayout) findViewById(R.id.layout_privilege);
        privilegeTabLayout = (TabLayout) findViewById(R.id.privilegeTabLayout);
        privilegeviewPager = (ViewPager) findViewById(R.id.privilegeviewPager);

        layout_typrivilege = (LinearLayout) findViewById(R.id.layout_typrivilege);
        typrivilegeTabLayout = (TabLayout) findViewById(R.id.typrivilegeTabLayout);
        typrivilegeviewPager = (ViewPager) findViewById(R.id.typrivilegeviewPager);

        layout_xiaodian = (LinearLayout) findViewById(R.id.layout_xiaodian);
        xiaodianTabLayout = (TabLayout) findViewById(R.id.xiaodianTabLayout);
        xiaodianviewPager = (ViewPager) findViewById(R.id.xiaodianviewPager);

        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle saveInstanceState) {
        super.initStaticData(intent, saveInstanceState);
        // getExtras() must not be null here, and a missing "type" key falls back to 1. The value
        // has to be read before initFragment, which uses it to pick the first visible container.
        type = intent.getExtras().getInt("type",1);//type 1:项目订单(默认) 2：商品订单 3:特权订单 4：体验特权订单 5：i美优优商品订单
        initFragment();
        // The id array lists the five dialog entries whose clicks reach the listener below, and
        // each case in the switch matches one of them.
        centerDialog = new CenterDialog(this, R.layout.dialog_type, new int[]{R.id.tv_itemorder,R.id.tv_goodsorder,R.id.tv_privilegeorder,R.id.tv_typrivilegeorder,R.id.tv_xiaodianorder}, Gravity.BOTTOM, null);
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // Every case follows the same steps: record the code, retitle, rewind that
                // category's pager to its first page, then show its container and hide the other
                // four. An id outside these five cases changes nothing.
                switch (view.getId()){
                    case R.id.tv_itemorder://项目订单
                        type = 1;
                        tv_title.setText("项目订单");
                        // Rewinding to page 0 means that picking a category from the dialog always
                        // opens it on its first status page, not on the page it was left at.
                        viewPager.setCurrentItem(0);
                        layout_item.setVisibility(View.VISIBLE);
                        layout_goods.setVisibility(View.GONE);
                        layout_privilege.setVisibility(View.GONE);
                        layout_typrivilege.setVisibility(View.GONE);
                        layout_xiaodian.setVisibility(View.GONE);
                        break;
                    case R.id.tv_goodsorder://商品订单
                        type = 2;
                        tv_title.setText("商品订单");
                        goodsviewPager.setCurrentItem(0);
                        layout_item.setVisibility(View.GONE);
                        layout_goods.setVisibility(View.VISIBLE);
                        layout_privilege.setVisibility(View.GONE);
                        layout_typrivilege.setVisibility(View.GONE);
                        layout_xiaodian.setVisibility(View.GONE);
                        break;
                    case R.id.tv_privilegeorder://特权订单
                        type = 3;
                        tv_title.setText("特权订单");
                        privilegeviewPager.setCurrentItem(0);
                        layout_item.setVisibility(View.GONE);
                        layout_goods.setVisibility(View.GONE);
                        layout_privilege.setVisibility(View.VISIBLE);
                        layout_typrivilege.setVisibility(View.GONE);
                        layout_xiaodian.setVisibility(View.GONE);
                        break;
                    case R.id.tv_typrivilegeorder://体验特权订单
                        type = 4;
                        tv_title.setText("体验特权订单");
                        typrivilegeviewPager.setCurrentItem(0);
                        layout_item.setVisibility(View.GONE);
                        layout_goods.setVisibility(View.GONE);
                        layout_privilege.setVisibility(View.GONE);
                        layout_typrivilege.setVisibility(View.VISIBLE);
                        layout_xiaodian.setVisibility(View.GONE);
                        break;
                    case R.id.tv_xiaodianorder://i美优优商品订单
                        type = 5;
                        tv_title.setText("i美优优商品订单");
                        xiaodianviewPager.setCurrentItem(0);
                        layout_item.setVisibility(View.GONE);
                        layout_goods.setVisibility(View.GONE);
                        layout_privilege.setVisibility(View.GONE);
                        layout_typrivilege.setVisibility(View.GONE);
                        layout_xiaodian.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Returns the current category code, as last set by the launching intent or by the dialog.
     */
    public int getVipType(){
        return type;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The search icon, the back icon and the title are the three views wired to this listener
        // in initStaticView.
        switch (v.getId()){
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                // Passes the current category under the same "type" key that this screen reads
                // from its own intent.
                bundle.putInt("type",type);
                startActivity(SearchOrderActivity.class,bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // After launch, tapping the title to open this dialog is the only way type and the
                // visible container change.
                centerDialog.show();
                break;
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment(){
        // Only the item and goods containers are set here. Type 1 shows the item container; any
        // other value, including 3 to 5, takes the else branch and shows the goods container with
        // the goods title. The other three containers keep the visibility they already have.
        if(type == 1){//项目订单
            tv_title.setText("项目订单");
            layout_item.setVisibility(View.VISIBLE);
            layout_goods.setVisibility(View.GONE);
        }else{
            tv_title.setText("商品订单");
            layout_item.setVisibility(View.GONE);
            layout_goods.setVisibility(View.VISIBLE);
        }

        // In each title list, only the first entry is built with true.
        goodsTitleList = new ArrayList<>();
        goodsTitleList.add(new Category("全部",true));
        goodsTitleList.add(new Category("待付款",false));
        goodsTitleList.add(new Category("待发货",false));
        goodsTitleList.add(new Category("待收货",false));
        goodsTitleList.add(new Category("已完成",false));
        goodsTitleList.add(new Category("已取消",false));

        // The item list has no 全部 entry and starts at 待预约, so tab indexes mean different things
        // across lists: index 0 is 待预约 here but 全部 in the goods and privilege lists.
        itemTitleList = new ArrayList<>();
        itemTitleList.add(new Category("待预约",true));
        itemTitleList.add(new Category("待服务",false));
        itemTitleList.add(new Category("已完成",false));
        itemTitleList.add(new Category("未完成",false));

        privilegeTitleList = new ArrayList<>();
        privilegeTitleList.add(new Category("全部",true));
        privilegeTitleList.add(new Category("待付款",false));
        privilegeTitleList.add(new Category("已完成",false));

        itemFragmentList = new ArrayList<>();
        // Each fragment is told its tab index through setType. For example, the third item
        // fragment gets 2 and sits under 已完成.
        for(int i = 0; i<itemTitleList.size();i++){
            OrderFragment orderFragment = OrderFragment.newInstance();
            orderFragment.setType(i);
            itemFragmentList.add(orderFragment);

        }

        goodsFragmentList = new ArrayList<>();
        for(int i = 0;i<goodsTitleList.size();i++){
            GoodsOrderFragment fragment = GoodsOrderFragment.newInstance();
            fragment.setType(i);
            goodsFragmentList.add(fragment);
        }

        privilegeFragmentList = new ArrayList<>();
        for(int i = 0;i<privilegeTitleList.size(); i++){
            PrivilegeOrderFragment fragment = PrivilegeOrderFragment.newInstance();
            // The second argument is 1 for this list and 2 for the experience-privilege list
            // below, which shares the same three titles.
            fragment.setType(i,1);
            privilegeFragmentList.add(fragment);
        }

        typrivilegeFragmentList = new ArrayList<>();
        // Sized by privilegeTitleList because the experience-privilege pager reuses those titles,
        // giving three fragments.
        for(int i = 0;i<privilegeTitleList.size(); i++){
            TyPrivilegeOrderFragment fragment = TyPrivilegeOrderFragment.newInstance();
            fragment.setType(i,2);
            typrivilegeFragmentList.add(fragment);
        }

        xiaodianFragmentList = new ArrayList<>();
        // Sized by goodsTitleList, which the xiaodian pager reuses, giving six fragments to match
        // its six tabs.
        for(int i = 0;i<goodsTitleList.size();i++){
            XiaoDianGoodsOrderFragment fragment = XiaoDianGoodsOrderFragment.newInstance();
            fragment.setType(i);
            xiaodianFragmentList.add(fragment);
        }

        // All five adapters share the same support FragmentManager, each driving its own
        // ViewPager.
        mTabAdapter = new BaseTabAdapter(this, getSupportFragmentManager(), itemTitleList, itemFragmentList);
        viewPager.setAdapter(mTabAdapter);
        mTabLayout.setupWithViewPager(viewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mTabAdapter);
        // Gives every tab the adapter's custom view for its index. The listener below looks up
        // tv_tab_txt inside that custom view, so this loop must run on the tabs created by the
        // calls above before any tab is selected.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mTabAdapter.getTabView(BOrderMangerActivity.this, i));
            }
        }
        // Selecting a tab jumps the pager to the same index without smooth scrolling and colors
        // the label with txt_color_6bbedc. Unselecting a tab puts txt_color_666666 back.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                viewPager.setCurrentItem(pos, false);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tv.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Skips the recolor when a tab has no custom view.
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    textView.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            // Left empty, so tapping the tab that is already selected neither moves the pager nor
            // changes any color.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Only the two six-tab rows, goods and xiaodian, get setTabMode(0). The three-tab and
        // four-tab rows keep the mode they already have.
        goodsTabLayout.setTabMode(0);
        // Same wiring as the item row: adapter, pager link, custom tab views, then the color
        // listener, here over the six goods titles.
        goodsTabAdapter = new BaseTabAdapter(this,getSupportFragmentManager(),goodsTitleList,goodsFragmentList);
        goodsviewPager.setAdapter(goodsTabAdapter);
        goodsTabLayout.setupWithViewPager(goodsviewPager,true);
        goodsTabLayout.setTabsFromPagerAdapter(goodsTabAdapter);
        for(int i=0; i<goodsTabLayout.getTabCount(); i++){
            TabLayout.Tab tab = goodsTabLayout.getTabAt(i);
            if(tab != null){
                tab.setCustomView(goodsTabAdapter.getTabView(BOrderMangerActivity.this,i));
            }
        }
        goodsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                goodsviewPager.setCurrentItem(pos,false);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tv.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    textView.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Same wiring again, over the three privilege titles and PrivilegeOrderFragment pages.
        privilegeTabAdapter = new BaseTabAdapter(this,getSupportFragmentManager(),privilegeTitleList,privilegeFragmentList);
        privilegeviewPager.setAdapter(privilegeTabAdapter);
        privilegeTabLayout.setupWithViewPager(privilegeviewPager,true);
        privilegeTabLayout.setTabsFromPagerAdapter(privilegeTabAdapter);
        for(int i=0; i<privilegeTabLayout.getTabCount(); i++){
            TabLayout.Tab tab = privilegeTabLayout.getTabAt(i);
            if(tab != null){
                tab.setCustomView(privilegeTabAdapter.getTabView(BOrderMangerActivity.this,i));
            }
        }
        privilegeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                privilegeviewPager.setCurrentItem(pos,false);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tv.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    textView.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This adapter is also built from privilegeTitleList, so its tabs show the same 全部, 待付款
        // and 已完成 labels as the privilege row while the pages are TyPrivilegeOrderFragment
        // instances.
        typrivilegeTabAdapter = new BaseTabAdapter(this,getSupportFragmentManager(),privilegeTitleList,typrivilegeFragmentList);
        typrivilegeviewPager.setAdapter(typrivilegeTabAdapter);
        typrivilegeTabLayout.setupWithViewPager(typrivilegeviewPager,true);
        typrivilegeTabLayout.setTabsFromPagerAdapter(typrivilegeTabAdapter);
        for(int i=0; i<typrivilegeTabLayout.getTabCount(); i++){
            TabLayout.Tab tab = typrivilegeTabLayout.getTabAt(i);
            if(tab != null){
                tab.setCustomView(typrivilegeTabAdapter.getTabView(BOrderMangerActivity.this,i));
            }
        }
        typrivilegeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // As in the other rows, the tab index is used directly as the page index, which
                // holds because both come from the same title list.
                typrivilegeviewPager.setCurrentItem(pos,false);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tv.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    textView.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Mirrors the goods row, with the same six titles and tab mode, but its pages are
        // XiaoDianGoodsOrderFragment instances.
        xiaodianTabLayout.setTabMode(0);
        xiaodianTabAdapter = new BaseTabAdapter(this,getSupportFragmentManager(),goodsTitleList,xiaodianFragmentList);
        xiaodianviewPager.setAdapter(xiaodianTabAdapter);
        xiaodianTabLayout.setupWithViewPager(xiaodianviewPager,true);
        xiaodianTabLayout.setTabsFromPagerAdapter(xiaodianTabAdapter);
        for(int i=0; i<xiaodianTabLayout.getTabCount(); i++){
            TabLayout.Tab tab = xiaodianTabLayout.getTabAt(i);
            if(tab != null){
                tab.setCustomView(xiaodianTabAdapter.getTabView(BOrderMangerActivity.this,i));
            }
        }
        xiaodianTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Jumps straight to the matching xiaodian page, just as the other four rows do for
                // their own pagers.
                xiaodianviewPager.setCurrentItem(pos,false);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tv.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    textView.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}

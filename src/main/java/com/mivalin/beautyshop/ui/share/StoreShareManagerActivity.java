/*
 * Builds a tabbed share screen: a ViewPager of StoreShareFragment pages under a TabLayout whose
 * tabs use custom views from OrderTabAdapter. The stored int "isStaffCreator" sets both the
 * toolbar title and whether a seventh tab is added. initStaticData uses mTabLayout and mViewPager,
 * so it relies on initStaticView having run first. titleList and fragmentList are filled side by
 * side and must stay the same length for the adapter. The selection listener recolours the tab
 * text: dark grey for the selected tab and lighter grey for the others.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.global.Category;
import com.mivalin.beautyshop.ui.order.adapter.OrderTabAdapter;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *描述：项目推广
 */
public class StoreShareManagerActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Colour resource ids passed to setTabTextColors; the custom tab views are recoloured
     * separately in the listener.
     */
    private int normalColor = R.color.txt_color_666666;
    private int selectColor = R.color.txt_color_333333;

    private List<Category> titleList;
    private List<Fragment> fragmentList;
    private OrderTabAdapter mTabAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_share_manager;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // A stored value of 1 marks the boss login; any other value, including the default 0 when
        // nothing is stored, gets the project title.
        if(PreUtils.getInt("isStaffCreator",0)==1){//老板登录
            initToolBar("店内分享");
        }else{
            initToolBar("项目分享");
        }
        mTabLayout= (TabLayout) findViewById(R.id.mTabLayout);
        mViewPager= (ViewPager) findViewById(R.id.mViewPager);
        mTabLayout.setTabMode(0);
        mTabLayout.setTabTextColors(normalColor, selectColor);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        titleList=new ArrayList<>();
        fragmentList=new ArrayList<>();
        titleList.add(getTabTitle("全部项目", true));
        titleList.add(getTabTitle("新人专享", false));
        titleList.add(getTabTitle("今日上线", false));
        titleList.add(getTabTitle("秒杀项目", false));
        titleList.add(getTabTitle("超值组合", false));
        titleList.add(getTabTitle("优惠券", false));

        // Only the boss login gets the extra beautician tab, giving 7 tabs instead of 6.
        if(PreUtils.getInt("isStaffCreator",0)==1) {//老板登录
            titleList.add(getTabTitle("美容师", false));
        }
        // One fragment per title; each gets its tab position as "tag", e.g. the coupon tab is 5
        // and the beautician tab 6, so fragments can only tell their content apart by position.
        for (int i = 0; i < titleList.size(); i++) {
            StoreShareFragment mStoreShareFragment= StoreShareFragment.getInstance();
            Bundle mBundle=new Bundle();
            mBundle.putInt("tag",i);
            mStoreShareFragment.setArguments(mBundle);
            fragmentList.add(mStoreShareFragment);
        }

        mTabAdapter = new OrderTabAdapter(this, getSupportFragmentManager(), titleList, fragmentList);
        mViewPager.setAdapter(mTabAdapter);

        // Custom views are attached only after the tabs have been created from the adapter here.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mTabAdapter);
        //设置tablayout自定义view
        for(int i=0;i<mTabLayout.getTabCount();i++){
            // getTabAt is null-checked before use; each tab gets the adapter's view for its own
            // index.
            TabLayout.Tab tab=mTabLayout.getTabAt(i);
            if(tab!=null){
                tab.setCustomView(mTabAdapter.getTabView(this,i));
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position=tab.getPosition();
                // Passing false turns off the scroll animation, so a tab tap jumps straight to its
                // page.
                mViewPager.setCurrentItem(position, false);
                if(tab.getCustomView()!=null){
                    // Each custom view must contain tv_tab_txt, because the lookup result is cast
                    // and used without a null check.
                    TextView txt_tab= (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    txt_tab.setTextColor(getResources().getColor(R.color.txt_color_333333));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab!=null&&tab.getCustomView()!=null){
                    TextView txt_tab=(TextView)tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    txt_tab.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps a title and its initial checked flag; only "全部项目" starts checked.
     */
    private Category getTabTitle(String title, boolean ischeck) {
        return new Category(title,ischeck);
    }
}

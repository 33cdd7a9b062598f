/*
 * Builds the same tabbed share screen of StoreShareFragment pages, but the tab set comes from the
 * launching intent. "type" 1, 2 or any other value selects one of three title groups and toolbar
 * titles, and "tabIndex" picks the tab shown first. Each Category carries its own tag number
 * beside the title, and getTitleList exposes the list so other code can read those tags. After
 * BaseTabAdapter builds the tabs, the starting tab is selected and coloured by hand before the
 * selection listener is attached. From then on, the listener keeps blue on the selected tab and
 * grey on the others.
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
import com.mivalin.beautyshop.ui.order.adapter.BaseTabAdapter;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *描述：项目推广
 */
public class StoreShareManagerActivity_1 extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private int normalColor = R.color.txt_color_666666;
    private int selectColor = R.color.txt_color_2db3d4;

    private List<Category> titleList;

    /**
     * Returns the live list, not a copy; it is null until initStaticData runs.
     */
    public List<Category> getTitleList() {
        return titleList;
    }

    private List<Fragment> fragmentList;
    private BaseTabAdapter mTabAdapter;
    /**
     * Defaults that apply only when the intent's extras lack these keys.
     */
    private int type=1;
    /**
     * Last selected position, written by the selection listener.
     */
    private int position=0;
    private int tabIndex =0;//默认选择从0开始
    @Override
    public int getLayoutId() {
        return R.layout.activity_store_share_manager;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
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
        // getExtras() is dereferenced directly, so the launching intent must carry a Bundle of
        // extras.
        type = intent.getExtras().getInt("type",1);
        tabIndex = intent.getExtras().getInt("tabIndex",0);
        // Example: type 1 gives three tabs with category tags 0, 2 and 6; type 2 gives five with
        // tags 1, 3, 4, 5 and 8; any other value gives six with tags 0 to 5.
        if(type==1){
            //客户引流
            initToolBar("客户引流");
            titleList.add(getTabTitle("全部项目", true,0));
            titleList.add(getTabTitle("今日上新", false,2));
            titleList.add(getTabTitle("美容师", false,6));
        }else if(type==2){
            //促销活动
            initToolBar("促销活动");
            titleList.add(getTabTitle("新人专享", true,1));
            titleList.add(getTabTitle("限量抢购", false,3));
            titleList.add(getTabTitle("超值组合", false,4));
            titleList.add(getTabTitle("优惠券", false,5));
            titleList.add(getTabTitle("医美大项目", false,8));
        }else{
            initToolBar("项目分享");
            titleList.add(getTabTitle("全部项目", true,0));
            titleList.add(getTabTitle("新人专享", false,1));
            titleList.add(getTabTitle("今日上新", false,2));
            titleList.add(getTabTitle("限量抢购", false,3));
            titleList.add(getTabTitle("超值组合", false,4));
            titleList.add(getTabTitle("优惠券", false,5));
        }

        for (int i = 0; i < titleList.size(); i++) {
            StoreShareFragment mStoreShareFragment= StoreShareFragment.getInstance();
            Bundle mBundle=new Bundle();
            // The fragment receives its list position, not the Category tag: for type 1 the
            // beautician tab gets "tag" 2 while its Category tag is 6.
            mBundle.putInt("tag",i);
            mStoreShareFragment.setArguments(mBundle);
            fragmentList.add(mStoreShareFragment);
        }

        mTabAdapter = new BaseTabAdapter(this, getSupportFragmentManager(), titleList, fragmentList);
        mViewPager.setAdapter(mTabAdapter);

        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mTabAdapter);
        //设置tablayout自定义view
        for(int i=0;i<mTabLayout.getTabCount();i++){
            TabLayout.Tab tab=mTabLayout.getTabAt(i);
            if(tab!=null){
                tab.setCustomView(mTabAdapter.getTabView(this,i));
            }
        }
        // tabIndex must be a valid position for the chosen type, e.g. 0 to 2 when type is 1,
        // because the result of getTabAt is used without a null check.
        mTabLayout.getTabAt(tabIndex).select();
        // Tab 0 is treated as already showing the selected colour, so it is first reset to grey,
        // and then the chosen tab is painted blue. With tabIndex 0 the second step recolours tab 0
        // blue again, so these two steps must stay in this order.
        TextView txt_tab= (TextView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_txt);
        txt_tab.setTextColor(getResources().getColor(R.color.txt_color_666666));
        TextView txt_tab1= (TextView) mTabLayout.getTabAt(tabIndex).getCustomView().findViewById(R.id.tv_tab_txt);
        txt_tab1.setTextColor(getResources().getColor(R.color.txt_color_2db3d4));
        // The listener is registered after the manual selection above, so it does not see that
        // selection; this is why those colours were set by hand.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position=tab.getPosition();
                // Passing false jumps to the page without the scroll animation.
                mViewPager.setCurrentItem(position, false);
                if(tab.getCustomView()!=null){
                    TextView txt_tab= (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                    txt_tab.setTextColor(getResources().getColor(R.color.txt_color_2db3d4));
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
     * Stores the tag in the Category beside the title and the checked flag.
     */
    private Category getTabTitle(String title, boolean ischeck,int tag) {
        return new Category(title,ischeck,tag);
    }


}

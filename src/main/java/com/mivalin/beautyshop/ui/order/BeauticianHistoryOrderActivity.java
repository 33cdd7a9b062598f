/*
 * Shows a beautician's past orders as three swipeable pages, each a
 * BeauticianHistoryOrderFragment, with a custom-styled tab strip above them. Setup runs in a fixed
 * order: titles and fragments are built, the inner adapter is attached to the pager, and the tab
 * layout is bound to the pager. Only then are custom tab views inserted and the first tab selected
 * and colored. Selecting a tab jumps the pager without animation and recolors every tab. The
 * adapter hands each fragment its position and hides, rather than removes, pages that leave the
 * pager.
 */
package com.mivalin.beautyshop.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;
import com.mivalin.beautyshop.ui.order.fragment.BeauticianHistoryOrderFragment;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BeauticianHistoryOrderActivity extends BaseActivity {
    private ViewPager viewPager;
    /**
     * Tab titles, read by the same position index as fragmentList, so the two lists must stay the
     * same length and order.
     */
    private ArrayList<BaseTagRsponse> titleList;
    private OrderTabAdapter mTabAdapter;
    private List<BeauticianHistoryOrderFragment> fragmentList;
    private TabLayout mTabLayout;
    /**
     * Index of the tab selected at startup; nothing changes it, so the first page always opens
     * first.
     */
    private int selectTab = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_historyorde;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("历史订单");
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Each title carries an id equal to its position and starts unchecked, so getTabView draws
        // all three in the unselected gray until setTabStyle recolors the selected one.
        titleList = new ArrayList<>();
        titleList.add(new BaseTagRsponse(0, "已完成", false));
        titleList.add(new BaseTagRsponse(1, "未完成", false));
        titleList.add(new BaseTagRsponse(2, "已退款", false));
        fragmentList = new ArrayList<>();
        // One fragment per title; this count of three must match titleList, or getPageTitle and
        // getTabView would index past its end.
        for (int i = 0; i < 3; i++) {
            fragmentList.add(BeauticianHistoryOrderFragment.newInstance());
        }
        mTabAdapter = new OrderTabAdapter(this, getSupportFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(mTabAdapter);
        //绑定
        mTabLayout.setupWithViewPager(viewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mTabAdapter);
        //使用自定义的tab样式时, 必须在setupWithViewPager(viewPager)之后调用
        for (int j = 0; j < mTabLayout.getTabCount(); j++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(j);
            if (tab != null) {
                tab.setCustomView(mTabAdapter.getTabView(j));
            }
        }
        // This selection happens before the listener is added, so the listener does not run for
        // it, and the selected color has to be applied by hand on the next line.
        mTabLayout.getTabAt(selectTab).select();
        setTabStyle(mTabLayout.getTabAt(selectTab));
        mTabLayout.addOnTabSelectedListener(tabselectedlistener);
    }

    TabLayout.OnTabSelectedListener tabselectedlistener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Passing false skips the smooth-scroll animation when jumping between pages.
            viewPager.setCurrentItem(position, false);
            setTabStyle(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Tabs without a custom view keep their default styling.
            if (tab.getCustomView() != null) {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextColor(getResources().getColor(R.color.txt_color_666666));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Colors every tab from its own isSelected state rather than from the tab passed in. It
     * assumes each tab has the custom view with tv_tab_txt set in initStaticData, and it loops up
     * to the fragment count, so the tab count and the page count must agree.
     */
    private void setTabStyle(TabLayout.Tab tab) {
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab1 = mTabLayout.getTabAt(i);
            if (tab1.isSelected()) {
                TextView view = (TextView) tab1.getCustomView().findViewById(R.id.tv_tab_txt);
                view.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            } else {
                TextView view = (TextView) tab1.getCustomView().findViewById(R.id.tv_tab_txt);
                view.setTextColor(getResources().getColor(R.color.txt_color_666666));
            }
        }
    }

    /**
     * Pager adapter that serves the activity's fragment and title lists by position and builds the
     * custom tab views.
     */
    public class OrderTabAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private FragmentManager fm;
        private List<BeauticianHistoryOrderFragment> fragmentList;
        private List<BaseTagRsponse> titleList;

        public OrderTabAdapter(Context context, FragmentManager fm, List<BaseTagRsponse> titleList, List<BeauticianHistoryOrderFragment> fragmentList) {
            super(fm);
            this.fm = fm;
            mContext = context;
            this.titleList = titleList;
            this.fragmentList = fragmentList;

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position).getName();
        }

        public View getTabView(int position) {
            // Inflated without a parent, so the tab's container supplies the layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null);
            TextView tv_tab_txt = (TextView) view.findViewById(R.id.tv_tab_txt);
            tv_tab_txt.setText(titleList.get(position).getName());
            // Colors by the title's checked flag; since every flag is false from initStaticData,
            // each tab starts gray.
            if (titleList.get(position).isIscheck()) {
                tv_tab_txt.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            } else {
                tv_tab_txt.setTextColor(getResources().getColor(R.color.txt_color_666666));
            }
            return view;
        }

        // Passes the tab position to the fragment and shows it
        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super reuses a fragment already held by the FragmentManager, or adds fragmentList's
            // entry for this position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            try {
                // The fragment receives its position under the key tag. An exception here or in
                // the commit is printed, and the fragment is still returned.
                Bundle bundle = new Bundle();
                bundle.putInt("tag", position);
                fragment.setArguments(bundle);
                // Shows the fragment again in case destroyItem hid it earlier;
                // commitAllowingStateLoss lets this run even after state has been saved.
                fm.beginTransaction().show(fragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Hides instead of calling super, so the fragment stays attached and keeps its view
            // until instantiateItem shows it again.
            Fragment fragment = fragmentList.get(position);
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

    }

}

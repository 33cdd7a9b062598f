package com.mivalin.beautyshop.widget.view.tab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The support design TabLayout under the app's name (its Tab and OnTabSelectedListener are the
 * design library's), plus setTabsFromPagerAdapter, which design 28 no longer offers.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        this.viewPager = viewPager;
    }

    /**
     * Replaces the tabs with one per page of the adapter, titled by its page titles, and selects
     * the tab of the ViewPager's current page.
     */
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), false);
        }
        if (viewPager != null && viewPager.getCurrentItem() < getTabCount()) {
            getTabAt(viewPager.getCurrentItem()).select();
        }
    }
}

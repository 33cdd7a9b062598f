/*
 * Builds the beauty-item order screen as five tabs over a ViewPager, each page its own
 * BigItemOrderFragment. initFragment uses the tab layout and pager looked up in initStaticView, so
 * those lookups must have happened first. Each tab gets a custom view from the adapter. A
 * selection listener switches the pager, colours the chosen tab's title and greys the title of the
 * tab that was left.
 */
package com.mivalin.beautyshop.ui.bigitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.global.Category;
import com.mivalin.beautyshop.ui.order.adapter.OrderTabAdapter;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 丽人订单
 */
public class BigItemOrderActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private List<Category> titleList;
    private OrderTabAdapter mTabAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bigitem_order;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("丽人订单");

        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        initFragment();
    }


    /**
     * The order of titleList matters: a tab's index becomes its fragment's type, which is sent as
     * the order list filter. "全部" at index 0 sends type 0, and "已取消" at index 4 sends type 4. Only
     * the first Category is created selected.
     */
    private void initFragment() {
        //参数赋值
        titleList = new ArrayList<>();
        //"全部"
        titleList.add(new Category("全部", true));
        //"已付定金"
        titleList.add(new Category("已付定金", false));
        //"待服务"
        titleList.add(new Category("待服务", false));
        //"已完成"
        titleList.add(new Category("已完成", false));
        //"已取消"
        titleList.add(new Category("已取消", false));

        //fragment
        fragmentList = new ArrayList<>();
        // One fragment per title keeps the two lists the same length, so page i and title i
        // describe the same filter.
        for (int i = 0; i < titleList.size(); i++) {
            BigItemOrderFragment fragment = BigItemOrderFragment.newInstance();
            fragment.setType(i);
            fragmentList.add(fragment);
        }
        mTabLayout.setTabMode(0);
        // 对整个TabLayout进行适配
        mTabAdapter = new OrderTabAdapter(this, getSupportFragmentManager(), titleList, fragmentList);

        viewPager.setAdapter(mTabAdapter);

        mTabLayout.setupWithViewPager(viewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mTabAdapter);

        // Custom views are set only after setupWithViewPager and setTabsFromPagerAdapter have
        // created the tabs; a tab missing at an index is skipped.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            //为每个标签设置自定义 View
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) continue;
            tab.setCustomView(mTabAdapter.getTabView(this, i));
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //点击切换的相应的viewPage
                int position = tab.getPosition();
                // Passing false switches pages without a scroll animation.
                viewPager.setCurrentItem(position, false);

                //标题字体颜色
                View view = tab.getCustomView();
                TextView tabText = (TextView) view.findViewById(R.id.tv_tab_txt);
                tabText.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The unselected colour is applied only when the tab has a custom view.
                if (tab.getCustomView() != null) {
                    //标题字体颜色
                    View view = tab.getCustomView();
                    TextView tabText = (TextView) view.findViewById(R.id.tv_tab_txt);
                    tabText.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}

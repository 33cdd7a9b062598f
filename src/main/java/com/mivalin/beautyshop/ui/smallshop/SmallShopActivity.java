/*
 * Hosts a two-tab screen whose bottom buttons switch between a home fragment and an order fragment
 * inside fragment_content. initStaticView binds both buttons to this activity's click handler.
 * initStaticData then fills the parallel tab and fragment lists and shows the first fragment. Each
 * click maps the button to its index in mTabList and moves the selected state between buttons. It
 * then hands both indices to the base getFragmentIndex, whose return is kept as beforeIndex for
 * the next click. The mapping relies on mTabList and mFragmentList holding their entries in the
 * same order.
 */
package com.mivalin.beautyshop.ui.smallshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.ui.smallshop.home.SmallShopHomeFragment;
import com.mivalin.beautyshop.ui.smallshop.order.SmallShopOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class SmallShopActivity extends BaseActivity {
    private Button btn_home,btn_order;
    private ArrayList<Button> mTabList;
    private ArrayList<Fragment> mFragmentList;
    private SmallShopHomeFragment homeFragment;
    private SmallShopOrderFragment orderFragment;




    /**
     * Index in mTabList of the tab just clicked; it starts at 0 to match the fragment shown first.
     */
    private int currentTabFragment=0;
    /**
     * Index of the tab shown before the click. It is taken from getFragmentIndex after every
     * click, so the next click deselects the right button.
     */
    private int beforeIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_smallshop;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        btn_home = ((Button) findViewById(R.id.btn_home));
        btn_order = ((Button) findViewById(R.id.btn_order));
        btn_home.setOnClickListener(this);
        btn_order.setOnClickListener(this);


    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
       initFragment();
    }

    private void initFragment() {
        mTabList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        homeFragment = new SmallShopHomeFragment();
        orderFragment = new SmallShopOrderFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        addFragments(homeFragment, orderFragment);
        addBottomTab(btn_home, btn_order);
        transaction.add(R.id.fragment_content, mFragmentList.get(0)).remove(mFragmentList.get(1)).commit();

    }
    private void addBottomTab(Button... btn) {
        mTabList.clear();
        mTabList.addAll(Arrays.asList(btn));
        mTabList.get(0).setSelected(true);
    }
    private void addFragments(Fragment... fragments) {
        mFragmentList.clear();
        mFragmentList.addAll(Arrays.asList(fragments));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_home:
                currentTabFragment=mTabList.indexOf(btn_home);
                break;
            case R.id.btn_order:
                currentTabFragment=mTabList.indexOf(btn_order);
                break;
            default:
                break;
        }
        // Clicking the tab that is already selected, e.g. home while beforeIndex is 0, leaves both
        // buttons' selected states untouched.
        if (currentTabFragment != beforeIndex) {
            mTabList.get(currentTabFragment).setSelected(true);
            mTabList.get(beforeIndex).setSelected(false);
        }
        beforeIndex = getFragmentIndex(currentTabFragment, beforeIndex, mFragmentList, R.id.fragment_content);

    }
}

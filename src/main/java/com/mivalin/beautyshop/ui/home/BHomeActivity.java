/*
 * Hosts a home screen in which a bottom bar of buttons switches among four tab fragments shown in
 * one container, while the small-shop button and frame open a separate activity. initStaticView
 * looks up and wires the buttons, then initStaticData builds the fragment and tab lists in
 * matching order, shows the first fragment and calls checkVersion. onClick turns a button into a
 * list index, moves the selected state and passes the switch to getFragmentIndex, whose result is
 * kept as beforeIndex. Back must be pressed twice within two seconds to leave.
 */
package com.mivalin.beautyshop.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.global.StackManager;
import com.mivalin.beautyshop.ui.customer.BCustomFagment;
import com.mivalin.beautyshop.ui.my.BMyFagment;
import com.mivalin.beautyshop.ui.smallshop.SmallShopActivity;
import com.mivalin.beautyshop.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BHomeActivity extends BaseActivity {

    private FrameLayout fl_smallshop;
    private Button btn_store;
    private Button btn_custom;
    private Button btn_smallshop;
    private Button btn_find;
    private Button btn_my;
    // 当前选中的菜单栏的Index
    private int currentTabFragment = 0;
    // 点击前的选中的菜单栏的Index
    private int beforeIndex = 0;

    // 菜单集合， 选中前后要变换选中状态
    private ArrayList<Button> mTabList;
    // 页面集合
    private ArrayList<Fragment> mFragmentList;

    // 4个Fragment
    private BStoreFagment storeFagment;
    private BCustomFagment customFagment;
    private BFindFagment findFagment;
    private BMyFagment myFagment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is zero until the
     * first press.
     */
    private long time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bhome;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        btn_store = (Button) findViewById(R.id.btn_store);
        btn_custom = (Button) findViewById(R.id.btn_custom);

        btn_smallshop = (Button) findViewById(R.id.btn_smallshop);
        fl_smallshop = (FrameLayout) findViewById(R.id.fl_smallshop);
        btn_find = (Button) findViewById(R.id.btn_find);
        btn_my = (Button) findViewById(R.id.btn_my);
        btn_store.setOnClickListener(this);
        btn_custom.setOnClickListener(this);


        fl_smallshop.setOnClickListener(this);
        btn_smallshop.setOnClickListener(this);
        btn_find.setOnClickListener(this);
        btn_my.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // addBottomTab reads the button fields, so the views must already be looked up when this
        // runs.
        initFragment();
        checkVersion();

    }

    private void initFragment() {
        mTabList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        storeFagment = new BStoreFagment();
        customFagment = new BCustomFagment();
        findFagment = new BFindFagment();
        myFagment = new BMyFagment();

        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Both lists must keep the same order, because a button's index in mTabList is used as the
        // index of its fragment in mFragmentList.
        addFragments(storeFagment, customFagment, findFagment, myFagment);
        addBottomTab(btn_store, btn_custom, btn_find, btn_my);
        // Only the first fragment is added to the container here.
        transaction.add(R.id.fragment_content, mFragmentList.get(0)).remove(mFragmentList.get(1)).commit();
    }

    /**
     * 添加底部tab到Lists
     */
    private void addBottomTab(Button... btn) {
        // Clearing first makes a repeat call replace the list contents instead of appending to
        // them.
        mTabList.clear();
        mTabList.addAll(Arrays.asList(btn));
        // The first button starts selected, which matches the initial value of 0 for both
        // currentTabFragment and beforeIndex.
        mTabList.get(0).setSelected(true);
    }

    /**
     * 添加Fragments到Lists
     */
    private void addFragments(Fragment... fragments) {
        mFragmentList.clear();
        // As with the tabs, clearing first keeps the list at exactly the fragments passed in.
        mFragmentList.addAll(Arrays.asList(fragments));

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each tab button sets currentTabFragment from its list position; for example, btn_find
        // gives 2. The small-shop views only start SmallShopActivity and leave currentTabFragment
        // as it was.
        switch (view.getId()) {
            case R.id.btn_store:
                currentTabFragment = mTabList.indexOf(btn_store);
                break;
            case R.id.btn_custom:
                currentTabFragment = mTabList.indexOf(btn_custom);
                break;

            case R.id.btn_find:
                currentTabFragment = mTabList.indexOf(btn_find);
                break;
            case R.id.btn_my:
                currentTabFragment = mTabList.indexOf(btn_my);
                break;
            case R.id.fl_smallshop:
            case R.id.btn_smallshop:
                startActivity(SmallShopActivity.class);
                break;
        }
        // 如果是当前的Fragment，就不在执行点击逻辑执行了
        if (currentTabFragment != beforeIndex) {
            // Without the index check, a repeat tap would select and then immediately deselect the
            // same button.
            mTabList.get(currentTabFragment).setSelected(true);
            mTabList.get(beforeIndex).setSelected(false);
        }
        // 显示Fragment，隐藏上次的Fragment
        beforeIndex = getFragmentIndex(currentTabFragment, beforeIndex, mFragmentList, R.id.fragment_content);
    }

    @Override
    public void onBackPressed() {
        // The first press always shows the toast, because time starts at zero. A second press
        // within 2000 ms, for example 1500 ms later, clears the activity stack and finishes. A
        // later press shows the toast again and restarts the window.
        if (System.currentTimeMillis() - time > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
            StackManager.getInstance().clearAllActivitys();
            finish();
        }
    }
}

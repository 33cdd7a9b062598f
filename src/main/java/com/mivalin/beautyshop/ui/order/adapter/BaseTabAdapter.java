/*
 * Feeds a ViewPager with fragments and their Category titles, and builds custom tab views for a
 * tab strip. Fragment i pairs with title i, so both lists are indexed by the same position. Pages
 * are hidden and shown through the FragmentManager instead of being detached. Each page is given
 * its position as an argument when it is instantiated.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.global.Category;

import java.util.List;

public class BaseTabAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> fragmentList;
    private List<Category> titleList ;
    private FragmentManager fm;

    /**
     * The page count comes from fragmentList while titles are read from titleList. titleList
     * therefore needs at least as many entries as fragmentList, or getPageTitle and the tab view
     * builders throw IndexOutOfBoundsException.
     */
    public BaseTabAdapter(Context context, FragmentManager fm, List<Category> title, List<Fragment> fragmentList) {
        super(fm);
        this.fm = fm;
        mContext = context;
        titleList = title;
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

    /**
     * Inflates with the constructor's context but resolves colors with the passed context. The tab
     * text uses one color when the Category is checked and another when it is not. Inflating with
     * a null parent drops the layout root's layout params.
     */
    public View getTabView(Context context, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview_wrap, null);
        TextView tv_tab_txt = (TextView) view.findViewById(R.id.tv_tab_txt);
        tv_tab_txt.setText(titleList.get(position).getName());
        if(titleList.get(position).isCheck()){
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_6bbedc));
        }else{
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
        }
        return view;
    }

    /**
     * This variant uses the tab_textview layout, fixes the text size at 15 and uses a different
     * checked color from getTabView.
     */
    public View getTabViews(Context context, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null);
        TextView tv_tab_txt = (TextView) view.findViewById(R.id.tv_tab_txt);
        tv_tab_txt.setTextSize(15);
        tv_tab_txt.setText(titleList.get(position).getName());
        if(titleList.get(position).isCheck()){
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
        }else{
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
        }
        return view;
    }


    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment for this position, and the adapter then stores the
        // position under "tag". Any exception from setArguments or the show transaction is printed
        // and swallowed, so the fragment is still returned.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("tag",position);
            fragment.setArguments(bundle);
            fm.beginTransaction().show(fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is only hidden, not detached, so it and its view stay in the
        // FragmentManager. instantiateItem shows it again later.
        Fragment fragment = fragmentList.get(position);
        fm.beginTransaction().hide(fragment).commit();
    }

}

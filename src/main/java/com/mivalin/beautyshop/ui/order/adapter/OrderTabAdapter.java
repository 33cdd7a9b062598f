/*
 * Pages a fixed list of fragments, taking each page title from the Category at the same position.
 * Pages that leave the window are hidden rather than destroyed, and shown again when they are
 * instantiated. Two tab view builders inflate the same tab layout and colour it by the Category's
 * checked flag, each in its own style.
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

public class OrderTabAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;

    private Context mContext;

    /**
     * Indexed with the same positions as fragmentList while the page count comes from
     * fragmentList, so it needs at least as many entries.
     */
    private List<Category> titleList;

    private List<Fragment> fragmentList;

    public OrderTabAdapter(Context context, @NonNull FragmentManager fm,
                           List<Category> titleList, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        mContext = context;
        this.titleList = titleList;
        this.fragmentList = fragments;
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
     * Inflates with the constructor context but reads colours from the context passed in; a
     * checked category gets the accent colour, otherwise grey.
     */
    public View getTabView(Context context, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview,null);
        TextView tv_tab_txt = view.findViewById(R.id.tv_tab_txt);
        tv_tab_txt.setText(titleList.get(position).getName());
        if(titleList.get(position).isCheck()){
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_6bbedc));
        }else{
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
        }
        return view;
    }

    /**
     * Same as getTabView, but with a 15sp text size and dark text for the checked category.
     */
    public View getTabViews(Context context, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview,null);
        TextView tv_tab_txt = view.findViewById(R.id.tv_tab_txt);
        tv_tab_txt.setTextSize(15);
        tv_tab_txt.setText(titleList.get(position).getName());
        if(titleList.get(position).isCheck()){
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
        }else{
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
        }
        return view;
    }

    /**
     * 实例化布局
     */
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
//        判断该pager之前是否被创建过
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Each instantiation replaces the arguments with a "tag" holding the position. Any
        // exception from setting arguments or committing is printed and swallowed, and the
        // fragment is still returned.
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("tag", position);
            fragment.setArguments(bundle);
            fm.beginTransaction().show(fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 只隐藏Fragment，不销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the fragment by position rather than using the object passed in, and hides it
        // without calling super, so it stays in the manager and is shown again on the next
        // instantiateItem.
        Fragment fragment = fragmentList.get(position);
        fm.beginTransaction().hide(fragment).commit();
    }
}

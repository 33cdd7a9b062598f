/*
 * Serves a fixed list of fragments as pager pages, takes their titles from a parallel Category
 * list, and builds custom tab views from those categories. getCount follows fragmentList while
 * titles are read from titleList by the same index, so titleList needs at least as many entries.
 * Pages are never torn down: destroyItem hides a fragment and instantiateItem shows it again. Both
 * use the FragmentManager given to the constructor, so every fragment stays in the manager. Each
 * instantiation also rewrites the fragment's "tag" argument with its current position.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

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

public class SmallShopOrderTabAdapter extends FragmentPagerAdapter {

    /**
     * The list is stored as passed, so changes the caller makes to it change getCount and getItem.
     */
    private List<Fragment> fragmentList;
    private Context mContext;
    /**
     * This list is matched to fragmentList by index, and each Category supplies a tab's name and
     * its checked state.
     */
    private List<Category> titleList;

    /**
     * This manager is kept for the show and hide transactions in instantiateItem and destroyItem.
     */
    private FragmentManager fm;

    public SmallShopOrderTabAdapter(Context context, FragmentManager fm, List<Category> titleList, List<Fragment> fragmentList) {
        super(fm);
        this.fm = fm;
        this.mContext = context;
        this.titleList = titleList;
        this.fragmentList= fragmentList;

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
     * Inflates one tab for the title at position. A checked category gets the outlined pink
     * drawable and pink text, and any other gets the grey background with dark text. The layout is
     * inflated from mContext, but the drawables and colors come from the context argument.
     */
    public View getTabView(Context context,int position) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.smallshop_ordertab, null);
        TextView tv_tab_txt = view.findViewById(R.id.tv_tab_txt);

        tv_tab_txt.setText(titleList.get(position).getName());
        if (titleList.get(position).isCheck()){
            tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_14dp_line_ea5c62_bg_ffe9eb));
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_ea5c62));
        }else {
            tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_14dp_f6f6f6));
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
        }
        return view;
    }

    /**
     * For the same inputs this gives the same view as getTabView.
     */
    public View getTabViews(Context context,int position) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.smallshop_ordertab, null);
        TextView tv_tab_txt = view.findViewById(R.id.tv_tab_txt);

        tv_tab_txt.setText(titleList.get(position).getName());
        if (titleList.get(position).isCheck()){
            tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_14dp_line_ea5c62_bg_ffe9eb));
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_ea5c62));
        }else {
            tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_14dp_f6f6f6));
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
        }
        return view;
    }


    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns the fragment the manager already holds for this position, or
        // calls getItem when it holds none.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        try {
            Bundle b = new Bundle();
            // The "tag" argument is reset to the position on every instantiation, not only the
            // first.
            b.putInt("tag", position);
            fragment.setArguments(b);
            // Any exception from setting arguments or committing is printed and swallowed, so the
            // fragment is still returned. Showing it undoes the hide done in destroyItem.
            fm.beginTransaction().show(fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is looked up by position in fragmentList instead of using object. The base
        // implementation is never invoked, so the fragment is never detached, and it stays in the
        // manager with its view.
        Fragment fragment = fragmentList.get(position);
        //屏蔽destroyItem可以将fragment缓存在fragmentManager中
        fm.beginTransaction().hide(fragment).commit();
    }

}

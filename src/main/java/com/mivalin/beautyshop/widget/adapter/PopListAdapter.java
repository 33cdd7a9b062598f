/*
 * Turns a list of BaseTagRsponse items into rows, reusing the recycled row when one is given and
 * setting the name, its colour and the tick from each item.
 */
package com.mivalin.beautyshop.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;

import java.util.List;

/**
 * Rows of the store pop list: each store's name, with a tick and in colour when it is checked.
 */
public class PopListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list itself is kept, so changes to it show after notifyDataSetChanged.
     */
    private final List<BaseTagRsponse> list;

    public PopListAdapter(Context context, List<BaseTagRsponse> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.widget_poplist_item, parent, false);
        BaseTagRsponse store = list.get(position);
        TextView name = view.findViewById(R.id.poplist_name);
        name.setText(store.getStoreName());
        // The colour and the tick are set in both states, because a recycled row may still show
        // the previous item's checked look.
        name.setTextColor(store.isIscheck() ? Color.parseColor("#6BBEDC") : Color.parseColor("#333333"));
        // INVISIBLE, unlike GONE, keeps the tick's space in the row whether the store is checked
        // or not.
        view.findViewById(R.id.poplist_check).setVisibility(store.isIscheck() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}

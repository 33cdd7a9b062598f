/*
 * Shows beautician results in a full-width popup list. The constructor inflates a layout holding a
 * RecyclerView, sets the animation, width and height, and binds an adapter to a list the window
 * owns; notifyAdapter later swaps that list's contents and refreshes the adapter.
 */
package com.mivalin.beautyshop.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.bean.response.map.MapBeauticiansResponse;
import com.mivalin.beautyshop.ui.map.adapter.MapBueatityAdapter;
import com.mivalin.beautyshop.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MapBeautityPopWindow extends PopupWindow {
    private Context context;
    private View parentView;
    private RecyclerView mRecycleView;
    //定义数据实体
    private List<MapBeauticiansResponse> customList;
    private MapBueatityAdapter adapter;

    public MapBeautityPopWindow(Activity context) {
        this.context = context;
        parentView = LayoutInflater.from(context).inflate(R.layout.pop_recycleview, null);
        mRecycleView = (RecyclerView) parentView.findViewById(R.id.mRecycleView);
        // 设置弹出窗体的View
        this.setContentView(parentView);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimDown);
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        if (this.getHeight() >= ViewUtils.getWindowHeight(context)) {
            this.setHeight(ViewUtils.getWindowHeight(context) * 3 / 4);
        } else {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        customList = new ArrayList<>();
        adapter = new MapBueatityAdapter(context, customList, R.layout.item_map_beautity);
        mRecycleView.setAdapter(adapter);
    }


    /**
     * 刷新美容师数据
     */
    public void notifyAdapter(List<MapBeauticiansResponse> beautiList) {
        // The list is cleared and refilled in place because the adapter holds this same instance;
        // a null beautiList makes addAll throw a NullPointerException.
        if (customList != null) customList.clear();
        customList.addAll(beautiList);
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}

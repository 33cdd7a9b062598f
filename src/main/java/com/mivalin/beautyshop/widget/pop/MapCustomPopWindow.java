/*
 * Shows one customer's details in a full-width popup list whose height wraps its content. The
 * constructor builds the RecyclerView and binds an adapter to a list the window owns, and
 * notifyAdapter replaces that list's contents with a single customer and refreshes the adapter.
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
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.ui.customer.adapter.MyCustomerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapCustomPopWindow extends PopupWindow {
    private Context context;
    private View parentView;
    private RecyclerView mRecycleView;
    //定义数据实体
    private List<CustomerInfoResponse> customList;
    private MyCustomerAdapter adapter;

    public MapCustomPopWindow(Activity context) {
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
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        customList = new ArrayList<>();
        adapter = new MyCustomerAdapter(context, customList, R.layout.item_mycustomer);
        mRecycleView.setAdapter(adapter);
    }


    /**
     * 刷新我的客户数据
     */
    public void notifyAdapter(CustomerInfoResponse customerInfoResponse) {
        // Clearing first leaves exactly one entry after each call; the list is changed in place
        // because the adapter keeps this same instance.
        if (customList != null) customList.clear();
        customList.add(customerInfoResponse);
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}

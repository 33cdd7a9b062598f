package com.mivalin.beautyshop.widget.view.tab;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout from a list. After changing the data, call
 * notifyDataChanged so the layout rebuilds its tags.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setData(List<T> datas) {
        this.datas = datas;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    // the TagFlowLayout showing this adapter listens here
    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}

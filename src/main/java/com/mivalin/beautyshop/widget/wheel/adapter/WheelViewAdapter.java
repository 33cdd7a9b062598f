/*
 * View-based wheel data: item views by index with a reusable convertView, an empty filler view,
 * and observers that are notified of data changes.
 */
package com.mivalin.beautyshop.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();
	View getItem(int index, View convertView, ViewGroup parent);
	View getEmptyItem(View convertView, ViewGroup parent);
	void registerDataSetObserver(DataSetObserver observer);
	void unregisterDataSetObserver(DataSetObserver observer);
}

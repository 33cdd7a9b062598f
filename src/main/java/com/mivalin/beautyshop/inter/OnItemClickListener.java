/*
 * Callback for a click on a list item, giving the view and its position.
 */
package com.mivalin.beautyshop.inter;

import android.view.View;

/** 新建API接口，实现recylerview的ITEM的点击事件 */

public interface OnItemClickListener {

    public void onItemClick(View v, int position);
}

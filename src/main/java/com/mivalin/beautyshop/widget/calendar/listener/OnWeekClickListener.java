package com.mivalin.beautyshop.widget.calendar.listener;

/**
 * 周点击监听
 */
public interface OnWeekClickListener {
	/**
	 * 日期点击事件
	 */
	void onClickDate(int year, int month, int day);
}

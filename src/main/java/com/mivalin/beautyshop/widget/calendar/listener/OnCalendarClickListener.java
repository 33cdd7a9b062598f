package com.mivalin.beautyshop.widget.calendar.listener;

/**
 * 日历监听
 */
public interface OnCalendarClickListener {

	/**
	 * 日期点击响应方法
	 */
	void onClickDate(int year, int month, int day);

	/**
	 * 日期滑动响应方法
	 */
	void onPageChange(int year, int month, int day);

	/**
	 * 页面滑动监听回调方法
	 */
	void onScrollPage(int year, int month, int day, int scrollStatus);
}

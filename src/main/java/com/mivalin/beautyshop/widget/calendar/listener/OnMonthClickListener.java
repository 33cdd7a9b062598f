package com.mivalin.beautyshop.widget.calendar.listener;

/**
 * 月点击监听
 */
public interface OnMonthClickListener {

	/**
	 * 点击上月的点击事件
	 */
	void onClickLastMonth(int year, int month, int day);

	/**
	 * 点击下月的点击事件
	 */
	void onClickNextMonth(int year, int month, int day);

	/**
	 * 点击本月的点击事件
	 */
	void onClickThisMonth(int year, int month, int day);
}

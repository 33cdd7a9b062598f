package com.mivalin.beautyshop.widget.calendar.listener;

/**
 * 月份视图切换监听
 */
public interface ItemCalendarListener {
	/**
	 * 月份视图切换响应方法
	 */
	void onViewChange(int year, int month, int day, int scrollStatus);
}

package com.mivalin.beautyshop.widget.calendar.listener;

/**
 * callback invoked when a task has finished
 */
public interface OnTaskFinishedListener<T> {
	/**
	 * Receives the finished task's result, typed by T.
	 */
	void onTaskFinished(T result);
}

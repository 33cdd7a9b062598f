/*
 * A bottom-anchored, full-width dialog for picking a start date and an end date from a
 * CalendarView. Two tabs decide which date a calendar selection fills: tabId 0 writes startDate, 1
 * writes endDate, and tapping either tab row switches between them. Each selection is stored in
 * seconds and shown as a month and day label, while a header shows the visible year and month and
 * follows paging. Pressing complete hands both values to the registered callback only after both
 * have been chosen.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.util.ToastUtils;

public class CalendarDialog extends Dialog implements View.OnClickListener, CalendarView.OnCalendarSelectListener {

	/**
	 * onCreate casts this to Activity to read the screen width, so the dialog must be built with
	 * an Activity context.
	 */
	private Context context;

	private TextView tv_start_date;
	private TextView tv_end_date;
	private View view_tab_left;
	private View view_tab_right;
	private TextView tv_select_date;
	private ImageView img_left;
	private ImageView img_right;
	private TextView tv_cancel;
	private TextView tv_complete;

	private CalendarView calendarView;

	/**
	 * Which date the next calendar selection fills: 0 for start, 1 for end. It starts at 0.
	 */
	private int tabId = 0;

	private onDismssResultCallBack callBack;

	private LinearLayout linear_start_date;
	private LinearLayout linear_end_date;

	/**
	 * Selected dates in seconds since the epoch, each null until it is chosen on its own tab. They
	 * are set independently, so either may be earlier than the other.
	 */
	private Long startDate, endDate;

	public CalendarDialog(@NonNull Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// 设置显示动画
		window.setWindowAnimations(R.style.AnimBottom);

		this.setContentView(R.layout.dialog_calendar);

		WindowManager wm = ((Activity) context).getWindowManager();
		Display d = wm.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 设置警告框的宽度为屏幕的宽度
		p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(p);

		setCanceledOnTouchOutside(true); // 设置警告框以外可被触摸,即点对话框外面其它地方对话框消失

		tv_start_date = (TextView) this.findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) this.findViewById(R.id.tv_end_date);
		view_tab_left = this.findViewById(R.id.view_tab_left);
		view_tab_right = this.findViewById(R.id.view_tab_right);
		calendarView = (CalendarView) this.findViewById(R.id.calendarView);
		linear_start_date = (LinearLayout) this.findViewById(R.id.linear_start_date);
		linear_end_date = (LinearLayout) this.findViewById(R.id.linear_end_date);
		img_left = (ImageView) this.findViewById(R.id.img_left); // 上月
		tv_select_date = (TextView) this.findViewById(R.id.tv_select_date);
		img_right = (ImageView) this.findViewById(R.id.img_right); // 下月

		calendarView.setOnCalendarSelectListener(this); // 设置日期选中事件

		linear_start_date.setOnClickListener(this);
		linear_end_date.setOnClickListener(this);
		img_left.setOnClickListener(this);
		img_right.setOnClickListener(this);

		calendarView.getSelectedCalendar(); // 获取选中的情况
		tv_select_date.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
		calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
			@Override
			public void onYearChange(int year) {

			}
		});
		calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
			@Override
			public void onMonthChange(int year, int month) {
				tv_select_date.setText(year + "年" + month + "月");
			}
		});

		tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
		tv_complete = (TextView) this.findViewById(R.id.tv_complete);
		tv_cancel.setOnClickListener(this);
		tv_complete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel: // 取消
			this.dismiss();
			break;
		case R.id.tv_complete: // 完成
			// Without a callback, complete does nothing and does not dismiss. Otherwise each
			// missing date shows a toast and returns early, leaving the dialog open so the user
			// can pick it.
			if (callBack != null) {
				if (startDate == null || "".equals(getSelectStartDate())) {
					ToastUtils.showLong("请选择开始日期");
					return;
				}
				if (endDate == null || "".equals(getSelectEndDate())) {
					ToastUtils.showLong("请选择结束日期");
					return;
				}
				// Both values passed here are seconds, not milliseconds.
				callBack.onCompleteResult(getSelectStartDate(), getSelectEndDate());

				this.dismiss();
			}
			break;
		case R.id.linear_start_date: // 开始日期
			tabId = 0;
			setTabStyle(tabId);
			break;
		case R.id.linear_end_date: // 结束日期
			tabId = 1;
			setTabStyle(tabId);
			break;
		case R.id.img_left:
			// The arrows page the calendar back or forward with animation.
			calendarView.scrollToPre(true);
			break;
		case R.id.img_right:
			calendarView.scrollToNext(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the underline view of the active tab and hides the other one. Values other than 0 and
	 * 1 change nothing.
	 */
	private void setTabStyle(int tabPos) {
		if (tabPos == 0) {
			view_tab_left.setVisibility(View.VISIBLE);
			view_tab_right.setVisibility(View.INVISIBLE);
		} else if (tabPos == 1) {
			view_tab_left.setVisibility(View.INVISIBLE);
			view_tab_right.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCalendarOutOfRange(Calendar calendar) {
	}

	/**
	 * Runs for each selected day and moves the header to the selected year and month.
	 * getTimeInMillis is divided by 1000, so 1,700,000,000,000 ms is stored as 1,700,000,000 s.
	 */
	@Override
	public void onCalendarSelect(Calendar calendar, boolean isClick) {
		int mSelectYear = calendar.getYear();
		int mSelectMonth = calendar.getMonth();
		int mSelectDay = calendar.getDay();
		tv_select_date.setText(mSelectYear + "年" + mSelectMonth + "月");
		if (tabId == 0) {
			startDate = calendar.getTimeInMillis() / 1000;
			tv_start_date.setText(mSelectMonth + "月" + mSelectDay + "日");
			tv_start_date.setVisibility(View.VISIBLE);
		} else if (tabId == 1) {
			endDate = calendar.getTimeInMillis() / 1000;
			tv_end_date.setText(mSelectMonth + "月" + mSelectDay + "日");
			tv_end_date.setVisibility(View.VISIBLE);
		}
	}

	public Long getSelectStartDate() {
		return startDate;
	}

	public Long getSelectEndDate() {
		return endDate;
	}

	public void setOnCompleteResultCallBack(onDismssResultCallBack callBack) {
		this.callBack = callBack;
	}

	public interface onDismssResultCallBack {
		void onCompleteResult(Long startDate, Long endDate);
	}

	/**
	 * Brings the start tab back to the front. Stored dates and their labels are kept.
	 */
	public void resetView() {
		tabId = 0;
		setTabStyle(tabId);
	}

}

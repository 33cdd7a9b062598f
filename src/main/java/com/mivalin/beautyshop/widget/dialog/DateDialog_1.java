/*
 * Shows a bottom-anchored date picker with year, month and day wheels and reports the chosen date
 * as one string. onCreate sizes the window and wires the views. iniTimer then fills the wheels and
 * selects today. A change on the year or month wheel calls monthDays.changeDay with the day wheel
 * and both values. Complete joins the three shown texts with hyphens and hands them to the
 * DialogListener, while cancel only closes the dialog.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.util.TimePickerUrl;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateDialog_1 extends Dialog
		implements View.OnClickListener, NumberPickerView.OnValueChangeListener {

	/**
	 * Value ranges are set in iniTimer. The year and month values equal the year and month number,
	 * and the day value is the day minus one.
	 */
	private NumberPickerView picker_start_year, picker_start_mounth,
			picker_start_day;
	private TextView tv_canncel, tv_complete,tv_title;
	private Context mContext;
	private DialogListener listener;
	private TimePickerUrl monthDays;
	/**
	 * Today's year, 1-based month and day, filled by iniTimer.
	 */
	private int y, month, day;

	public DateDialog_1(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.AnimBottom);
		this.setContentView(R.layout.dialog_date_1);
		// The context must be an Activity, or this cast throws ClassCastException. Its default
		// display sets the window to full width and half the height.
		WindowManager windowManager = ((Activity) mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		p.width = display.getWidth();
		p.height = display.getHeight() / 2;
		dialogWindow.setAttributes(p);
		setCanceledOnTouchOutside(false);
		picker_start_year = (NumberPickerView) findViewById(R.id.picker_start_year);
		picker_start_mounth = (NumberPickerView) findViewById(R.id.picker_start_mounth);
		picker_start_day = (NumberPickerView) findViewById(R.id.picker_start_day);
		tv_canncel = (TextView) findViewById(R.id.tv_canncel);
		tv_complete = (TextView) findViewById(R.id.tv_complete);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Only year and month register this dialog, so onValueChange runs just when one of them
		// moves.
		picker_start_year.setOnValueChangedListener(this);
		picker_start_mounth.setOnValueChangedListener(this);
		picker_start_year.setWrapSelectorWheel(false);
		picker_start_mounth.setWrapSelectorWheel(false);
		picker_start_day.setWrapSelectorWheel(false);
		picker_start_year.setFriction(5);
		
		tv_canncel.setOnClickListener(this);
		tv_complete.setOnClickListener(this);
		// Must exist before iniTimer, which asks it for the month length.
		monthDays = new TimePickerUrl(mContext);

		iniTimer();
	}

	private void iniTimer() {
		GregorianCalendar now = (GregorianCalendar) GregorianCalendar
				.getInstance();
		y = now.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the month wheel range.
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);

		int mDate = monthDays.getNewDay(y, month);// 获取相应天数

		// One entry per year from 1970 through the current year, with entry i showing 1970 + i, so
		// the wheel value set below equals the shown year.
		String[] yearStr = new String[y - 1970 + 1];
		String[] monthStr = mContext.getResources().getStringArray(
				R.array.month_display);
		String[] dateStr = new String[mDate];
		for (int i = 0; i < yearStr.length; i++) {
			yearStr[i] = String.valueOf(i + 1970);
		}
		picker_start_year.setDisplayedValues(yearStr);
		picker_start_mounth.setDisplayedValues(monthStr);
		switch (mDate) {
		case 28:
			dateStr = mContext.getResources().getStringArray(
					R.array.day_display28);
			break;
		case 29:
			dateStr = mContext.getResources().getStringArray(
					R.array.day_display29);
			break;
		case 30:
			dateStr = mContext.getResources().getStringArray(
					R.array.day_display30);
			break;
		case 31:
			dateStr = mContext
					.getResources().getStringArray(
							R.array.day_display);
			break;

		}
		picker_start_day.setDisplayedValues(dateStr);

		setData(picker_start_year, 1970, y, y);
		setData(picker_start_mounth, 1, 12, month);
		// The day picker counts from 0, so the day is selected as index day - 1.
		setData(picker_start_day, 0, mDate - 1, day - 1);
	}

	/**
	 * 初始化选择器展示数据
	 * 
	 * @param start
	 *            开始日期
	 * @param end
	 *            结束日期
	 */

	private void setData(NumberPickerView numberPickerView, int start, int end,
			int current) {
		// The range is set before the value, so current must lie between start and end.
		numberPickerView.setMinValue(start);
		numberPickerView.setMaxValue(end);
		numberPickerView.setValue(current);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_complete:
			// The result is the three current contents joined as year-month-day. A listener must
			// have been given through setDialogListener before complete is tapped.
			String start_y = picker_start_year.getContentByCurrValue();
			String start_m = picker_start_mounth.getContentByCurrValue();
			String start_d = picker_start_day.getContentByCurrValue();
			listener.onViewChangeData(start_y + "-" + start_m + "-" + start_d);
			dismiss();
			break;
		case R.id.tv_canncel:
			dismiss();
			break;

		}
	}
	/**
	 * tv_title is assigned in onCreate, so this works only once the dialog has been created, as by
	 * show().
	 */
	public void setdialogTitle(String title){
		tv_title.setText(title);
	}

	/**
	 * 数据回调
	 * 
	 * @param listener
	 */
	public void setDialogListener(DialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
		// Passes the day wheel with the current year and month values, which equal the real year
		// and month given the ranges set in iniTimer.
		monthDays.changeDay(picker_start_day, picker_start_year.getValue(),
				picker_start_mounth.getValue());
	}

	/**
	 * Receives the year-month-day string built when complete is tapped.
	 */
	public interface DialogListener {
		/**
		 * 数据回调
		 * 
		 * @param data
		 */
		void onViewChangeData(String data);
	}
}

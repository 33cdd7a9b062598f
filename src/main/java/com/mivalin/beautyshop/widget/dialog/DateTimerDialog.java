/*
 * Lets the user pick a date, hour and minute within stored working hours and reports it as a
 * "year-month-day hour:min" string. onCreate sizes a bottom window and wires five wheels. iniTimer
 * then reads the working hours, moves to tomorrow from the last working hour on, and fills and
 * preselects the wheels. The tag field picks the check on complete: with 1 the pick must be later
 * than now, and with 2 it must be later than startTime. A pick that fails its check shows a toast
 * and keeps the dialog open.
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
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.TimePickerUrl;
import com.mivalin.beautyshop.util.ToastUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 选择日期时间的对话框
 * 
 */
public class DateTimerDialog extends Dialog implements View.OnClickListener,
		NumberPickerView.OnValueChangeListener {

	private NumberPickerView picker_start_year, picker_start_mounth,
			picker_start_day, picker_start_hour, picker_start_min;
	private TextView tv_cancel, tv_complete;
	private Context mContext;
	private DialogListener listener;
	/**
	 * 1 means a start time is being chosen and 2 an end time, set through setTag before complete
	 * is tapped. With any other value, complete neither reports nor closes.
	 */
	private int tag = 1;
	private TimePickerUrl monthDays;
	private int month, day;
	/**
	 * Holds the start time string, written by a tag 1 complete or given by setStartTimer. Tag 2
	 * compares against it, so it must be set by then.
	 */
	private String startTime;

	public DateTimerDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.AnimBottom);
		this.setContentView(R.layout.date_timer_dialog);
		// Requires an Activity context for the cast, and sizes the window to full width and half
		// the display height.
		WindowManager windowManager = ((Activity) mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		p.width = display.getWidth();
		p.height = display.getHeight() / 2;
		dialogWindow.setAttributes(p);

		picker_start_year = (NumberPickerView) findViewById(R.id.picker_start_year);
		picker_start_mounth = (NumberPickerView) findViewById(R.id.picker_start_mounth);
		picker_start_day = (NumberPickerView) findViewById(R.id.picker_start_day);
		picker_start_hour = (NumberPickerView) findViewById(R.id.picker_start_hour);
		picker_start_min = (NumberPickerView) findViewById(R.id.picker_start_min);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_complete = (TextView) findViewById(R.id.tv_complete);
		picker_start_year.setOnValueChangedListener(this);
		picker_start_mounth.setOnValueChangedListener(this);
		picker_start_year.setWrapSelectorWheel(false);
		picker_start_mounth.setWrapSelectorWheel(false);
		picker_start_day.setWrapSelectorWheel(false);
		picker_start_hour.setWrapSelectorWheel(false);
		picker_start_min.setWrapSelectorWheel(false);
		tv_cancel.setOnClickListener(this);
		tv_complete.setOnClickListener(this);
		monthDays = new TimePickerUrl(mContext);

		iniTimer();
	}

	private void iniTimer() {
		GregorianCalendar now = (GregorianCalendar) GregorianCalendar
				.getInstance();
		int y = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
		int h = now.get(Calendar.HOUR_OF_DAY);
		now.get(Calendar.MINUTE);
		// Only the hour before the colon is used, so the default "23:00" gives 23.
		String endTimes = PreUtils.getString("work_endtime", "23:00");
		int endTime = Integer.parseInt(endTimes.split(":")[0]);
		// From the last working hour on, the date moves to tomorrow. add carries over into the
		// next month or year, as on the last day of a month.
		if (h >= endTime) {
			now.add(Calendar.DAY_OF_MONTH, 1);
			y = now.get(Calendar.YEAR);
			month = now.get(Calendar.MONTH) + 1;
			day = now.get(Calendar.DAY_OF_MONTH);
		}

		int mDate = monthDays.getNewDay(y, month);// 获取相应天数

		// 初始化数值
		String yearStr[] = new String[] { String.valueOf(y),
				String.valueOf(y + 1) };
		String monthStr[] = mContext.getResources().getStringArray(
				R.array.month_display);
		String[] dateStr = new String[mDate];
		String starTimes = PreUtils.getString("work_starttime", "00:00");

		int starTime = Integer.parseInt(starTimes.split(":")[0]);
		// One entry per hour from the start hour to the end hour inclusive, padded to two digits
		// below 10, so the defaults 0 and 23 give 24 entries from "00" to "23". An end hour below
		// the start hour gives a negative size, and the array creation throws.
		String hourStr[] = new String[endTime - starTime + 1];
		for (int i = 0; i < (endTime - starTime + 1); i++) {
			if (i + starTime < 10) {
				hourStr[i] = "0" + (i + starTime);
			} else {
				hourStr[i] = String.valueOf(i + starTime);
			}
		}
		String minStr[] = mContext.getResources().getStringArray(
				R.array.min_display);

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
		picker_start_hour.setDisplayedValues(hourStr);
		picker_start_min.setDisplayedValues(minStr);

		setData(picker_start_year, y, y + 1, y);
		setData(picker_start_mounth, 1, 12, month);
		// From the last working hour on, y, month and day already hold tomorrow's date, and the first
		// working hour is selected. Otherwise the next full hour of today, but not before the
		// first working hour, is preselected.
		setData(picker_start_day, 0, mDate - 1, day - 1);
		if (h >= endTime) {
			setData(picker_start_hour, starTime, endTime, starTime);
		} else {
			// With a start hour of 9 and h = 14, hour 15 is selected. Because h is below endTime
			// here, h + 1 never passes the last hour.
			setData(picker_start_hour, starTime, endTime, Math.max(h + 1, starTime));
		}
		// The minute value 0 to 3 indexes the first four entries of min_display.
		setData(picker_start_min, 0, 3, 0);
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
		numberPickerView.setMinValue(start);
		numberPickerView.setMaxValue(end);
		numberPickerView.setValue(current);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_complete:
			String start_y = picker_start_year.getContentByCurrValue();
			String start_m = picker_start_mounth.getContentByCurrValue();
			String start_d = picker_start_day.getContentByCurrValue();
			String start_h = picker_start_hour.getContentByCurrValue();
			String start_min = picker_start_min.getContentByCurrValue();

			// Both branches build the same string from the wheels' current contents and parse it
			// with the yyyy-MM-dd HH:mm pattern through DateUtils.stringToLong.
			if (tag == 1) {
				/**
				 * 点击开始时间
				 */
				startTime = start_y + "-" + start_m + "-" + start_d + " "
						+ start_h + ":" + start_min;
				long curretTime = System.currentTimeMillis();
				// startTime is already overwritten here even when the pick is rejected. Only a
				// pick strictly later than the current time reaches the listener and closes the
				// dialog.
				if (curretTime < DateUtils.stringToLong(startTime, "yyyy-MM-dd HH:mm")) {
					listener.onViewChangeData(startTime);
					dismiss();
				} else {
					ToastUtils.showShort("选择时间不能小于等于当前时间");
				}
			} else if (tag == 2) {
				/**
				 * 点击结束时间
				 */
				String endTime = start_y + "-" + start_m + "-" + start_d + " "
						+ start_h + ":" + start_min;
				// The end time must be strictly later than startTime, and equal times are rejected
				// with a toast.
				if (DateUtils.stringToLong(endTime, "yyyy-MM-dd HH:mm") > DateUtils
						.stringToLong(startTime, "yyyy-MM-dd HH:mm")) {
					listener.onViewChangeData(endTime);
					dismiss();
				} else {
					ToastUtils.showShort("结束时间不能小于等于开始时间");
				}
			}
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		}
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
		// Runs only for year and month changes, passing the day wheel with the current year and
		// month values.
		monthDays.changeDay(picker_start_day, picker_start_year.getValue(),
				picker_start_mounth.getValue());

	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	/**
	 * Supplies the start time that tag 2 compares against, and it must parse with the yyyy-MM-dd
	 * HH:mm pattern.
	 */
	public void setStartTimer(String startTime) {
		this.startTime = startTime;
	}

	public interface DialogListener {
		/**
		 * 数据回调
		 * 
		 * @param data
		 */
		void onViewChangeData(String data);
	}
}

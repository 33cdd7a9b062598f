/*
 * A bottom dialog, half the screen tall, that picks a date with three NumberPickerView wheels for
 * year, month and day. iniTimer fills them from today's date, and changing the year or month
 * passes the day wheel to the TimePickerUrl helper. Complete joins the wheel contents into a
 * "year-month-day" string and passes it to the DialogListener. Unless isCheck is set, a date whose
 * day has already ended is refused with a toast.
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
import com.mivalin.beautyshop.util.TimePickerUrl;
import com.mivalin.beautyshop.util.ToastUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateDialog extends Dialog implements
        View.OnClickListener, NumberPickerView.OnValueChangeListener {

    private Context mContext;
    /**
     * Today's month (1–12) and day of month (1-based), set in iniTimer and used only to seed the
     * wheels.
     */
    private int month;
    private int day;
    private TextView tv_dialog_title;
    private NumberPickerView picker_start_year;
    private NumberPickerView picker_start_mounth;
    private NumberPickerView picker_start_day;
    private TextView tv_cancel;
    private TextView tv_complete;
    private TimePickerUrl monthDays;
    private DialogListener listener;
    /**
     * When true, complete accepts any date without comparing it against the current time.
     */
    private boolean isCheck;

    public DateDialog(Context context, boolean isCheck) {
        super(context, R.style.dialog);// 添加dialog样式
        mContext = context;
        this.isCheck = isCheck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置显示动画
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.date_timer_dialog);

        // The context must be an Activity for this cast.
        WindowManager wm = ( (Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 设置警告框的宽度为屏幕的宽度
        p.height = d.getHeight() / 2;
        window.setAttributes(p);

        setCanceledOnTouchOutside(false); // 点击对话框外面其它地方对话框不消失

        // 初始化View

        picker_start_year = (NumberPickerView) this.findViewById(R.id.picker_start_year);
        picker_start_mounth = (NumberPickerView) this
                .findViewById(R.id.picker_start_mounth);
        picker_start_day = (NumberPickerView) this.findViewById(R.id.picker_start_day);
        NumberPickerView picker_start_hour = (NumberPickerView) this
                .findViewById(R.id.picker_start_hour);
        // The hour and minute wheels exist in the layout but are hidden, so only a date is chosen.
        picker_start_hour.setVisibility(View.GONE);
        NumberPickerView picker_start_min = (NumberPickerView) this
                .findViewById(R.id.picker_start_min);
        picker_start_min.setVisibility(View.GONE);

        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_complete = (TextView) this.findViewById(R.id.tv_complete);
        tv_dialog_title = (TextView) this.findViewById(R.id.tv_dialog_title);

        // Only the year and month wheels notify onValueChange, because the day wheel depends on
        // them.
        picker_start_year.setOnValueChangedListener(this);
        picker_start_mounth.setOnValueChangedListener(this);
        picker_start_year.setWrapSelectorWheel(false);
        picker_start_mounth.setWrapSelectorWheel(false);
        picker_start_day.setWrapSelectorWheel(false);
        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        monthDays = new TimePickerUrl(mContext);
        iniTimer();
    }

    private void iniTimer() {
        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
                .getInstance();
        int year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        // The helper gives the number of days in the current month, and that count picks which day
        // label array fills the day wheel.
        int dateOfMonth = monthDays.getNewDay(year, month);
        // The year wheel offers only the current year and the next one.
        String[] yearStr = {String.valueOf(year), String.valueOf(year + 1)};
        String[] monthStr = mContext.getResources().getStringArray(R.array.month_display);
        String[] dayStr = new String[dateOfMonth];


        picker_start_year.setDisplayedValues(yearStr);
        picker_start_mounth.setDisplayedValues(monthStr);

        // A count outside 28–31 leaves dayStr as an array of that length holding only nulls.
        switch (dateOfMonth) {
            case 28:
                dayStr = mContext.getResources().getStringArray(R.array.day_display28);
                break;
            case 29:
                dayStr = mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 30:
                dayStr = mContext.getResources().getStringArray(R.array.day_display30);
                break;
            case 31:
                dayStr = mContext.getResources().getStringArray(R.array.day_display);
                break;
        }
        picker_start_day.setDisplayedValues(dayStr);

        // Each range has as many values as its displayed array: year runs from year to year+1 (2
        // entries), month from 1 to 12, and day from 0 to dateOfMonth-1. So day 15 of a 30-day
        // month becomes value 14.
        setData(picker_start_year, year, year + 1, year);
        setData(picker_start_mounth, 1, 12, month);
        setData(picker_start_day, 0, dateOfMonth - 1, day - 1);
    }

    private void setData(NumberPickerView picker, int minValue, int maxValue,
                         int value) {
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: // 取消
                this.dismiss();
                break;
            case R.id.tv_complete: // 确定

                // Reads the displayed text of each wheel rather than its numeric value, so the
                // result string uses the label arrays' formatting.
                String start_y = picker_start_year.getContentByCurrValue();
                String start_m = picker_start_mounth.getContentByCurrValue();
                String start_d = picker_start_day.getContentByCurrValue();

                String selectTimer = start_y + "-" + start_m + "-" + start_d;
                // The date is compared at its last second, 23:59:59, so today still passes: at any
                // moment today, the current time is at or before that point.
                String time = selectTimer + " 23:59:59";

                long curretTime = System.currentTimeMillis();


                if (isCheck) {
                    // A DialogListener must be set before complete is pressed.
                    listener.onViewChangeData(start_y + "-" + start_m + "-"
                            + start_d);
                    this.dismiss();
                } else {
                    if (curretTime <= DateUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss")) {
                        listener.onViewChangeData(start_y + "-" + start_m + "-"
                                + start_d);
                        this.dismiss();
                    } else {
                        // On a past date the dialog stays open so the user can choose again.
                        ToastUtils.showShort("选择时间不能小于当前时间");
                    }
                }

                break;
        }
    }

    /**
     * tv_dialog_title is only assigned in onCreate, so this works only after the dialog has been
     * created, for example after show().
     */
    public void setdialogTitle(String title) {
        tv_dialog_title.setText(title);
    }

    public interface DialogListener {
        public void onViewChangeData(String date);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // The year value is the year itself and the month value is 1–12, so the helper gets
        // calendar numbers, not wheel indexes.
        monthDays.changeDay(picker_start_day, picker_start_year.getValue(),
                picker_start_mounth.getValue());
    }

}

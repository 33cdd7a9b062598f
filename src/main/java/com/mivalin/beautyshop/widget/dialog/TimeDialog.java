/*
 * Offers an hour and minute wheel in a bottom dialog covering the full width and half the display
 * height, and returns the picked time as text. onCreate builds the wheels and fills them through
 * iniTimer, and showDialog then moves both wheels to the current time taken from DateUtils. On
 * completion the displayed hour and minute texts are joined with a colon and sent to the
 * DialogTimeListener.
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

import java.util.Calendar;

/**
 * 时间选择
 */
public class TimeDialog extends Dialog implements View.OnClickListener, NumberPickerView.OnValueChangeListener {
    private TextView tv_cancel, tv_complete;
    private NumberPickerView picker_start_hour, picker_start_min;
    private String startTime;
    private Context mContext;
    /**
     * Stored through setTag.
     */
    private int tag = 1;
    private DialogTimeListener listener;
    private TimePickerUrl monthDays;

    public TimeDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_only_time);

        // Requires an Activity context for the cast; height is fixed at half the display height,
        // e.g. a 1920-pixel-tall display gives 960.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        w.setAttributes(p);

        picker_start_hour = (NumberPickerView) findViewById(R.id.picker_start_hour);
        picker_start_min = (NumberPickerView) findViewById(R.id.picker_start_min);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_complete = (TextView) findViewById(R.id.tv_complete);

        picker_start_hour.setWrapSelectorWheel(false);
        picker_start_min.setWrapSelectorWheel(false);
        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);


        monthDays = new TimePickerUrl(mContext);
        iniTimer();


    }

    /**
     * Loads the hour labels from the hour_display array and builds 60 minute labels, then sets
     * each wheel's range and initial value; the hour wheel starts at the current hour in the range
     * 0 to 23.
     */
    private void iniTimer() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);

        String[] hourStr = mContext.getResources().getStringArray(R.array.hour_display);
        String[] minStr = new String[60];
        picker_start_hour.setDisplayedValues(hourStr);

        for (int i = 0; i < minStr.length; i++) {
            // Single-digit minutes get a leading zero, so 5 is shown as "05" and 42 stays "42".
            if (i < 10) {
                minStr[i] = "0" + String.valueOf(i);
            } else {
                minStr[i] = String.valueOf(i);
            }

        }
        picker_start_min.setDisplayedValues(minStr);
        setData(picker_start_hour, 0, 23, h);
        setData(picker_start_min, 0, 0, 0);


    }

    /**
     * 初始化数据
     */
    public void initValue(int h, int min) {
        picker_start_hour.setValue(h);
        picker_start_min.setValue(min);
    }

    /**
     * The range is set before the value so the value falls inside the new bounds.
     */
    private void setData(NumberPickerView picker, int minnum, int maxnum, int value) {
        picker.setMinValue(minnum);
        picker.setMaxValue(maxnum);
        picker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: //取消
                dismiss();
                break;
            case R.id.tv_complete://完成
                String start_h = picker_start_hour.getContentByCurrValue();
                String start_min = picker_start_min.getContentByCurrValue();
                // The result is built from the displayed labels, not the numeric values, so its
                // format follows hour_display and the padded minute strings.
                startTime = start_h + ":" + start_min;
                listener.onViewChangeTime(startTime);
                dismiss();
                break;
        }
    }

    public void setDialogListener(DialogTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }


    public interface DialogTimeListener {
        void onViewChangeTime(String time);
    }


    public void setStartTimer(String startTime) {
        this.startTime = startTime;
    }


    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * 展示Dialog Method the Dialog
     */
    public void showDialog() {
        // show() runs first so onCreate has created the wheels before their values are set.
        this.show();
        String currenttime = DateUtils.getCurrentTime();
        // Takes the part after the first space of the current time text and reads its first two
        // colon-separated fields as hour and minute; Integer.valueOf turns a padded "07" into 7.
        String hour = currenttime.split(" ")[1].split(":")[0];
        String min = currenttime.split(" ")[1].split(":")[1];

        picker_start_hour.setValue(Integer.valueOf(hour));
        picker_start_min.setValue(Integer.valueOf(min));

    }


}

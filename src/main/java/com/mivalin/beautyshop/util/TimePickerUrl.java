package com.mivalin.beautyshop.util;

import android.content.Context;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.widget.dialog.NumberPickerView;

import java.util.Calendar;

/**
 * Day column of the date pickers: the length of a month, and the day picker (values are zero-based
 * day indexes) rebuilt with that month's labels when the year or month changes.
 */
public class TimePickerUrl {

    private Context mContext;

    public TimePickerUrl(Context c) {
        mContext = c;
    }

    /** Days in the month (month 1-12). */
    public int getNewDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Gives the day picker the new month's labels and range; a day past the month's end becomes its last day. */
    public void changeDay(NumberPickerView picker, int year, int month) {
        int days = getNewDay(year, month);
        String[] labels;
        switch (days) {
            case 28:
                labels = mContext.getResources().getStringArray(R.array.day_display28);
                break;
            case 29:
                labels = mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 30:
                labels = mContext.getResources().getStringArray(R.array.day_display30);
                break;
            default:
                labels = mContext.getResources().getStringArray(R.array.day_display);
                break;
        }
        int value = Math.min(picker.getValue(), days - 1);
        picker.refreshByNewDisplayedValues(labels);
        picker.setValue(value);
    }
}

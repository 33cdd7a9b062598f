/*
 * Full-screen date picker that returns a chosen year, month and day to its caller. initStaticView
 * binds the header texts and the calendar view, registers this activity as select, year and month
 * listener, and shows today; initStaticData then scrolls to a date passed in the intent.
 * onCalendarSelect records each pick in mYear, selectMonth and selectDay. btn_enter sends them
 * back with result code 202 and finishes, but refuses while month or day is 0.
 */
package com.mivalin.beautyshop.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.util.ScreenInfoUtils;
import com.mivalin.beautyshop.util.ToastUtils;

public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RelativeLayout mRelativeTool;

    /**
     * Year used by the header and the year-select layout; 0 means not yet set, which the month-day
     * click checks for.
     */
    private int mYear;

    private Button btn_enter;

    /**
     * Zero stands for no valid choice: onCalendarSelect resets both to 0 for an unavailable date,
     * and btn_enter refuses to return until both are non-zero.
     */
    private int selectMonth, selectDay;


    @Override
    protected void initStaticView() {
        super.initStaticView();
        View viewstatusbar = findViewById(R.id.view_statusbar);
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        btn_enter = (Button) findViewById(R.id.btn_enter);

        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the current year if mYear is still 0, so the year picker does not
                // open at year 0.
                if (mYear == 0) {
                    mYear = mCalendarView.getCurYear();
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                // While the year grid is open the month-day text shows only the year, and the
                // lunar and year labels stay hidden until onCalendarSelect makes them visible
                // again.
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
                Log.e("onDateSelected", "  --  " + mCalendarView.getSelectedCalendar().getScheme() + "  --  " + mCalendarView.getSelectedCalendar().toString() + "  --  " + mCalendarView.getSelectedCalendar().hasScheme());
            }
        });
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        // The activity goes full screen and the placeholder view is sized to the status bar
        // height, so the content starts below the status bar rather than under it.
        int statusBarHeight = ScreenInfoUtils.getStatusBarHeight(this);
        ScreenInfoUtils.fullScreen(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        viewstatusbar.setLayoutParams(params);

        // Routes the confirm button to this activity's onClick override below.
        btn_enter.setOnClickListener(this);
        mCalendarView.setAllMode();
        mCalendarView.setSelectDefaultMode();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Runs only when the intent carries extras; each missing key defaults to today's value,
        // and it uses mCalendarView, so initStaticView must already have bound it.
        if (intent.getExtras() != null) {
            mYear = intent.getIntExtra("year", mCalendarView.getCurYear());
            selectMonth = intent.getIntExtra("month", mCalendarView.getCurMonth());
            selectDay = intent.getIntExtra("day", mCalendarView.getCurDay());
            mCalendarView.scrollToCalendar(mYear, selectMonth, selectDay);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_enter:
                // A cleared invalid pick gives a toast instead of returning; the caller reads the
                // extras "year", "month" and "day" under result code 202.
                if (selectMonth != 0 && selectDay != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("year", mYear);
                    intent.putExtra("month", selectMonth);
                    intent.putExtra("day", selectDay);
                    setResult(202, intent);
                    finish();
                } else {
                    ToastUtils.showLong("请选择日期");
                }
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        // The fields are stored before the availability check, which clears month and day again
        // for an unavailable date so btn_enter refuses it.
        mYear = calendar.getYear();
        selectMonth = calendar.getMonth();
        selectDay = calendar.getDay();
        mTextMonthDay.setText(selectMonth + "月" + selectDay + "日");
        mTextYear.setText(String.valueOf(mYear));
        mTextLunar.setText(calendar.getLunar());
        Log.e("onDateSelected", "  -- " + mYear + "  --  " + selectMonth + "  -- " + selectDay + "  --  " + isClick);
        if (!calendar.isAvailable()) {
            mTextLunar.setText("");
            mTextYear.setText("");
            mTextMonthDay.setText("无效日期");
            selectMonth = 0;
            selectDay = 0;
        }
    }


    @Override
    public void onYearChange(int year) {
        // While years are paged, the header shows the year alone.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Ignores the year and month arguments and shows the selected day, not the page being
        // viewed.
        Calendar calendar = mCalendarView.getSelectedCalendar();
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
    }

}

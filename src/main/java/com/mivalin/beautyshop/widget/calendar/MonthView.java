/*
 * Draws one month as a fixed grid of 42 cells and turns touches into date callbacks. setDate and
 * setHintDays store the month, the selected day and the marked days, then redraw. onDraw and tap
 * both place the 1st of the month at firstColumn() and count cells left to right, then top to
 * bottom, so the cell drawn and the day reported for it agree. Touches go through a
 * GestureDetector: tap maps a single tap to a cell, and a mostly horizontal fling moves one month.
 * No callback fires while no listener is set.
 */
package com.mivalin.beautyshop.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mivalin.beautyshop.widget.calendar.listener.OnMonthClickListener;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * ScheduleLayout's month grid (6 weeks of 7 days, Sunday first): the chosen day in a circle,
 * today in colour, hinted days with a dot. A tap on a day reports it to OnMonthClickListener as a
 * day of this, the last or the next month; a horizontal fling reports the day one month on or back.
 */
class MonthView extends View {
    private int year, month, selectedDay; // month 0-based, as in Calendar
    /**
     * Day-of-month numbers of the shown month that get a dot; setHintDays replaces the whole set
     * at once.
     */
    private final Set<Integer> hintDays = new HashSet<>();
    private OnMonthClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;

    MonthView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so the view keeps
                // getting the rest of the gesture; without this, taps and flings would never be
                // detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling counts only when it is more horizontal than vertical; otherwise it is
                // left unconsumed.
                if (listener == null || Math.abs(vx) < Math.abs(vy)) {
                    return false;
                }
                Calendar c = Calendar.getInstance();
                // Starting from the 1st keeps c inside the target month after add, so its actual
                // maximum is that month's length.
                c.set(year, month, 1);
                c.add(Calendar.MONTH, vx < 0 ? 1 : -1);
                // The selected day is clamped to the target month: day 31 becomes 30 when turning
                // to a 30-day month.
                int day = Math.min(selectedDay, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                // A leftward fling (negative vx) goes to the next month, a rightward one to the
                // previous month.
                if (vx < 0) {
                    listener.onClickNextMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day);
                } else {
                    listener.onClickLastMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day);
                }
                return true;
            }
        });
    }

    void setOnMonthClickListener(OnMonthClickListener listener) {
        this.listener = listener;
    }

    void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.selectedDay = day;
        invalidate();
    }

    void setHintDays(Set<Integer> days) {
        hintDays.clear();
        hintDays.addAll(days);
        invalidate();
    }

    // column of the 1st of the month (0 = Sunday) and the number of days
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        // DAY_OF_WEEK counts Sunday as 1, so a month that starts on a Wednesday (4) gives column
        // 3.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysIn(int y, int m) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void tap(float x, float y) {
        // Before layout the width is 0, and no cell size can be worked out.
        if (listener == null || getWidth() == 0) {
            return;
        }
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / 6f));
        // Cell index minus the leading cells of the previous month: with first column 3, the
        // top-left cell gives day -2 and the fourth cell gives day 1.
        int day = row * 7 + col - firstColumn() + 1;
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        if (day < 1) {
            c.add(Calendar.MONTH, -1);
            // Days of 0 or less count back from the end of the previous month: if it has 30 days,
            // day -2 becomes 28 and day 0 becomes 30.
            listener.onClickLastMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), daysIn(c.get(Calendar.YEAR), c.get(Calendar.MONTH)) + day);
        } else if (day > daysIn(year, month)) {
            c.add(Calendar.MONTH, 1);
            // Days past the end carry on into the next month: day 33 of a 31-day month is the 2nd.
            listener.onClickNextMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day - daysIn(year, month));
        } else {
            listener.onClickThisMonth(year, month, day);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six rows of 44 dp each unless the parent fixes the height; the width is whatever the
        // parent offers.
        int row = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(row * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 6f;
        // Text size follows the cell height, so the numbers scale with the height the grid is
        // given.
        paint.setTextSize(ch * 0.35f);
        Calendar today = Calendar.getInstance();
        Calendar prev = Calendar.getInstance();
        prev.set(year, month, 1);
        prev.add(Calendar.MONTH, -1);
        // Length of the previous month, used to number the leading grey cells.
        int prevDays = daysIn(prev.get(Calendar.YEAR), prev.get(Calendar.MONTH));
        int first = firstColumn(), days = daysIn(year, month);
        // Six weeks cover any month: at most six leading cells plus 31 days is 37 cells.
        for (int cell = 0; cell < 42; cell++) {
            int day = cell - first + 1;
            float cx = (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 0.5f) * ch;
            // Moves the baseline so the text is centred vertically on the cell centre.
            float baseline = cy - (paint.descent() + paint.ascent()) / 2;
            if (day < 1 || day > days) {
                paint.setColor(Color.parseColor("#CCCCCC"));
                // Cells outside the month are grey and never get the selection circle or a hint
                // dot.
                canvas.drawText(String.valueOf(day < 1 ? prevDays + day : day - days), cx, baseline, paint);
                continue;
            }
            boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            // The selected day takes priority over today: its number is drawn in white on a filled
            // circle.
            if (day == selectedDay) {
                paint.setColor(Color.parseColor("#6BBEDC"));
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(isToday ? Color.parseColor("#6BBEDC") : Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, baseline, paint);
            if (hintDays.contains(day)) {
                paint.setColor(Color.parseColor("#FE357B"));
                // The dot sits below the number, in the lower part of the cell.
                canvas.drawCircle(cx, cy + ch * 0.3f, ch * 0.05f, paint);
            }
        }
    }
}

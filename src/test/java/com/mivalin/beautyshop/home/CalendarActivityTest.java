/*
 * Opens the date picker activity with no intent. It confirms once with nothing picked and once
 * after scrolling the calendar and tapping a day cell. It then reads the result code and intent
 * Robolectric recorded as the activity finishes.
 */
package com.mivalin.beautyshop.home;

import android.content.Intent;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.ui.home.CalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The date picker screen (CalendarActivity, "请选择日期"). */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /** With no date chosen, confirming asks for one; a tapped day comes back with result 202. */
    @Test
    public void pickADay() {
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        a.findViewById(R.id.btn_enter).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        CalendarView calendar = a.findViewById(R.id.calendarView);
        // Scrolls so the target month is on screen; its cell is then found by its yyyyMMdd content
        // description.
        calendar.scrollToCalendar(2024, 2, 1);
        ArrayList<View> days = new ArrayList<>();
        calendar.findViewsWithText(days, "20240210", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // days.get(0) throws when no cell with that description is on screen.
        days.get(0).performClick();
        a.findViewById(R.id.btn_enter).performClick();
        ShadowActivity shadow = shadowOf(a);
        // The caller receives 202, not RESULT_OK.
        assertEquals(202, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(2024, result.getIntExtra("year", 0));
        // The month extra equals the MM digits of the cell's description, so it is 1-based, like
        // scrollToCalendar's month argument.
        assertEquals(2, result.getIntExtra("month", 0));
        assertEquals(10, result.getIntExtra("day", 0));
        assertTrue(a.isFinishing());
    }
}

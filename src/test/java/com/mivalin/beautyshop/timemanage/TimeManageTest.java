/*
 * Runs the time-management screens under Robolectric against a scripted backend. Covered are
 * working hours, the rest-period list with cancel and edit, the add and edit rest form with its
 * checks, the orders that overlap a rest period and a beautician's rest calendar. The @Before hook
 * stores staffId 7, which the tests expect in the bodies and paths. The exceptions are the update
 * call, which must omit it, and the calendar, which gets its own staffId extra. Dialog pickers are
 * set directly and confirmed with tv_complete. Toasts, sent JSON bodies and started intents are
 * read through Robolectric shadows after settle lets the backend answer.
 */
package com.mivalin.beautyshop.timemanage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.timemanage.AddRestTimeActivity;
import com.mivalin.beautyshop.ui.timemanage.BeauticianOrderListActivity;
import com.mivalin.beautyshop.ui.timemanage.RestTimeCalendarActivity;
import com.mivalin.beautyshop.ui.timemanage.TimeManageActivity;
import com.mivalin.beautyshop.ui.timemanage.WorkTimeSettingActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.calendar.ScheduleLayout;
import com.mivalin.beautyshop.widget.dialog.NumberPickerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Time management (work hours, rest periods, the orders in a rest period, the rest calendar) through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TimeManageTest {

    /**
     * Plain success answer reused by the work-hours save, the cancel and the add endpoints.
     */
    private static final String OK = "{\"code\":\"0\",\"msg\":\"\"}";
    /**
     * A rest period with id 3 covering 10:00 to 12:00 on one day, with a remark. The list and
     * calendar tests show it, and the cancel and edit steps use its id.
     */
    private static final String REST = "{\"id\":3,\"startDate\":\"2099-01-01\",\"startTime\":\"10:00\",\"endDate\":\"2099-01-01\",\"endTime\":\"12:00\",\"remarks\":\"休假\"}";

    @Before
    public void login() {
        // Only staffId is written here; tests that depend on isWork or stored hours set those
        // prefs themselves.
        PreUtils.putInt("staffId", 7);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the picker's value directly instead of scrolling it. The dialog is confirmed
     * separately, and tests reuse one dialog reference across several confirmations.
     */
    private static void pick(Dialog d, int id, int value) {
        ((NumberPickerView) d.findViewById(id)).setValue(value);
    }

    /**
     * Measuring with zero, i.e. unspecified specs, then laying out into 480 by 800 makes the list
     * bind its first row, which is returned.
     */
    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    /** Saving the stored hours sends them with isWork 1; an end not after the start ("09:00" picked) is refused. */
    @Test
    public void workHours() throws Exception {
        // The key has no trailing slash, since this save sends a JSON body rather than path
        // segments.
        TestBackend.start("{\"/setting/setWordDate\": " + OK + "}");
        // Prefs seed the form: working, from 09:00 to 18:00.
        PreUtils.putInt("isWork", 1);
        PreUtils.putString("work_starttime", "09:00");
        PreUtils.putString("work_endtime", "18:00");
        WorkTimeSettingActivity a = Robolectric.buildActivity(WorkTimeSettingActivity.class).setup().get();
        // The end-time dialog names its hour picker picker_start_hour. Setting 9 there makes the
        // end equal to the start.
        a.findViewById(R.id.layout_end_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        pick(time, R.id.picker_start_hour, 9);
        time.findViewById(R.id.tv_complete).performClick();
        assertEquals("09:00", text(a.getWindow().getDecorView(), R.id.tv_end_time));
        a.findViewById(R.id.btn_save).performClick();
        // An end equal to the start is refused with a toast, and nothing is sent.
        assertEquals("结束时间须大于开始时间", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.layout_end_time).performClick();
        // Reuses the dialog fetched on the first tap; hour 20 puts the end after 09:00.
        pick(time, R.id.picker_start_hour, 20);
        time.findViewById(R.id.tv_complete).performClick();
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        // The body holds isWork 1, staffId 7 from prefs and both times as HH:mm.
        JSONObject sent = new JSONObject(TestBackend.last("/setting/setWordDate").json);
        assertEquals(1, sent.getInt("isWork"));
        assertEquals(7, sent.getInt("staffId"));
        assertEquals("09:00", sent.getString("startTime"));
        assertEquals("20:00", sent.getString("endTime"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // After success the new end time is written back to prefs and the screen finishes.
        assertEquals("20:00", PreUtils.getString("work_endtime", ""));
        assertTrue(a.isFinishing());
    }

    /** The list shows the staff's rest periods; cancelling one sends its id and shows the notice; edit opens the form with its values. */
    @Test
    public void restListCancelAndEdit() throws Exception {
        // The list answer holds one rest period, and cancel answers success.
        BackendStandIn standIn = TestBackend.start("{\"/setting/getStaffTimeSets/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"restTime\":[" + REST + "]}},"
                + "\"/setting/cancelStaffTime/\": " + OK + "}");
        PreUtils.putInt("isWork", 1);
        TimeManageActivity a = Robolectric.buildActivity(TimeManageActivity.class).setup().get();
        TestBackend.settle();
        // The exact path is staffId 7 followed by 1 and 100.
        assertEquals("/setting/getStaffTimeSets/7/1/100", TestBackend.last("/setting/getStaffTimeSets/").path);
        View row = row((RecyclerView) a.findViewById(R.id.recyclerview));
        assertEquals("2099-01-01 10:00", text(row, R.id.tv_start_time));
        assertEquals("休假", text(row, R.id.tv_rest_note));

        // Cancel puts period id 3 at the end of the path and then shows the notice dialog.
        row.findViewById(R.id.tv_cancel_time).performClick();
        TestBackend.settle();
        assertEquals("/setting/cancelStaffTime/3", TestBackend.last("/setting/cancelStaffTime/").path);
        assertEquals("本条休息已取消，时间重新释放，可正常接单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message));

        // Edit opens the form as type 2. The end date and time are joined into one extra, and the
        // period id is passed along.
        row.findViewById(R.id.tv_edit_time).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(AddRestTimeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("type", 0));
        assertEquals("2099-01-01 12:00", edit.getStringExtra("end_date"));
        assertEquals(3, edit.getIntExtra("resttime_id", 0));

        // After the cancel, the reload returns no periods.
        standIn.put("/setting/getStaffTimeSets/", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"restTime\":[]}}"); // the last period cancelled
        // The row view kept from before is tapped again to trigger one more cancel and the reload
        // that follows it.
        row.findViewById(R.id.tv_cancel_time).performClick();
        TestBackend.settle();
        // Idling 100 ms lets a layout pass run, so the emptied data shows as zero children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays out what was asked for
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildCount());
    }

    /** Adding a rest period: the end needs a start first, a start not after now and an end not after the start are refused, emoji too; then the period is sent. */
    @Test
    public void addRestPeriodChecks() throws Exception {
        TestBackend.start("{\"/setting/addStaffTime/\": " + OK + "}");
        // Type 1 is the add form. Submit starts disabled until both times are valid.
        AddRestTimeActivity a = Robolectric.buildActivity(AddRestTimeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        a.findViewById(R.id.layout_end_time).performClick();
        // Tapping the end before any start only shows a toast.
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        a.findViewById(R.id.layout_start_time).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d, R.id.picker_start_year, year);
        pick(d, R.id.picker_start_mounth, now.get(Calendar.MONTH) + 1);
        // The day picker counts from 0 for the 1st, as the later value 0 giving -01-01 shows. So
        // this is today at 00:00, which is not after now. For example, on the 15th the value is
        // 14.
        pick(d, R.id.picker_start_day, now.get(Calendar.DAY_OF_MONTH) - 1);
        pick(d, R.id.picker_start_hour, 0);
        pick(d, R.id.picker_start_min, 0);
        d.findViewById(R.id.tv_complete).performClick();
        assertEquals("选择时间不能小于等于当前时间", ShadowToast.getTextOfLatestToast());

        // January 1st of next year at 10:00, with the minutes still 0 from before, is accepted and
        // shown as yyyy-01-01 10:00.
        pick(d, R.id.picker_start_year, year + 1);
        pick(d, R.id.picker_start_mounth, 1);
        pick(d, R.id.picker_start_day, 0);
        pick(d, R.id.picker_start_hour, 10);
        d.findViewById(R.id.tv_complete).performClick();
        assertEquals((year + 1) + "-01-01 10:00", text(a.getWindow().getDecorView(), R.id.tv_start_time));

        a.findViewById(R.id.layout_end_time).performClick();
        // Confirming the end dialog without changes is refused as not after the start.
        d.findViewById(R.id.tv_complete).performClick();
        assertEquals("结束时间不能小于等于开始时间", ShadowToast.getTextOfLatestToast());
        // Hour 12 on the same day gives a two-hour span and enables submit.
        pick(d, R.id.picker_start_hour, 12);
        d.findViewById(R.id.tv_complete).performClick();
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());

        ((EditText) a.findViewById(R.id.et_cotent)).setText("休假\uD83D\uDE00");
        // The remark holds a surrogate-pair emoji. Submit toasts and sends nothing, and the
        // assertNull after settle confirms no add request exists.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("暂不支持输入表情符号哦~", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        assertNull(TestBackend.last("/setting/addStaffTime/"));

        ((EditText) a.findViewById(R.id.et_cotent)).setText("休假");
        a.findViewById(R.id.btn_submit).performClick();
        TestBackend.settle();
        // The body splits each moment into date and time and carries staffId 7 and the remark.
        JSONObject sent = new JSONObject(TestBackend.last("/setting/addStaffTime/").json);
        assertEquals((year + 1) + "-01-01", sent.getString("startDate"));
        assertEquals("10:00", sent.getString("startTime"));
        assertEquals("12:00", sent.getString("endTime"));
        assertEquals("休假", sent.getString("remarks"));
        assertEquals(7, sent.getInt("staffId"));
        assertTrue(a.isFinishing());
    }

    /** Editing sends the period with its id; the answer code 2 (orders in the period) offers the order list for it. */
    @Test
    public void editRestPeriodWithOrders() throws Exception {
        // Code 2 with a message is the answer the form treats as orders in the period, and it
        // shows a dialog in response.
        TestBackend.start("{\"/setting/updateStaffTime/\": {\"code\":\"2\",\"msg\":\"该时间段有订单\"}}");
        // Edit extras: full "date time" strings, the remark and period id 3. Both times come
        // prefilled from these.
        Intent intent = new Intent().putExtra("type", 2).putExtra("start_date", "2099-01-01 10:00")
                .putExtra("end_date", "2099-01-01 12:00").putExtra("remarks", "休假").putExtra("resttime_id", 3);
        AddRestTimeActivity a = Robolectric.buildActivity(AddRestTimeActivity.class, intent).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        TestBackend.settle();
        JSONObject sent = new JSONObject(TestBackend.last("/setting/updateStaffTime/").json);
        assertEquals(3, sent.getInt("id"));
        assertEquals("2099-01-01", sent.getString("endDate"));
        // The update body names the period by id and carries no staffId.
        assertFalse(sent.has("staffId"));

        // The dialog's right button opens the order list with the period's start time and end date
        // as extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BeauticianOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10:00", next.getStringExtra("startTime"));
        assertEquals("2099-01-01", next.getStringExtra("endDate"));
    }

    /** The orders inside the period are asked for with its dates and listed; with none left the screen closes. */
    @Test
    public void ordersInRestPeriod() throws Exception {
        // One order inside the period.
        TestBackend.start("{\"/staff/getRestTimeOrderList\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"orders\":"
                + "[{\"yuyueId\":5,\"detailId\":9,\"cusName\":\"王女士\",\"itemName\":\"面部护理\",\"statusStr\":\"待服务\"}]}}}");
        Intent intent = new Intent().putExtra("startDate", "2099-01-01").putExtra("startTime", "10:00")
                .putExtra("endDate", "2099-01-01").putExtra("endTime", "12:00");
        BeauticianOrderListActivity a = Robolectric.buildActivity(BeauticianOrderListActivity.class, intent).setup().get();
        TestBackend.settle();
        // The body carries the period's times from the extras and staffId 7 from prefs.
        JSONObject sent = new JSONObject(TestBackend.last("/staff/getRestTimeOrderList").json);
        assertEquals("10:00", sent.getString("startTime"));
        assertEquals("12:00", sent.getString("endTime"));
        assertEquals(7, sent.getInt("staffId"));
        assertEquals("王女士", text(row((RecyclerView) a.findViewById(R.id.recyclerview)), R.id.tv_custom_name));
        assertFalse(a.isFinishing());

        // Restarting the backend with an empty order list means a new screen finishes on its own.
        TestBackend.start("{\"/staff/getRestTimeOrderList\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"orders\":[]}}}");
        a = Robolectric.buildActivity(BeauticianOrderListActivity.class, intent).setup().get();
        TestBackend.settle();
        assertTrue(a.isFinishing());
    }

    /** A boss's view of a beautician's rest calendar: today's rest entries (without edit links), then another day's on a tap. */
    @Test
    public void restCalendar() throws Exception {
        // restTimeList marks the days that have rest; restTime lists the entries for the day
        // asked.
        TestBackend.start("{\"/setting/queryStaffRestTime/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"restTime\":[" + REST
                + "],\"restTimeList\":[\"2099-01-01\"]}}}");
        // staffId 12 in the extra takes the place of the stored 7 in the path, and isClick false
        // hides the edit links.
        Intent intent = new Intent().putExtra("staffId", 12).putExtra("isClick", false);
        RestTimeCalendarActivity a = Robolectric.buildActivity(RestTimeCalendarActivity.class, intent).setup().get();
        TestBackend.settle();
        Calendar now = Calendar.getInstance();
        String today = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // The first request asks for today as yyyy-MM-dd with staffId 12.
        assertEquals("/setting/queryStaffRestTime/12/" + today, TestBackend.last("/setting/queryStaffRestTime/").path);
        View row = row((RecyclerView) a.findViewById(R.id.recyclerview));
        assertEquals("休假", text(row, R.id.tv_rest_note));
        assertEquals(View.GONE, row.findViewById(R.id.tv_edit_time).getVisibility());

        ((ScheduleLayout) a.findViewById(R.id.slSchedule)).onClickThisMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 15);
        // onClickThisMonth takes a zero-based month, as Calendar.MONTH gives. The expected path
        // keeps the first eight characters "yyyy-MM-" and appends 15.
        TestBackend.settle();
        assertEquals("/setting/queryStaffRestTime/12/" + today.substring(0, 8) + "15", TestBackend.last("/setting/queryStaffRestTime/").path);
    }
}

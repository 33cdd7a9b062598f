/*
 * Checks the appointment list screen, which loads two things for each period. getStoreStaffs
 * supplies beautician chips with counts, and getAppointList supplies the appointments. The
 * appointment path carries store 7, the chosen staffId (0 for all), the period, then 1 and 10. One
 * long test walks through chip taps, tab taps and the phone button's number binding. It continues
 * with a cancelled and a completed custom range, an appointment with missing fields and an empty
 * period. Answers are swapped with put between steps.
 */
package com.mivalin.beautyshop.stats;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.yuyue.YuyueListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments (预约订单) by period and beautician, as the store dashboard opens them. */
@RunWith(RobolectricTestRunner.class)
public class YuyueListActivityTest {

    @Test
    public void staffChipsFilterAndThePhoneDials() throws Exception {
        // Chips are "all" with staffId 0 and staffId 31. midNumBind answers with the number the
        // phone button must dial.
        BackendStandIn standIn = TestBackend.start("{\"/store/getStoreStaffs/\":{\"code\":\"0\",\"data\":[{\"staffId\":0,\"staffName\":\"全部\",\"count\":2},{\"staffId\":31,\"staffName\":\"小美\",\"count\":1}]},"
                + "\"/store/getAppointList/\":{\"code\":\"0\",\"data\":[{\"cusName\":\"王丽\",\"cusPhone\":\"13800000001\",\"itemName\":\"补水\",\"staffName\":\"小美\",\"startTime\":\"05-01 10:00\",\"statusStr\":\"待服务\"}]},"
                + "\"Public/midNumBind/\":{\"code\":\"0\",\"data\":\"17100001111\"}}");
        Ui.login(true);
        Activity a = Robolectric.buildActivity(YuyueListActivity.class, new Intent().putExtra("dateType", 0)).setup().get();
        TestBackend.settle();
        assertTrue(TestBackend.last("/getStoreStaffs/").path.endsWith("/store/getStoreStaffs/7/0"));
        assertTrue(TestBackend.last("/getAppointList/").path.endsWith("/store/getAppointList/7/0/0/1/10"));
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("全部(2)|小美(1)|") && shown.contains("王丽|[项目]补水|小美|05-01 10:00|待服务|"));

        // Chip 1 selects staffId 31, which later tab changes keep in the appointment path.
        Ui.row(a, R.id.staffRecycleView, 1).performClick();
        TestBackend.settle();
        assertTrue(TestBackend.last("/getAppointList/").path.endsWith("/7/31/0/1/10"));

        // Tab 2 reloads both the chips and the appointments for period 2, and the chosen chip
        // stays.
        Ui.tab(a, R.id.mTabLayout, 2);
        TestBackend.settle();
        assertTrue(TestBackend.last("/getStoreStaffs/").path.endsWith("/7/2"));
        assertTrue(TestBackend.last("/getAppointList/").path.endsWith("/7/31/2/1/10"));

        // The phone icon first posts the customer's phone to midNumBind. It then dials the
        // returned number as a tel: URI, not the customer's own number.
        Ui.row(a, R.id.recyclerview, 0).findViewById(R.id.iv_phone).performClick();
        TestBackend.settle();
        assertEquals("13800000001", TestBackend.last("/midNumBind/").param("phone"));
        assertEquals("tel:17100001111", shadowOf(a).getNextStartedActivity().getDataString());

        Ui.tab(a, R.id.mTabLayout, 4); // 自定义 cancelled: a chip still asks the month
        // Idling the main looper lets the range dialog show before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // After the cancel, chip 0 still asks with period 2, the last period really chosen. Chip 1
        // is tapped again afterwards so the custom range below uses staffId 31.
        Ui.row(a, R.id.staffRecycleView, 0).performClick();
        TestBackend.settle();
        assertTrue(TestBackend.last("/getAppointList/").path.endsWith("/7/0/2/1/10"));
        Ui.row(a, R.id.staffRecycleView, 1).performClick();

        Ui.tab(a, R.id.mTabLayout, 4); // 自定义: the calendar dialog picks the range
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Day cells are found by a content description in yyyyMMdd form, and the current month is
        // used, so the picks exist whatever today is.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        day(d, month + "01");
        // Switches the dialog to the end date before the second day is picked.
        d.findViewById(R.id.linear_end_date).performClick();
        day(d, month + "02");
        d.findViewById(R.id.tv_complete).performClick();
        TestBackend.settle();
        // The expected start is the first of the current month in the request's yyyy-MM-dd form.
        String first = month.substring(0, 4) + "-" + month.substring(4) + "-01";
        assertEquals(first, TestBackend.last("/getStoreStaffs/7/4").param("startDate"));
        BackendStandIn.Request r = TestBackend.last("/getAppointList/7/31/4/1/10");
        assertEquals(first + "|" + first.replace("-01", "-02"), r.param("startDate") + "|" + r.param("endDate"));

        // An appointment with only an item and a status.
        standIn.put("/store/getAppointList/", "{\"code\":\"0\",\"data\":[{\"itemName\":\"刮痧\",\"statusStr\":\"待服务\"}]}");
        Ui.tab(a, R.id.mTabLayout, 1); // a row without customer, beautician and time keeps none of the row shown before
        TestBackend.settle();
        // The empty segments show that the customer, beautician and time views were cleared
        // instead of keeping the earlier row's texts.
        assertEquals("|[项目]刮痧|||待服务|", Screens.texts(Ui.row(a, R.id.recyclerview, 0)));

        // Code 1000 for appointments must bring up the no-appointments text.
        standIn.put("/store/getAppointList/", "{\"code\":\"1000\"}");
        Ui.tab(a, R.id.mTabLayout, 3);
        TestBackend.settle();
        assertTrue(Ui.texts(a).contains("还没有相关预约~"));
    }

    /**
     * Searches the dialog's views by content description and clicks the first match; an absent day
     * makes get(0) throw.
     */
    private static void day(Dialog d, String yyyyMMdd) {
        ArrayList<View> days = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(days, yyyyMMdd, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        days.get(0).performClick();
    }
}

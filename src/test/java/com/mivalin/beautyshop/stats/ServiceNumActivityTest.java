/*
 * Checks the customers-served screen, which posts a form to Index/serCtmNum instead of using path
 * segments. The form carries store_id, type (the dateType), perPage and page. The first test reads
 * the count and a customer row and taps the row through to the customer info screen. It then
 * reopens the screen with a custom range whose days go out as startTime and endTime. The second
 * test pages a full list after the custom-range dialog has been dismissed.
 */
package com.mivalin.beautyshop.stats;

import android.app.Activity;
import android.content.Intent;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.ui.customer.MyCustomerInfoActivity;
import com.mivalin.beautyshop.ui.service.ServiceNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Customers served (服务人数) as the store dashboard opens it: the count, the customers, a custom range. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNumActivityTest {

    @Test
    public void customersServedAndCustomRange() throws Exception {
        // One customer row with ctm_id 88; the tap below must pass it inside the serialized
        // cus_info extra.
        TestBackend.start("{\"Index/serCtmNum/\":{\"code\":\"0\",\"data\":{\"num\":\"5\",\"list\":[{\"ctm_id\":88,\"custom_name\":\"王丽\"}]}}}");
        Ui.login(true);
        Activity a = Robolectric.buildActivity(ServiceNumActivity.class, new Intent().putExtra("dateType", 1)).setup().get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("appv110/Index/serCtmNum/");
        // Joining the four fields makes one assertion that shows all of them on failure: store 7
        // from login, type 1, 10 per page, page 1.
        assertEquals("7|1|10|1", r.form.get("store_id") + "|" + r.form.get("type") + "|" + r.form.get("perPage") + "|" + r.form.get("page"));
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("本周服务人数: 5人|") && shown.contains("王丽|"));
        Ui.row(a, R.id.recyclerview, 0).performClick();
        assertEquals(88, ((CustomerInfoResponse) Ui.next(a, MyCustomerInfoActivity.class).getSerializableExtra("cus_info")).getCtm_id());

        // A second screen on the same backend, so the last matching request is now this screen's
        // first one.
        a = Robolectric.buildActivity(ServiceNumActivity.class, new Intent().putExtra("dateType", 4)
                .putExtra("mCurrentFirstDay", "2024-05-01").putExtra("mCurrentLastDay", "2024-05-31")).setup().get();
        TestBackend.settle();
        r = TestBackend.last("/serCtmNum/");
        // With type 4 the range days travel as startTime and endTime form fields, unchanged from
        // the extras.
        assertEquals("4|2024-05-01|2024-05-31", r.form.get("type") + "|" + r.form.get("startTime") + "|" + r.form.get("endTime"));
        assertTrue(Ui.texts(a).contains("2024/05/01-2024/05/31服务人数: 5人|"));
    }

    /** 自定义 opened and cancelled: the next page is still asked for the shown period. */
    @Test
    public void cancelledRangeKeepsThePeriod() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Exactly ten rows with ids 80 to 89, a full page at perPage 10, so a pull up is expected
        // to ask for page 2.
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"ctm_id\":").append(80 + i).append(",\"custom_name\":\"客").append(i).append("\"}");
        TestBackend.start("{\"Index/serCtmNum/\":{\"code\":\"0\",\"data\":{\"num\":\"10\",\"list\":[" + rows + "]}}}");
        Ui.login(true);
        Activity a = Robolectric.buildActivity(ServiceNumActivity.class, new Intent().putExtra("dateType", 0)).setup().get();
        TestBackend.settle();
        // Tab 4 opens the custom-range dialog. Cancelling it must leave the earlier type 0 in
        // force.
        Ui.tab(a, R.id.mTabLayout, 4);
        ShadowDialog.getLatestDialog().cancel();
        // Calling texts measures and lays out the whole window, so the refresh layout has a size
        // before it is pulled.
        Ui.texts(a);
        Screens.pullUp(a.findViewById(R.id.smartRefreshLayout));
        BackendStandIn.Request r = TestBackend.last("/serCtmNum/");
        // The type is still 0 after the cancel, and the page has moved from 1 to 2.
        assertEquals("0|2", r.form.get("type") + "|" + r.form.get("page"));
        assertTrue(Ui.texts(a).contains("本日服务人数: 10人|"));
    }
}

/*
 * Drives the services-delivered screen under Robolectric against a scripted backend. Each test
 * starts the backend with canned JSON keyed by path, opens the screen with the dashboard's extras
 * and lets pending requests finish with settle. It then checks the last request's path or
 * parameters and the visible TextView texts joined by "|". The open helper writes boss login prefs
 * first, so every request path starts with store 7. The dateType extra, or the index of a tapped
 * tab, becomes the next path segment.
 */
package com.mivalin.beautyshop.stats;

import android.app.Activity;
import android.content.Intent;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.service.ServiceCountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Services delivered (服务人次) as the store dashboard opens it: period tabs, custom range, order rows. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCountActivityTest {

    /**
     * KEY is the path fragment the backend matches on. BODY is a success answer with 2 customers,
     * 3 services and one order row, whose yuyueId 41 the row tap must forward.
     */
    private static final String KEY = "/store/getServiceCountList/", BODY = "{\"code\":\"0\",\"data\":{\"serviceCtmCount\":\"2\",\"totle\":\"3\","
            + "\"list\":[{\"yuyueId\":41,\"orderNum\":\"N1\",\"itemName\":\"深层补水\",\"staffName\":\"小美\",\"statusStr\":\"已完成\"}]}}";

    private static Activity open(Intent extras) {
        // Prefs must be written before setup, because the screen reads the store id while it is
        // created and sends its first request then.
        Ui.login(true);
        return Robolectric.buildActivity(ServiceCountActivity.class, extras).setup().get();
    }

    @Test
    public void emptyMonthThenAllListsOrders() throws Exception {
        // An answer of code 1000 with no data must lead the screen to its no-data text rather than
        // an empty list.
        BackendStandIn standIn = TestBackend.start("{\"" + KEY + "\":{\"code\":\"1000\"}}");
        Activity a = open(new Intent().putExtra("dateType", 2));
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/getServiceCountList/");
        assertEquals("POST", r.method);
        assertTrue(r.path, r.path.endsWith("/store/getServiceCountList/7/2/1/10"));
        assertTrue(Ui.texts(a).contains("还没有相关数据~"));

        // Swapping the answer before tapping tab 3 shows that the request sent for that tab, with
        // path segment 3, receives the new body.
        standIn.put(KEY, BODY);
        Ui.tab(a, R.id.mTabLayout, 3);
        TestBackend.settle();
        assertTrue(TestBackend.last("/getServiceCountList/").path.endsWith("/7/3/1/10"));
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("全部服务人数: 2人    共计: 3人次|") && shown.contains("深层补水|") && !shown.contains("还没有"));

        Ui.row(a, R.id.recyclerview, 0).performClick();
        // The row tap must carry the row's yuyueId as an int extra to the order detail screen.
        assertEquals(41, Ui.next(a, ProOrderDetailActivity.class).getIntExtra("yuyueId", 0));

        // a period with nothing in it shows no rows of the period before
        standIn.put(KEY, "{\"code\":\"1000\"}");
        // Tab 0 with an empty answer checks that the header line and the earlier row are cleared,
        // not left over from period 3.
        Ui.tab(a, R.id.mTabLayout, 0);
        TestBackend.settle();
        shown = Ui.texts(a);
        assertTrue(shown, shown.contains("还没有相关数据~") && !shown.contains("深层补水") && !shown.contains("全部服务人数"));
    }

    @Test
    public void customRangeFromTheDashboard() throws Exception {
        TestBackend.start("{\"" + KEY + "\":" + BODY + "}");
        // dateType 4 is the custom range. The two day extras go out as the startDate and endDate
        // parameters and come back in the header with slashes.
        Activity a = open(new Intent().putExtra("dateType", 4).putExtra("mCurrentFirstDay", "2024-05-01").putExtra("mCurrentLastDay", "2024-05-31"));
        TestBackend.settle();
        assertEquals("2024-05-01", TestBackend.last("/getServiceCountList/7/4/1/10").param("startDate"));
        assertEquals("2024-05-31", TestBackend.last("/getServiceCountList/").param("endDate"));
        assertTrue(Ui.texts(a).contains("2024/05/01-2024/05/31服务人数: 2人  共计: 3人次|"));
    }
}

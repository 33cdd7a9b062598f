/*
 * Robolectric tests of the two period customer lists reached from the store dashboard. Each test
 * starts TestBackend with canned replies keyed by path and opens a screen. It then calls
 * TestBackend.settle and checks the last request's parameters and the texts shown. The @Before
 * method stores the boss preferences the screens read, so every request carries store_id "12".
 * Dates are built from the current month so that Screens.pickRange finds the days it taps in the
 * calendar dialog's month.
 */
package com.mivalin.beautyshop.customer;

import android.content.Intent;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.customer.InStoreCustomerActivity;
import com.mivalin.beautyshop.ui.customer.NewCustomerActivity;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers in a period, opened from the store dashboard (BStoreFagment): new customers (NewCustomerActivity) and in-store visitors (InStoreCustomerActivity). */
@RunWith(RobolectricTestRunner.class)
public class PeriodCustomersTest {
    /**
     * Takes the first eight characters of the ISO "yyyy-MM-dd" form and keeps the trailing hyphen,
     * giving "yyyy-MM-". So MONTH + "01" is the full start date the request is expected to send.
     */
    private static final String MONTH = LocalDate.now().toString().substring(0, 8); // yyyy-MM-
    /**
     * Dropping the hyphens gives "yyyyMM", so DAY + "01" is the "yyyyMMdd" content description
     * that pickRange looks up in the calendar.
     */
    private static final String DAY = MONTH.replace("-", "");

    @Before
    public void boss() {
        // Boss role for every test; the storeId of 12 is what the store_id assertions expect.
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 12);
    }

    /** Opens on the dashboard's period; 自定义 needs both ends ("请选择开始日期" / "请选择结束日期"), then sends the range. */
    @Test
    public void newCustomersInThePeriod() throws Exception {
        // The reply has num "2" but only one list entry. The expected header "2人" therefore shows
        // that the count comes from num, not from the number of rows.
        TestBackend.start("{\"Index/storeNewCtm/\":{\"code\":\"0\",\"data\":{\"num\":\"2\",\"list\":[{\"ctm_id\":88,\"custom_name\":\"王丽\"}]}}}");
        // dateType 2 is the dashboard's period; the screen sends it as type and labels the header
        // 本月.
        NewCustomerActivity a = Robolectric.buildActivity(NewCustomerActivity.class, new Intent().putExtra("dateType", 2)).setup().get();
        // Lets the load started during setup() finish before the recorded request and the screen
        // texts are read.
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/storeNewCtm/");
        assertEquals("2", r.param("type"));
        assertEquals("12", r.param("store_id"));
        assertTrue(Screens.texts(a).contains("本月新增客户: 2人|王丽|"));

        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(4).select();
        // Tab 4 is 自定义 and opens the calendar dialog. pickRange returns the two refusal toasts,
        // for the missing start and then the missing end, joined by "|".
        assertEquals("请选择开始日期|请选择结束日期", Screens.pickRange(DAY + "01", DAY + "03"));
        TestBackend.settle();
        r = TestBackend.last("/storeNewCtm/");
        // Type 4 is the custom period; its ends are sent as "yyyy-MM-dd" in startTime and endTime.
        assertEquals("4", r.param("type"));
        assertEquals(MONTH + "01", r.param("startTime"));
        assertEquals(MONTH + "03", r.param("endTime"));
        // The custom header uses slashes, "yyyy/MM/01-yyyy/MM/03新增客户: 2人|"; MONTH.replace turns
        // "yyyy-MM-" into "yyyy/MM/".
        assertTrue(Screens.texts(a).contains(MONTH.replace('-', '/') + "01-" + MONTH.replace('-', '/') + "03新增客户: 2人|"));
    }

    /** The dashboard's 进店 figure opens the in-store visitors with the dashboard's period. */
    @Test
    public void visitorsOpenFromTheDashboard() throws Exception {
        // Only today's dashboard data is stubbed; visitsCount arrives as the string "9" and is
        // shown as "9次".
        TestBackend.start("{\"/store/getTodayData\":{\"code\":\"0\",\"data\":{\"storeIncome\":0,\"visitsCount\":\"9\"}}}");
        BHomeActivity home = Robolectric.buildActivity(BHomeActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(Screens.texts(home).contains("进店|9次|"));
        // The click only starts the next activity. Robolectric records the intent instead of
        // launching it, so getNextStartedActivity can inspect its extras.
        home.findViewById(R.id.layout_custom).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InStoreCustomerActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from 0, the "today" period.
        assertEquals(0, next.getIntExtra("dateType", -1));
    }

    /** Today's visitors first; the filter panel sends the chosen period, channel and customer type; a custom range is labelled. */
    @Test
    public void inStoreVisitorsWithTheFilterPanel() throws Exception {
        TestBackend.start("{\"Custom/storeIntoShopCtm/\":{\"code\":\"0\",\"data\":{\"num\":\"5\",\"list\":[{\"ctm_id\":88,\"custom_name\":\"王丽\"}]}}}");
        // dateType 0 opens today's visitors.
        InStoreCustomerActivity a = Robolectric.buildActivity(InStoreCustomerActivity.class, new Intent().putExtra("dateType", 0)).setup().get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/storeIntoShopCtm/");
        // All five values are joined into one assertion so a failure shows them together. The
        // first load sends type 0, oto 0, ctmtype 0, 10 per page and page 1.
        assertEquals("0|0|0|10|1", r.param("type") + "|" + r.param("oto") + "|" + r.param("ctmtype") + "|" + r.param("perPage") + "|" + r.param("page"));
        assertTrue(Screens.texts(a).contains("共计: 5人|王丽|"));

        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(3).select();
        // Tab 3 does not load; it opens the filter panel.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_pop).getVisibility());
        // Row 1 of the query type list becomes oto 1 in the request.
        Screens.row(a, R.id.recyclerview_querytype, 1).performClick();
        // Row 2 of the customer type list becomes ctmtype 2.
        Screens.row(a, R.id.recyclerview_ctmtype, 2).performClick();
        // Row 4 of the period list is the custom period; it opens the calendar that pickRange
        // drives.
        Screens.row(a, R.id.recyclerview_datetype, 4).performClick();
        Screens.pickRange(DAY + "02", DAY + "05");
        // Before confirming, the panel labels the range start in the "yyyy年MM月02日-" form.
        assertTrue(Screens.texts(a).contains(MONTH.substring(0, 4) + "年" + MONTH.substring(5, 7) + "月02日-"));
        // Only 确定 sends the filters; the panel is then expected to be hidden.
        a.findViewById(R.id.tv_confirm).performClick();
        TestBackend.settle();
        r = TestBackend.last("/storeIntoShopCtm/");
        assertEquals("4|1|2|" + MONTH + "02|" + MONTH + "05", r.param("type") + "|" + r.param("oto") + "|" + r.param("ctmtype")
                + "|" + r.param("startTime") + "|" + r.param("endTime"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_pop).getVisibility());
    }

    /** A channel picked in the panel but closed without 确定 is not sent with the next page of the shown list. */
    @Test
    public void nextVisitorPageKeepsTheShownFilters() throws Exception {
        StringBuilder ten = new StringBuilder();
        // Builds ten rows, a full page at 10 per page, with num 11. Scrolling to the end then asks
        // for page 2.
        for (int i = 1; i <= 10; i++) ten.append(i > 1 ? "," : "").append("{\"ctm_id\":").append(i).append(",\"custom_name\":\"客").append(i).append("\"}");
        TestBackend.start("{\"Custom/storeIntoShopCtm/\":{\"code\":\"0\",\"data\":{\"num\":\"11\",\"list\":[" + ten + "]}}}");
        InStoreCustomerActivity a = Robolectric.buildActivity(InStoreCustomerActivity.class, new Intent().putExtra("dateType", 0)).setup().get();
        TestBackend.settle();
        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(3).select();
        // Picks channel row 1, which would send oto 1 if confirmed.
        Screens.row(a, R.id.recyclerview_querytype, 1).performClick();
        // Tapping the dimmed background closes the panel without 确定.
        a.findViewById(R.id.bg_view).performClick();
        ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerview)).scrollBy(0, 100000); // to the end: page 2
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/storeIntoShopCtm/");
        // Page 2 still carries oto 0, the filter of the shown list, not the one picked and
        // dropped.
        assertEquals("2|0", r.param("page") + "|" + r.param("oto"));
    }
}

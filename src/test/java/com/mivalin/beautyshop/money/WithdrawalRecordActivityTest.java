/*
 * Drives the withdrawal record list and its detail screen under Robolectric, with TestBackend
 * serving canned JSON by path and recording each request so paths and query parameters can be
 * checked. The role and the id are stored in PreUtils before the activity is built, because the
 * request path depends on them. For the boss (isStaffCreator 1) the path carries the store id and
 * a 1, and for a beautician it carries the staff id and a 2. Every action that sends a request is
 * followed by TestBackend.settle(), so the answer reaches the views before the assertions read
 * them.
 */
package com.mivalin.beautyshop.money;

import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.moneymanager.CashwithdrawalInfoActivity;
import com.mivalin.beautyshop.ui.moneymanager.WithdrawalRecordActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.mivalin.beautyshop.money.MoneyScreens.row;
import static com.mivalin.beautyshop.money.MoneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 提现记录 and 提现明细 (WithdrawalRecordActivity → CashwithdrawalInfoActivity): the store's records for the boss, the own ones for a beautician. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalRecordActivityTest {
    /**
     * Amounts are in cents: allMoney 30000 shows as ¥300.0, poundage 100 as ¥ 1.0 and money 29900
     * as ¥ 299.0.
     */
    private static final String DATA = "{\"/store/getWithdrawalRecord/\":{\"code\":\"0\",\"data\":{\"allMoney\":30000,"
            + "\"list\":[{\"id\":77,\"ctime\":\"2024-05-02 10:00\",\"money\":30000,\"status\":1,\"statusName\":\"已到账\"}]}},"
            + "\"/store/getCashWithdrawalInfo/\":{\"code\":\"0\",\"data\":{\"allmoney\":30000,\"money\":29900,\"poundage\":100,"
            + "\"statusName\":\"已到账\",\"ctime\":\"2024-05-02 10:00\",\"batch\":\"B20240502\"}}}";

    @Test
    public void bossRecordsAndDetail() throws Exception {
        TestBackend.start(DATA);
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 5);
        // setup() runs create, start and resume, which sends the first list request; settle() then
        // delivers its answer.
        WithdrawalRecordActivity a = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        TestBackend.settle();
        // The path reads store 5, role 1, page 1 and page size 10, and with no tab chosen the
        // default dateType sent is 3.
        assertEquals("3", TestBackend.last("/store/getWithdrawalRecord/5/1/1/10").param("dateType"));
        assertEquals("共计：¥300.0", text(a, R.id.tv_all_money));
        // A row prefixes the status name with 提现- and shows the amount negated, so 30000 cents
        // becomes -300.0.
        assertEquals("提现-已到账|-300.0", ((android.widget.TextView) row(a, R.id.recyclerview, 0).findViewById(R.id.tv_status)).getText()
                + "|" + ((android.widget.TextView) row(a, R.id.recyclerview, 0).findViewById(R.id.tv_money)).getText());

        row(a, R.id.recyclerview, 0).performClick();
        CashwithdrawalInfoActivity d = MoneyScreens.next(a, CashwithdrawalInfoActivity.class);
        TestBackend.settle();
        // The detail is asked for by record id 77 followed by the boss role 1.
        assertNotNull(TestBackend.last("/store/getCashWithdrawalInfo/77/1/"));
        // tv_money shows allmoney with no currency sign, while the cash and fee fields carry "¥ ".
        assertEquals("300.0|已到账|¥ 299.0|¥ 1.0|B20240502", text(d, R.id.tv_money) + "|" + text(d, R.id.tv_status) + "|"
                + text(d, R.id.tv_cashmoney) + "|" + text(d, R.id.tv_fee) + "|" + text(d, R.id.tv_num));
    }

    /** A beautician's records of this month; a full page of 10 loads the next one on a pull up, also after a cancelled custom range. */
    @Test
    public void beauticianRecordsByPeriodAndNextPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Builds exactly 10 rows with ids 77 to 86, one full page at the page size 10, and puts
        // commas only between rows.
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"id\":").append(77 + i).append(",\"money\":100,\"status\":0,\"statusName\":\"处理中\"}");
        // put replaces only the record answer from DATA and keeps the detail answer for the click
        // below.
        TestBackend.start(DATA).put("/store/getWithdrawalRecord/", "{\"code\":\"0\",\"data\":{\"allMoney\":1000,\"list\":[" + rows + "]}}");
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 7);
        WithdrawalRecordActivity a = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        TestBackend.settle();
        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        TestBackend.settle();
        // Tab index 2 sends dateType 2 and restarts at page 1 with staff id 7 and role 2.
        assertEquals("2", TestBackend.last("/store/getWithdrawalRecord/7/2/1/10").param("dateType"));
        row(a, R.id.recyclerview, 0).performClick();
        MoneyScreens.next(a, CashwithdrawalInfoActivity.class);
        TestBackend.settle();
        // The detail request carries role 2 here instead of the boss's 1.
        assertNotNull(TestBackend.last("/store/getCashWithdrawalInfo/77/2/"));

        // 自定义 opened and cancelled: the next page stays on this month
        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(4).select();
        // Cancelling the custom range dialog must leave the period at dateType 2, which the last
        // assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        View layout = a.findViewById(R.id.refreshlayout);
        // A drag on the refresh layout from y=500 up to y=100 is a pull up, and it starts loading
        // the next page.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        TestBackend.settle();
        // The next page is 2, and its dateType is still that of the tab chosen before the
        // cancelled dialog.
        assertEquals("2", TestBackend.last("/store/getWithdrawalRecord/7/2/2/10").param("dateType"));
    }
}

/*
 * Opens the withdrawal screen with the extras that the income and money screens pass, then checks
 * its input checks and the application it sends. open stores role, staff id and store id in
 * PreUtils before building the activity, because the request takes its id from them. A beautician
 * (isStaffCreator 0) sends staff id 7 with type 0, and the boss (1) sends store id 5 with type 1.
 * The test object subscribes to EventBus itself to catch the String the screen posts on success.
 */
package com.mivalin.beautyshop.money;

import android.content.Intent;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.income.CashWithdrawalActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.mivalin.beautyshop.money.MoneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 提现 (CashWithdrawalActivity) with the extras the income and money screens pass: amount and PIN checks, the application. */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalActivityTest {
    /**
     * Holds the last String posted on EventBus while this test object is registered; it stays null
     * otherwise.
     */
    private String event;

    @Subscribe
    public void on(String msg) {
        event = msg;
    }

    /**
     * canUserMoney, in cents, is passed both as canUserMoney and as canTxmoney, with money 0.
     */
    private static CashWithdrawalActivity open(int isStaffCreator, int canUserMoney) {
        PreUtils.putInt("isStaffCreator", isStaffCreator);
        PreUtils.putInt("staffId", 7);
        PreUtils.putInt("storeId", 5);
        Intent in = new Intent(RuntimeEnvironment.application, CashWithdrawalActivity.class).putExtra("account", "wl@example.com")
                .putExtra("name", "王丽").putExtra("canUserMoney", canUserMoney).putExtra("money", 0).putExtra("canTxmoney", canUserMoney);
        return Robolectric.buildActivity(CashWithdrawalActivity.class, in).setup().get();
    }

    /**
     * Fills the amount and the PIN and presses confirm; the screen's checks or its request follow
     * from that click.
     */
    private static void apply(CashWithdrawalActivity a, String money, String pin) {
        ((EditText) a.findViewById(R.id.et_money)).setText(money);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pin);
        a.findViewById(R.id.btn_confirm).performClick();
    }

    /** A beautician withdraws all: the stand-in gets staff id, type 0, cents and PIN; the income screens are told (115), the screen closes. */
    @Test
    public void beauticianAppliesAll() throws Exception {
        TestBackend.start("{\"/cashWithdrawal/aplly\":{\"code\":\"0\",\"msg\":\"\"}}");
        // Registration comes before the click so the success post is caught, and the unregister at
        // the end keeps later tests from receiving events.
        EventBus.getDefault().register(this);
        CashWithdrawalActivity a = open(0, 12050);
        // 12050 cents is shown as ¥120.5.
        assertEquals("支付宝：wl@example.com（王丽）|可提现金额：¥120.5", text(a, R.id.tv_account) + "|" + text(a, R.id.tv_money));
        // tv_all fills et_money with the whole amount, which is read back and submitted unchanged.
        a.findViewById(R.id.tv_all).performClick();
        apply(a, text(a, R.id.et_money), "123456");
        TestBackend.settle();
        String json = TestBackend.last("/cashWithdrawal/aplly").json;
        // The shown amount goes back to cents: 120.5 → 12050, sent with staff id 7 and type 0.
        assertTrue(json, json.contains("\"id\":7") && json.contains("\"type\":0") && json.contains("\"money\":12050") && json.contains("\"payCode\":\"123456\""));
        assertEquals("提现申请成功|115", ShadowToast.getTextOfLatestToast() + "|" + event);
        assertTrue(a.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    /** Empty or too large an amount and a short PIN are refused before any request; the boss's refused application shows its msg. */
    @Test
    public void checksAndRefusal() throws Exception {
        TestBackend.start("{\"/cashWithdrawal/aplly\":{\"code\":\"1\",\"msg\":\"提现密码错误\"}}");
        // The boss case allows 10000 cents, ¥100.
        CashWithdrawalActivity a = open(1, 10000);
        apply(a, "", "123456");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 100.01 is one cent over the ¥100.00 limit.
        apply(a, "100.01", "123456");
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        apply(a, "50", "123");
        assertEquals("请输入6位提现密码", ShadowToast.getTextOfLatestToast());
        // A null last request after settle proves that none of the three refused inputs reached
        // the backend.
        TestBackend.settle();
        assertNull(TestBackend.last("/cashWithdrawal/aplly"));

        apply(a, "50", "654321");
        TestBackend.settle();
        String json = TestBackend.last("/cashWithdrawal/aplly").json;
        // ¥50 becomes 5000 cents, sent with store id 5 and type 1.
        assertTrue(json, json.contains("\"id\":5") && json.contains("\"type\":1") && json.contains("\"money\":5000") && json.contains("\"payCode\":\"654321\""));
        assertEquals("提现密码错误", ShadowToast.getTextOfLatestToast());
        // A refused application shows the server's msg and keeps the screen open.
        assertFalse(a.isFinishing());
    }
}

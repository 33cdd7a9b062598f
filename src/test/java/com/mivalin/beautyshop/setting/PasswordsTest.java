/*
 * Tests the login password change, the withdrawal PIN change and reset, and the withdrawal account
 * form, each built with Robolectric against a scripted backend whose routes all answer code 0.
 * Every test types into EditTexts, clicks, and reads the latest toast or the last recorded
 * request. A refused input must show its toast and send nothing. The @Before method seeds staff id
 * 7 and the bound phone that the PIN screens compare against.
 */
package com.mivalin.beautyshop.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.setting.CashWithdrawalSetActivity;
import com.mivalin.beautyshop.ui.setting.ChangePayPwdActivity;
import com.mivalin.beautyshop.ui.setting.ChangePwdActivity;
import com.mivalin.beautyshop.ui.setting.ForgetPayPwdActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login password, withdrawal PIN (change, forgotten) and the withdrawal account, as the settings hub opens them. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {

    /**
     * The phone saved as bound in preferences; the PIN screens refuse any other number.
     */
    private static final String PHONE = "13800001111";

    @Before
    public void data() throws Exception {
        // Every route the three tests use answers success, so each refusal seen comes from a
        // screen's own checks.
        TestBackend.start("{\"/user/getMesCode/\": {\"code\":\"0\",\"msg\":\"\"}, \"/user/editPwd/\": {\"code\":\"0\",\"msg\":\"\"},"
                + "\"/user/editPayPwd/\": {\"code\":\"0\",\"msg\":\"\"}, \"/user/forgetPayPwd/\": {\"code\":\"0\",\"msg\":\"\"},"
                + "\"/cashWithdrawal/setCashWithdrawalInfo/\": {\"code\":\"0\",\"msg\":\"\"}}");
        PreUtils.putInt("staffId", 7);
        PreUtils.putString("telphone", PHONE);
    }

    /**
     * setText notifies the field's text watchers, which is how these screens enable their buttons.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks save and returns the toast it shows. */
    private static String save(Activity a, int id) {
        // Without the reset, a toast from an earlier step would be returned when the click shows
        // none.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Code checks, the 60 s countdown, the password checks, then the change with the code. */
    @Test
    public void changeLoginPassword() throws Exception {
        // The title extra is the one the settings hub passes to this screen.
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class, new Intent().putExtra("title", "修改密码")).setup().get();
        Button code = a.findViewById(R.id.btn_getcode);
        // Save starts disabled and is enabled once the phone field has text.
        assertFalse(a.findViewById(R.id.btn_save).isEnabled());
        assertEquals("请输入手机号", save(a, R.id.btn_getcode));
        type(a, R.id.et_phone, "1380000");
        // A seven-digit number is refused before any request; the full eleven-digit number passes.
        assertEquals("请输入正确手机号", save(a, R.id.btn_getcode));
        assertTrue(a.findViewById(R.id.btn_save).isEnabled());
        type(a, R.id.et_phone, PHONE);
        code.performClick();
        TestBackend.settle();
        // The code request carries the phone as its last path segment.
        assertEquals("/user/getMesCode/" + PHONE, TestBackend.last("/getMesCode/").path);
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().startsWith("重新发送"));
        // Advances the main looper's clock past the 60-second countdown so the button resets and
        // is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isEnabled());

        type(a, R.id.et_code, "4321");
        type(a, R.id.et_pwd, "ab12");
        // "ab12" has four characters, below the 6-12 range; "abcdefgh" has the length but no
        // digit, so it gets the second message.
        assertEquals("请设置6-12位包含数字与字母的密码", save(a, R.id.btn_save));
        type(a, R.id.et_pwd, "abcdefgh");
        assertEquals("请设置包含数字与字母的密码", save(a, R.id.btn_save));
        TestBackend.settle();
        // Neither refused password reached the backend.
        assertNull(TestBackend.last("/editPwd/"));
        type(a, R.id.et_pwd, "abc123");
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/user/editPwd/");
        assertEquals("POST", r.method);
        // The change is a POST whose path holds phone, new password and code, in that order.
        assertEquals("/user/editPwd/" + PHONE + "/abc123/4321", r.path);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the screen.
        assertTrue(a.isFinishing());
    }

    /** The PIN change needs the bound phone, the current PIN and a 6-digit new one; "忘记" moves to the reset screen. */
    @Test
    public void changeAndResetPin() throws Exception {
        ChangePayPwdActivity a = Robolectric.buildActivity(ChangePayPwdActivity.class).setup().get();
        type(a, R.id.et_phone, "13900002222");
        // A number that differs from the saved telphone is refused at the code step.
        assertEquals("请输入当前绑定手机号", save(a, R.id.btn_getcode));
        type(a, R.id.et_phone, PHONE);
        a.findViewById(R.id.btn_getcode).performClick();
        TestBackend.settle();
        assertEquals("/user/getMesCode/" + PHONE, TestBackend.last("/getMesCode/").path);
        type(a, R.id.et_code, "4321");
        type(a, R.id.et_oldpwd, "12345");
        // A five-digit current PIN is refused locally with this message.
        assertEquals("当前密码输入错误，请重新输入", save(a, R.id.btn_save));
        type(a, R.id.et_oldpwd, "123456");
        type(a, R.id.et_pwd, "65432");
        // The new PIN must be exactly six digits.
        assertEquals("请设置6位数字密码", save(a, R.id.btn_save));
        type(a, R.id.et_pwd, "654321");
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        // Path order is phone, current PIN, new PIN, code.
        assertEquals("/user/editPayPwd/" + PHONE + "/123456/654321/4321", TestBackend.last("/editPayPwd/").path);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        ChangePayPwdActivity b = Robolectric.buildActivity(ChangePayPwdActivity.class).setup().get();
        // The forget link starts the reset screen and finishes this one.
        b.findViewById(R.id.tv_forget_paypwd).performClick();
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(ForgetPayPwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(b.isFinishing());

        // Builds the reset screen from the very intent the link started.
        ForgetPayPwdActivity f = Robolectric.buildActivity(ForgetPayPwdActivity.class, next).setup().get();
        type(f, R.id.et_phone, "13900002222");
        assertEquals("请输入当前绑定手机号", save(f, R.id.btn_getcode));
        type(f, R.id.et_phone, PHONE);
        f.findViewById(R.id.btn_getcode).performClick();
        TestBackend.settle();
        // The code button is disabled once a code has been sent.
        assertFalse(f.findViewById(R.id.btn_getcode).isEnabled());
        type(f, R.id.et_code, "8888");
        type(f, R.id.et_pwd, "1234");
        assertEquals("请设置6位数字密码", save(f, R.id.btn_save));
        type(f, R.id.et_pwd, "112233");
        f.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        // Reset path order is phone, new PIN, code; no current PIN is sent.
        assertEquals("/user/forgetPayPwd/" + PHONE + "/112233/8888", TestBackend.last("/forgetPayPwd/").path);
        assertTrue(f.isFinishing());
    }

    /** Withdrawal account: disabled until all four fields are filled; differing PINs refused; the account, name and PIN are sent. */
    @Test
    public void withdrawalAccount() throws Exception {
        // Null account and name extras open the form with no account on record.
        CashWithdrawalSetActivity a = Robolectric.buildActivity(CashWithdrawalSetActivity.class,
                new Intent().putExtra("account", (String) null).putExtra("name", (String) null)).setup().get();
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        type(a, R.id.et_account, "a@b.cn");
        type(a, R.id.et_name, "王丽");
        // Two of four fields filled still leaves confirm disabled.
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        type(a, R.id.et_pwd, "123456");
        type(a, R.id.et_confirm_pwd, "123465");
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
        // Mismatched PINs (123456 and 123465) are refused and nothing is posted.
        assertEquals("两次输入密码不同，请重新输入", save(a, R.id.btn_confirm));
        TestBackend.settle();
        assertNull(TestBackend.last("/setCashWithdrawalInfo/"));
        type(a, R.id.et_confirm_pwd, "123456");
        a.findViewById(R.id.btn_confirm).performClick();
        TestBackend.settle();
        String json = TestBackend.last("/cashWithdrawal/setCashWithdrawalInfo/").json;
        // The body is JSON; each pair is checked by substring, so the order of fields does not
        // matter.
        for (String part : new String[]{"\"staffId\":7", "\"zfb\":\"a@b.cn\"", "\"zfbName\":\"王丽\"", "\"payCode\":\"123456\""}) {
            assertTrue(json, json.contains(part));
        }
        assertEquals("提现设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}

/*
 * Robolectric test of how saved login accounts behave across two logins and a logout against
 * canned replies. Logging in twice with the same phone must leave exactly one saved account.
 * Quitting from settings must send the unbind request with the phone and push id, reset the
 * preferences while keeping the account list, start the login screen and finish the activities
 * that are open. A new login screen then shows the kept phone.
 */
package com.mivalin.beautyshop.setting;

import android.app.Activity;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.login.LoginActivity;
import com.mivalin.beautyshop.ui.setting.SettingActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved accounts: a second login of the same phone adds none, logout keeps them while it clears the rest. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void accountsSurviveLogout() throws Exception {
        // The withdrawal-info and version checks are answered with code 1000 instead of "0".
        TestBackend.start("{\"/user/login\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"staffId\":201,\"staffIsCreator\":0}},"
                + "\"/user/savePhoneAndClientId/\": {\"code\":\"0\",\"msg\":\"\"},"
                + "\"/user/delPhoneAndClientId/\": {\"code\":\"0\",\"msg\":\"\"},"
                + "\"/cashWithdrawal/getCashWithdrawalInfo/\": {\"code\":\"1000\",\"msg\":\"\"},"
                + "\"/user/getVersionInfo\": {\"code\":\"1000\",\"msg\":\"\"}}");
        // Two identical logins with the same phone and password.
        for (int i = 0; i < 2; i++) {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
            ((EditText) login.findViewById(R.id.et_password)).setText("staff123");
            login.findViewById(R.id.btn_login).performClick();
            TestBackend.settle();
        }
        assertEquals(1, PreUtils.getAccountResponse().size());
        // The push id is stored after login, so only the unbind request can carry it.
        PreUtils.putString("push_registrationid", "reg-1");

        // An activity opened before settings, which must also be finished by the logout.
        Activity earlier = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestBackend.settle();
        setting.findViewById(R.id.tv_quit_login).performClick();
        TestBackend.settle();

        // the push id is unbound from the phone before the preferences are cleared
        String unbind = TestBackend.last("/user/delPhoneAndClientId/").json;
        assertTrue(unbind, unbind.contains("13800000002") && unbind.contains("reg-1"));
        // staffId reads back as 0. isFirst is checked against a default of true, so it must have
        // been stored as false.
        assertEquals(0, PreUtils.getInt("staffId", 0));
        assertFalse(PreUtils.getBoolean("isFirst", true));
        assertEquals("13800000002", PreUtils.getAccountResponse().get(0).getAccount());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertTrue(earlier.isFinishing());
        // the next login screen offers the kept account
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The new login screen fills the phone field from the kept account.
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
    }
}

/*
 * Types a phone and password into the login screen, taps login and lets TestBackend answer from
 * DATA. It then checks the toasts, the started home and the preferences written. Two reply keys
 * are narrowed by a telephone query, one for the boss number and one for the staff number. Any
 * other number gets the generic reply with code 1. staffIsCreator 1 starts the boss home and 0 the
 * beautician home; each login also sends the phone to the client-id call.
 */
package com.mivalin.beautyshop.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.AccountResponse;
import com.mivalin.beautyshop.ui.beauticianregister.InformationRegisterActivity;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.ui.login.LoginActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login (the launcher): the local checks, a refused login, and a good one per role opening its home with the preferences written. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The boss reply carries store fields; the staff reply carries photo and nick name fields
     * instead.
     */
    static final String DATA = "{\"/user/login\": {\"code\":\"1\",\"msg\":\"手机号或密码错误\"},"
            + "\"/user/login?telephone=13800000001\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"staffId\":101,\"staffIsCreator\":1,\"storeId\":7,\"storeName\":\"花漾美容店\",\"logoImg\":\"logo.png\",\"staffName\":\"王芳\",\"rankName\":\"店主\",\"staffCity\":110100}},"
            + "\"/user/login?telephone=13800000002\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"staffId\":201,\"staffIsCreator\":0,\"staffName\":\"李娜\",\"staffPhoto\":\"p.png\",\"nickName\":\"娜娜\",\"rankName\":\"高级美容师\",\"staffCity\":110100}},"
            + "\"/user/savePhoneAndClientId/\": {\"code\":\"0\",\"msg\":\"\"}}";

    /**
     * Builds a fresh login screen on every call, and the fields set here replace anything filled
     * in beforehand.
     */
    private static Activity login(String phone, String password) throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        TestBackend.settle();
        return activity;
    }

    /** The presenter's four checks keep the request back; registration is a tap away. */
    @Test
    public void localChecksAndRegistration() throws Exception {
        BackendStandIn standIn = TestBackend.start(DATA);
        login("", "abc123");
        // Each case breaks one check in turn: empty phone, phone format, empty password, then the
        // password rule.
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        // A number starting with 2 fails the phone format.
        login("23800000001", "abc123");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        // Five characters is one short of the 6 to 12 the rule asks for.
        Activity activity = login("13800000001", "abc12");
        assertEquals("请设置6-12位包含数字与字母的密码", ShadowToast.getTextOfLatestToast());
        // None of the four attempts reached the backend.
        assertTrue(standIn.requests().isEmpty());

        activity.findViewById(R.id.tv_register).performClick();
        assertEquals(InformationRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A code other than "0" shows its msg and the screen stays. */
    @Test
    public void refused() throws Exception {
        TestBackend.start(DATA);
        Activity activity = login("13900000009", "abc123");
        // Phone and password go out as the telephone and staffPwd parameters.
        assertEquals("13900000009", TestBackend.last("/user/login").param("telephone"));
        assertEquals("abc123", TestBackend.last("/user/login").param("staffPwd"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The boss opens BHomeActivity, the staff BeauticianHomeActivity; both store what the other screens read and bind the push id. */
    @Test
    public void goodLoginPerRole() throws Exception {
        TestBackend.start(DATA);
        Activity activity = login("13800000001", "boss123");
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(BHomeActivity.class.getName(), home.getComponent().getClassName());
        // The login screen finishes once the home has been started.
        assertTrue(activity.isFinishing());
        assertEquals(1, PreUtils.getInt("isStaffCreator", -1));
        assertEquals(7, PreUtils.getInt("storeId", 0));
        assertEquals("花漾美容店", PreUtils.getString("storeName", ""));
        assertEquals("王芳", PreUtils.getString("staffName", ""));
        // The key is telphone, as it stands.
        assertEquals("13800000001", PreUtils.getString("telphone", ""));
        assertEquals(110100, PreUtils.getInt("staffCity", 0));
        // The client-id path starts with the logged-in phone.
        assertTrue(TestBackend.last("/user/savePhoneAndClientId/").path.contains("/user/savePhoneAndClientId/13800000001/"));

        activity = login("13800000002", "staff123");
        assertEquals(BeauticianHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The staff login overwrites isStaffCreator with 0.
        assertEquals(0, PreUtils.getInt("isStaffCreator", -1));
        assertEquals(201, PreUtils.getInt("staffId", 0));
        assertEquals("娜娜", PreUtils.getString("nickName", ""));
        assertEquals("高级美容师", PreUtils.getString("rankName", ""));
        assertEquals("p.png", PreUtils.getString("staffPhoto", ""));
        // both accounts are remembered, the last one is filled in next time
        assertEquals(2, PreUtils.getAccountResponse().size());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen fills in the phone of the latest login, the staff number.
        assertEquals("13800000002", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
    }
}

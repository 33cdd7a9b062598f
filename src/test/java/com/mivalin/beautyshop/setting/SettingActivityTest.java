/*
 * Tests the settings screen in both roles, chosen by the isStaffCreator preference: 0 for staff, 1
 * for the boss. Each test scripts the withdrawal-info and version routes, builds the screen, and
 * checks which rows show and which activity each row starts. The staff test then clears the cache
 * and logs out; the boss test takes the update dialog through a download and a forced update. A
 * third test covers the version check the home screens run themselves.
 */
package com.mivalin.beautyshop.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.AccountResponse;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.ui.login.LoginActivity;
import com.mivalin.beautyshop.ui.setting.CashWithdrawalSetActivity;
import com.mivalin.beautyshop.ui.setting.ChangePayPwdActivity;
import com.mivalin.beautyshop.ui.setting.ChangePwdActivity;
import com.mivalin.beautyshop.ui.setting.InfoSettingActivity;
import com.mivalin.beautyshop.ui.setting.SettingActivity;
import com.mivalin.beautyshop.ui.setting.WebActivity;
import com.mivalin.beautyshop.ui.store.ReplaceStoreActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub ("设置") as the two roles' "mine" pages open it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Version answer template: %s is the server's version and %d the forceUpdate flag, with 1
     * forcing. The escaped content decodes in JSON to a literal backslash and n, which the dialog
     * must turn into a real line break.
     */
    private static final String VERSION = "{\"code\":\"0\",\"data\":{\"androidVersion\":\"%s\",\"androidContent\":\"修复问题\\\\n提速\",\"forceUpdate\":%d}}";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row, asserts the class of the next started activity and returns its intent for
     * extra checks. Each call consumes one started intent, so calls must match clicks one to one.
     */
    private static Intent clickStarts(Activity a, int id, Class<?> target) {
        a.findViewById(id).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Staff: account set, same version; rows open their screens; cache cleared; logout clears all but the accounts. */
    @Test
    public void staffRowsAndLogout() throws Exception {
        // Staff 7 has withdrawal info on record, and the server version is 1.0, the same as the
        // one the screen shows.
        TestBackend.start("{\"/cashWithdrawal/getCashWithdrawalInfo/7/0\": {\"code\":\"0\",\"data\":{\"zfb\":\"a@b.cn\",\"zfbName\":\"王丽\"}},"
                + "\"/user/getVersionInfo\": " + String.format(VERSION, "1.0", 0) + ", \"/user/delPhoneAndClientId/\": {\"code\":\"0\",\"msg\":\"\"}}");
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 7);
        PreUtils.putString("telphone", "13800001111");
        PreUtils.putString("push_registrationid", "rid9");
        PreUtils.putAccountResponse(Collections.singletonList(new AccountResponse("13800001111", 0)));
        // The cache row measures this file, and cleaning must delete it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestBackend.settle();
        // Staff see the profile settings row and tv_text, but no store switch.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_info_setting).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_change_store).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_text).getVisibility());
        assertEquals("版本1.0", text(a, R.id.tv_version_code_status));
        a.findViewById(R.id.linear_check_version).performClick();
        // With the same version, tapping the version row opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        clickStarts(a, R.id.tv_info_setting, InfoSettingActivity.class);
        assertEquals("修改密码", clickStarts(a, R.id.layout_changepwd, ChangePwdActivity.class).getStringExtra("title"));
        // With an account on record, the withdrawal row opens the PIN change.
        clickStarts(a, R.id.layout_cashwithdrawal_setting, ChangePayPwdActivity.class);
        Intent web = clickStarts(a, R.id.tv_privacy_policy, WebActivity.class);
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/privacyPolicy/index.html"));
        assertTrue(clickStarts(a, R.id.tv_platformrules, WebActivity.class).getStringExtra("url").contains("/beauticianagreement/"));

        // 2048 bytes / 1024 = 2, shown as "2KB".
        assertEquals("2KB", text(a, R.id.tv_cache));
        a.findViewById(R.id.layout_cleancache).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());

        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // A posted notification lets the test check that logout cancels every notification.
        nm.notify(3, new Notification());
        clickStarts(a, R.id.tv_quit_login, LoginActivity.class);
        assertEquals(0, shadowOf(nm).size());
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/delPhoneAndClientId/");
        // Logout posts the saved push registration id as clientId and the phone as telephone.
        assertTrue(r.json, r.json.contains("\"clientId\":\"rid9\"") && r.json.contains("\"telephone\":\"13800001111\""));
        assertEquals(0, PreUtils.getInt("staffId", 0));
        assertEquals("", PreUtils.getString("telphone", ""));
        // The saved account list survives logout while staff id and phone are cleared; isFirst is
        // stored as false.
        assertEquals("13800001111", PreUtils.getAccountResponse().get(0).getAccount());
        assertTrue(PreUtils.getBoolean("isFirst", true) == false);
        assertTrue(a.isFinishing());
    }

    /** Boss: no account yet (code 1000), a newer version: the update dialog downloads the file with its progress bar; a forced update has no close. */
    @Test
    public void bossRowsAndUpdate() throws Exception {
        // Code 1000 is the no-record answer; version 1.1 is newer; the apk path answers with body
        // bytes for the download.
        BackendStandIn standIn = TestBackend.start("{\"/cashWithdrawal/getCashWithdrawalInfo/12/1\": {\"code\":\"1000\",\"msg\":\"无数据\"},"
                + "\"/user/getVersionInfo\": " + String.format(VERSION, "1.1", 0) + ", \"/upload/apk/app.apk\": \"APKDATA\"}");
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 12);
        // Storage permissions are granted first, so the download does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = c.get();
        TestBackend.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_change_store).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_text).getVisibility());
        clickStarts(a, R.id.tv_change_store, ReplaceStoreActivity.class);
        Intent set = clickStarts(a, R.id.layout_cashwithdrawal_setting, CashWithdrawalSetActivity.class);
        // With no record, the account form starts without an account extra.
        assertNull(set.getStringExtra("account"));
        assertTrue(clickStarts(a, R.id.tv_platformrules, WebActivity.class).getStringExtra("url").contains("/shopagreement/"));

        // A newer version turns the status text into the update prompt.
        assertEquals("立即更新！", text(a, R.id.tv_version_code_status));
        a.findViewById(R.id.linear_check_version).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The literal backslash-n from the JSON is shown as a real line break.
        assertEquals("修复问题\n提速", ((TextView) d.findViewById(R.id.tv_version_content)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_close).getVisibility());
        Button update = d.findViewById(R.id.btn_action_update);
        assertEquals("立即更新", update.getText().toString());
        update.performClick();
        TestBackend.settle();
        assertEquals("GET", TestBackend.last("/upload/apk/app.apk").method);
        // Once the download ends, the progress bar is hidden and the same button reads install.
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.progressbar).getVisibility());
        assertEquals("安装", update.getText().toString());
        d.findViewById(R.id.img_close).performClick();
        assertTrue(!d.isShowing());

        // Replacing the route and pausing then resuming reruns the version check, now with version
        // 2.0 and forceUpdate 1.
        standIn.put("/user/getVersionInfo", String.format(VERSION, "2.0", 1));
        c.pause().resume();
        TestBackend.settle();
        a.findViewById(R.id.linear_check_version).performClick();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.img_close).getVisibility());
        // A back key press, down then up: a forced dialog stays showing.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());
    }

    /** The homes' own check (BaseActivity.checkVersion): a newer version opens the update dialog, the same or an older one shows nothing. */
    @Test
    public void homesCheckVersion() throws Exception {
        // Boss role with a store, for BHomeActivity.
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 12);
        // 1.0.1 with force 1 is newer than 1.0, so the home shows the dialog with no close button.
        TestBackend.start("{\"/user/getVersionInfo\": " + String.format(VERSION, "1.0.1", 1) + "}");
        Robolectric.buildActivity(BHomeActivity.class).setup();
        TestBackend.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("立即更新", ((TextView) d.findViewById(R.id.btn_action_update)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.img_close).getVisibility());

        // Clears the recorded dialog so later null checks see only dialogs opened after this
        // point.
        ShadowDialog.reset();
        PreUtils.putInt("isStaffCreator", 0);
        // Restarting the backend swaps in the same version, which must open no dialog.
        TestBackend.start("{\"/user/getVersionInfo\": " + String.format(VERSION, "1.0", 0) + "}");
        Robolectric.buildActivity(BeauticianHomeActivity.class).setup();
        TestBackend.settle();
        // Proves the check ran, so a null dialog is not just a skipped request.
        assertEquals("/user/getVersionInfo", TestBackend.last("/getVersionInfo").path);
        assertNull(ShadowDialog.getLatestDialog());

        // 0.9.9 is older even with force 1, so there is still no dialog.
        TestBackend.start("{\"/user/getVersionInfo\": " + String.format(VERSION, "0.9.9", 1) + "}");
        Robolectric.buildActivity(BeauticianHomeActivity.class).setup();
        TestBackend.settle();
        assertEquals("/user/getVersionInfo", TestBackend.last("/getVersionInfo").path);
        assertNull("an older version is no update", ShadowDialog.getLatestDialog());
    }
}

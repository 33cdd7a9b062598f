/*
 * Covers beautician registration under Robolectric: the type choice screen, the three-step
 * application and the review status view of the same activity. filled() completes step 1 as a user
 * would: it uses the city picker dialog, gets a skill from a SkillActivity built from the
 * requested intent and fed back with receiveResult, and picks the gender. photo() answers each
 * image slot's gallery or camera request with a real JPEG. The backend from DATA serves the skill
 * list and first rejects registration, so a test can check the error path before putting a success
 * answer.
 */
package com.mivalin.beautyshop.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.beauticianregister.BeauticianApplyActivity;
import com.mivalin.beautyshop.ui.beauticianregister.InformationRegisterActivity;
import com.mivalin.beautyshop.ui.setting.SkillActivity;
import com.mivalin.beautyshop.ui.setting.WebActivity;
import com.mivalin.beautyshop.widget.dialog.NumberPickerView;
import com.mivalin.beautyshop.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration: the type choice (from login), the beautician application in three steps, and its failed-review page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Two skills, ids 3 and 7, for SkillActivity to list; registration first answers code 1 with a
     * message that must appear as a toast.
     */
    private static final String DATA = "{\"/setting/getSkills/\": {\"code\":\"0\",\"data\":{\"aiItemClasses\":"
            + "[{\"id\":3,\"name\":\"美甲\"},{\"id\":7,\"name\":\"纹绣\"}]}},"
            + "\"/user/registerBeautician\": {\"code\":\"1\",\"msg\":\"手机号已注册\"}}";

    /**
     * Sets an EditText by id; the activity's text watchers then update the submit button.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Step 1 filled as a user does: texts, 河北/唐山市 from the picker, a skill from SkillActivity, gender 男 last (submit waits for it). */
    private static BeauticianApplyActivity filled() throws Exception {
        // An empty intent, with no status extra, opens the blank step 1 form.
        BeauticianApplyActivity a = Robolectric.buildActivity(BeauticianApplyActivity.class, new Intent()).setup().get();
        type(a, R.id.et_name, "王小美");
        type(a, R.id.et_phone, "13800138000");
        type(a, R.id.et_idnum, "11010119900307123X");
        type(a, R.id.et_pws, "abc123");
        type(a, R.id.et_confirm_pws, "abc123");
        type(a, R.id.et_invitation_code, "K8");
        a.findViewById(R.id.tv_address).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.citypicker_province)).setCurrentItem(2);
        ((WheelView) d.findViewById(R.id.citypicker_city)).setCurrentItem(1);
        d.findViewById(R.id.citypicker_confirm).performClick();

        a.findViewById(R.id.tv_hobby).performClick();
        // The skill screen is built from the exact intent the activity asked for, so its extras
        // arrive as in the app.
        Intent toSkills = shadowOf(a).getNextStartedActivityForResult().intent;
        SkillActivity s = Robolectric.buildActivity(SkillActivity.class, toSkills).setup().get();
        TestBackend.settle();
        ((ViewGroup) s.findViewById(R.id.fl_all_skill)).getChildAt(1).performClick();
        s.findViewById(R.id.btn_save).performClick();
        ShadowActivity ss = shadowOf(s);
        // The result goes back through the same request intent, so the activity takes it as that
        // request's answer.
        shadowOf(a).receiveResult(toSkills, ss.getResultCode(), ss.getResultIntent());
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        a.findViewById(R.id.tv_gender).performClick();
        d = ShadowDialog.getLatestDialog();
        ((NumberPickerView) d.findViewById(R.id.number_picker)).setValue(1);
        d.findViewById(R.id.btn_complete).performClick();
        return a;
    }

    /**
     * Answers one photo slot: with camera, the JPEG is written where the activity asked and the
     * result intent is null; with gallery, it is written to the cache and its path returned in
     * select_result.
     */
    private static void photo(Activity a, int slot, boolean camera) throws Exception {
        a.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.selectphoto_camera : R.id.selectphoto_gallery).performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The output Uri's path begins with "/external", which is replaced by the real external
        // storage directory so the file lands where that Uri points.
        File img = camera ? new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()
                .replaceFirst("^/external", Environment.getExternalStorageDirectory().getPath()))
                : new File(a.getCacheDir(), "p" + slot + ".jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, camera ? null
                : new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(img.getPath()))));
    }

    /** Login's 注册 opens the choice: 我要开店 shows the H5 page, 美容师 the application. */
    @Test
    public void chooseType() {
        // Built with no extras; the toolbar must show the registration title.
        InformationRegisterActivity a = Robolectric.buildActivity(InformationRegisterActivity.class).setup().get();
        assertTrue(Screens.texts(a.findViewById(R.id.toolbar)).contains("信息注册"));
        a.findViewById(R.id.iv_join_boss).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("我要开店", web.getStringExtra("title"));
        // The shop-opening entry opens WebActivity with a title and a URL, checked by a fragment
        // only.
        assertTrue(web.getStringExtra("url").contains("attractAnvestment"));
        a.findViewById(R.id.iv_join_beautician).performClick();
        assertEquals(BeauticianApplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Personal data (agreements open in the web page), then photos (album and camera) sent as base64 with the data; an error stays, success shows step 3. */
    @Test
    public void applyInThreeSteps() throws Exception {
        BackendStandIn standIn = TestBackend.start(DATA);
        BeauticianApplyActivity a = filled();
        assertEquals("男", Screens.texts(a.findViewById(R.id.tv_gender)).replace("|", ""));
        // Texts are joined with "|", so this checks the address text and the one-skill count
        // exactly.
        assertEquals("河北唐山市|已选择1个|", Screens.texts(a.findViewById(R.id.tv_address)) + Screens.texts(a.findViewById(R.id.tv_hobby)));
        a.findViewById(R.id.tv_protocol).performClick();
        assertEquals("用户协议", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        a.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("隐私政策", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        View submit = a.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(false);
        // The agreement checkbox gates submit; unchecking alone disables it even with every field
        // valid.
        assertFalse(submit.isEnabled());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        submit.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.layout_cotent1).getVisibility());
        // A valid step 1 hides its layout and shows step 2 without any request.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_cotent2).getVisibility());

        View send = a.findViewById(R.id.btn_submit_photo);
        photo(a, R.id.iv_idcard_positive, false);
        photo(a, R.id.iv_idcard_otherside, true);
        photo(a, R.id.iv_beautician_certificate, false);
        // Three of the four slots are filled, so sending stays disabled until the last one.
        assertFalse(send.isEnabled());
        photo(a, R.id.iv_idcard3, false);
        assertTrue(send.isEnabled());
        send.performClick();
        TestBackend.settle();
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());
        // A failed answer toasts its msg and keeps step 2, so the same photos can be sent again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_cotent2).getVisibility());

        standIn.put("/user/registerBeautician", "{\"code\":\"0\",\"msg\":\"\"}");
        send.performClick();
        TestBackend.settle();
        String json = TestBackend.last("/user/registerBeautician").json;
        // The step 1 values must all be in the final body, including the skill id and the picker's
        // province and city numbers.
        for (String part : new String[]{"\"staffName\":\"王小美\"", "\"telephone\":\"13800138000\"", "\"staffPwd\":\"abc123\"",
                "\"staffSex\":1", "\"idcardNum\":\"11010119900307123X\"", "\"skillsIds\":[7]", "\"prov\":130000",
                "\"city\":130200", "\"inviteCode\":\"K8\""}) {
            assertTrue(part + " in " + json, json.contains(part));
        }
        for (String img : new String[]{"idcard1", "idcard2", "idcard3", "certImg"}) {
            // The class allows a backslash because JSON may write "/" as "\/", and 40 or more
            // characters rule out empty images.
            assertTrue(img, json.matches(".*\"" + img + "\":\"[A-Za-z0-9+/=\\\\]{40,}\".*"));
        }
        // No health certificate slot was filled, so healthImg is left out rather than sent empty.
        assertFalse(json.contains("healthImg"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_cotent3).getVisibility());
        assertTrue(Screens.texts(a.findViewById(R.id.layout_cotent3)).startsWith("您的资料已提交|"));
    }

    /** Step 1's checks, first failure toasted, nothing moves on; then the missing fields keep submit disabled. */
    @Test
    public void localChecks() throws Exception {
        TestBackend.start(DATA);
        BeauticianApplyActivity a = filled();
        // Each case breaks one field: a name of 11 characters, a phone starting with 2, a 16-digit
        // ID, a 4-character password, a password differing from its confirmation and one with
        // letters only.
        String[][] cases = {{"" + R.id.et_name, "王小美王小美王小美王小", "姓名最多输入10个字"},
                {"" + R.id.et_phone, "2380013800", "请输入真实手机号"},
                {"" + R.id.et_idnum, "1101011990030712", "请输入正确身份证号码"},
                {"" + R.id.et_pws, "ab12", "请设置6-12位包含数字与字母的密码"},
                {"" + R.id.et_pws, "abc1234", "两次密码输入不同，请重新输入"},
                {"" + R.id.et_pws, "abcdef", "请设置6-12位包含数字与字母的密码"}};
        for (String[] c : cases) {
            // Resets all six fields first, so each case tests one broken field; address, skill and
            // gender stay as filled() set them.
            filledAgain(a);
            type(a, Integer.parseInt(c[0]), c[1]);
            // The letters-only case also changes the confirmation, so the format message shows
            // rather than the mismatch one.
            if (c[1].equals("abcdef")) type(a, R.id.et_confirm_pws, "abcdef");
            a.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Failing any check keeps step 1 visible.
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_cotent1).getVisibility());
        }
        for (int id : new int[]{R.id.et_name, R.id.et_phone, R.id.et_idnum, R.id.et_pws, R.id.et_confirm_pws, R.id.et_invitation_code}) {
            filledAgain(a);
            assertTrue(a.findViewById(R.id.btn_submit).isEnabled());
            // Clearing any one field, the invitation code included, disables submit.
            type(a, id, "");
            assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        }
        // A fresh form starts with submit disabled.
        assertFalse(Robolectric.buildActivity(BeauticianApplyActivity.class, new Intent()).setup().get().findViewById(R.id.btn_submit).isEnabled());
        // No case reached the backend: there is no registration request at all.
        assertNull(TestBackend.last("/registerBeautician"));
    }

    private static void filledAgain(Activity a) {
        type(a, R.id.et_name, "王小美");
        type(a, R.id.et_phone, "13800138000");
        type(a, R.id.et_idnum, "11010119900307123X");
        type(a, R.id.et_pws, "abc123");
        type(a, R.id.et_confirm_pws, "abc123");
        type(a, R.id.et_invitation_code, "K8");
    }

    /** Opened with a review status: 2 shows the failure and the reason (or the fixed one), 0 the pending texts. */
    @Test
    public void reviewStatusPage() {
        // One texts string per intent: status 2 with a reason, status 2 without one, status 0.
        String[] shown = new String[3];
        Intent[] intents = {new Intent().putExtra("status", 2).putExtra("why", "照片模糊"),
                new Intent().putExtra("status", 2), new Intent().putExtra("status", 0)};
        for (int i = 0; i < 3; i++) {
            Activity a = Robolectric.buildActivity(BeauticianApplyActivity.class, intents[i]).setup().get();
            // Any status extra skips the form, so step 1 is hidden in all three.
            assertEquals(View.GONE, a.findViewById(R.id.layout_cotent1).getVisibility());
            shown[i] = Screens.texts(a.findViewById(R.id.layout_cotent3));
        }
        assertEquals("您上传的资质审核失败|审核结果：照片模糊|请重新提交审核资料，或联系客服400-000-0000咨询|", shown[0]);
        // Without a why extra, a fixed reason text is shown instead.
        assertTrue(shown[1].contains("审核结果：资质不全，不予通过认证。"));
        // Status 0 shows the submitted-and-pending texts of step 3.
        assertTrue(shown[2].startsWith("您的资料已提交|审核结果：审核中|"));
    }
}

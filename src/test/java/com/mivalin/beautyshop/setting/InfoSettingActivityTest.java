/*
 * Robolectric tests of the profile settings screen against canned replies for the profile, the
 * avatar upload and the nickname save. Each test stores preferences, builds the activity, lets
 * backend calls settle and then reads the rows. The first test clicks each row and feeds results
 * back with the request codes the sub-screens use, then uploads an avatar both from the album and
 * from a camera shot followed by a crop, and saves the nickname from the keyboard. The second test
 * covers a profile with no nickname and a profile with no data at all.
 */
package com.mivalin.beautyshop.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.setting.InfoSettingActivity;
import com.mivalin.beautyshop.ui.setting.QualificationsActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile settings (InfoSettingActivity, opened from the settings hub): data shown, avatar upload, nickname save. */
@RunWith(RobolectricTestRunner.class)
public class InfoSettingActivityTest {

    /**
     * The values map to the row texts checked below: staffSex 2 shows "女", isWork 0 shows "不接单",
     * skillCount 2 shows "已选择2", imgCount 4 shows "4张", and staffYear 3 shows "3年".
     */
    private static final String DATA = "{\"/setting/getSettingInfo/\": {\"code\":\"0\",\"data\":{\"nickName\":\"小美\",\"staffSex\":2,"
            + "\"staffYear\":3,\"introduction\":\"十年经验\",\"skillCount\":2,\"imgCount\":4,\"isWork\":0}},"
            + "\"/setting/setAvatar\": {\"code\":\"0\",\"msg\":\"\",\"data\":\"http://203.0.113.10/a.jpg\"},"
            + "\"appv110/Ucenter/saveNickname/\": {\"code\":\"0\",\"msg\":\"\"}}";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes a blank 40x40 JPEG. The parent directories are created first because the camera
     * output path may not exist yet.
     */
    private static void jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void showsProfileUploadsAvatarSavesNickname() throws Exception {
        TestBackend.start(DATA);
        PreUtils.putInt("staffId", 7);
        PreUtils.putInt("isStaffCreator", 0);
        // The name and rank rows are filled from these preferences, not from the server reply.
        PreUtils.putString("staffName", "王丽");
        PreUtils.putString("rankName", "高级美容师");
        InfoSettingActivity a = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
        TestBackend.settle();
        assertEquals("小美", text(a, R.id.et_nick));
        assertEquals("十年经验", text(a, R.id.tv_introduce));
        assertEquals("已选择2", text(a, R.id.tv_specialty));
        assertEquals("4张", text(a, R.id.tv_photo));
        assertEquals("王丽", text(a, R.id.tv_name));
        assertEquals("女", text(a, R.id.tv_gender));
        assertEquals("不接单", text(a, R.id.tv_worktime));
        assertEquals("高级美容师", text(a, R.id.tv_replace_store));
        assertEquals("3年", text(a, R.id.tv_year));

        // rows open their screens; their results update the rows
        a.findViewById(R.id.layout_introduce).performClick();
        Intent intro = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("十年经验", intro.getStringExtra("introduce"));
        // Results are matched by code: 103 carries a new introduction, 104 the skill count and 107
        // the photo count, the same codes the introduction, skill and album screens set.
        shadowOf(a).receiveResult(intro, 103, new Intent().putExtra("introduction", "新简介"));
        assertEquals("新简介", text(a, R.id.tv_introduce));
        a.findViewById(R.id.layout_specialty).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 104, new Intent().putExtra("ids_size", 3));
        assertEquals("已选择3", text(a, R.id.tv_specialty));
        a.findViewById(R.id.layout_photo).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 107, new Intent().putExtra("photo_size", 5));
        assertEquals("5张", text(a, R.id.tv_photo));
        a.findViewById(R.id.layout_qualifications).performClick();
        assertEquals(QualificationsActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        a.findViewById(R.id.layout_worktime).performClick();
        // The default of -1 means a missing isWork extra would fail this check instead of reading
        // as 0.
        assertEquals(0, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("isWork", -1));

        // avatar: the dialog's album choice opens the selector; its picture is uploaded as base64
        a.findViewById(R.id.layout_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectphoto_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File img = new File(a.getCacheDir(), "face.jpg");
        jpeg(img);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(img.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/setting/setAvatar");
        assertTrue(r.json.contains("\"staffId\":7"));
        // The character class also allows a backslash and n, so JSON-escaped line breaks inside
        // the encoded image still match.
        assertTrue(r.json.matches(".*\"avatar\":\"[A-Za-z0-9+/=\\\\n]{20,}\".*"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The URL returned in the upload reply is stored as staffPhoto.
        assertEquals("http://203.0.113.10/a.jpg", PreUtils.getString("staffPhoto", ""));

        // camera: the shot goes to the 750x750 crop, whose picture is uploaded
        a.findViewById(R.id.layout_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectphoto_camera).performClick();
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera returns no data intent, so the screen works from the output URI it passed in
        // EXTRA_OUTPUT.
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(750, crop.getIntExtra("outputX", 0));
        // Maps the shot's URI path onto the external storage directory by replacing its leading
        // "/external", then writes a JPEG there so the crop result has a file to upload.
        File out = new File(((android.net.Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().replaceFirst("^/external", android.os.Environment.getExternalStorageDirectory().getPath()));
        jpeg(out);
        TestBackend.start(DATA);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        TestBackend.settle();
        assertTrue(TestBackend.last("/setting/setAvatar").json.contains("\"avatar\":\""));

        // nickname: saved on the keyboard's done action, the screen stays
        EditText nick = a.findViewById(R.id.et_nick);
        // The trailing space tests trimming: the server receives "美美", while the stored nickName
        // keeps the text as typed.
        nick.setText("美美 ");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestBackend.settle();
        r = TestBackend.last("/Ucenter/saveNickname/");
        assertEquals("美美", r.form.get("nickname"));
        assertEquals("7", r.form.get("staff_id"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("美美 ", PreUtils.getString("nickName", ""));
    }

    /** A profile without a nickname saves the typed one on back; a profile without data still opens the qualifications and closes. */
    @Test
    public void missingNicknameOrProfile() throws Exception {
        // The profile reply has no nickName. The returned BackendStandIn is kept so that a reply
        // can be replaced later.
        BackendStandIn standIn = TestBackend.start(DATA.replace("\"nickName\":\"小美\",", ""));
        PreUtils.putInt("staffId", 7);
        InfoSettingActivity a = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
        TestBackend.settle();
        ((EditText) a.findViewById(R.id.et_nick)).setText("美美");
        a.onBackPressed();
        // A changed nickname makes back send the save first, and the screen finishes only after
        // the reply arrives.
        assertFalse(a.isFinishing()); // open until the save answers
        TestBackend.settle();
        assertEquals("美美", TestBackend.last("/Ucenter/saveNickname/").form.get("nickname"));
        assertTrue(a.isFinishing());

        // Replaces the profile reply with null data for the next activity.
        standIn.put("/setting/getSettingInfo/", "{\"code\":\"0\",\"data\":null}");
        InfoSettingActivity b = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
        TestBackend.settle();
        b.findViewById(R.id.layout_qualifications).performClick();
        // Code 116 returns a certificate image. Back must still finish the screen when no profile
        // data was loaded.
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, 116, new Intent().putExtra("certImg", "http://203.0.113.10/c.jpg"));
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }
}

/*
 * Tests the certificate screen, opened with a cert image extra and no health image. A picked photo
 * goes into the empty health slot, then the cert is deleted after a confirmation dialog. The photo
 * travels from a gallery result intent through a background encode to a form POST. Both the upload
 * answer and the delete feed the result intent returned to the caller.
 */
package com.mivalin.beautyshop.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certificates ("我的认证"), opened from the profile settings with the certificate it has. */
@RunWith(RobolectricTestRunner.class)
public class QualificationsActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An empty health slot takes a picture (sent as base64), then the certificate is deleted after the confirmation. */
    @Test
    public void uploadAndDelete() throws Exception {
        // saveMyCert answers with the stored health image URL, which the screen passes back to its
        // caller.
        TestBackend.start("{\"appv110/Ucenter/saveMyCert/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"health_img\":\"http://203.0.113.10/h.jpg\"}},"
                + "\"appv110/Ucenter/delMyCert/\": {\"code\":\"0\",\"msg\":\"\"}}");
        PreUtils.putInt("staffId", 7);
        QualificationsActivity a = Robolectric.buildActivity(QualificationsActivity.class,
                new Intent().putExtra("certImg", "http://203.0.113.10/c.jpg")).setup().get();
        // The given certImg extra shows the cert's name; the missing health image shows the upload
        // prompt.
        assertEquals("DAVID KKM美容师资格证", text(a, R.id.tv_certImg));
        assertEquals("请上传美容师健康证", text(a, R.id.tv_healthImg));

        a.findViewById(R.id.iv_healthImg).performClick();
        // The photo source dialog offers the gallery, which starts a picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.selectphoto_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File img = new File(a.getCacheDir(), "health.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // Writes a real 60×60 JPEG so the screen has a decodable file to encode.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(img.getPath());
        // Answers the picker with the file's path under select_result, the key the screen reads.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The upload starts off the main thread, so this polls up to 500 × 10 ms = 5 s, idling the
        // main looper each round, until the request is recorded.
        for (int i = 0; i < 500 && TestBackend.last("/saveMyCert/") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/Ucenter/saveMyCert/");
        assertEquals("7", r.form.get("staff_id"));
        // The image travels base64-encoded as health_img; cert_img is absent because only the
        // health slot was filled.
        assertTrue(r.form.get("health_img").length() > 20);
        assertNull(r.form.get("cert_img"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("美容师健康证", text(a, R.id.tv_healthImg));
        assertEquals("http://203.0.113.10/h.jpg", shadowOf(a).getResultIntent().getStringExtra("healthImg"));

        // edit mode (toolbar icon) shows the bars; delete asks first
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.toolbar)).getChildAt(2)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_certImg_edit).getVisibility());
        a.findViewById(R.id.tv_certImg_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否确认删除？", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        d.findViewById(R.id.btn_right).performClick();
        TestBackend.settle();
        r = TestBackend.last("/Ucenter/delMyCert/");
        // Deleting the cert slot sends type 1 with the staff id.
        assertEquals("1", r.form.get("type"));
        assertEquals("7", r.form.get("staff_id"));
        assertEquals("请上传DAVID KKM美容师资格证", text(a, R.id.tv_certImg));
        // After the delete the result code is 116, and the intent carries a certImg extra for the
        // caller.
        assertEquals(116, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().hasExtra("certImg"));
    }
}

/*
 * Robolectric tests of the photo album screen and its preview, run against a canned backend that
 * lists two photos (ids 11 and 12) and accepts both save and delete. Before each test, setup
 * starts the backend and stores staff id 7. The tests click through the list, feed activity
 * results back with receiveResult, and then check the requests the BackendStandIn recorded along
 * with the result code and intent the album leaves for its caller.
 */
package com.mivalin.beautyshop.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.kkmai.shopai.imageselector.ImageSelectorActivity;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.setting.BeauticianAlbumActivity;
import com.mivalin.beautyshop.ui.setting.PreViewPhotoActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo album ("个人相册", from the profile settings) and its preview with delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Two photos plus the add slot make the three list items expected once the album loads.
     */
    private static final String DATA = "{\"/setting/getPhotos/\": {\"code\":\"0\",\"data\":[{\"id\":11,\"photo\":\"http://203.0.113.10/p1.jpg\"},"
            + "{\"id\":12,\"photo\":\"http://203.0.113.10/p2.jpg\"}]}, \"/setting/setPhotos\": {\"code\":\"0\",\"msg\":\"\"},"
            + "\"/setting/deletePhoto/\": {\"code\":\"0\",\"msg\":\"\"}}";

    @Before
    public void prefs() throws Exception {
        TestBackend.start(DATA);
        PreUtils.putInt("staffId", 7);
        PreUtils.putInt("isStaffCreator", 0);
    }

    private static RecyclerView.Adapter<?> list(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter();
    }

    /** The intent as another activity gets it: its extras copied, as between two real activities. */
    private static Intent parcelled(Intent i) {
        // Round-trips the intent through a Parcel. The read position is rewound to 0 after
        // writing, otherwise reading would start at the end and fail.
        Parcel parcel = Parcel.obtain();
        i.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Photos shown with the add slot; one picked from the album is compressed and saved as base64; a photo's delete asks the server. */
    @Test
    public void addSaveAndDelete() throws Exception {
        BeauticianAlbumActivity a = Robolectric.buildActivity(BeauticianAlbumActivity.class).setup().get();
        TestBackend.settle();
        assertEquals(3, list(a).getItemCount());

        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Child 2 is the add slot, placed after the two photos.
        rv.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectphoto_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Two photos are already present when the selector opens with a maximum of 7.
        assertEquals(7, pick.getIntExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, 0));
        File img = new File(a.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // Builds a 960x1600 opaque bitmap of seeded random colours. The seed keeps the result
            // the same on every run, and the noise keeps the JPEG large so that the app's
            // compression has work to do.
            Bitmap photo = Bitmap.createBitmap(960, 1600, Bitmap.Config.ARGB_8888);
            int[] noise = new int[960 * 1600];
            Random random = new Random(1);
            for (int i = 0; i < noise.length; i++) noise[i] = 0xff000000 | random.nextInt(0x1000000);
            photo.setPixels(noise, 0, 960, 0, 0, 960, 1600);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(img.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The picked image is handled off the main thread. The loop polls up to 500 times, 10 ms
        // each (about 5 s), idling the looper to deliver updates, and stops once the list has
        // grown past 3.
        for (int i = 0; i < 500 && list(a).getItemCount() == 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list(a).getItemCount());
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/setting/setPhotos");
        assertTrue(r.json.contains("\"staffId\":7"));
        // Expects exactly one encoded string of at least 20 characters in imgUrls. The character
        // class includes a backslash so that JSON-escaped slashes still match.
        assertTrue(r.json.matches(".*\"imgUrls\":\\[\"[A-Za-z0-9+/=\\\\]{20,}\"\\].*"));
        // The decoded upload must be at most 204,800 bytes.
        assertTrue(Base64.decode(new JSONObject(r.json).getJSONArray("imgUrls").getString(0), Base64.DEFAULT).length <= 200 * 1024); // compressed to 200 KB
        assertTrue(img.isFile());
        // Result 107 reports 3 photos: the two from the server plus the one just added, with the
        // add slot not counted.
        assertEquals(107, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("photo_size", 0));
        assertTrue(a.isFinishing());

        // A new album loads the same two photos again, because the canned reply is unchanged.
        BeauticianAlbumActivity b = Robolectric.buildActivity(BeauticianAlbumActivity.class).setup().get();
        TestBackend.settle();
        ((RecyclerView) b.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.img_delete).performClick();
        TestBackend.settle();
        // The delete sends the first photo's id, 11, at the end of the path.
        assertTrue(TestBackend.last("/setting/deletePhoto/").path.endsWith("/deletePhoto/11"));
        // One photo plus the add slot remain, and photo_size reports 1.
        assertEquals(2, list(b).getItemCount());
        assertEquals(1, shadowOf(b).getResultIntent().getIntExtra("photo_size", 0));
    }

    /** The preview of the album's photos: delete asks "要删除该图片么", the server deletes, back returns the rest. */
    @Test
    public void previewDeletes() throws Exception {
        BeauticianAlbumActivity album = Robolectric.buildActivity(BeauticianAlbumActivity.class).setup().get();
        TestBackend.settle();
        ((RecyclerView) album.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        Intent preview = shadowOf(album).getNextStartedActivityForResult().intent;
        // The preview receives a parcelled copy of the intent, so its extras are copied as they
        // would be between real activities.
        PreViewPhotoActivity p = Robolectric.buildActivity(PreViewPhotoActivity.class, parcelled(preview)).setup().get();
        p.findViewById(R.id.img_delete).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("要删除该图片么", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        d.findViewById(R.id.positive_Button).performClick();
        TestBackend.settle();
        assertTrue(TestBackend.last("/setting/deletePhoto/").path.endsWith("/deletePhoto/12"));
        assertFalse(d.isShowing());
        p.onBackPressed();
        // On back, the preview returns code 400 and the list of photos that remain.
        assertEquals(400, shadowOf(p).getResultCode());
        Intent back = shadowOf(p).getResultIntent();
        assertEquals(1, ((ArrayList<?>) back.getSerializableExtra("selectImgList")).size());
        // The album gets the preview's result and drops the deleted photo, leaving one photo plus
        // the add slot.
        shadowOf(album).receiveResult(preview, 400, parcelled(back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(album).getItemCount());
        assertEquals(1, shadowOf(album).getResultIntent().getIntExtra("photo_size", 0));
    }
}

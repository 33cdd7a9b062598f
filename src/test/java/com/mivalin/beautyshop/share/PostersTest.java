package com.mivalin.beautyshop.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.home.BeauticianCodeActivity;
import com.mivalin.beautyshop.ui.home.NewPeopleSpecialActivity1;
import com.mivalin.beautyshop.ui.share.StoreShareActivity;
import com.mivalin.beautyshop.ui.storecode.StorePosterActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR posters (store, store intro, beautician, store ranking): the code the stand-in sends, save, share through the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostersTest {

    /** A 3x2 PNG, as the back-end sends mini-program codes (base64, sometimes with a data-URI head). */
    static final String QR = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==";

    private BackendStandIn standIn;

    @Before
    public void login() throws Exception {
        Screens.boss();
        PreUtils.putString("storeName", "丽人美容院");
        standIn = TestBackend.start("{\"/weChat/getWeChatCodeForUrlNew\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"miniImg\":\"data:image/png;base64," + QR + "\"}},"
                + "\"/weChat/getWeChatCodeForUrl\": {\"code\":\"0\",\"msg\":\"\",\"data\":\"" + QR + "\"},"
                + "\"/staff/getStaffQrCode/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"staffName\":\"小美\",\"miniCode\":\"" + QR + "\"}},"
                + "\"/store/getSharePosterInfo/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"rankNum\":3}}}");
    }

    /** Saved posters go under the working directory (AppString.IMAGEPATH is relative): removed after each test. */
    @After
    public void clean() {
        File[] saved = new File(AppString.IMAGEPATH).listFiles();
        if (saved != null) for (File f : saved) f.delete();
    }

    /** The code image shown, its name text, save (toast, file, media scan) and share. */
    private void poster(Activity activity, String name) throws Exception {
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(3, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertTrue(new File(sent.get(sent.size() - 1).getData().getPath()).length() > 0);
        activity.findViewById(R.id.btn_share).performClick();
        shareToWeChat();
    }

    /** The share dialog: without WeChat it asks to install it; with it, the ShareSDK stand-in answers (nothing leaves) and the app toasts. */
    static void shareToWeChat() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        dialog.findViewById(R.id.ll_wechat).performClick();
        TestBackend.settle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** 我的推广码 (boss): the code of the mini-program home for this store. */
    @Test
    public void storePoster() throws Exception {
        Activity activity = Robolectric.buildActivity(StorePosterActivity.class).setup().get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/getWeChatCodeForUrlNew");
        assertEquals("pages/index/index", r.param("url"));
        assertEquals("7", r.param("storeId"));
        poster(activity, "丽人美容院");
    }

    /** The store-intro poster: the store-intro page's code over the long background. */
    @Test
    public void storeIntroPoster() throws Exception {
        ActivityController<NewPeopleSpecialActivity1> c = Robolectric.buildActivity(NewPeopleSpecialActivity1.class).create();
        // sharing at once, before the background is measured, opens the share dialog too
        c.get().findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Activity activity = c.start().postCreate(null).resume().visible().get();
        // the screen first reads the background's size on a thread (the stand-in has no image: default height)
        for (int i = 0; i < 500 && TestBackend.last("/getWeChatCodeForUrl") == null; i++) {
            Thread.sleep(10);
            TestBackend.settle();
        }
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/getWeChatCodeForUrl");
        assertEquals("packageB/pages/storeIntro/storeIntro", r.param("url"));
        assertEquals("7", r.param("storeId"));
        poster(activity, "丽人美容院");
    }

    /** The beautician's promo code (staff): name and code of the logged-in staff member. */
    @Test
    public void beauticianCode() throws Exception {
        PreUtils.putInt("isStaffCreator", 0);
        Activity activity = Robolectric.buildActivity(BeauticianCodeActivity.class).setup().get();
        TestBackend.settle();
        assertEquals("/staff/getStaffQrCode/3", TestBackend.last("/staff/").path);
        poster(activity, "小美");
    }

    /** 店铺排行: the store's rank from the prefs; the share bar renders the store card and shares it. */
    @Test
    public void storeRanking() throws Exception {
        PreUtils.putInt("storeRanking", 3);
        PreUtils.putString("rankRate", "95");
        Activity activity = Robolectric.buildActivity(StoreShareActivity.class).setup().get();
        TestBackend.settle();
        assertEquals("/store/getSharePosterInfo/7", TestBackend.last("/store/").path);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("丽人美容院|") && shown.contains("高于全国95%的美容店，排名第3名|"));
        activity.findViewById(R.id.linear_share).performClick();
        shareToWeChat();
    }
}

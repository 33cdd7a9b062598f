/*
 * Sends real OkHttpUtils requests to the TestBackend data and records in the shared calls list
 * which hook of an anonymous DialogCallback ran. The one test makes two requests in order. The
 * first answers code "1000" and must reach onNotDatasError. The second uses a path with no data
 * entry and must give the network toast without calling any hook. The test also checks that the
 * progress dialog shows as soon as execute is called and is gone once TestBackend.settle returns.
 */
package com.mivalin.beautyshop.callback;

import android.app.Activity;
import android.app.Dialog;

import com.lzy.okhttputils.OkHttpUtils;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The callback chain every presenter rests on (DialogCallback → JsonDataCallback → CommonCallback), through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallbackRoutingTest {

    /**
     * Shared by both requests of the test, so after the second request it must still read "[no
     * data]": the failed call adds no entry.
     */
    private final List<String> calls = new ArrayList<>();

    private DialogCallback<BaseResponse<Void>> callback(Activity activity) {
        return new DialogCallback<BaseResponse<Void>>(activity) {
            @Override
            public void onSuccess(BaseResponse<Void> r, Call call, Response response) {
                calls.add("success");
            }

            @Override
            public void onNotDatasError() {
                calls.add("no data");
            }
        };
    }

    /** Code "1000" reaches onNotDatasError without a toast; an answer of 404 gives the network toast; the dialog is up during each call only. */
    @Test
    public void noDataAndNetworkError() throws Exception {
        // Only addOpinion has an answer here, so the later noSuchPath request finds no entry and
        // gets the 404 case.
        TestBackend.start("{\"/Public/addOpinion/\": {\"code\":\"1000\",\"msg\":\"无数据\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        OkHttpUtils.post("http://app.shop.example/api/public/appv110/Public/addOpinion/").params("type", 2).execute(callback(activity));
        // The dialog is checked before settle, because settle runs the response on the main
        // looper, and that would already have dismissed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestBackend.settle();
        assertEquals("[no data]", calls.toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        OkHttpUtils.get("http://app.shop.example/api/public/appv110/Public/noSuchPath/").execute(callback(activity));
        TestBackend.settle();
        assertEquals("[no data]", calls.toString());
        assertEquals("哇哦~您的网络罢工了", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

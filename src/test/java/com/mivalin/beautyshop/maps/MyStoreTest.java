/*
 * Drives the beautician's my-stores screen under Robolectric against canned backend replies keyed
 * by path prefix, then checks rendered row text, recorded requests, dialogs and started intents.
 * The staff() method runs before each test to seed the preferences and the three-store reply. The
 * row() and shown() helpers turn a list row or a dialog window into pipe-joined text through
 * Screens.texts. Every action that makes a request is followed by TestBackend.settle(), so the
 * reply has been applied before anything is asserted.
 */
package com.mivalin.beautyshop.maps;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.global.MyLocationClient;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.map.BeaucitianStoreMapActivity;
import com.mivalin.beautyshop.ui.store.BeaucitianMyStoreActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beautician's own stores, as the home's sign-in row opens it: distance from the device's fix, sign in and out, navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MyStoreTest {
    private BackendStandIn standIn;

    @Before
    public void staff() throws Exception {
        // The staffId of 3 is what the request path and the staff_id parameter are later checked
        // against.
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 3);
        // Each key is a path prefix with its reply. Store 7 is near and not signed in, store 8 is
        // near and signed in, and store 9 lies 0.09 degrees of latitude south of the fix used
        // later. The second key answers both sign-in and sign-out with code 0.
        standIn = TestBackend.start("{\"/staff/getMyStores/\": {\"code\":\"0\",\"msg\":\"\",\"data\":["
                + "{\"storeId\":7,\"storeName\":\"望京店\",\"storeAdress\":\"望京路1号\",\"storeStar\":4.5,\"servicePv\":30,\"serviceUv\":20,\"isSignIn\":0,\"latitude\":39.994,\"longitude\":116.47},"
                + "{\"storeId\":8,\"storeName\":\"国贸店\",\"storeAdress\":\"国贸路2号\",\"isSignIn\":1,\"latitude\":39.99,\"longitude\":116.475},"
                + "{\"storeId\":9,\"storeName\":\"亦庄店\",\"isSignIn\":0,\"latitude\":39.9,\"longitude\":116.47}]},"
                + "\"/Staff/staffsign/\": {\"code\":\"0\",\"msg\":\"\"}}");
    }

    private static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    /**
     * Reads from the dialog's decor view, so the dialog's button labels are included in the text.
     */
    private static String shown(Dialog d) {
        return Screens.texts(d.getWindow().getDecorView());
    }

    /** Distances from the device's fix; a store over 1 km can't be signed in; a near one signs in (status 1) and shows the sign dialog;
     *  a signed-in one signs out (status 2) after confirmation; a row navigates to its store and opens it on the map. */
    @Test
    public void signInAndOut() throws Exception {
        // Granting coarse location is what leaves the iv_join icons visible; noLocationAndNoStores
        // skips this grant and checks the opposite.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity activity = Robolectric.buildActivity(BeaucitianMyStoreActivity.class).setup().get();
        TestBackend.settle();
        // The staffId from setup is appended to the getMyStores prefix.
        assertEquals("/staff/getMyStores/3", TestBackend.last("/staff/").path);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.99);
        here.setLongitude(116.47);
        ((MyLocationClient) ReflectionHelpers.getField(activity, "locationClient")).onLocationChanged(here);
        TestBackend.settle();
        // Store 7 is 0.004 degrees of latitude from the fix, about 0.44 km, which is shown with
        // one decimal as 0.4km.
        assertEquals("望京店|(未签到)|4.5分|30|20|望京路1号|距离0.4km|导航|", Screens.texts(row(activity, 0)));
        assertTrue(Screens.texts(row(activity, 1)).startsWith("国贸店|(已签到)|"));
        // Store 9 is 0.09 degrees of latitude away, about 10.0 km, well past the 1 km sign-in
        // limit.
        assertTrue(Screens.texts(row(activity, 2)).contains("|距离10.0km|"));

        row(activity, 2).findViewById(R.id.iv_join).performClick();
        TestBackend.settle();
        // A null here means the tap on the far store recorded no sign request at all.
        assertNull(TestBackend.last("/staffsign/"));

        row(activity, 0).findViewById(R.id.iv_join).performClick();
        TestBackend.settle();
        BackendStandIn.Request in = TestBackend.last("/staffsign/");
        // Signing in posts staff 3, store 7 and status 1, and the result dialog repeats the
        // store's name, distance and address.
        assertEquals("POST 3|7|1", in.method + " " + in.param("staff_id") + "|" + in.param("store_id") + "|" + in.param("status"));
        assertEquals("望京店|距离0.4km|望京路1号|确定|", shown(ShadowDialog.getLatestDialog()));

        // A signed-in row asks for confirmation first, so no request is sent until btn_enter is
        // clicked.
        row(activity, 1).findViewById(R.id.iv_join).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("确定离开该门店吗？|国贸店|距离0.4km|国贸路2号|取消|确定|", shown(leave));
        leave.findViewById(R.id.btn_enter).performClick();
        TestBackend.settle();
        in = TestBackend.last("/staffsign/");
        // Status 2 is the sign-out for store 8.
        assertEquals("8|2", in.param("store_id") + "|" + in.param("status"));

        // The navigation dialog's nativedialog_baidu option must carry store 7's own coordinates
        // as the destination in the started intent's data.
        row(activity, 0).findViewById(R.id.tv_navigation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.nativedialog_baidu).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("destination=latlng:39.994,116.47|"));
        // A tap on the row body, rather than on its icons, opens the store map with the store id
        // in the store_Id extra.
        row(activity, 0).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeaucitianStoreMapActivity.class.getName() + " 7", map.getComponent().getClassName() + " " + map.getIntExtra("store_Id", 0));
    }

    /** Without the location permission: no sign-in icons and a dialog leading to the app's settings; no stores ("1000"): the empty page, whose button goes back. */
    @Test
    public void noLocationAndNoStores() throws Exception {
        // No permission is granted in this test, so the rows hide their sign-in icon and the
        // latest dialog is the location prompt.
        Activity activity = Robolectric.buildActivity(BeaucitianMyStoreActivity.class).setup().get();
        TestBackend.settle();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.iv_join).getVisibility());
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(shown(location).contains("请开启定位服务|"));
        location.findViewById(R.id.tv_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent targets the detail page of the app's own package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.mivalin.beautyshop", settings.getAction() + " " + settings.getDataString());

        // put swaps the reply for this prefix, and a fresh activity is built so that it fetches
        // again; code 1000 is shown as the empty page.
        standIn.put("/staff/getMyStores/", "{\"code\":\"1000\",\"msg\":\"\"}");
        activity = Robolectric.buildActivity(BeaucitianMyStoreActivity.class).setup().get();
        TestBackend.settle();
        View content = activity.findViewById(R.id.layout_cotent);
        assertTrue(Screens.texts(content).contains("您还没有店铺哦~|"));
        // btn_bind on the empty page finishes the activity rather than opening another screen.
        content.findViewById(R.id.btn_bind).performClick();
        assertTrue(activity.isFinishing());
    }
}

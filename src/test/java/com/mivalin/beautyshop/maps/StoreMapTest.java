/*
 * Checks the beautician's franchise-store map under Robolectric against canned city-store and bind
 * replies. The staff() method seeds staff and city preferences, which must appear in the request
 * path. Markers come from the private markList, and tapping one fills the layout_data card that
 * card() reads. Location fixes are pushed into the private location client. The test checks that
 * repeated fixes start a single java.util.Timer thread, and that destroying the activity lets it
 * end.
 */
package com.mivalin.beautyshop.maps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.global.MyLocationClient;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.map.BeaucitianStoreMapActivity;
import com.mivalin.beautyshop.ui.store.BeaucitianMyStoreActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.MyToolBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beautician's franchise-store map, as the home (no extras) and a store message (store_Id) open it. */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {
    private BackendStandIn standIn;

    @Before
    public void staff() throws Exception {
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 3);
        // The city 110 is the last segment of the getStoresCity path checked below.
        PreUtils.putInt("staffCity", 110);
        // Store 7 is unbound and carries service and staff counts for the card. Store 8 is already
        // bound, so its card offers unbinding.
        standIn = TestBackend.start("{\"/staff/getStoresCity/\": {\"code\":\"0\",\"msg\":\"\",\"data\":["
                + "{\"storeId\":7,\"storeName\":\"望京店\",\"storeAdress\":\"望京路1号\",\"serviceCout\":12,\"staffCout\":4,\"isBind\":0,\"latitude\":39.99,\"longitude\":116.47},"
                + "{\"storeId\":8,\"storeName\":\"国贸店\",\"storeAdress\":\"国贸路2号\",\"isBind\":1,\"isYuyue\":1,\"latitude\":39.9,\"longitude\":116.46}]},"
                + "\"/staff/bindStore/\": {\"code\":\"0\",\"msg\":\"\"}}");
    }

    /**
     * The card is empty text until a store is selected, by a marker tap or the store_Id extra.
     */
    private static String card(Activity a) {
        return Screens.texts(a.findViewById(R.id.layout_data));
    }

    /** A marker per store of the city; a tapped marker shows its card; navigation from the device's fix; bind, then unbind. */
    @Test
    public void storeMap() throws Exception {
        // The controller is kept so that the same activity can later be taken through pause, stop
        // and destroy.
        ActivityController<BeaucitianStoreMapActivity> controller = Robolectric.buildActivity(BeaucitianStoreMapActivity.class).setup();
        Activity activity = controller.get();
        TestBackend.settle();
        assertEquals("/staff/getStoresCity/3/110", TestBackend.last("/staff/").path);
        List<Marker> marks = ReflectionHelpers.getField(activity, "markList");
        assertEquals(2, marks.size());
        assertEquals("", card(activity));
        ((AMap.OnMarkerClickListener) activity).onMarkerClick(marks.get(0));
        assertEquals("望京店|望京路1号|导航|服务人次|12次|美容师|4人|绑定接单|", card(activity));

        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.98);
        here.setLongitude(116.48);
        // Snapshot of live threads, so that only Timer threads started by the fixes below are
        // counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        for (int i = 0; i < 3; i++) ((MyLocationClient) ReflectionHelpers.getField(activity, "locationClient")).onLocationChanged(here);
        List<Thread> timers = new ArrayList<>();
        // java.util.Timer names its threads with a "Timer-" prefix by default, which is how the
        // new timers are found.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-") && !before.contains(t)) timers.add(t);
        assertEquals(1, timers.size()); // one breathing timer, not one per fix
        activity.findViewById(R.id.tv_navigation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.nativedialog_amap).performClick();
        String route = shadowOf(activity).getNextStartedActivity().getDataString();
        // slat/slon come from the device fix (39.98, 116.48), dlat/dlon from store 7, and dname is
        // the URI-encoded address.
        assertTrue(route, route.startsWith("amapuri://route/plan/") && route.contains("&slat=39.98&slon=116.48&")
                && route.contains("&dlat=39.99&dlon=116.47&dname=" + android.net.Uri.encode("望京路1号")));

        // The same btn toggles. The first click binds, with a final path segment of 1 after staff
        // 3 and store 7; the next click unbinds with 0.
        activity.findViewById(R.id.btn).performClick();
        TestBackend.settle();
        assertEquals("POST /staff/bindStore/3/7/1 绑定成功", TestBackend.last("/bindStore/").method + " " + TestBackend.last("/bindStore/").path + " " + ShadowToast.getTextOfLatestToast());
        assertTrue(card(activity).endsWith("|解绑不接单|"));
        // After binding, the activity sets MSG.BIND_STORE as its result code for whoever started
        // it.
        assertEquals(MSG.BIND_STORE, shadowOf(activity).getResultCode());
        activity.findViewById(R.id.btn).performClick();
        TestBackend.settle();
        assertEquals("/staff/bindStore/3/7/0 解绑成功", TestBackend.last("/bindStore/").path + " " + ShadowToast.getTextOfLatestToast());
        assertTrue(card(activity).endsWith("|绑定接单|"));
        // Destroying the activity must stop the timer; join waits up to 2000 ms for its thread to
        // exit before checking.
        controller.pause().stop().destroy();
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }

    /** A store message's store shows its card at once; the toolbar's 我的店铺 opens my stores; a city without stores ("1000") toasts. */
    @Test
    public void storeFromMessageAndEmptyCity() throws Exception {
        // With store_Id 8 the card fills once the reply arrives, without any marker tap; that
        // store is bound, so the button reads 解绑不接单.
        Activity activity = Robolectric.buildActivity(BeaucitianStoreMapActivity.class, new Intent().putExtra("store_Id", 8)).setup().get();
        TestBackend.settle();
        assertTrue(card(activity).startsWith("国贸店|国贸路2号|"));
        assertTrue(card(activity).endsWith("|解绑不接单|"));
        // Toolbar actions are recognised by a MyToolBar.Action tag, and every touchable child
        // carrying one is clicked.
        for (View v : activity.findViewById(R.id.toolbar).getTouchables()) {
            if (v.getTag() instanceof MyToolBar.Action) v.performClick();
        }
        assertEquals(BeaucitianMyStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity built after the reply is swapped to code 1000 shows the empty-city toast.
        standIn.put("/staff/getStoresCity/", "{\"code\":\"1000\",\"msg\":\"\"}");
        Robolectric.buildActivity(BeaucitianStoreMapActivity.class).setup();
        TestBackend.settle();
        assertEquals("该城市暂无店铺~", ShadowToast.getTextOfLatestToast());
    }
}

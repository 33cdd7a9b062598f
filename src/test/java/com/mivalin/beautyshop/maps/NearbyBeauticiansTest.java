/*
 * Checks the boss's nearby-beauticians map under Robolectric against canned replies keyed by path.
 * A marker is created per store returned by getMapStores. Tapping a marker requests that store's
 * beauticians page by page into a PopupWindow list. The test reads the private markList and
 * mapCustomPop fields through reflection and calls the activity's marker listener directly.
 */
package com.mivalin.beautyshop.maps;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.map.MapNearByBueatityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The boss's map of nearby beauticians (started by nothing in the app; opened plainly). */
@RunWith(RobolectricTestRunner.class)
public class NearbyBeauticiansTest {

    /**
     * Builds one beautician record. isBind is id % 2, so odd ids are bound and even ids unbound
     * (美容师2 shows 未绑定店铺). The service count equals the id.
     */
    private static String staff(int id) {
        return "{\"staffId\":" + id + ",\"staffName\":\"美容师" + id + "\",\"staffRank\":\"高级\",\"isBind\":" + (id % 2) + ",\"bindDate\":\"2020-05-01\",\"serviceCount\":" + id + "}";
    }

    /** A marker per store; a tapped store's beauticians in the bottom pop, four a page, the next on a pull up; a store without any toasts. */
    @Test
    public void beauticiansByStore() throws Exception {
        Screens.boss();
        // The replies rely on the more specific keys taking precedence over the plain
        // getMapBeauticians prefix. Page 2 of store 12 returns only staff(5), and any beautician
        // query for store 7 returns code 1000.
        TestBackend.start("{\"/store/getMapStores/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"storeIdMap\":7,\"latitude\":39.99,\"longitude\":116.47},{\"storeIdMap\":12,\"latitude\":39.9,\"longitude\":116.46}]},"
                + "\"/store/getMapBeauticians/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + staff(1) + "," + staff(2) + "," + staff(3) + "," + staff(4) + "]},"
                + "\"/store/getMapBeauticians/7/12/2/4\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + staff(5) + "]},"
                + "\"/store/getMapBeauticians/7/7/\": {\"code\":\"1000\",\"msg\":\"\"}}");
        Activity activity = Robolectric.buildActivity(MapNearByBueatityActivity.class).setup().get();
        TestBackend.settle();
        assertEquals("/store/getMapStores/7", TestBackend.last("/store/").path);
        List<Marker> marks = ReflectionHelpers.getField(activity, "markList");
        assertEquals(2, marks.size());

        ((AMap.OnMarkerClickListener) activity).onMarkerClick(marks.get(1));
        TestBackend.settle();
        // The path carries store 12, page 1 and 4, the four-per-page size from the test's Javadoc.
        assertEquals("/store/getMapBeauticians/7/12/1/4", TestBackend.last("/store/").path);
        PopupWindow pop = ReflectionHelpers.getField(activity, "mapCustomPop");
        assertTrue(pop.isShowing());
        assertTrue(Screens.texts(pop.getContentView()).startsWith("美容师1|高级|入驻时间：2020-05-01|服务过1次|美容师2|高级|未绑定店铺|服务过2次|"));
        // Scrolling 5000 px past the end of the list is what triggers the pull-up load of the next
        // page.
        pop.getContentView().findViewById(R.id.mRecycleView).scrollBy(0, 5000);
        TestBackend.settle();
        assertEquals("/store/getMapBeauticians/7/12/2/4", TestBackend.last("/store/").path);
        // Four from page 1 plus one from page 2 give 5, so the next page is appended to the
        // adapter, not swapped in.
        assertEquals(5, ((RecyclerView) pop.getContentView().findViewById(R.id.mRecycleView)).getAdapter().getItemCount());

        ((AMap.OnMarkerClickListener) activity).onMarkerClick(marks.get(0));
        TestBackend.settle();
        assertEquals("该店铺暂无美容师", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
    }
}

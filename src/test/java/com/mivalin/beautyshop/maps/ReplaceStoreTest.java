/*
 * Checks the boss's store-switch screen under Robolectric against canned store-list and switch
 * replies. The test class subscribes itself to the default EventBus and records every String event
 * in posted. That lets it see the announcement made after a successful switch. It also reads the
 * saved store preferences and the finishing state of the activity.
 */
package com.mivalin.beautyshop.maps;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.login.LoginActivity;
import com.mivalin.beautyshop.ui.store.ReplaceStoreActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's store switch, as the mine tab and the settings open it. */
@RunWith(RobolectricTestRunner.class)
public class ReplaceStoreTest {
    /**
     * Filled only while this instance is registered on the default EventBus, that is, between the
     * register and unregister calls in switchStore.
     */
    private final List<String> posted = new ArrayList<>();

    /**
     * A String parameter makes this subscriber receive every String posted on the bus, whatever
     * its content.
     */
    @Subscribe
    public void on(String message) {
        posted.add(message);
    }

    /** The boss's stores with the current one checked; the same store sends nothing; another is switched to, saved, announced, and the screen goes; 切换账号 opens the login. */
    @Test
    public void switchStore() throws Exception {
        Screens.boss();
        TestBackend.start("{\"/store/getStoreList/\": {\"code\":\"0\",\"data\":[{\"id\":7,\"storeName\":\"望京店\",\"logoimg\":\"http://203.0.113.10/a.png\"},"
                + "{\"id\":9,\"storeName\":\"国贸店\",\"logoimg\":\"http://203.0.113.10/b.png\"}]}, \"/store/switchStore/\": {\"code\":\"0\",\"msg\":\"\"}}");
        // Registration must happen before the activity is built and the switch is tapped, or the
        // announcement would be missed. The default bus is process-wide, so the test unregisters
        // afterwards.
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(ReplaceStoreActivity.class).setup().get();
        TestBackend.settle();
        // The 7 matches the store the list marks as current, since row 0 shows the check image.
        assertEquals("/store/getStoreList/7/3", TestBackend.last("/store/").path);
        RecyclerView list = activity.findViewById(R.id.storeListView);
        assertEquals("望京店|国贸店|", Screens.texts(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image_check).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.image_check).getVisibility());

        // Tapping the already-current store must neither send a switch request nor close the
        // screen.
        list.getChildAt(0).performClick();
        TestBackend.settle();
        assertNull(TestBackend.last("/switchStore/"));
        assertFalse(activity.isFinishing());

        list.getChildAt(1).performClick();
        TestBackend.settle();
        // The switch path carries the chosen store 9 first, then the same 3 as the list request.
        assertEquals("/store/switchStore/9/3", TestBackend.last("/store/").path);
        assertEquals(9, PreUtils.getInt("storeId", 0));
        // The saved name and logo come from the tapped row's storeName and logoimg fields.
        assertEquals("国贸店|http://203.0.113.10/b.png", PreUtils.getString("storeName", "") + "|" + PreUtils.getString("storelogo", ""));
        // "118" is the String event the screen posts after a successful switch.
        assertTrue(posted.contains("118"));
        assertTrue(activity.isFinishing());
        EventBus.getDefault().unregister(this);

        // The activity is finishing but its views still respond, so the 切换账号 row can still be
        // clicked to check the login launch.
        activity.findViewById(R.id.linear_trade_user).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

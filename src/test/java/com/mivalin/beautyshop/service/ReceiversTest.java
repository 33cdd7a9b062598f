/*
 * Robolectric tests that drive the app's push and follow-up reminder broadcasts against a canned
 * backend and check what the open home screens do in response. TestBackend.start installs DATA,
 * which maps request paths to JSON replies, and the returned BackendStandIn records each request;
 * count() tallies those requests to show that a home reloaded. Each broadcast goes through the
 * application, and the main looper is then idled so that receivers have run before any assertion.
 * freshLocalBroadcasts runs before each test and resets the process-wide LocalBroadcastManager.
 * Preferences are written before a home is opened so that they are in place when it starts.
 */
package com.mivalin.beautyshop.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerInfoActivity;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.ui.message.MessageCenterActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import standin.BackendStandIn;

import static com.mivalin.beautyshop.home.BossHomeTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push (MyReceiver and the homes' local receivers) and the follow-up reminder (AlarmReceiver hosted by the beautician home). */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Opens a success envelope up to its data key. Each use must be followed by a data value and
     * one closing brace, as in DATA, where the first "}" of "}}" ends the value and the second
     * ends the envelope.
     */
    static final String OK = "{\"code\":\"0\",\"msg\":\"\",\"data\":";
    /**
     * Replies for the four paths the homes call when they open: the version check, the staff home
     * data, the boss icons and today's figures. The final "}}}" also closes the outer path map.
     */
    static final String DATA = "{\"/user/getVersionInfo\":" + OK + "{\"androidVersion\":\"1.0\"}}"
            + ",\"/staff/getHomeData/\":" + OK + "{\"taskCount\":0,\"orders\":[]}}"
            + ",\"/store/getBossHomeIcon/\":" + OK + "{\"swiperImgs\":[],\"iconImgs\":[]}}"
            + ",\"/store/getTodayData\":" + OK + "{\"storeIncome\":0,\"newCusCount\":\"2\"}}}";

    /**
     * The match is by substring, so a path with an id after "/staff/getHomeData/" still counts.
     * Opening a home already loads, so the tests compare counts before and after a broadcast
     * rather than absolute numbers.
     */
    private static int count(BackendStandIn standIn, String path) {
        int n = 0;
        for (BackendStandIn.Request r : standIn.requests()) if (r.path.contains(path)) n++;
        return n;
    }

    /** The support library keeps one LocalBroadcastManager per process: homes of earlier tests would still hear the pushes. */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        // Sets the static mInstance field to null through reflection, so the next getInstance call
        // builds a new manager with no receivers from earlier tests. If the field is absent,
        // getDeclaredField throws and every test fails here.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery. Idling the main looper runs that work, so the
        // receivers have finished when this method returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A registration marks no new message; a tapped notification opens the message centre; a custom message reaches the open home: new-message banner and reload (staff), new-customer dot and reload on type 100 (boss). */
    @Test
    public void push() throws Exception {
        // The staff role and id are stored before the beautician home opens.
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 201);
        BackendStandIn standIn = TestBackend.start(DATA);
        Activity staffHome = open(BeauticianHomeActivity.class);
        assertEquals(View.GONE, staffHome.findViewById(R.id.layout_newmsg).getVisibility());
        // A registration carries only an id, and have_newmsg must stay false after it.
        broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg1"));
        assertFalse("a registration is no message", PreUtils.getBoolean("have_newmsg", false));

        // Opening a notification should start the message centre from the application context with
        // NEW_TASK and CLEAR_TOP, pass the extra on unchanged, and set have_newmsg.
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":2}"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        assertEquals("{\"type\":2}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
        assertTrue(PreUtils.getBoolean("have_newmsg", false));

        // The baseline is taken after the home has loaded, so loads + 1 below proves that this one
        // custom message triggered exactly one more load.
        int loads = count(standIn, "/staff/getHomeData/");
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "新预约").putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":0}"));
        TestBackend.settle();
        assertEquals(View.VISIBLE, staffHome.findViewById(R.id.layout_newmsg).getVisibility());
        assertEquals(loads + 1, count(standIn, "/staff/getHomeData/"));

        // Switches to the boss role with store 7 before BHomeActivity opens.
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 7);
        Activity bossHome = open(BHomeActivity.class);
        assertEquals(View.GONE, bossHome.findViewById(R.id.iv_new_cus).getVisibility());
        loads = count(standIn, "/store/getTodayData");
        // A type 100 message with no message text should show the new-customer dot and trigger one
        // more load of today's data.
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":100}"));
        TestBackend.settle();
        assertEquals(View.VISIBLE, bossHome.findViewById(R.id.iv_new_cus).getVisibility());
        assertEquals(loads + 1, count(standIn, "/store/getTodayData"));
    }

    /** The home re-arms the saved reminder; when it fires: toast, notification, and the dialog whose note opens the customer; a reminder with an empty note works too. */
    @Test
    public void reminder() throws Exception {
        PreUtils.putInt("staffId", 201);
        // 3,600,000 ms puts the reminder one hour in the future.
        long at = System.currentTimeMillis() + 3600_000;
        Context app = RuntimeEnvironment.getApplication();
        // A saved reminder is stored under "message_<id>" as customer id, title and note separated
        // by commas, and timeList pairs the id with its trigger time as "5_<millis>". commit
        // writes synchronously, so the home reads the entry when it opens.
        app.getSharedPreferences("LocalNotification", Context.MODE_PRIVATE).edit()
                .putString("message_5", "31,回访提醒,张丽该做面部护理了").putString("timeList", "5_" + at).commit();
        TestBackend.start(DATA);
        Activity home = open(BeauticianHomeActivity.class);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The home re-armed the alarm at exactly the saved time.
        assertEquals(at, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        broadcast(new Intent(GlobalValues.TIMER_ACTION).putExtra("id", 5));
        assertEquals("定时时间到了", ShadowToast.getTextOfLatestToast());
        // The notification is posted under the reminder's id, and its title and text come from the
        // second and third fields of the saved string.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
        assertEquals("回访提醒", shadowOf(notification).getContentTitle().toString());
        assertEquals("张丽该做面部护理了", shadowOf(notification).getContentText().toString());
        // A reminder that has fired is dropped from the saved time data.
        assertFalse(LocalNotificationManager.getInstance().getLocalNofyTimeData(app).containsKey(5));

        // The dialog's note view starts the customer info screen with ctm_id 31, taken from the
        // first field of the saved string.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_note).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BeaucitianCustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("ctm_id", 0));

        // a reminder saved with an empty note is re-armed and fires too
        app.getSharedPreferences("LocalNotification", Context.MODE_PRIVATE).edit()
                .putString("message_6", "32,回访提醒,").putString("timeList", "6_" + at).commit();
        // Re-arms directly from the preferences without reopening the home. The saved string ends
        // in an empty note.
        LocalNotificationManager.getInstance().updateNotifiDate(app);
        broadcast(new Intent(GlobalValues.TIMER_ACTION).putExtra("id", 6));
        // Only the title is checked, because the note is empty.
        notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6);
        assertEquals("回访提醒", shadowOf(notification).getContentTitle().toString());
    }
}

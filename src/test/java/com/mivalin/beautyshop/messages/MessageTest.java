/*
 * Tests the message centre and the per-type message lists for both roles under Robolectric. The
 * centre's reply sets row titles, relative times, the count in the title and the have_newmsg
 * preference. list() opens MessageInfoListActivity for a message type. tap() clicks a row, checks
 * that its new-message dot hides, and returns the intent it started. The tests then check which
 * screen each row opens and which extras it carries.
 */
package com.mivalin.beautyshop.messages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.stats.Ui;
import com.mivalin.beautyshop.ui.income.BeauticianIncomeNewActivity;
import com.mivalin.beautyshop.ui.map.BeaucitianStoreMapActivity;
import com.mivalin.beautyshop.ui.message.MessageCenterActivity;
import com.mivalin.beautyshop.ui.message.MessageInfoListActivity;
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.store.BeaucitianMyStoreActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The beautician's message centre (消息中心) and the message lists by type, for both roles. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Dates are epoch seconds measured back from now. 120 s is shown as 2分钟前 and 7200 s as 2小时前;
     * the income entry has no date. The count appears in the centre's title.
     */
    private static String centre(int count) {
        long now = System.currentTimeMillis() / 1000;
        return "{\"code\":\"0\",\"data\":{\"mesCount\":" + count + ",\"storeInfoTitle\":\"店铺上新\",\"storeInfoDate\":" + (now - 120)
                + ",\"orderInfoTitle\":\"新预约\",\"orderInfoDate\":" + (now - 7200) + ",\"incomeInfoTitle\":\"到账\"}}";
    }

    @Test
    public void centreRowsOpenTheirListsAndTheBroomDeletesAll() throws Exception {
        BackendStandIn standIn = TestBackend.start("{\"/store/getMessageCenter/\":" + centre(3) + ",\"/message/deleteAll/\":{\"code\":\"0\"}}");
        Ui.login(false);
        Activity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(TestBackend.last("/getMessageCenter/").path.endsWith("/store/getMessageCenter/5"));
        String shown = Ui.texts(a);
        assertTrue(shown, shown.startsWith("消息中心( 3 )|") && shown.contains("2分钟前|店铺上新|") && shown.contains("2小时前|新预约|") && shown.contains("到账|"));
        // A count above zero sets the have_newmsg flag.
        assertTrue(PreUtils.getBoolean("have_newmsg", false));

        a.findViewById(R.id.layout_ppointment_msg).performClick();
        // The appointment row opens the list titled 预约消息 for message type 2.
        Intent list = Ui.next(a, MessageInfoListActivity.class);
        assertEquals("预约消息|2", list.getStringExtra("title") + "|" + list.getIntExtra("message_type", 0));

        // The centre's reply is switched to a count of 0 before deleting, so the refresh
        // afterwards shows the title without a count.
        standIn.put("/store/getMessageCenter/", centre(0));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.toolbar)).getChildAt(2)).getChildAt(0).performClick();
        TestBackend.settle();
        assertEquals("POST", TestBackend.last("/message/deleteAll/").method);
        assertTrue(TestBackend.last("/message/deleteAll/").path.endsWith("/message/deleteAll/5"));
        assertTrue(Ui.texts(a).startsWith("消息中心|"));
        // After the delete, the zero count clears the flag.
        assertFalse(PreUtils.getBoolean("have_newmsg", true));
    }

    /**
     * Every list is opened with the same title "消息", and its first fetch is settled before it is
     * returned.
     */
    private static Activity list(int type) throws Exception {
        Activity a = Robolectric.buildActivity(MessageInfoListActivity.class, new Intent().putExtra("title", "消息").putExtra("message_type", type)).setup().get();
        TestBackend.settle();
        return a;
    }

    /** Taps row i: the message is marked read (locally and at the stand-in) and the screen for its type opens. */
    private static Intent tap(Activity a, int i, Class<?> target) throws Exception {
        Ui.row(a, R.id.recyclerview, i).performClick();
        TestBackend.settle();
        // INVISIBLE rather than GONE: the dot is hidden without changing the row's layout.
        assertEquals(View.INVISIBLE, Ui.row(a, R.id.recyclerview, i).findViewById(R.id.iv_newmsg).getVisibility());
        return Ui.next(a, target);
    }

    @Test
    public void beauticianMessagesOpenTheirScreens() throws Exception {
        // Every message type gets this same reply. Message 77 carries otherId 41 and yuyueId 42;
        // message 78 carries storeId 12.
        TestBackend.start("{\"/store/getMessageList/\":{\"code\":\"0\",\"data\":[{\"mesId\":77,\"title\":\"王丽预约了补水\",\"otherId\":41,\"yuyueId\":42},"
                + "{\"mesId\":78,\"title\":\"美肤堂邀请您加入\",\"storeId\":12}]},\"/message/readMessage/\":{\"code\":\"0\"}}");
        Ui.login(false);
        Activity a = list(2);
        // The path is the beautician's id 5, message type 2, then 1/10.
        assertTrue(TestBackend.last("/getMessageList/").path.endsWith("/store/getMessageList/5/2/1/10"));
        assertTrue(Ui.texts(a).startsWith("消息|王丽预约了补水|"));
        assertEquals(View.VISIBLE, Ui.row(a, R.id.recyclerview, 0).findViewById(R.id.iv_newmsg).getVisibility());
        Intent next = tap(a, 0, BeauticianOrdDetailsActivity.class);
        // otherId becomes the detailId extra, and yuyueId is passed as is.
        assertEquals("41|42", next.getIntExtra("detailId", 0) + "|" + next.getIntExtra("yuyueId", 0));
        // The read mark is sent with the message's own mesId.
        assertTrue(TestBackend.last("/readMessage/").path.endsWith("/message/readMessage/77"));

        a = list(1);
        // In the type 1 list the first row opens my stores, and the second opens the store map for
        // store 12.
        tap(a, 0, BeaucitianMyStoreActivity.class);
        assertEquals(12, tap(a, 1, BeaucitianStoreMapActivity.class).getIntExtra("store_Id", 0));
        // A type 3 message opens the income screen.
        tap(list(3), 0, BeauticianIncomeNewActivity.class);
    }

    @Test
    public void bossMessagesOpenTheirScreensAndAnEmptyListSaysSo() throws Exception {
        BackendStandIn standIn = TestBackend.start("{\"/store/getMessageList/\":{\"code\":\"0\",\"data\":[{\"mesId\":77,\"title\":\"新订单\",\"otherId\":41}]},\"/message/readMessage/\":{\"code\":\"0\"}}");
        Ui.login(true);
        // As the boss, the same list path carries 3 in place of 5.
        Activity a = list(2);
        assertTrue(TestBackend.last("/getMessageList/").path.endsWith("/store/getMessageList/3/2/1/10"));
        // For the boss, otherId 41 is passed to the order detail screen as yuyueId.
        assertEquals(41, tap(a, 0, ProOrderDetailActivity.class).getIntExtra("yuyueId", 0));
        // The intent the tap started is used to build the money screen, which must set up with
        // those extras.
        Robolectric.buildActivity(NewMoneyManagerActivity.class, tap(list(3), 0, NewMoneyManagerActivity.class)).setup(); // opens with its extras

        // Code 1000 makes a freshly opened list show its empty text.
        standIn.put("/store/getMessageList/", "{\"code\":\"1000\"}");
        assertTrue(Ui.texts(list(1)).contains("还没有相关消息~"));
    }
}

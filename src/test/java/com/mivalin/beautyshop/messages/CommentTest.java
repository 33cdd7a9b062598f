/*
 * Exercises the review screens under Robolectric. It covers the beautician's review list with its
 * reply hand-off, the reply editor's local input checks and post, and the boss's store review
 * list. Ui.login chooses the role, which decides the id in each request path. Each screen is
 * built, given time to fetch through TestBackend.settle(), and then checked against its joined
 * text and recorded requests.
 */
package com.mivalin.beautyshop.messages;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.stats.Ui;
import com.mivalin.beautyshop.ui.comment.BCommentManagerActivity;
import com.mivalin.beautyshop.ui.comment.CommentManageActivity;
import com.mivalin.beautyshop.ui.comment.CommentReplyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviews: the beautician's list and reply (评价 / 回复评价), and the store's reviews for the boss (评论管理). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Two reviews: 41 has no reply yet, and 42 already carries replyContent and has no item name
     * or labels.
     */
    private static final String ROWS = "[{\"yuyueId\":41,\"status\":7,\"cusName\":\"王丽\",\"commentStar\":4,\"commentContent\":\"很舒服\",\"itemName\":\"补水\",\"lables\":[\"专业\"]},"
            + "{\"yuyueId\":42,\"status\":8,\"cusName\":\"李娜\",\"commentStar\":5,\"replyContent\":\"谢谢\"}]";

    @Test
    public void beauticianReviewsReplyAndReload() throws Exception {
        // The first reply is code 1000, so the screen opens on its empty state before any rows are
        // served.
        BackendStandIn standIn = TestBackend.start("{\"/staff/getComments/\":{\"code\":\"1000\"}}");
        // login(false) signs in as the beautician, whose id 5 leads the getComments path.
        Ui.login(false);
        Activity a = Robolectric.buildActivity(CommentManageActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(TestBackend.last("/getComments/").path.endsWith("/staff/getComments/5/1/10"));
        assertTrue(Ui.texts(a).contains("还没有相关评价~"));

        // put changes the reply for later requests, and autoRefresh makes the open screen fetch
        // again and show the rows.
        standIn.put("/staff/getComments/", "{\"code\":\"0\",\"data\":" + ROWS + "}");
        ((SmartRefreshLayout) a.findViewById(R.id.refreshlayout)).autoRefresh();
        TestBackend.settle();
        assertTrue(Ui.texts(a).contains("王丽|回复|4.0|很舒服|"));
        // A freshly built screen is checked too, including the label 专业, the item 补水 and the
        // existing reply of review 42.
        a = Robolectric.buildActivity(CommentManageActivity.class).setup().get();
        TestBackend.settle();
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("王丽|") && shown.contains("王丽|回复|4.0|很舒服|专业|补水|") && shown.contains("李娜|") && shown.contains("回复: 谢谢|"));

        // The reply button of the first row carries that review's yuyueId of 41 in the editor's
        // intent.
        Ui.row(a, R.id.recyclerview, 0).findViewById(R.id.tv_reply).performClick();
        ShadowActivity.IntentForResult reply = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CommentReplyActivity.class.getName(), reply.intent.getComponent().getClassName());
        assertEquals(41, reply.intent.getIntExtra("yuyue_id", 0));
        assertEquals(200, reply.requestCode);

        // Request count before the result, so that exactly one new fetch can be proven.
        int asked = standIn.requests().size();
        // Result code 106 from the editor makes the list reload from page 1, and the list passes
        // 106 on as its own result.
        shadowOf(a).receiveResult(reply.intent, 106, null);
        TestBackend.settle();
        assertEquals(asked + 1, standIn.requests().size());
        assertTrue(TestBackend.last("/getComments/").path.endsWith("/5/1/10"));
        assertEquals(106, shadowOf(a).getResultCode());
    }

    @Test
    public void replySendsTheTextAfterTheLocalChecks() throws Exception {
        TestBackend.start("{\"/staff/getCommentInfo/\":{\"code\":\"0\",\"data\":{\"cusName\":\"王丽\",\"commentStar\":4,\"commentContent\":\"很舒服\",\"storeName\":\"美肤堂\",\"lables\":[\"专业\"]}},"
                + "\"/staff/beauticianReply/\":{\"code\":\"0\",\"msg\":\"\"}}");
        Ui.login(false);
        Activity a = Robolectric.buildActivity(CommentReplyActivity.class, new Intent().putExtra("yuyue_id", 41)).setup().get();
        TestBackend.settle();
        // The editor fetches the review's details by the yuyue_id extra.
        assertTrue(TestBackend.last("/getCommentInfo/").path.endsWith("/staff/getCommentInfo/41"));
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("王丽|") && shown.contains("4.0分|很舒服|专业|") && shown.contains("美肤堂|"));

        EditText text = a.findViewById(R.id.et_content);
        // An empty text only toasts and sends nothing.
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // A character outside the Basic Multilingual Plane, written as a surrogate pair, is
        // rejected with a toast.
        text.setText("好\uD83D\uDE00");
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("暂不支持输入表情符号哦~", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        // Neither rejected input produced a reply request.
        assertNull(TestBackend.last("/beauticianReply/"));

        text.setText("感谢 认可");
        // The counter counts all 5 characters of "感谢 认可", the space included, against the 200
        // limit.
        assertTrue(Ui.texts(a).contains("5/200|"));
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/beauticianReply/");
        assertEquals("POST", r.method);
        // The reply text travels URL-encoded in the path, so it is decoded before comparing.
        assertTrue(r.path, URLDecoder.decode(r.path, "UTF-8").endsWith("/staff/beauticianReply/41/感谢 认可"));
        // After a successful post the editor returns 106, the code that makes the list reload, and
        // closes.
        assertEquals(106, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void storeReviewsForTheBoss() throws Exception {
        TestBackend.start("{\"/store/getStoreComments/\":{\"code\":\"0\",\"data\":[{\"cusName\":\"王丽\",\"commentTime\":\"05-01\",\"storeCommentStar\":5,\"storeCommentContent\":\"环境好\","
                + "\"staffName\":\"小美\",\"staffCommentStar\":4,\"staffCommentContent\":\"手法好\",\"replyContent\":\"谢谢\",\"itemName\":\"补水\",\"itemCommentStar\":4.5,\"itemCommentContent\":\"效果好\",\"storeLables\":[\"干净\"]}]}}");
        // login(true) signs in as the boss, and the store id 7 leads the getStoreComments path.
        Ui.login(true);
        Activity a = Robolectric.buildActivity(BCommentManagerActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(TestBackend.last("/getStoreComments/").path.endsWith("/store/getStoreComments/7/1/10"));
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("王丽|05-01|") && shown.contains("5.0分|环境好|干净|") && shown.contains("小美|") && shown.contains("4.0分|手法好|")
                && shown.contains("美容师回复：谢谢|") && shown.contains("补水|") && shown.contains("4.5分|效果好|"));
        // With at least one row, the empty placeholder must not be shown.
        assertFalse(shown.contains("还没有相关评价~"));
    }
}

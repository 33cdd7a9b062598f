/*
 * Exercises the store's beautician list, one beautician's detail screen and the comment list with
 * its tag filters, all against canned answers keyed by path. The @Before login writes boss prefs,
 * so paths carry store 7. The open helper passes staffId 31, so the detail and comment paths
 * continue with 7/31. The comment paths then add the tag type, the page and a page size of 3.
 * Between steps the tests swap answers with put, including keys that reach into the path. This
 * shows which request a tap or a pull up sends and where paging stops.
 */
package com.mivalin.beautyshop.stats;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.storebeautician.StoreBeauticianActivity;
import com.mivalin.beautyshop.ui.storebeautician.StoreBeauticianCommentListActivity;
import com.mivalin.beautyshop.ui.storebeautician.StoreBeauticianInfoActivity;
import com.mivalin.beautyshop.ui.timemanage.RestTimeCalendarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store's beauticians (店铺美容师) from the dashboard's tools, a beautician's detail and the comments with tags. */
@RunWith(RobolectricTestRunner.class)
public class StoreBeauticianTest {

    /**
     * Shared comment answer. totle 12 shows as the count in the header, and the single record
     * carries star, date, content, item and reply fields.
     */
    private static final String KEY = "/store/getStoreStaffComments/", COMMENTS = "{\"code\":\"0\",\"data\":{\"totle\":12,\"records\":[{\"customName\":\"王丽\",\"staffStar\":5,"
            + "\"addTime\":\"05-01\",\"staffContent\":\"手法好\",\"itemName\":\"补水\",\"replyContent\":\"谢谢\"}]}}";

    @Before
    public void login() {
        Ui.login(true);
    }

    private static Activity open(Class<? extends Activity> screen) {
        // Only the staffId extra is passed; the store id comes from the prefs written in login.
        return Robolectric.buildActivity(screen, new Intent().putExtra("staffId", 31)).setup().get();
    }

    @Test
    public void listOpensTheDetail() throws Exception {
        // One beautician row with staffId 31. The assertion expects staffYear 3 shown as 3年 and
        // staffStar 4.5 shown as 4.5分.
        BackendStandIn standIn = TestBackend.start("{\"/store/getMapStaffListByStoreId/\":{\"code\":\"0\",\"data\":[{\"staffId\":31,\"staffName\":\"小美\",\"staffRank\":\"高级\",\"staffYear\":3,\"staffStar\":4.5}]}}");
        Activity a = Robolectric.buildActivity(StoreBeauticianActivity.class).setup().get();
        TestBackend.settle();
        // The list path holds store 7 followed by 1 and 10.
        assertTrue(TestBackend.last("/getMapStaffListByStoreId/").path.endsWith("/store/getMapStaffListByStoreId/7/1/10"));
        assertTrue(Ui.texts(a).contains("小美|高级|3年|4.5分|"));
        Ui.row(a, R.id.recyclerview, 0).performClick();
        assertEquals(31, Ui.next(a, StoreBeauticianInfoActivity.class).getIntExtra("staffId", 0));

        // A fresh screen with a code 1000 answer must show its empty text.
        standIn.put("/store/getMapStaffListByStoreId/", "{\"code\":\"1000\"}");
        a = Robolectric.buildActivity(StoreBeauticianActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(Ui.texts(a).contains("空空如也~"));
    }

    @Test
    public void detailShowsProfileAndCommentsAndLeadsOn() throws Exception {
        // The amounts show three kinds of formatting in the assertion below. allmoney 123456
        // appears as 1234.56, which is the value divided by 100. projectMoney 100000 appears as
        // ¥1000.0, and goodsMoney 0 as ¥0.
        TestBackend.start("{\"" + KEY + "\":" + COMMENTS + ",\"/store/getStoreStaffDetails/\":{\"code\":\"0\",\"data\":{\"staffName\":\"小美\",\"staffRank\":\"高级\",\"staffYear\":\"3\",\"age\":\"28\","
                + "\"staffStar\":4.5,\"ctmNum\":\"20\",\"serviceNum\":\"150\",\"allmoney\":123456,\"projectMoney\":100000,\"goodsMoney\":0,\"sttafIntro\":\"十年经验\","
                + "\"restStatusStr\":\"在岗\",\"specialty\":[\"祛痘\"],\"goodAtItems\":[{\"itemName\":\"深层补水\"}],\"staffImgs\":[\"http://203.0.113.10/a.png\"]}}}");
        Activity a = open(StoreBeauticianInfoActivity.class);
        TestBackend.settle();
        assertTrue(TestBackend.last("/getStoreStaffDetails/").path.endsWith("/store/getStoreStaffDetails/7/31"));
        // Comments on the detail screen ask for store 7, staff 31, tag 0, page 1 and 3 per page.
        assertTrue(TestBackend.last("/getStoreStaffComments/").path.endsWith("/store/getStoreStaffComments/7/31/0/1/3"));
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("小美|高级|从业年限：3年|28岁|4.5|") && shown.contains("顾客数|20|服务次数|150|总业绩|1234.56|项目业绩|¥1000.0|商品业绩|¥0|十年经验|祛痘|")
                && shown.contains("深层补水|") && shown.contains("顾客评价(12)|") && shown.contains("王丽|05-01|5.0分|手法好|补水|美容师回复：谢谢|") && shown.contains("在岗|"));
        // One image URL in staffImgs gives one item in the photo list.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_photo)).getAdapter().getItemCount());

        a.findViewById(R.id.tv_comment_more).performClick();
        assertEquals(31, Ui.next(a, StoreBeauticianCommentListActivity.class).getIntExtra("staffId", 0));
        // The rest-status row opens the rest calendar read-only. Defaulting isClick to true makes
        // assertFalse prove that false was actually sent.
        a.findViewById(R.id.layout_sttafstate).performClick();
        Intent rest = Ui.next(a, RestTimeCalendarActivity.class);
        assertEquals(31, rest.getIntExtra("staffId", 0));
        assertFalse(rest.getBooleanExtra("isClick", true));
    }

    @Test
    public void commentTagsFilterTheComments() throws Exception {
        // The tag answer has types 0 and 2 with counts 12 and 3. The first comment request gets
        // code 1000, so the list starts empty.
        BackendStandIn standIn = TestBackend.start("{\"" + KEY + "\":{\"code\":\"1000\"},\"/store/getStoreStaffMoreComments/\":{\"code\":\"0\",\"data\":{\"avgstar\":\"4.5\","
                + "\"commentLables\":[{\"type\":0,\"label\":\"全部\",\"labelCount\":12},{\"type\":2,\"label\":\"有图\",\"labelCount\":3}]}}}");
        Activity a = open(StoreBeauticianCommentListActivity.class);
        TestBackend.settle();
        assertTrue(TestBackend.last("/getStoreStaffMoreComments/").path.endsWith("/store/getStoreStaffMoreComments/7/31"));
        String shown = Ui.texts(a);
        // The average star appears twice, and each tag label is followed by its count in
        // parentheses.
        assertTrue(shown, shown.contains("4.5|4.5|全部(12)|有图(3)|空空如也~|"));

        standIn.put(KEY, COMMENTS);
        ((ViewGroup) a.findViewById(R.id.fl_comment_tag)).getChildAt(1).performClick();
        TestBackend.settle();
        assertTrue(TestBackend.last(KEY).path.endsWith("/7/31/2/1/3"));
        assertTrue(Ui.texts(a).contains("有图(3)|王丽|05-01|5.0分|手法好|"));

        // A full page of 3 asks for page 2 on a pull up; a short one ends the list.
        String row = "{\"customName\":\"客%d\",\"staffStar\":5,\"staffContent\":\"好\"}";
        // Keys that extend into store, staff, tag and page answer page 1 with a full three records
        // and page 2 with only two.
        standIn.put(KEY + "7/31/0/1/", "{\"code\":\"0\",\"data\":{\"records\":[" + String.format(row, 1) + "," + String.format(row, 2) + "," + String.format(row, 3) + "]}}");
        standIn.put(KEY + "7/31/0/2/", "{\"code\":\"0\",\"data\":{\"records\":[" + String.format(row, 4) + "," + String.format(row, 5) + "]}}");
        ((ViewGroup) a.findViewById(R.id.fl_comment_tag)).getChildAt(0).performClick();
        TestBackend.settle();
        // Page 1 returned 3 records, equal to the page size, so the pull up asks for page 2.
        Screens.pullUp(a.findViewById(R.id.refreshlayout));
        assertTrue(TestBackend.last(KEY).path, TestBackend.last(KEY).path.endsWith("/7/31/0/2/3"));
        assertTrue(Ui.texts(a), Ui.texts(a).contains("客1|") && Ui.texts(a).contains("客5|"));
        // Page 2 returned 2 records, fewer than 3, so a further pull up must send nothing and the
        // request count stays the same.
        int requests = standIn.requests().size();
        Screens.pullUp(a.findViewById(R.id.refreshlayout));
        assertEquals(requests, standIn.requests().size());

        // A beautician without comment tags: the screen still shows the stars.
        standIn.put("/store/getStoreStaffMoreComments/", "{\"code\":\"0\",\"data\":{\"avgstar\":\"5.0\",\"commentLables\":[]}}");
        // Reopening with an empty tag list checks that the average star is still shown twice.
        a = open(StoreBeauticianCommentListActivity.class);
        TestBackend.settle();
        assertTrue(Ui.texts(a), Ui.texts(a).contains("5.0|5.0|"));
    }
}

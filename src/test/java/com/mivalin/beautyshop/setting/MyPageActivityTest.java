/*
 * Drives the beautician's page activity under Robolectric against a scripted backend. It seeds
 * routes and the staff id, builds the activity and waits for the load, then checks the profile,
 * skill tags, item list and comment list. The same activity then goes through a comment pull-up, a
 * photo click, a share attempt and the edit button. Last, it receives an edit result after the
 * routes are replaced, so its reload must overwrite every earlier view.
 */
package com.mivalin.beautyshop.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.mypage.MyPageActivity;
import com.mivalin.beautyshop.ui.setting.InfoSettingActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import standin.BackendStandIn;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beautician's public page (drawer "我的主页"): profile, items, comments with more pages, zoom, share, edit. */
@RunWith(RobolectricTestRunner.class)
public class MyPageActivityTest {

    /**
     * Reads a view's current text as a String; the id must name a TextView or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPageLoadsMoreZoomsSharesEdits() throws Exception {
        // Builds exactly ten comment objects, a full first page. Entries 1 to 9 are preceded by a
        // comma and entry 0 is not, so the result fits inside a JSON array.
        StringBuilder comments = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            comments.append(i == 0 ? "" : ",").append("{\"commentContent\":\"好评").append(i).append("\",\"cusName\":\"客").append(i).append("\"}");
        }
        // Each route key is a request path mapped to its JSON answer. The page-2 comments path is
        // listed on its own with a single comment, so a pull-up's answer can be told apart from
        // the first load.
        BackendStandIn standIn = TestBackend.start("{\"/mine/getMineInfo/\": {\"code\":\"0\",\"data\":{\"avatar\":\"http://203.0.113.10/a.jpg\","
                + "\"photos\":[\"http://203.0.113.10/1.jpg\",\"http://203.0.113.10/2.jpg\",\"http://203.0.113.10/3.jpg\",\"http://203.0.113.10/4.jpg\"],"
                + "\"staffName\":\"王丽\",\"staffYear\":5,\"staffRank\":\"金牌\",\"followCount\":12,\"pleaseRate\":\"0.98\",\"serviceCount\":300,"
                + "\"introduction\":\"十年经验\",\"skills\":[\"美甲\",\"护肤\"]}},"
                + "\"/mine/getAdeptPros/\": {\"code\":\"0\",\"data\":[{\"itemName\":\"补水\"},{\"itemName\":\"美白\"}]},"
                + "\"/staff/getComments/\": {\"code\":\"0\",\"data\":[" + comments + "]},"
                + "\"/staff/getComments/7/2/10\": {\"code\":\"0\",\"data\":[{\"commentContent\":\"不错\",\"cusName\":\"客10\"}]}}");
        // Staff id 7 is the value the page-2 comments path carries; isStaffCreator 0 selects the
        // staff role.
        PreUtils.putInt("staffId", 7);
        PreUtils.putInt("isStaffCreator", 0);
        MyPageActivity a = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        // Waits for the load requests to be answered before any view is read.
        TestBackend.settle();
        assertEquals("王丽", text(a, R.id.tv_name));
        assertEquals("5年", text(a, R.id.tv_year));
        assertEquals("金牌", text(a, R.id.tv_rank));
        assertEquals("12", text(a, R.id.tv_followcount));
        // pleaseRate "0.98" is shown as a percentage with two decimals: 0.98 × 100 gives "98.00%".
        assertEquals("98.00%", text(a, R.id.tv_pleaserate));
        assertEquals("300", text(a, R.id.tv_servicecount));
        assertEquals("十年经验", text(a, R.id.tv_introduction));
        // Four photos in the answer give "+ 1" in the count label.
        assertEquals("+ 1", text(a, R.id.tv_photo_count));
        // One tag view per skill: two skills give two children.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.fl_skill_tag)).getChildCount());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_item)).getAdapter().getItemCount());
        RecyclerView list = a.findViewById(R.id.recycler_comment);
        assertEquals(10, list.getAdapter().getItemCount());

        // pulling up at the end of the page loads the next comments
        Screens.pullUp(a.findViewById(R.id.refreshlayout));
        // The pull-up fetches staff 7's page 2 with size 10, whose single comment is appended: 10
        // + 1 = 11.
        assertEquals(11, list.getAdapter().getItemCount());

        // a photo opens the zoom view
        a.findViewById(R.id.iv_photo3).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // share: a mini-program card through the ShareSDK stand-in, which answers as failed
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the WeChat package makes it count as installed, so the share dialog's WeChat
        // option can go ahead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        a.findViewById(R.id.layout_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        TestBackend.settle();
        // The share library reports failure in tests, so the failure toast is the expected
        // outcome.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_edit).performClick();
        assertEquals(InfoSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // back from editing: skills removed and an item without a name keep nothing of the old page
        standIn.put("/mine/getMineInfo/", "{\"code\":\"0\",\"data\":{\"staffName\":\"王丽\",\"skills\":[]}}");
        standIn.put("/mine/getAdeptPros/", "{\"code\":\"0\",\"data\":[{\"itemImg\":\"http://203.0.113.10/i.jpg\"}]}");
        // Delivers a null-data result for request code 107, as when editing ends; the activity
        // reloads both requests from the replaced routes.
        shadowOf(a).receiveResult(new Intent(a, InfoSettingActivity.class), 107, null);
        TestBackend.settle();
        assertEquals(View.GONE, a.findViewById(R.id.layout_skilltag).getVisibility());
        RecyclerView items = a.findViewById(R.id.recycler_item);
        // Measuring and laying out makes the RecyclerView create its first row, so getChildAt(0)
        // is not null.
        items.measure(0, 0);
        items.layout(0, 0, 480, 200);
        // An item with no itemName must show an empty name rather than the earlier "补水" left in a
        // reused row.
        assertEquals("", ((TextView) items.getChildAt(0).findViewById(R.id.tv_itemname)).getText().toString());
    }
}

/*
 * Covers big-item orders. The tabbed list sends the type, the store, the page size and the page to
 * yimeiOrderList and opens the detail with the row's id, and it reloads page 1 on resume. The
 * detail shows amounts and stages and confirms service completion with a code sent in the path.
 * login() runs before each test, so every test starts as the boss with store 7 and one shared
 * answer map, and tests change single answers with put.
 */
package com.mivalin.beautyshop.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.bigitem.BigItemOrderActivity;
import com.mivalin.beautyshop.ui.bigitem.BigitemOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Big-item (医美) orders: the list the dashboard opens, and the detail with the service completion code. */
@RunWith(RobolectricTestRunner.class)
public class BigItemTest {

    /**
     * Amounts are in cents: itemPrice 1000000 shows as ¥10000.0, and the stage payments 200000 and
     * 800000 add up to allMoney.
     */
    private static final String DETAIL = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"itemName\":\"热玛吉\",\"itemPrice\":1000000,\"status\":2,\"statusView\":\"待服务\",\"allMoney\":1000000,"
            + "\"customName\":\"王女士\",\"customPhone\":\"13800001111\",\"stageList\":[{\"title\":\"定金\",\"payMoney\":200000,\"ordNum\":\"Y1\",\"time\":\"2020-05-01\"},"
            + "{\"title\":\"尾款\",\"payMoney\":800000,\"ordNum\":\"Y2\",\"time\":\"2020-05-02\"}]}}";

    /**
     * The field is kept so tests can swap answers and read every request sent.
     */
    private BackendStandIn standIn;

    @Before
    public void login() throws Exception {
        Screens.boss();
        // One answer map covers the list, the detail and the completion endpoint.
        standIn = TestBackend.start("{\"/Yimei/yimeiOrderList/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":\"31\",\"ord_num\":\"Y31\",\"item_name\":\"热玛吉\",\"statusStr\":\"待服务\",\"add_time\":\"2020-05-01\"}]},"
                + "\"/store/yimeiOrderDetails/\": " + DETAIL + ", \"/store/yimeiServiceConfirm/\": {\"code\":\"0\",\"msg\":\"\"}}");
    }

    /** The 全部 tab posts type 0, the store and the page; a row opens the detail with its id. */
    @Test
    public void orderList() throws Exception {
        Activity activity = Robolectric.buildActivity(BigItemOrderActivity.class).setup().get();
        TestBackend.settle();
        // the first two tabs load at once: find the 全部 tab's request
        BackendStandIn.Request list = null;
        // The last request with type 0 is kept, since two tabs load at once and the test does not
        // rely on their order.
        for (BackendStandIn.Request r : standIn.requests()) if ("0".equals(r.param("type"))) list = r;
        assertTrue(list != null);
        assertEquals("7", list.param("store_id"));
        assertEquals("10", list.param("perPage"));
        assertEquals("1", list.param("page"));
        View pager = activity.findViewById(R.id.viewPager);
        // Every expected text is looked for followed by "|", the separator between texts in the
        // string Screens.texts returns.
        String shown = Screens.texts(pager);
        assertTrue(shown, shown.contains("热玛吉|") && shown.contains("Y31|") && shown.contains("待服务|"));
        ((RecyclerView) pager.findViewById(R.id.orderRecycleview)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigitemOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The order id travels as a String extra, "31".
        assertEquals("31", next.getStringExtra("orderId"));
    }

    /** Back on the list after paging (e.g. from a detail), the 全部 tab reloads page 1 in place of its rows, not the last page on top of them. */
    @Test
    public void resumeReloadsTheFirstPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows with ids 0 to 9 make one full page, so scrolling to the end asks for page 2.
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\"}");
        standIn.put("/Yimei/yimeiOrderList/", "{\"code\":\"0\",\"msg\":\"\",\"data\":[" + rows + "]}");
        // A key that also names type=0 and page=2 answers the second page with two rows.
        standIn.put("/Yimei/yimeiOrderList/?type=0&page=2", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":\"41\"},{\"id\":\"42\"}]}");
        ActivityController<BigItemOrderActivity> controller = Robolectric.buildActivity(BigItemOrderActivity.class).setup();
        TestBackend.settle();
        View pager = controller.get().findViewById(R.id.viewPager);
        RecyclerView list = pager.findViewById(R.id.orderRecycleview);
        // The scroll is far longer than the list, so it reaches the end and starts the load-more.
        list.scrollBy(0, 100000); // to the list end: loads the next page
        TestBackend.settle();
        // 10 rows of page 1 plus 2 of page 2.
        assertEquals(12, list.getAdapter().getItemCount());

        // pause() and resume() stand for coming back from the detail screen.
        controller.pause().resume();
        TestBackend.settle();
        BackendStandIn.Request last = null;
        for (BackendStandIn.Request r : standIn.requests()) if ("0".equals(r.param("type"))) last = r;
        assertEquals("1", last.param("page"));
        // 10 rows and not 12: the reloaded page 1 replaced the rows instead of being added to
        // them.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** Stages and payments; "服务完成" asks for the code (none: a toast), sends it, toasts and reloads; a "1000" answer shows the error text. */
    @Test
    public void confirmCompletion() throws Exception {
        Activity activity = Robolectric.buildActivity(BigitemOrderDetailsActivity.class, new Intent().putExtra("orderId", "31")).setup().get();
        TestBackend.settle();
        // The detail path ends with the order id from the extra.
        assertEquals("/store/yimeiOrderDetails/31", TestBackend.last("/store/").path);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        // 1000000 cents shows as ¥10000.0 and 200000 as ¥2000.0. The stage gets a "阶段1: " prefix,
        // and the phone shows with its middle four digits replaced by ****.
        for (String s : new String[]{"待服务", "热玛吉", "¥10000.0", "定金", "¥2000.0", "尾款", "阶段1: 定金", "Y2", "王女士", "138****1111"}) {
            assertTrue(s + " in " + shown, shown.contains(s + "|"));
        }

        activity.findViewById(R.id.ser_complete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no code typed, confirm only toasts and sends nothing.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入客户订单的服务完成码", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.et_code)).getChildAt(0)).setText("4821");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.settle();
        // The path holds store 7, order 31 and the code 4821.
        assertEquals("/store/yimeiServiceConfirm/7/31/4821", TestBackend.last("/yimeiServiceConfirm/").path);
        assertEquals("服务完成", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // After a success the dialog closes and the detail is loaded again.
        assertEquals("/store/yimeiOrderDetails/31", TestBackend.last("/store/").path);

        // From now on the completion answer carries code 1000.
        standIn.put("/store/yimeiServiceConfirm/", "{\"code\":\"1000\",\"msg\":\"\"}");
        activity.findViewById(R.id.ser_complete).performClick();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.et_code)).getChildAt(0)).setText("1111");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.settle();
        // On the 1000 answer the dialog stays open and shows its error text.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_errortext).getVisibility());
        // the boxes are empty again: the code sent before is not sent once more
        int asked = standIn.requests().size();
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.settle();
        assertEquals("请输入客户订单的服务完成码", ShadowToast.getTextOfLatestToast());
        // The count is unchanged, so the empty boxes sent nothing.
        assertEquals(asked, standIn.requests().size());
    }
}

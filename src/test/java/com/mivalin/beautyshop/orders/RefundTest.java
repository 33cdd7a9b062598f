/*
 * Exercises the after-sales screens of the boss app under Robolectric: the refund lists with their
 * type dialog, the search screen and the detail with its review actions. The @Before method logs
 * in and starts one backend that answers every endpoint these tests touch from the two canned rows
 * ITEM and GOODS. Tests that need another answer put a new body before the action that asks. Each
 * test calls TestBackend.settle after a click so responses are bound before the shown texts, sent
 * paths or JSON bodies are asserted. clickRow taps the first row of a list and returns the intent
 * it started.
 */
package com.mivalin.beautyshop.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.refund.RefundOrdeDetailsActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrderActivity;
import com.mivalin.beautyshop.ui.refund.SearchRefundOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refunds (after-sales) as the dashboard opens them: lists by type and status, search, detail and review. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /**
     * An item refund still awaiting review (refundStatus 1), so the detail offers agree and
     * refuse; refundPrice 9900 is expected to show as 99.0元.
     */
    private static final String ITEM = "{\"detailId\":5,\"serviceNo\":\"S01\",\"itemName\":\"深层补水\",\"refundPrice\":9900,\"refundStatus\":1,\"restDays\":3,"
            + "\"applyReason\":\"时间冲突\",\"name\":\"王女士\",\"phone\":\"13800001111\"}";
    /**
     * A goods refund with status 3, which the list and detail render as the approved message
     * asking for the goods to be sent back; goodsPrice 1500 and refundMoney 3000 show as ¥15.0 and
     * 30.0元.
     */
    private static final String GOODS = "{\"goodsId\":8,\"serviceNo\":\"S02\",\"goodsName\":\"面膜\",\"number\":2,\"status\":3,\"goodsPrice\":1500,\"refundMoney\":3000,\"statusList\":[1,2,3]}";

    /**
     * The backend started in login; requests() and put act on it.
     */
    private BackendStandIn standIn;

    @Before
    public void login() throws Exception {
        Screens.boss();
        // proExamine answers without data, and midNumBind answers with the number the detail dials
        // instead of the customer's phone.
        standIn = TestBackend.start("{\"/afterSale/getProAfterSalesList\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + ITEM + "]},"
                + "\"/afterSale/getGoodsAfterSalesList\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + GOODS + "]},"
                + "\"/afterSale/getProAfterSaleInfo/\": {\"code\":\"0\",\"msg\":\"\",\"data\":" + ITEM + "},"
                + "\"/afterSale/getGoodsAfterSaleInfo/\": {\"code\":\"0\",\"msg\":\"\",\"data\":" + GOODS + "},"
                + "\"/afterSale/proExamine/\": {\"code\":\"0\",\"msg\":\"\"}, \"/Public/midNumBind/\": {\"code\":\"0\",\"msg\":\"\",\"data\":\"95013\"}}");
    }

    private static Intent clickRow(Activity activity, View list) {
        ((RecyclerView) list.findViewById(R.id.orderRecycleview)).getChildAt(0).performClick();
        // The click must happen on a bound row, so callers settle before calling this.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Item refunds by status, a row opens its detail; the title dialog switches to goods refunds; search gets the shown type. */
    @Test
    public void refundLists() throws Exception {
        // Opened with no extras, the screen starts on item refunds, the first status tab, page
        // request /7/0/1/10.
        Activity activity = Robolectric.buildActivity(RefundOrderActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(Screens.asked(standIn).contains("/afterSale/getProAfterSalesList/7/0/1/10 "));
        View items = activity.findViewById(R.id.viewPager);
        assertTrue(Screens.texts(items).contains("时间冲突"));
        Intent next = clickRow(activity, items);
        assertEquals(RefundOrdeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // type 1 marks an item refund, and detailId is the row's detailId 5; goods rows below pass
        // 2 and their goodsId 8 instead.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(5, next.getIntExtra("detailId", 0));

        // Switching types goes through the title dialog; tv_goodsorder loads the goods list into
        // goodsviewPager.
        activity.findViewById(R.id.tv_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_goodsorder).performClick();
        TestBackend.settle();
        assertTrue(Screens.asked(standIn).contains("/afterSale/getGoodsAfterSalesList/7/0/1/10 "));
        View goods = activity.findViewById(R.id.goodsviewPager);
        assertTrue(Screens.texts(goods).contains("您的服务单已审核通过，请将商品寄往售后部"));
        next = clickRow(activity, goods);
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(8, next.getIntExtra("detailId", 0));

        activity.findViewById(R.id.iv_search).performClick();
        // The search screen receives the type shown at the moment of the click, so after switching
        // it is 2, not the starting 1.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    /** Goods refunds that came back empty show their rows once a refresh brings some. */
    @Test
    public void goodsRefundsAfterAnEmptyList() throws Exception {
        // Put before the activity is built, so the very first goods load comes back with an empty
        // list.
        standIn.put("/afterSale/getGoodsAfterSalesList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        Activity activity = Robolectric.buildActivity(RefundOrderActivity.class).setup().get();
        activity.findViewById(R.id.tv_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_goodsorder).performClick();
        TestBackend.settle();
        View goods = activity.findViewById(R.id.goodsviewPager);
        // The empty-list text must be shown until data arrives.
        assertTrue(Screens.texts(goods).contains("您还没有相关数据呢~"));

        standIn.put("/afterSale/getGoodsAfterSalesList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[" + GOODS + "]}");
        ((SmartRefreshLayout) goods.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestBackend.settle();
        // After the refresh the rows replace the empty notice, so the approved message from GOODS
        // appears.
        assertTrue(Screens.texts(goods).contains("您的服务单已审核通过，请将商品寄往售后部"));
    }

    /** Empty input only toasts; a keyword is sent encoded, for item or goods refunds. */
    @Test
    public void searchRefunds() throws Exception {
        // type 1 starts the search on item refunds, mirroring what the list screen passes.
        Activity activity = Robolectric.buildActivity(SearchRefundOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容~", ShadowToast.getTextOfLatestToast());
        // An empty keyword sends no request, not even a search with an empty segment.
        assertTrue(standIn.requests().isEmpty());

        ((EditText) activity.findViewById(R.id.et_content)).setText("王 女士");
        activity.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        // The keyword is percent-encoded as one path segment, with its space written as %20 rather
        // than +; store id and paging segments surround it.
        assertEquals("/afterSale/getProAfterSalesListBySearch/7/%E7%8E%8B%20%E5%A5%B3%E5%A3%AB/1/10", TestBackend.last("BySearch").path);
        assertTrue(Screens.texts(activity.findViewById(R.id.recyclerview)).contains("深层补水"));

        activity.findViewById(R.id.tv_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_goodsorder).performClick();
        TestBackend.settle();
        // Changing the type reruns the search against the goods endpoint with the same keyword.
        assertTrue(TestBackend.last("BySearch").path.startsWith("/afterSale/getGoodsAfterSalesListBySearch/7/"));
        assertTrue(Screens.texts(activity.findViewById(R.id.recyclerview)).contains("面膜"));
    }

    /** A pending item refund: masked call; agree sends status 1; refuse needs a reason, then sends status 2 with it; each reloads the detail. */
    @Test
    public void reviewItemRefund() throws Exception {
        Activity activity = Robolectric.buildActivity(RefundOrdeDetailsActivity.class, new Intent().putExtra("type", 1).putExtra("detailId", 5)).setup().get();
        TestBackend.settle();
        // The type extra selects the endpoint and detailId is appended to it.
        assertEquals("/afterSale/getProAfterSaleInfo/5", TestBackend.last("/afterSale/").path);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        // Texts are joined with "|", so a trailing "|" checks that a view holds exactly that text;
        // 同意 present means review buttons are shown for status 1.
        assertTrue(shown, shown.contains("待审核|") && shown.contains("99.0元|") && shown.contains("时间冲突|") && shown.contains("同意|"));

        activity.findViewById(R.id.iv_phone).performClick();
        TestBackend.settle();
        // The customer's phone goes to midNumBind as a parameter, and the number returned in data
        // is what gets dialled.
        assertEquals("13800001111", TestBackend.last("/midNumBind/").param("phone"));
        assertEquals("tel:95013", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.tv_agree).performClick();
        TestBackend.settle();
        // The review is posted as a JSON body, read back here from the last request to that path.
        JSONObject sent = new JSONObject(TestBackend.last("/proExamine/").json);
        assertEquals(5, sent.getInt("detailId"));
        assertEquals(1, sent.getInt("status"));
        // Agreeing sends no refuseReason key at all, not an empty one.
        assertFalse(sent.has("refuseReason"));
        // The last /afterSale/ request is the info load again, which shows the detail reloaded
        // after proExamine answered.
        assertEquals("/afterSale/getProAfterSaleInfo/5", TestBackend.last("/afterSale/").path);

        activity.findViewById(R.id.tv_refuse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_complete).performClick();
        assertEquals("请输入拒绝退款的理由", ShadowToast.getTextOfLatestToast());
        // With no reason, the dialog only toasts and stays open; nothing is posted.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_note)).setText("已超过退款期限");
        dialog.findViewById(R.id.btn_complete).performClick();
        TestBackend.settle();
        // Once a reason is given, the dialog closes and status 2 is posted with the reason.
        assertFalse(dialog.isShowing());
        sent = new JSONObject(TestBackend.last("/proExamine/").json);
        assertEquals(5, sent.getInt("detailId"));
        assertEquals(2, sent.getInt("status"));
        assertEquals("已超过退款期限", sent.getString("refuseReason"));
    }

    /** A goods refund detail shows its goods and the step reached; no review buttons. */
    @Test
    public void goodsRefundDetail() throws Exception {
        // type 2 with goodsId 8 as detailId loads the goods info endpoint.
        Activity activity = Robolectric.buildActivity(RefundOrdeDetailsActivity.class, new Intent().putExtra("type", 2).putExtra("detailId", 8)).setup().get();
        TestBackend.settle();
        assertEquals("/afterSale/getGoodsAfterSaleInfo/8", TestBackend.last("/afterSale/").path);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("面膜|") && shown.contains("¥15.0|") && shown.contains("30.0元|") && shown.contains("您的服务单已审核通过，请将商品寄往售后部|"));
        // Goods refunds get no agree or refuse buttons, whatever their status.
        assertFalse(shown.contains("同意|"));
    }
}

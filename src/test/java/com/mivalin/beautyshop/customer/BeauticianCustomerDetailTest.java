/*
 * Opens the beautician's customer detail for customer 88, with staffId 7 stored, and checks the
 * screen texts and the parameters each request sent to TestBackend. The Intents the rows start are
 * captured and then used to build the goods-order and item-order detail activities, so those
 * screens get exactly the extras the rows put in. The refresh test swaps the data between two
 * loads of the same screen. The appointment test drives the per-row buttons, the reason dialogs
 * and the note result handed back.
 */
package com.mivalin.beautyshop.customer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerInfoActivity;
import com.mivalin.beautyshop.ui.customer.BeauticianGoodsOrdDetailsActivity;
import com.mivalin.beautyshop.ui.order.BeauticianItemOrdDetailsActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beautician's customer detail (BeaucitianCustomerInfoActivity) with its appointment actions, and the order details it opens. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianCustomerDetailTest {

    /**
     * Runs before each test; staffId 7 must come back as staff_id in the requests and as the first
     * id in the getHistoryOrders paths.
     */
    @Before
    public void staff() {
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 7);
    }

    private BeaucitianCustomerInfoActivity open() {
        // 88 is the customer id that the data keys below embed, as in getStaffCtmCapitalDetail/88
        // and getHistoryOrders/7/88/1/1/10.
        Bundle extras = new Bundle();
        extras.putSerializable("ctm_id", 88); // as the customer list passes it
        return Robolectric.buildActivity(BeaucitianCustomerInfoActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    /** Header, balance and item orders, masked call; the goods tab opens the goods-order detail; item rows open the item-order detail. */
    @Test
    public void detailWithItemAndGoodsOrders() throws Exception {
        // The data answers every call this test makes. The getHistoryOrders key holds staff 7 and
        // customer 88, then the segments 1/1/10 the goods tab must request; the appointment test
        // uses 0/1/10 for its tab instead.
        TestBackend.start("{\"/custom/getStaffCtmCapitalDetail/88\":{\"code\":\"0\",\"data\":{\"realMoney\":1250,\"couponNum\":2}},"
                + "\"Custom/ctmInfo/\":{\"code\":\"0\",\"data\":{\"itemNum\":3,\"itemNum1\":1,\"linkNum\":4,\"ctmInfo\":{\"custom_name\":\"王丽\",\"custom_phone\":\"13800000001\",\"vip_status\":2},"
                + "\"orderList\":[{\"id\":41,\"item_name\":\"补水\",\"pay_time\":\"2020-06-01\"}]}},"
                + "\"/custom/getHistoryOrders/7/88/1/1/10\":{\"code\":\"0\",\"data\":[{\"orderNum\":\"G9\",\"brandName\":\"雅漾\",\"statusStr\":\"已取消\",\"goodsInfoList\":[]}]},"
                + "\"/custom/getGoodsInfo/G9/0\":{\"code\":\"0\",\"data\":{\"orderNum\":\"G9\",\"storeName\":\"南山店\",\"submitTime\":1591000000,\"totalPrice\":\"2500\",\"goodsBrands\":[{\"brandName\":\"雅漾\",\"goodsInfos\":[{\"goodsName\":\"喷雾\",\"numberCount\":1,\"priceTotal\":\"2500\"}]}]}},"
                + "\"Public/midNumBind/\":{\"code\":\"0\",\"data\":\"17100001111\"},"
                + "\"Order/ordInfo/\":{\"code\":\"0\",\"data\":{\"item_name\":\"补水\",\"price\":9900,\"number\":1,\"pay_money\":9900,\"custom_name\":\"王丽\",\"custom_phone\":\"13800000001\",\"ord_num\":\"X41\"}}}");
        BeaucitianCustomerInfoActivity a = open();
        TestBackend.settle();
        String shown = Screens.texts(a);
        // realMoney 1250 must show as 12.5, so money is shown in hundredths; couponNum 2 must show
        // as "2张 >"; the order row pairs item_name with pay_time.
        assertTrue(shown, shown.contains("王丽|") && shown.contains("99特权|") && shown.contains("剩余平台美容金金额：12.5|")
                && shown.contains("2张 >|") && shown.contains("购买项目总数：3|") && shown.contains("补水|2020-06-01|"));
        // ctmInfo goes out with parameters: staff_id from the stored staffId, ctm_id from the
        // extra, and page starting at 1.
        assertEquals("7|88|1", TestBackend.last("/ctmInfo/").param("staff_id") + "|" + TestBackend.last("/ctmInfo/").param("ctm_id")
                + "|" + TestBackend.last("/ctmInfo/").param("page"));
        // The phone icon sends the customer's phone to midNumBind and dials the number that comes
        // back, 17100001111, not the customer's own number.
        a.findViewById(R.id.iv_phone).performClick();
        TestBackend.settle();
        assertEquals("13800000001", TestBackend.last("/midNumBind/").param("phone"));
        assertEquals("tel:17100001111", shadowOf(a).getNextStartedActivity().getDataString());
        // Row 0 of the item-order list; its Intent is kept so the item detail can be built from it
        // later with id 41 from orderList.
        Screens.row(a, R.id.recyclerview, 0).performClick();
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(41, item.getIntExtra("id", 0));

        // The goods tab loads getHistoryOrders into the same recyclerview, so row 0 below is now
        // goods order G9.
        a.findViewById(R.id.tv_goods).performClick();
        TestBackend.settle();
        assertTrue(Screens.texts(a).contains("雅漾|G9|"));
        Screens.row(a, R.id.recyclerview, 0).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        // The goods row passes orderNum and statusStr as string extras; getGoodsInfo holds no
        // status, so the 已取消 shown on the detail below can only come from this extra.
        assertEquals("G9|已取消", goods.getStringExtra("ord_num") + "|" + goods.getStringExtra("status"));

        // Built from the captured Intent; getGoodsInfo/G9/0 has totalPrice "2500", which must show
        // as ¥25.0, and numberCount 1, which must show as X1.
        BeauticianGoodsOrdDetailsActivity g = Robolectric.buildActivity(BeauticianGoodsOrdDetailsActivity.class, goods).setup().get();
        TestBackend.settle();
        shown = Screens.texts(g);
        assertTrue(shown, shown.contains("已取消|") && shown.contains("雅漾|喷雾|¥25.0|X1|") && shown.contains("G9|") && shown.contains("南山店|"));

        // ordInfo must go out with id 41 from the row extra and staff_id 7; price 9900 must show
        // as ¥99.0.
        BeauticianItemOrdDetailsActivity i = Robolectric.buildActivity(BeauticianItemOrdDetailsActivity.class, item).setup().get();
        TestBackend.settle();
        assertEquals("41|7", TestBackend.last("/ordInfo/").param("id") + "|" + TestBackend.last("/ordInfo/").param("staff_id"));
        shown = Screens.texts(i);
        assertTrue(shown, shown.contains("补水|¥99.0|X1|") && shown.contains("王丽|电话|13800000001|") && shown.contains("X41|"));
    }

    /** After a pull-down refresh, an unpaid item order shows no pay time left over from the order on that row before. */
    @Test
    public void refreshedItemOrderShowsNoOldPayTime() throws Exception {
        // ctm is an open JSON prefix that stops at orderList, so each start call below supplies
        // only the order array and closes the three braces left open.
        String ctm = "{\"/custom/getStaffCtmCapitalDetail/88\":{\"code\":\"0\",\"data\":{\"realMoney\":0,\"couponNum\":0}},"
                + "\"Custom/ctmInfo/\":{\"code\":\"0\",\"data\":{\"ctmInfo\":{\"custom_name\":\"王丽\"},\"orderList\":";
        TestBackend.start(ctm + "[{\"id\":41,\"item_name\":\"补水\",\"pay_time\":\"2020-06-01\"}]}}}");
        BeaucitianCustomerInfoActivity a = open();
        TestBackend.settle();
        assertTrue(Screens.texts(a).contains("补水|2020-06-01|"));
        // The new data puts an order without pay_time in the same first row, so any pay time still
        // shown could only be left over from that row's previous binding.
        TestBackend.start(ctm + "[{\"id\":42,\"item_name\":\"按摩\"}]}}}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.refreshlayout)).autoRefresh();
        TestBackend.settle();
        String shown = Screens.texts(a);
        assertTrue(shown, shown.contains("按摩|") && !shown.contains("2020-06-01"));
    }

    /** Appointments: confirm sends at once; cancel needs a reason ("请填写取消预约理由"); refuse needs one too ("请填写拒绝接单理由"), then sends it; 待回复 opens the reply. */
    @Test
    public void appointmentActions() throws Exception {
        // ctmInfo answers code "1000", the no-data case, so the appointment tab's rows from
        // getHistoryOrders/7/88/0/1/10 are the rows checked below.
        TestBackend.start("{\"/custom/getStaffCtmCapitalDetail/88\":{\"code\":\"0\",\"data\":{\"realMoney\":0,\"couponNum\":0}},"
                + "\"Custom/ctmInfo/\":{\"code\":\"1000\",\"msg\":\"\"},"
                + "\"/custom/getHistoryOrders/7/88/0/1/10\":{\"code\":\"0\",\"data\":[{\"yuyueId\":501,\"detailId\":9,\"itemName\":\"补水\",\"statusStr\":\"待确认\"},"
                + "{\"yuyueId\":502,\"itemName\":\"按摩\",\"statusStr\":\"待服务\"},{\"yuyueId\":503,\"statusStr\":\"待回复\"}]},"
                + "\"/staff/confirmOrder/\":{\"code\":\"0\"},\"/staff/cancelOrder\":{\"code\":\"0\"},\"/staff/refuseOrder\":{\"code\":\"0\"}}");
        BeaucitianCustomerInfoActivity a = open();
        TestBackend.settle();
        a.findViewById(R.id.tv_yuyue).performClick();
        TestBackend.settle();
        assertTrue(Screens.texts(a).contains("补水|待确认|"));
        // Row 0 has yuyueId 501; confirm must send that id at the end of the confirmOrder path.
        Screens.row(a, R.id.recyclerview, 0).findViewById(R.id.tv_confirm_appointment).performClick();
        TestBackend.settle();
        assertTrue(TestBackend.last("/staff/confirmOrder/").path.endsWith("/confirmOrder/501"));

        // Row 1 is yuyueId 502; the first btn_complete click with an empty et_note must only show
        // a toast, which is why the same dialog is used again for the second click.
        Screens.row(a, R.id.recyclerview, 1).findViewById(R.id.tv_cancel_appointment).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.btn_complete).performClick();
        assertEquals("请填写取消预约理由", ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.et_note)).setText("客户改期");
        cancel.findViewById(R.id.btn_complete).performClick();
        TestBackend.settle();
        // cancelOrder is sent as a JSON body, so it is read from the recorded request's json field
        // and not from its params.
        JSONObject sent = new JSONObject(TestBackend.last("/staff/cancelOrder").json);
        assertEquals("502|客户改期", sent.get("orderId") + "|" + sent.get("content"));
        assertFalse(cancel.isShowing());

        // Refuse is tried on row 0 (501), the row confirmed above; its dialog must close once the
        // answer arrives.
        Screens.row(a, R.id.recyclerview, 0).findViewById(R.id.tv_refuse_order).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        refuse.findViewById(R.id.btn_complete).performClick();
        assertEquals("请填写拒绝接单理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.et_note)).setText("时间冲突");
        refuse.findViewById(R.id.btn_complete).performClick();
        TestBackend.settle();
        assertFalse(refuse.isShowing());
        sent = new JSONObject(TestBackend.last("/staff/refuseOrder").json);
        assertEquals("501|时间冲突", sent.get("orderId") + "|" + sent.get("content"));

        // Row 2 is the 待回复 entry with only yuyueId 503; its tv_reply starts an activity carrying
        // it as yuyue_id.
        Screens.row(a, R.id.recyclerview, 2).findViewById(R.id.tv_reply).performClick();
        assertEquals(503, shadowOf(a).getNextStartedActivity().getIntExtra("yuyue_id", 0));
        // Clicking row 0 itself opens BeauticianOrdDetailsActivity with yuyueId and detailId;
        // detailId 9 exists only in this row's data.
        Screens.row(a, R.id.recyclerview, 0).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(BeauticianOrdDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("501|9", order.getIntExtra("yuyueId", 0) + "|" + order.getIntExtra("detailId", 0));

        // iv_edit starts the note editor with the customer id as cus_id; receiveResult then plays
        // back that editor returning name 丽丽 with result code MSG.CUSTOMER_NOTE.
        a.findViewById(R.id.iv_edit).performClick();
        assertEquals(88, shadowOf(a).getNextStartedActivity().getIntExtra("cus_id", 0));
        shadowOf(a).receiveResult(new Intent(a, com.mivalin.beautyshop.ui.customer.BeaucitianCustomerNoteActivity.class), MSG.CUSTOMER_NOTE,
                new Intent().putExtra("name", "丽丽"));
        assertTrue(Screens.texts(a).contains("丽丽|"));
        // The detail must show the new name and also set MSG.CUSTOMER_NOTE as its own result code.
        assertEquals(MSG.CUSTOMER_NOTE, shadowOf(a).getResultCode());
    }
}

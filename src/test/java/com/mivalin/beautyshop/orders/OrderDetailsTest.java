/*
 * Opens each of three order detail screens with the extras a list would pass, and checks what they
 * show. The item detail loads by yuyueId from getOrderInfo, or from getOrderInfoByIncome when type
 * is 1. The privilege detail loads by detailId, and the goods detail sends no request and shows
 * the BossGoodsOrderResponse handed over in the intent. One DETAIL answer serves both the item and
 * the privilege detail, and Screens.boss() runs before each test.
 */
package com.mivalin.beautyshop.orders;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.order.GoodsInfo;
import com.mivalin.beautyshop.ui.order.GoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.PrivilegeOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three order details, opened with the extras their lists pass. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    /**
     * Prices are in cents: itemPrice 12800 shows as ¥128.0 and redPrice 1000 as -¥10.0.
     */
    private static final String DETAIL = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"statusStr\":\"已完成\",\"storeName\":\"南山店\",\"staffName\":\"小美\",\"orderTime\":\"2020-05-01 10:00\","
            + "\"itemName\":\"99特权卡\",\"itemPrice\":12800,\"redPrice\":1000,\"orderNum\":\"P001\",\"num\":\"共1项\",\"sourceName\":\"小程序\",\"payTime\":\"2020-04-30 09:00\","
            + "\"cusName\":\"王女士\",\"cusPhone\":\"13800001111\",\"imeigroupList\":[{\"name\":\"a1\"},{\"name\":\"a2\"},{\"name\":\"a3\"},{\"name\":\"深层补水\",\"content\":\"60分钟\"}],"
            + "\"orderRecords\":[{\"operationTime\":\"2020-04-30 09:05\",\"staffName\":\"小丽\",\"reason\":\"改约\"}]}}";

    @Before
    public void login() {
        Screens.boss();
    }

    /** Item order detail from a list row (getOrderInfo) or a money row (type 1: getOrderInfoByIncome); copy the number; masked call. */
    @Test
    public void itemOrderDetail() throws Exception {
        BackendStandIn standIn = TestBackend.start("{\"/order/getOrderInfo/\": " + DETAIL + ", \"/order/getOrderInfoByIncome/\": " + DETAIL
                + ", \"/Public/midNumBind/\": {\"code\":\"0\",\"msg\":\"\",\"data\":\"95013\"}}");
        // A list row passes tabId 2 and yuyueId 41, and the detail is read by that yuyueId.
        Activity activity = Robolectric.buildActivity(ProOrderDetailActivity.class, new Intent().putExtra("tabId", 2).putExtra("yuyueId", 41)).setup().get();
        TestBackend.settle();
        assertEquals("/order/getOrderInfo/41", TestBackend.last("/order/").path);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        // From imeigroupList the assertions check the last entry's name and content.
        for (String s : new String[]{"已完成", "南山店", "小美", "深层补水", "60分钟", "¥128.0", "-¥10.0", "P001", "小程序", "王女士", "138****1111", "改约"}) {
            assertTrue(s + " in " + shown, shown.contains(s + "|"));
        }

        activity.findViewById(R.id.tv_copy).performClick();
        // Copy puts the order number on the system clipboard and toasts.
        assertEquals("P001", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The phone icon first asks midNumBind with the customer phone and staff_id.
        activity.findViewById(R.id.iv_phone).performClick();
        TestBackend.settle();
        BackendStandIn.Request bind = TestBackend.last("/midNumBind/");
        assertEquals("13800001111", bind.param("phone"));
        assertEquals("3", bind.param("staff_id"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the number returned by the bind request, not the customer phone.
        assertEquals("tel:95013", dial.getDataString());

        // type 1 with no tabId switches the read to the income path.
        Robolectric.buildActivity(ProOrderDetailActivity.class, new Intent().putExtra("yuyueId", 42).putExtra("type", 1)).setup();
        TestBackend.settle();
        assertEquals("/order/getOrderInfoByIncome/42", TestBackend.last("/order/").path);
    }

    /** Privilege order detail: getVipOrderInfo by detailId; status from the list's orderStatus. */
    @Test
    public void privilegeOrderDetail() throws Exception {
        TestBackend.start("{\"/order/getVipOrderInfo/\": " + DETAIL + "}");
        Activity activity = Robolectric.buildActivity(PrivilegeOrderDetailActivity.class, new Intent()
                .putExtra("flowTypeStr", "99特权").putExtra("orderStatus", 2).putExtra("incomeMoney", 12800).putExtra("detailId", 9)).setup().get();
        TestBackend.settle();
        // The privilege detail is read by detailId 9.
        assertEquals("/order/getVipOrderInfo/9", TestBackend.last("/order/").path);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        for (String s : new String[]{"已完成", "99特权卡", "¥128.0", "P001", "2020-04-30 09:00", "王女士", "138****1111", "小程序"}) {
            assertTrue(s + " in " + shown, shown.contains(s + "|"));
        }
    }

    /** Goods order detail shows the order the list hands over; an unpaid one counts down its 24 hours to pay. */
    @Test
    public void goodsOrderDetail() {
        BossGoodsOrderResponse order = new BossGoodsOrderResponse();
        order.orderNum = "G100";
        order.brandName = "美肤堂";
        order.statusStr = "待付款";
        // submitTime is in seconds since the epoch and lies one hour in the past.
        order.submitTime = System.currentTimeMillis() / 1000 - 3600;
        order.setTotalCount(1);
        // 2500 cents shows as ¥25.0.
        order.setTotalPrice(2500);
        order.customName = "王女士";
        order.customPhone = "13800001111";
        GoodsInfo goods = new GoodsInfo();
        goods.setGoodsName("面膜");
        order.setGoodsInfoList(new ArrayList<>(java.util.Collections.singletonList(goods)));
        Activity activity = Robolectric.buildActivity(GoodsOrderDetailActivity.class, new Intent()
                .putExtra("statusStr", "待付款").putExtra("goodsResponse", order)).setup().get();
        // Running the main looper for 2 seconds lets the countdown tick before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String shown = Screens.texts(activity.getWindow().getDecorView());
        for (String s : new String[]{"待付款", "G100", "美肤堂", "¥25.0", "面膜", "王女士", "138****1111", "应付款："}) {
            assertTrue(s + " in " + shown, shown.contains(s + "|"));
        }
        String left = ((TextView) activity.findViewById(R.id.tv_surplus_pay_time)).getText().toString();
        // 24 hours minus the hour already passed leaves about 23:00:00, so after the ticks the
        // text starts with 22:59: or, near a second boundary, with 23:00:.
        assertTrue(left, left.startsWith("22:59:") || left.startsWith("23:00:"));
    }
}

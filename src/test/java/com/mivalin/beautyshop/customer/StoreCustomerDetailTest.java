/*
 * Robolectric test of the boss's customer detail and the two screens it starts. The customer goes
 * in as a Serializable CustomerInfoResponse under cus_info. The detail then loads service staff,
 * capital and history orders from canned replies whose paths hold store 12 and customer 88. Taps
 * are checked through the intents Robolectric records. Those intents are then passed to open()
 * with a second set of replies, so the follow-on screens receive exactly the extras the detail put
 * in.
 */
package com.mivalin.beautyshop.customer;

import android.content.Intent;
import android.os.Bundle;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceStaffsResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.ui.customer.MyCustomerCouponActivity;
import com.mivalin.beautyshop.ui.customer.MyCustomerInfoActivity;
import com.mivalin.beautyshop.ui.customer.ServiceDetailsActivity;
import com.mivalin.beautyshop.ui.order.GoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's customer detail (MyCustomerInfoActivity) and the screens it opens: a staff member's services, the coupons. */
@RunWith(RobolectricTestRunner.class)
public class StoreCustomerDetailTest {

    private CustomerInfoResponse customer;

    @Before
    public void boss() {
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 12);
        customer = new CustomerInfoResponse();
        customer.setCtm_id(88);
        customer.setCusName("王丽");
        // isVip 2 with a pay_time is the customer state for which the header is expected to show
        // 99特权族.
        customer.setIsVip(2);
        customer.setPay_time("2020-05-01");
    }

    /**
     * Copies only the extras into a fresh Intent, so a recorded intent aimed at any screen can
     * start the given one. The raw Class and the unchecked cast let one helper return the concrete
     * activity type.
     */
    private static <T> T open(Class<T> screen, Intent from) {
        Intent intent = new Intent().putExtras(from.getExtras());
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    /** Staff who served (3, then all), capital, item orders; the goods tab reloads page 1; rows, staff and coupons open their screens. */
    @Test
    public void detailShowsStaffCapitalAndOrders() throws Exception {
        // Template for one served staff member: %d is the staff id and %s the name; each has two
        // services.
        String staff = "{\"staffId\":%d,\"staffName\":\"%s\",\"staffOn\":1,\"serviceCount\":2}";
        // Four staff are stubbed; the collapsed list shows three of them, so 小雪 appears only after
        // expanding.
        TestBackend.start("{\"/store/getServiceStaffs/12/88\":{\"code\":\"0\",\"data\":["
                + String.format(staff, 31, "小美") + "," + String.format(staff, 32, "小芳") + ","
                + String.format(staff, 33, "小兰") + "," + String.format(staff, 34, "小雪") + "]},"
                + "\"/custom/getCtmCapitalDetail/12/88\":{\"code\":\"0\",\"data\":{\"payMoney\":12500,\"realMoney\":9900,\"couponNum\":\"3\",\"comeTime\":\"2020-01-02\",\"serviceTime\":\"5\"}},"
                + "\"/custom/getStoreHistoryOrders/12/88/0/1/10\":{\"code\":\"0\",\"data\":[{\"itemName\":\"补水\",\"statusStr\":\"已完成\",\"yuyueId\":501}]},"
                + "\"/custom/getStoreHistoryOrders/12/88/1/1/10\":{\"code\":\"0\",\"data\":[{\"orderNum\":\"G9\",\"statusStr\":\"已发货\",\"goodsInfoList\":[{\"goodsName\":\"面膜\",\"priceTotal\":100}]}]}}");
        Bundle extras = new Bundle();
        extras.putSerializable("cus_info", customer);
        MyCustomerInfoActivity a = open(MyCustomerInfoActivity.class, new Intent().putExtras(extras));
        TestBackend.settle();
        String shown = Screens.texts(a);
        // Capital is in cents: payMoney 12500 shows "125.0" and realMoney 9900 shows "99.0", while
        // couponNum "3" shows as "3张 >". The shown text is passed as the message so a failure
        // prints it.
        assertTrue(shown, shown.contains("王丽  ||99特权族|") && shown.contains("小美|") && shown.contains("小兰|")
                && !shown.contains("小雪|") && shown.contains("125.0|实付金额|99.0|优惠券|3张 >|") && shown.contains("【项目】补水|已完成|"));

        // layout_more expands the staff list to all four members.
        a.findViewById(R.id.layout_more).performClick();
        assertTrue(Screens.texts(a).contains("小雪|"));
        Screens.row(a, R.id.recyclerview, 0).performClick();
        // An item order row passes its yuyueId, 501, to the next screen.
        assertEquals(501, shadowOf(a).getNextStartedActivity().getIntExtra("yuyueId", 0));

        // The goods tab reloads with order type 1 and page 1 (".../88/1/1/10"), which is a
        // separately stubbed path.
        a.findViewById(R.id.tv_goods).performClick();
        TestBackend.settle();
        assertTrue(Screens.texts(a).contains("G9|已发货|"));
        Screens.row(a, R.id.recyclerview, 0).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), goods.getComponent().getClassName());
        // A goods row passes its whole BossGoodsOrderResponse under goodsResponse.
        assertEquals("G9", ((BossGoodsOrderResponse) goods.getSerializableExtra("goodsResponse")).getOrderNum());

        // Row 3 is the fourth staff member, 小雪 (id 34), which is only present after the expansion
        // above.
        Screens.row(a, R.id.staff_recyclerview, 3).performClick();
        Intent service = shadowOf(a).getNextStartedActivity();
        assertEquals(34, ((ServiceStaffsResponse) service.getSerializableExtra("staffData")).staffId);
        a.findViewById(R.id.layout_coupon).performClick();
        Intent coupons = shadowOf(a).getNextStartedActivity();
        assertEquals(88, coupons.getIntExtra("ctm_Id", 0));

        // New replies for the follow-on screens. The service path holds staff 34 taken from the
        // recorded intent, then page 1 and 10 per page.
        TestBackend.start("{\"/store/getStaffServiceInfo/12/88/34/1/10\":{\"code\":\"0\",\"data\":[{\"orderNum\":\"1001\",\"yuyueId\":7,\"storeName\":\"南山店\",\"statusStr\":\"已服务\"}]},"
                + "\"/custom/getCtmcoupons/88\":{\"code\":\"0\",\"data\":[{\"name\":\"新客券\",\"money\":2000,\"reach\":0,\"startTime\":\"6.1\",\"endTime\":\"6.30\"}]}}");
        ServiceDetailsActivity s = open(ServiceDetailsActivity.class, service);
        TestBackend.settle();
        shown = Screens.texts(s);
        // The order line joins orderNum and yuyueId, giving "1001-7".
        assertTrue(shown, shown.contains("小雪|") && shown.contains("王丽|99特权|共服务2次|") && shown.contains("1001-7|南山店|"));

        MyCustomerCouponActivity c = open(MyCustomerCouponActivity.class, coupons);
        TestBackend.settle();
        shown = Screens.texts(c);
        // money 2000 is shown as "20.0"; reach 0 gives 满任意金额可用, and the validity reads "6.1至6.30".
        assertTrue(shown, shown.contains("20.0|新客券|满任意金额可用|6.1至6.30|"));
    }
}

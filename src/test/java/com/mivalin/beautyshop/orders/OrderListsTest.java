/*
 * Drives the boss's order manager screen under Robolectric against a backend that
 * TestBackend.start loads with canned JSON per path, then checks the request paths it sends, the
 * texts its lists show and the intents a row click starts. Each test logs in through Screens.boss,
 * whose storeId 7 becomes the first segment after each endpoint. It opens the activity with a type
 * extra and calls TestBackend.settle after every action, so answers have arrived before anything
 * is asserted. The standIn field holds the running test's backend and is what assertAsked reads.
 * pick drives the title dialog that switches the order type.
 */
package com.mivalin.beautyshop.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.order.BOrderMangerActivity;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.ui.order.GoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.PrivilegeOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import standin.BackendStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BOrderMangerActivity as the store dashboard opens it: the order lists by type and status. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    /**
     * Runs before each test so the prefs hold the store id before the activity reads them; every
     * asserted path below depends on that 7.
     */
    @Before
    public void login() {
        Screens.boss();
    }

    /**
     * The type extra chooses the starting list: these tests pass 1 for item orders and 2 for goods
     * orders, and setup() runs the lifecycle so the first request is already queued.
     */
    private static Activity open(int type) {
        return Robolectric.buildActivity(BOrderMangerActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Item orders: the first tab (待预约) lists what the stand-in holds; a row opens its detail; a refresh shows the new list; another tab its status. */
    @Test
    public void itemOrders() throws Exception {
        // The second entry carries only yuyueId, so the list also gets a row whose other fields
        // are all absent.
        standIn = TestBackend.start("{\"/order/getPrograms/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"yuyueId\":41,\"orderNum\":\"P001\",\"itemName\":\"深层补水\",\"staffName\":\"小美\",\"statusStr\":\"待预约\",\"orderTime\":\"2020-05-01 10:00\"},{\"yuyueId\":42}]}}");
        Activity activity = open(1);
        TestBackend.settle();
        assertAsked("/order/getPrograms/7/0/1/10");
        View list = activity.findViewById(R.id.viewPager);
        String shown = Screens.texts(list);
        // The whole shown text is the failure message, so a broken row prints what was actually
        // displayed.
        assertTrue(shown, shown.contains("深层补水") && shown.contains("订单编号：P001") && shown.contains("小美"));

        RecyclerView rows = list.findViewById(R.id.orderRecycleview);
        rows.getChildAt(0).performClick();
        // getNextStartedActivity hands over the intent the click started and removes it, so later
        // calls see only newer starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row's yuyueId 41 travels as the extra, so the detail screen is keyed by that
        // id, not by the order number.
        assertEquals(41, next.getIntExtra("yuyueId", 0));

        // put swaps the answer for this path; the refresh that follows must fetch again to see the
        // one-entry list.
        standIn.put("/order/getPrograms/", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"yuyueId\":43,\"itemName\":\"肩颈舒缓\"}]}");
        ((SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestBackend.settle();
        // One child rather than three shows the refresh replaced the rows instead of appending to
        // them.
        assertEquals(1, rows.getChildCount());
        assertTrue(Screens.texts(rows).contains("肩颈舒缓"));

        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(3).select();
        TestBackend.settle();
        assertAsked("/order/getPrograms/7/3/1/10");
    }

    /** Goods orders (type 2 from the dashboard): rows show brand, status and total; a row hands its order to the detail. */
    @Test
    public void goodsOrders() throws Exception {
        standIn = TestBackend.start("{\"/order/getGoods/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + GOODS + "]}}");
        Activity activity = open(2);
        TestBackend.settle();
        assertAsked("/order/getGoods/7/0/1/10");
        // Goods orders live in their own pager, goodsviewPager, not the viewPager the item test
        // reads.
        View list = activity.findViewById(R.id.goodsviewPager);
        String shown = Screens.texts(list);
        // Amounts arrive in hundredths: totalPrice 2500 shows as ¥25.0, and totalCount 2 shows as
        // 共2件.
        assertTrue(shown, shown.contains("美肤堂") && shown.contains("G100") && shown.contains("¥25.0") && shown.contains("共2件"));

        ((RecyclerView) list.findViewById(R.id.orderRecycleview)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods detail gets the whole row object as a Serializable under goodsResponse, not an
        // id, so the detail can render without another request.
        assertEquals("G100", ((BossGoodsOrderResponse) next.getSerializableExtra("goodsResponse")).orderNum);
    }

    /** The title's type dialog: privilege (vipType 1) and trial privilege (vipType 2) orders, then i美优优 goods orders. */
    @Test
    public void otherOrderTypes() throws Exception {
        // Both endpoints are loaded up front because one activity visits both lists in turn;
        // payMoney 9900 is expected back as 99.0 and orderStatus 2 as 已完成.
        standIn = TestBackend.start("{\"/order/getVipOrderList/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"orderId\":9,\"orderNum\":\"V9\",\"itemName\":\"99特权卡\",\"payMoney\":9900,\"orderStatus\":2}]},"
                + "\"/order/getIMeiYouYou/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + GOODS + "]}}");
        Activity activity = open(1);
        TestBackend.settle();

        pick(activity, R.id.tv_privilegeorder);
        assertAsked("/order/getVipOrderList/7/0/1/1/10");
        View list = activity.findViewById(R.id.privilegeviewPager);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("99特权卡") && shown.contains("99.0") && shown.contains("已完成"));
        ((RecyclerView) list.findViewById(R.id.orderRecycleview)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivilegeOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // orderId 9 arrives as detailId, and orderStatus is forwarded next to it, so the detail
        // knows the status without asking.
        assertEquals(9, next.getIntExtra("detailId", 0));
        assertEquals(2, next.getIntExtra("orderStatus", 0));

        pick(activity, R.id.tv_typrivilegeorder);
        assertAsked("/order/getVipOrderList/7/0/2/1/10");

        pick(activity, R.id.tv_xiaodianorder);
        // Choosing the i美优优 entry also retitles the screen, and its list reuses the goods row
        // layout, hence the G100 check.
        assertEquals("i美优优商品订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertAsked("/order/getIMeiYouYou/7/0/1/10");
        assertTrue(Screens.texts(activity.findViewById(R.id.xiaodianviewPager)).contains("G100"));
    }

    /**
     * One goods order with two lines whose priceTotal values 1500 and 1000 add up to its
     * totalPrice 2500; shared by the goods and i美优优 answers.
     */
    private static final String GOODS = "{\"orderNum\":\"G100\",\"brandName\":\"美肤堂\",\"statusStr\":\"待付款\",\"submitTime\":1588291200,\"totalCount\":2,\"totalPrice\":2500,"
            + "\"customName\":\"王女士\",\"customPhone\":\"13800001111\",\"goodsInfoList\":[{\"goodsName\":\"面膜\",\"priceTotal\":1500},{\"goodsName\":\"精华\",\"priceTotal\":1000}]}";

    /**
     * Set by each test from TestBackend.start, so it always refers to the backend of the running
     * test.
     */
    private BackendStandIn standIn;

    private void assertAsked(String path) {
        // Screens.asked puts a space after each path, so appending one makes the match end
        // exactly: "/7/0/1/10" does not match a request for "/7/0/1/100".
        assertTrue(Screens.asked(standIn), Screens.asked(standIn).contains(path + " "));
    }

    /**
     * Opens the title dialog, taps the chosen type and settles, so the switched list has loaded
     * when the caller asserts.
     */
    private static void pick(Activity activity, int item) throws Exception {
        activity.findViewById(R.id.tv_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        TestBackend.settle();
    }
}

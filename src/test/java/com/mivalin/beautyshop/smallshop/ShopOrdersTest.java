package com.mivalin.beautyshop.smallshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.smallshop.SmallShopActivity;
import com.mivalin.beautyshop.ui.smallshop.order.MyFansActivity;
import com.mivalin.beautyshop.ui.smallshop.order.MyPartnerActivity;
import com.mivalin.beautyshop.ui.smallshop.order.PartnerInfoActivity;
import com.mivalin.beautyshop.ui.smallshop.order.SmallShopIncomeActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's 订单 tab and the screens it opens: income, fans, partners and a partner's orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {

    /**
     * Set by each test, so lists() can scan that test's requests.
     */
    private BackendStandIn standIn;

    @Before
    public void login() {
        Screens.boss();
        // The screens built directly here never load shop info, so the id 5 they send is put in
        // preferences first.
        PreUtils.putInt("shop_id", 5);
    }

    /** 订单 shows the shop's totals; goods orders by status tab, privilege orders; the help dialog; the totals open their screens. */
    @Test
    public void ordersTabAndEarnings() throws Exception {
        // Reuses the shop info from ShopHomeTest. price, pay_money, balance_money and
        // promoteIncome are in cents.
        standIn = TestBackend.start("{\"/smallshop/getShopInfo/\": " + ShopHomeTest.INFO + ","
                + "\"Smallstore/smallStoreOrderList/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"custom_name\":\"王女士\",\"statusStr\":\"已完成\",\"goodsname\":\"玫瑰面膜\","
                + "\"goods_detail_name\":\"5片装\",\"add_time\":\"2020-05-01\",\"price\":9900,\"number\":2,\"pay_money\":9000,\"balance_money\":900,\"promoteIncome\":1500,"
                + "\"ctm_id\":\"7f8b6270c52a423aa26bf99fda615ff9\",\"mini_shop_id\":\"4ea70f86d31b459880fdd51800c62ec4\"}]}}");
        Activity a = Robolectric.buildActivity(SmallShopActivity.class).setup().get();
        TestBackend.settle();
        // Switching to 订单 loads the first goods order list.
        a.findViewById(R.id.btn_order).performClick();
        TestBackend.settle();
        assertTrue(a.findViewById(R.id.btn_order).isSelected() && !a.findViewById(R.id.btn_home).isSelected());
        assertTrue(Screens.asked(standIn).contains("/smallshop/getShopInfo/7/2 "));
        String shown = Screens.texts(a.findViewById(R.id.fragment_content));
        // The totals are INFO's cents in yuan: 1250 becomes 12.5, 300 becomes 3.0 and 10000
        // becomes 100.0.
        assertTrue(shown, shown.contains("订单|小美的店|粉丝|12|我的伙伴|3|待入账|12.5|入账中|3.0|已入账|100.0|"));
        assertTrue(shown, shown.contains("全部|待付款|已完成|已取消|退款|商品签收7天后") && shown.contains("王女士|已完成|玫瑰面膜|5片装|2020-05-01|¥99.0|x2|"));
        BackendStandIn.Request r = TestBackend.last("smallStoreOrderList");
        // The first list request sends ctm_id 5 from preferences, type 1, perPage 10 and page 1.
        assertEquals("5|1|10|1", r.param("ctm_id") + "|" + r.param("type") + "|" + r.param("perPage") + "|" + r.param("page"));

        ((TabLayout) a.findViewById(R.id.goodsTabLayout)).getTabAt(4).select();
        TestBackend.settle();
        // Tab index 4 (退款) asks for type 1, status 4. contains() allows earlier requests to come
        // before it.
        assertTrue(lists(), lists().contains(" 1/4"));
        assertTrue(Screens.texts(a.findViewById(R.id.goodsviewPager)).contains("已退款和退款中的订单|"));

        a.findViewById(R.id.btn_privilege).performClick();
        TestBackend.settle();
        // The privilege button asks for type 2, status 0 and hides the goods pager.
        assertTrue(lists(), lists().contains(" 2/0"));
        assertEquals(View.GONE, a.findViewById(R.id.goodsviewPager).getVisibility());
        shown = Screens.texts(a.findViewById(R.id.privilegeviewPager));
        // ¥15.0 is promoteIncome 1500 in yuan.
        assertTrue(shown, shown.contains("王女士|已完成|玫瑰面膜|实付: ¥99.0|¥15.0|"));
        ((TabLayout) a.findViewById(R.id.privilegeTabLayout)).getTabAt(2).select();
        TestBackend.settle();
        // Privilege tab index 2 asks for status 2.
        assertTrue(lists(), lists().contains(" 2/2"));

        a.findViewById(R.id.iv_ask).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // iv_ask opens a help dialog explaining 我的伙伴, and btn_enter dismisses it.
        assertTrue(((TextView) help.findViewById(R.id.dialog_message)).getText().toString().startsWith("我的伙伴:通过我的邀请开通小店"));
        help.findViewById(R.id.btn_enter).performClick();
        assertTrue(!help.isShowing());

        // The three money boxes, in this order, must send moneyType 1, 2 and 3 to
        // SmallShopIncomeActivity.
        int[] boxes = {R.id.layout_waitmoney, R.id.layout_inmoney, R.id.layout_money};
        for (int i = 0; i < 3; i++) {
            // click() takes the next started Intent, so each pass sees the one its own click
            // started.
            Intent next = click(a, boxes[i]);
            assertEquals(SmallShopIncomeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("moneyType", 0));
        }
        assertEquals(MyFansActivity.class.getName(), click(a, R.id.layout_fans).getComponent().getClassName());
        assertEquals(MyPartnerActivity.class.getName(), click(a, R.id.layout_partner).getComponent().getClassName());
        a.findViewById(R.id.btn_home).performClick();
        TestBackend.settle();
        // Going back to the home tab shows the home's drawer layout again.
        assertTrue(a.findViewById(R.id.btn_home).isSelected() && a.findViewById(R.id.drawer_layout).isShown());
    }

    /** 我的收入 opens on the tab the box chose; the other tabs ask their status; the refund row only under 全部; the explanation dialog. */
    @Test
    public void income() throws Exception {
        standIn = TestBackend.start("{\"/smallshop/orderList/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"totle\":25000,\"refundMoney\":1200,\"list\":[{\"customName\":\"李女士\","
                + "\"strStatus\":\"已完成\",\"itemName\":\"玫瑰面膜\",\"number\":1,\"specs\":\"5片装\",\"addTime\":\"2020-05-02\",\"incomeStatus\":\"待入账\",\"money\":2000,\"days\":5,\"allMoney\":9900}]}}}");
        // Opened with moneyType 1 (待入账). The first request is orderList/5/1/1/10: the shop id 5
        // from preferences, the chosen type, then page 1 and size 10.
        Activity a = Robolectric.buildActivity(SmallShopIncomeActivity.class, new Intent().putExtra("moneyType", 1)).setup().get();
        TestBackend.settle();
        assertTrue(Screens.asked(standIn).contains("/smallshop/orderList/5/1/1/10 "));
        String shown = Screens.texts(a.getWindow().getDecorView());
        // totle 25000 shows as 250.0, money 2000 as 20.0 and allMoney 9900 as 99.0, and days 5
        // becomes 距离入账5天. No refund row appears on this tab.
        assertTrue(shown, shown.contains("我的收入|") && shown.contains("待入账金额: |250.0|") && !shown.contains("退款|")
                && shown.contains("李女士|已完成|玫瑰面膜|5片装|x1|2020-05-02|待入账|20.0|距离入账5天|99.0|"));

        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(0).select();
        TestBackend.settle();
        // Tab 0 (全部) asks for type 0 and adds the refund row, where refundMoney 1200 shows as
        // 12.0.
        assertTrue(Screens.asked(standIn).contains("/smallshop/orderList/5/0/1/10 "));
        shown = Screens.texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("总收入: |250.0|退款|12.0|"));

        // Clicks every touchable toolbar view tagged with a MyToolBar.Action, which opens the
        // explanation dialog.
        for (View v : a.findViewById(R.id.toolbar).getTouchables()) if (v.getTag() instanceof MyToolBar.Action) v.performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        explain.findViewById(R.id.iv_close).performClick();
        assertTrue(!explain.isShowing());
    }

    /** 我的i美优优粉丝: the shop's fans, a crown for members and 已购买 for buyers; "1000" shows the empty page. */
    @Test
    public void fans() throws Exception {
        standIn = TestBackend.start("{\"/miniShop/getMiniShopFans/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"cusName\":\"小芳\",\"addTime\":\"2020-04-01\",\"vipStatus\":2,\"isBuy\":1},"
                + "{\"cusName\":\"小丽\",\"addTime\":\"2020-04-02\",\"vipStatus\":1,\"isBuy\":0}]}}");
        Activity a = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(Screens.asked(standIn).contains("/miniShop/getMiniShopFans/5/1/10 "));
        RecyclerView rows = a.findViewById(R.id.recyclerview);
        // isBuy 1 adds 已购买 to the row, while the isBuy 0 row has only name and date.
        assertEquals("小芳|2020-04-01|已购买|", Screens.texts(rows.getChildAt(0)));
        assertEquals("小丽|2020-04-02|", Screens.texts(rows.getChildAt(1)));
        // vipStatus 2 shows the crown and vipStatus 1 hides it.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_crown).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_crown).getVisibility());

        // A "1000" reply to a freshly built screen puts the empty-page text into layout_cotent.
        standIn.put("/miniShop/getMiniShopFans/", "{\"code\":\"1000\",\"msg\":\"\"}");
        a = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(Screens.texts(a.findViewById(R.id.layout_cotent)).contains("暂无相关数据~"));
    }

    /** 我的伙伴(n): the partners; a partner opens their orders with the join time it lists. */
    @Test
    public void partners() throws Exception {
        standIn = TestBackend.start("{\"Smallstore/newMyCully/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"num\":\"2\",\"list\":[{\"id\":\"p1\",\"custom_name\":\"阿敏\",\"special_time\":\"2020-03-01\",\"money\":3000}]}},"
                + "\"Smallstore/newMyCullyInfo/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"ctmRow\":{\"custom_name\":\"阿敏\",\"money\":3000},"
                + "\"list\":[{\"name\":\"精华水\",\"add_time\":\"2020-05-03\",\"ord_num\":\"S001\",\"pay_money\":8000,\"balance_money\":1900,\"money\":990}]}}}");
        Activity a = Robolectric.buildActivity(MyPartnerActivity.class).setup().get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("newMyCully/");
        // The partner list sends ctm_id 5, perPage 10 and page 1.
        assertEquals("5|10|1", r.param("ctm_id") + "|" + r.param("perPage") + "|" + r.param("page"));
        String shown = Screens.texts(a.getWindow().getDecorView());
        // num "2" sets the title 我的伙伴(2) even though the list holds one partner. money 3000 shows
        // as 30.0.
        assertTrue(shown, shown.contains("我的伙伴(2)|") && shown.contains("阿敏|2020-03-01|30.0|"));

        ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PartnerInfoActivity.class.getName(), next.getComponent().getClassName());
        // Builds the partner screen from the very Intent the row started, so its extras reach it
        // as they would in the app.
        a = Robolectric.buildActivity(PartnerInfoActivity.class, next).setup().get();
        TestBackend.settle();
        r = TestBackend.last("newMyCullyInfo/");
        // The request carries the partner id p1 from the row, after ctm_id 5.
        assertEquals("5|p1|10|1", r.param("ctm_id") + "|" + r.param("id") + "|" + r.param("perPage") + "|" + r.param("page"));
        shown = Screens.texts(a.getWindow().getDecorView());
        // 2020-03-01 is absent from the info reply, so it came through the Intent. The order's
        // 99.0 matches pay_money 8000 plus balance_money 1900, and money 990 shows as 9.9.
        assertTrue(shown, shown.contains("阿敏|2020-03-01|30.0|") && shown.contains("精华水|2020-05-03|S001|99.0|9.9|"));
    }

    /** type/status of every order list asked for. */
    private String lists() {
        StringBuilder sb = new StringBuilder();
        // Appends " type/status" for each smallStoreOrderList request, in the order they were
        // sent.
        for (BackendStandIn.Request q : standIn.requests()) if (q.path.contains("smallStoreOrderList")) sb.append(' ').append(q.param("type")).append('/').append(q.param("status"));
        return sb.toString();
    }

    /**
     * Clicks the view with the given id and returns the next Intent the activity started, taking
     * it off Robolectric's queue.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }
}

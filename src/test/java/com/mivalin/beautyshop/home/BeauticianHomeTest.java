/*
 * Robolectric tests of the beautician home. staff() stores the staff preferences the home reads:
 * role 0, staffId 201, nickname and rank. DATA holds canned replies for each endpoint the home
 * calls in these tests. Each test opens the home, drives taps and checks the request paths, the
 * texts and the started activities. The helpers open, next, row, tap, text and ok are shared from
 * BossHomeTest.
 */
package com.mivalin.beautyshop.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.comment.CommentManageActivity;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerActivity;
import com.mivalin.beautyshop.ui.goods.GoodsListActivity;
import com.mivalin.beautyshop.ui.home.BeauticianCodeActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.ui.income.BeauticianIncomeNewActivity;
import com.mivalin.beautyshop.ui.map.BeaucitianStoreMapActivity;
import com.mivalin.beautyshop.ui.message.MessageCenterActivity;
import com.mivalin.beautyshop.ui.mypage.MyPageActivity;
import com.mivalin.beautyshop.ui.opinion.OpinionActivity;
import com.mivalin.beautyshop.ui.order.BeauticianHistoryOrderActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.ui.setting.SettingActivity;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.ui.share.StoreShareManagerActivity_1;
import com.mivalin.beautyshop.ui.smallshop.SmallShopActivity;
import com.mivalin.beautyshop.ui.store.BeaucitianMyStoreActivity;
import com.mivalin.beautyshop.ui.timemanage.TimeManageActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static com.mivalin.beautyshop.home.BossHomeTest.next;
import static com.mivalin.beautyshop.home.BossHomeTest.ok;
import static com.mivalin.beautyshop.home.BossHomeTest.open;
import static com.mivalin.beautyshop.home.BossHomeTest.row;
import static com.mivalin.beautyshop.home.BossHomeTest.tap;
import static com.mivalin.beautyshop.home.BossHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beautician home: the order board in its three tabs, the cards and drawer rows, invite code, and opening the small shop. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianHomeTest {

    /**
     * The first tab gets two 待确认 orders and tab 1 gets one 待服务 order. Tab 2 answers code 1000, so
     * that tab is empty. isSmallShop 0 makes the shop button ask for a store, and getMyStores
     * lists two stores for that dialog.
     */
    static final String DATA = "{\"/user/getVersionInfo\":" + ok("{\"androidVersion\":\"1.0\"}")
            + ",\"/staff/getHomeData/\":" + ok("{\"taskCount\":2,\"serviceCount\":1,\"commentCount\":0,\"isWork\":0,\"isSmallShop\":0,\"inviteCode\":\"MEI2024\",\"orders\":["
            + "{\"yuyueId\":901,\"detailId\":1401,\"cusName\":\"张丽\",\"statusStr\":\"待确认\"},{\"yuyueId\":902,\"detailId\":1402,\"cusName\":\"刘敏\",\"statusStr\":\"待确认\"}]}")
            + ",\"/staff/getHomeData/201/1/\":" + ok("{\"taskCount\":2,\"serviceCount\":1,\"orders\":[{\"yuyueId\":903,\"detailId\":1403,\"cusName\":\"陈静\",\"statusStr\":\"待服务\"}]}")
            + ",\"/staff/getHomeData/201/2/\": {\"code\":\"1000\",\"msg\":\"\"}"
            + ",\"/staff/startService/\":" + ok("{}")
            + ",\"/staff/getMyStores/\":" + ok("[{\"storeId\":7,\"storeName\":\"望京店\"},{\"storeId\":8,\"storeName\":\"国贸店\"}]")
            + ",\"/smallshop/storeAndStaffOpenShop/\":" + ok("null") + "}";

    /**
     * isStaffCreator 0 selects the staff home. The header is expected to show nickName (娜娜) rather
     * than staffName.
     */
    static void staff() {
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 201);
        PreUtils.putString("staffName", "李娜");
        PreUtils.putString("nickName", "娜娜");
        PreUtils.putString("rankName", "高级美容师");
    }

    /**
     * Counts the adapter's items, not the rows laid out on screen.
     */
    static int size(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /** Counters, names and orders of the first tab; the other tabs, an empty one (the list gives way to the empty page); a row's detail; starting a service reloads with a toast. */
    @Test
    public void orderBoard() throws Exception {
        staff();
        TestBackend.start(DATA);
        Activity home = open(BeauticianHomeActivity.class);
        // First load: staff 201, status 0, page 1 and 10 per page.
        assertTrue(TestBackend.last("/staff/getHomeData/").path.endsWith("/staff/getHomeData/201/0/1/10"));
        assertEquals("2", text(home, R.id.tv_newtask_count));
        assertEquals("1", text(home, R.id.tv_service_count));
        assertEquals("娜娜", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("高级美容师", ((TextView) home.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("MEI2024", ((TextView) home.findViewById(R.id.tv_invitationcode)).getText().toString());
        assertEquals(2, size(home));
        // Row 1 is the second order, 刘敏.
        assertEquals("刘敏", ((TextView) row(home, R.id.recyclerview, 1).findViewById(R.id.tv_custom_name)).getText().toString());

        row(home, R.id.recyclerview, 1).performClick();
        // The order detail is started for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent detail = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BeauticianOrdDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(902, detail.getIntExtra("yuyueId", 0));
        assertEquals(1402, detail.getIntExtra("detailId", 0));

        // The 待服务 card switches to status 1 (".../201/1/1/10"), whose reply has the single order
        // 903.
        home.findViewById(R.id.layout_wait_service).performClick();
        TestBackend.settle();
        assertTrue(TestBackend.last("/staff/getHomeData/").path.endsWith("/201/1/1/10"));
        assertEquals(1, size(home));
        row(home, R.id.recyclerview, 0).findViewById(R.id.tv_start_service).performClick();
        TestBackend.settle();
        // startService carries the order's yuyueId, 903, then the staff id, 201.
        assertTrue(TestBackend.last("/staff/startService/").path.endsWith("/903/201"));
        assertEquals("您已确认开始服务", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.layout_waitreply).performClick();
        TestBackend.settle();
        // After the code 1000 reply the list is no longer in the view tree, and layout_cotent
        // shows the empty page.
        assertNull(home.findViewById(R.id.recyclerview));
        assertTrue(((TextView) home.findViewById(R.id.layout_cotent).findViewById(R.id.tv_not_txt)).getText().toString().contains("还没有相关订单"));
    }

    /** Cards and drawer rows open their screens; the invite code copies; back twice leaves. */
    @Test
    public void cardsAndDrawer() throws Exception {
        staff();
        TestBackend.start(DATA);
        Activity home = open(BeauticianHomeActivity.class);
        // Pairs each clickable view with the screen it is expected to start. The head and the 我的
        // row both open MyPageActivity, and the revenue card and the income row both open the
        // income screen.
        Object[][] targets = {{R.id.iv_msg, MessageCenterActivity.class}, {R.id.layout_revenue, BeauticianIncomeNewActivity.class},
                {R.id.layout_popularizecode, BeauticianCodeActivity.class}, {R.id.layout_custom, BeaucitianCustomerActivity.class},
                {R.id.layout_sign, BeaucitianMyStoreActivity.class}, {R.id.layout_store, BeaucitianStoreMapActivity.class},
                {R.id.iv_head, MyPageActivity.class}, {R.id.ll_mypage, MyPageActivity.class}, {R.id.ll_my_income, BeauticianIncomeNewActivity.class},
                {R.id.ll_order, BeauticianHistoryOrderActivity.class}, {R.id.ll_evaluate, CommentManageActivity.class},
                {R.id.ll_itemshare, StoreShareManagerActivity_1.class}, {R.id.ll_goodsshare, GoodsListActivity.class},
                {R.id.ll_service, CustomerServiceActivity.class}, {R.id.ll_timemanage, TimeManageActivity.class},
                {R.id.ll_opinion, OpinionActivity.class}, {R.id.ll_setting, SettingActivity.class}, {R.id.img_privilege_share, ShareWebActivity.class}};
        for (Object[] t : targets) {
            // Each click is checked right after it is made.
            home.findViewById((Integer) t[0]).performClick();
            assertEquals(((Class<?>) t[1]).getName(), next(home));
        }
        home.findViewById(R.id.tv_copycode).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The first back press only warns with a toast; the second finishes the home.
        home.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Without a shop the button asks for the store (first preselected) and opens the shop there; with none bound, a dialog leads to the store map. */
    @Test
    public void openSmallShop() throws Exception {
        staff();
        BackendStandIn standIn = TestBackend.start(DATA);
        Activity home = open(BeauticianHomeActivity.class);
        // With isSmallShop 0 the button opens the store dialog, and the first store, 望京店, is
        // preselected.
        home.findViewById(R.id.fl_smallshop).performClick();
        TestBackend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_bind_store)).getText().toString().contains("已选中望京店"));
        RecyclerView stores = dialog.findViewById(R.id.dialog_recyclerview);
        // The dialog's list is measured and laid out by hand so the view holder for row 1 exists
        // to be tapped.
        stores.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        stores.layout(0, 0, 800, 1200);
        stores.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_bind_store)).getText().toString().contains("已选中国贸店"));
        dialog.findViewById(R.id.tv_complete).performClick();
        TestBackend.settle();
        // The open-shop path ends with staff 201, then 1, then the chosen store 8.
        assertTrue(TestBackend.last("/smallshop/storeAndStaffOpenShop/").path.endsWith("/201/1/8"));
        assertEquals(SmallShopActivity.class.getName(), next(home));
        // A successful open stores isSmallShop 1. After that, btn_smallshop goes straight to the
        // shop.
        assertEquals(1, PreUtils.getInt("isSmallShop", 0));
        assertEquals(SmallShopActivity.class.getName(), tap(home, R.id.btn_smallshop));

        PreUtils.putInt("isSmallShop", 0);
        // The flag is reset, and getMyStores now answers 1000, meaning no bound store, so the
        // button shows the binding dialog.
        standIn.put("/staff/getMyStores/", "{\"code\":\"1000\",\"msg\":\"\"}");
        home.findViewById(R.id.btn_smallshop).performClick();
        TestBackend.settle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没有绑定店铺，请先绑定接单店铺", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The dialog's confirm button leads to the store map for binding a store.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals(BeaucitianStoreMapActivity.class.getName(), next(home));
    }
}

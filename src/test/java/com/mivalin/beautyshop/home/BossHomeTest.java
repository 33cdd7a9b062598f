/*
 * Drives the boss home activity against the replies in DATA. It covers the dashboard figures, the
 * icon grids, the period picker and custom range, the customer, message and mine tabs, and the
 * contact book's paging. The tabs hold hidden views with the same ids, so lookups go through
 * shown, which walks the decor view and skips hidden subtrees; text, tap and row are built on it.
 * row forces a layout so a RecyclerView has view holders before a row is clicked. boss writes the
 * preferences the requests are built from, such as store 7 in the expected queries and paths, and
 * runs before the activity opens.
 */
package com.mivalin.beautyshop.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.bigitem.BigItemOrderActivity;
import com.mivalin.beautyshop.ui.comment.BCommentManagerActivity;
import com.mivalin.beautyshop.ui.customer.MyCustomerActivity;
import com.mivalin.beautyshop.ui.customer.MyCustomerInfoActivity;
import com.mivalin.beautyshop.ui.customer.NewCustomerActivity;
import com.mivalin.beautyshop.ui.customer.SearchStoreCustomerActivity;
import com.mivalin.beautyshop.ui.facerecog.FaceRecogActivity;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.message.MessageInfoListActivity;
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerActivity;
import com.mivalin.beautyshop.ui.moneymanager.TransactionListActivity;
import com.mivalin.beautyshop.ui.notice.NoticeListActivity;
import com.mivalin.beautyshop.ui.opinion.OpinionActivity;
import com.mivalin.beautyshop.ui.order.BOrderMangerActivity;
import com.mivalin.beautyshop.ui.recruit.RecruitActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrderActivity;
import com.mivalin.beautyshop.ui.service.ServiceCountActivity;
import com.mivalin.beautyshop.ui.service.ServiceNumActivity;
import com.mivalin.beautyshop.ui.setting.SettingActivity;
import com.mivalin.beautyshop.ui.share.StoreShareManagerActivity_1;
import com.mivalin.beautyshop.ui.smallshop.SmallShopActivity;
import com.mivalin.beautyshop.ui.store.ReplaceStoreActivity;
import com.mivalin.beautyshop.ui.storebeautician.StoreBeauticianActivity;
import com.mivalin.beautyshop.ui.storecode.StorePosterActivity;
import com.mivalin.beautyshop.ui.yuyue.YuyueListActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss home: the store dashboard and its targets, then the customer, message and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class BossHomeTest {

    /**
     * Wraps data in the success envelope used by every reply built here: code "0" and an empty
     * msg.
     */
    static String ok(String data) {
        return "{\"code\":\"0\",\"msg\":\"\",\"data\":" + data + "}";
    }

    /**
     * Builds one icon entry whose note is "n" followed by url. For example, icon("4", 2) gives
     * note n4, url 4 and count 2, the only nonzero count in DATA.
     */
    static String icon(String url, int count) {
        return "{\"note\":\"n" + url + "\",\"count\":" + count + ",\"pic\":\"\",\"url\":\"" + url + "\"}";
    }

    /**
     * Amounts are whole numbers that show divided by 100: storeIncome 1288800 as 12888.0,
     * totalIncome 476000 as 4760.0. The twelve icons come as 1, 3, 2, 5, 6, 8, 13, 4, then 9 to
     * 12. The dashboard test expects the first eight in the management grid and the last four in
     * the sales grid.
     */
    static final String DATA = "{\"/user/getVersionInfo\":" + ok("{\"androidVersion\":\"1.0\"}")
            + ",\"/store/getBossHomeIcon/\":" + ok("{\"noticeTitle\":\"五一营业通知\",\"swiperImgs\":[{\"pic\":\"\",\"url\":\"erweima\"}],\"iconImgs\":["
            + icon("1", 0) + "," + icon("3", 0) + "," + icon("2", 0) + "," + icon("5", 0) + "," + icon("6", 0) + "," + icon("8", 0) + "," + icon("13", 0) + "," + icon("4", 2)
            + "," + icon("9", 0) + "," + icon("10", 0) + "," + icon("11", 0) + "," + icon("12", 0) + "]}")
            + ",\"/store/getTodayData\":" + ok("{\"storeIncome\":1288800,\"serviceCount\":\"36\",\"orderCount\":\"12\",\"transNum\":\"41\",\"serviceCtmCount\":\"28\",\"newCusCount\":\"3\",\"visitsCount\":\"9\"}")
            + ",\"/store/getStoreContacts/\":" + ok("[{\"ctmId\":31,\"cusName\":\"张丽\",\"cusPhone\":\"13912345678\",\"vipStatus\":2,\"renewYears\":1}]")
            + ",\"Public/midNumBind/\":" + ok("\"17100001111\"")
            + ",\"/store/getMessageCenter/\":" + ok("{\"mesCount\":2,\"storeInfoTitle\":\"新顾客进店\",\"orderInfoTitle\":\"刘敏预约了护理\",\"incomeInfoTitle\":\"收入到账\"}")
            + ",\"/store/getMineInfo/\":" + ok("{\"storeName\":\"花漾美容店\",\"inviteCode\":\"HY7777\",\"rankNum\":12,\"rankRate\":\"0.85\",\"storeStar\":4.8,\"canUseMoney\":356000,\"txMoney\":120000,\"totalIncome\":476000}")
            + ",\"/store/getSharePosterInfo/\":" + ok("{\"rankNum\":12,\"totalAmount\":476000}") + "}";

    public static Activity open(Class<? extends Activity> home) throws Exception {
        // setup takes the activity through create, start and resume before the pending replies are
        // settled.
        Activity activity = Robolectric.buildActivity(home).setup().get();
        TestBackend.settle();
        return activity;
    }

    /** The shown view with this id (the hidden tabs hold views of the same ids). */
    static View shown(View v, int id) {
        // A view that is not shown prunes its whole subtree, so a hidden tab's copies are never
        // returned even when their ids match. isShown also requires every ancestor to be visible.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the first shown match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        // Throws NullPointerException when no shown view has this id, which fails the test right
        // at the lookup.
        return ((TextView) shown(a.getWindow().getDecorView(), id)).getText().toString();
    }

    static String next(Activity a) {
        // Consumes the recorded intent, so each started activity is checked exactly once.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static String tap(Activity a, int id) {
        // Clicks only the shown copy; a hidden tab's view with the same id is never clicked.
        shown(a.getWindow().getDecorView(), id).performClick();
        return next(a);
    }

    static View row(Activity a, int listId, int i) {
        RecyclerView list = (RecyclerView) shown(a.getWindow().getDecorView(), listId);
        // A RecyclerView binds its view holders during layout. Without a forced measure and layout
        // at a fixed 1080 by 4000, findViewHolderForAdapterPosition returns null and the next line
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only positions bound within that 4000-pixel height can be found.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first shown view carrying a toolbar action (its tag) under this root. */
    static View action(View v) {
        // Matches on the tag rather than an id. Hidden parents are still descended into, so the
        // isShown check on the match itself is what keeps hidden tabs out.
        if (v.getTag() instanceof MyToolBar.Action && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = action(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void boss() {
        // isStaffCreator 1 is the value the login test sees stored for a boss account.
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("staffId", 101);
        PreUtils.putInt("storeId", 7);
        PreUtils.putString("storeName", "花漾美容店");
    }

    /** Figures, notice and the refund hint on opening; every grid icon, figure, banner and the QR icon open their screens; the period picker reloads, a custom range needs both ends. */
    @Test
    public void dashboard() throws Exception {
        boss();
        TestBackend.start(DATA);
        Activity home = open(BHomeActivity.class);
        // The opening load asks for dateType 0 for store 7.
        assertTrue(TestBackend.last("/store/getTodayData").query.contains("storeId=7&dateType=0"));
        assertEquals("五一营业通知", text(home, R.id.tv_notice));
        // storeIncome 1288800 divided by 100.
        assertEquals("12888.0", text(home, R.id.tv_money));
        assertEquals("36", text(home, R.id.tv_service_count));
        // visitsCount "9" is shown with 次 appended.
        assertEquals("9次", text(home, R.id.tv_visits_ount));

        // the eighth management icon counts refunds to review: the hint leads to them
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint is up on opening, and its message repeats the count 2 carried by icon 4.
        assertTrue(hint.isShowing());
        assertTrue(((TextView) hint.findViewById(R.id.dialog_message)).getText().toString().contains("2个待审核的退款订单"));
        hint.findViewById(R.id.btn_enter).performClick();
        assertEquals(RefundOrderActivity.class.getName(), next(home));

        // Expected screens for management rows 0 to 7, in the icon order of DATA. Rows 0 and 1
        // open the same order screen and are told apart by the type extra.
        Class<?>[] tools = {BOrderMangerActivity.class, BOrderMangerActivity.class, YuyueListActivity.class, NewMoneyManagerActivity.class,
                MyCustomerActivity.class, StoreBeauticianActivity.class, BigItemOrderActivity.class, RefundOrderActivity.class};
        for (int i = 0; i < tools.length; i++) {
            // row lays the list out again on every pass, so each position is bound before its
            // click.
            row(home, R.id.recycler_managertools, i).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(tools[i].getName(), next.getComponent().getClassName());
            // Row 0 passes type 1 and row 1 passes type 2; the 0 default makes a missing extra
            // fail.
            if (i < 2) assertEquals(i + 1, next.getIntExtra("type", 0));
        }
        // Icons 9 to 12 fill the sales grid in this order, and the first two share a screen.
        Class<?>[] sales = {StoreShareManagerActivity_1.class, StoreShareManagerActivity_1.class, BCommentManagerActivity.class, RecruitActivity.class};
        for (int i = 0; i < sales.length; i++) {
            row(home, R.id.recycler_salestools, i).performClick();
            assertEquals(sales[i].getName(), next(home));
        }

        assertEquals(NoticeListActivity.class.getName(), tap(home, R.id.layout_notice));
        assertEquals(TransactionListActivity.class.getName(), tap(home, R.id.layout_money));
        assertEquals(ServiceCountActivity.class.getName(), tap(home, R.id.layout_service_count));
        assertEquals(YuyueListActivity.class.getName(), tap(home, R.id.layout_appointmentorder));
        assertEquals(ServiceNumActivity.class.getName(), tap(home, R.id.layout_service_num));
        assertEquals(NewCustomerActivity.class.getName(), tap(home, R.id.layout_newcustome));
        // The banner's first child is the single swiper entry in DATA. It opens the same store
        // poster screen as the toolbar action below.
        ViewGroup banner = home.findViewById(R.id.banner);
        banner.getChildAt(0).performClick();
        assertEquals(StorePosterActivity.class.getName(), next(home));
        // The toolbar action is found by its tag under the fragment area.
        action(home.findViewById(R.id.fragment_content)).performClick();
        assertEquals(StorePosterActivity.class.getName(), next(home));

        // 本月: the figures come again for dateType 2
        home.findViewById(R.id.tv_dynamic).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.number_picker)).setValue(2);
        // Completing the picker at value 2 reloads the figures for that period.
        picker.findViewById(R.id.btn_complete).performClick();
        TestBackend.settle();
        assertEquals("本月", text(home, R.id.tv_dynamic));
        assertTrue(TestBackend.last("/store/getTodayData").query.contains("dateType=2"));

        // 自定义: the calendar wants both ends, then the figures come for the range
        home.findViewById(R.id.tv_dynamic).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.number_picker)).setValue(4);
        picker.findViewById(R.id.btn_complete).performClick();
        // Runs the main looper's queued work, so the calendar dialog exists before it is read as
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Completing with no start date is refused with a toast.
        calendar.findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        // The first day of the current month, so the cell sits in the month the calendar opens on
        // whenever the test runs.
        day(calendar, month + "01");
        calendar.findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());
        // Switches the calendar to the end date before that day is tapped.
        calendar.findViewById(R.id.linear_end_date).performClick();
        day(calendar, month + "02");
        calendar.findViewById(R.id.tv_complete).performClick();
        TestBackend.settle();
        // Rewrites yyyyMM as yyyy-MM, the form the query uses for both ends of the range.
        String ym = month.substring(0, 4) + "-" + month.substring(4);
        // After dateType=4 come startDate and endDate in yyyy-MM-dd.
        assertTrue(TestBackend.last("/store/getTodayData").query.endsWith("dateType=4&startDate=" + ym + "-01&endDate=" + ym + "-02"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_date).getVisibility());
    }

    /** A list of fewer than twelve icons fills the management grid with what it has. */
    @Test
    public void fewerIcons() throws Exception {
        boss();
        // put replaces only the icon reply, leaving the rest of DATA in place. The new reply has
        // two icons and an empty swiper list.
        TestBackend.start(DATA).put("/store/getBossHomeIcon/", ok("{\"noticeTitle\":\"\",\"swiperImgs\":[],\"iconImgs\":[" + icon("1", 0) + "," + icon("3", 0) + "]}"));
        Activity home = open(BHomeActivity.class);
        // The grid's item count equals the icons received.
        assertEquals(2, ((RecyclerView) shown(home.getWindow().getDecorView(), R.id.recycler_managertools)).getAdapter().getItemCount());
    }

    /** Taps the calendar's day cell (its content description is yyyyMMdd). */
    static void day(Dialog calendar, String day) {
        ArrayList<View> cells = new ArrayList<>();
        // Cells are matched by content description in yyyyMMdd form and the first match is tapped.
        // The day must therefore be present in the dialog, or get(0) throws.
        calendar.getWindow().getDecorView().findViewsWithText(cells, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        cells.get(0).performClick();
    }

    /** The customer, message and mine tabs show their data and open their screens; the small-shop button, and back twice to leave. */
    @Test
    public void tabs() throws Exception {
        boss();
        TestBackend.start(DATA);
        Activity home = open(BHomeActivity.class);

        // Switches to the customer tab, whose contact book reply holds one contact.
        home.findViewById(R.id.btn_custom).performClick();
        TestBackend.settle();
        assertEquals("张丽", ((TextView) row(home, R.id.recyclerview, 0).findViewById(R.id.tv_name)).getText().toString());
        row(home, R.id.recyclerview, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCustomerInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Starts the detail screen from the very intent the row produced, so it gets exactly the
        // extras the row passed.
        Activity info = Robolectric.buildActivity(MyCustomerInfoActivity.class, detail).setup().get();
        // vipStatus 2 with renewYears 1 reads as 99特权族2年 on the detail screen.
        assertEquals("99特权族2年", ((TextView) info.findViewById(R.id.tv_custype)).getText().toString());
        info.findViewById(R.id.iv_phone).performClick();
        TestBackend.settle();
        // The customer's number goes out as the phone parameter. The dial intent then uses the
        // number from the reply, 17100001111, not the customer's own.
        assertEquals("13912345678", TestBackend.last("/midNumBind/").param("phone"));
        assertEquals("tel:17100001111", shadowOf(info).getNextStartedActivity().getDataString());
        // On the customer tab, the toolbar action opens the customer search.
        action(home.findViewById(R.id.fragment_content)).performClick();
        assertEquals(SearchStoreCustomerActivity.class.getName(), next(home));

        home.findViewById(R.id.btn_find).performClick();
        TestBackend.settle();
        assertEquals("刘敏预约了护理", text(home, R.id.tv_ppointmentmsg_content));
        // Rows in order store, appointment and income; each passes its 1-based position as
        // message_type.
        int[] rows = {R.id.layout_store_msg, R.id.layout_ppointment_msg, R.id.layout_income_msg};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MessageInfoListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("message_type", 0));
        }

        home.findViewById(R.id.btn_my).performClick();
        TestBackend.settle();
        assertEquals("花漾美容店", text(home, R.id.tv_store_name));
        // totalIncome 476000 divided by 100. canUseMoney 356000 would read 3560.0 instead.
        assertEquals("4760.0", text(home, R.id.tv_money));
        // Copying the invite code puts it on the clipboard and confirms with a toast.
        shown(home.getWindow().getDecorView(), R.id.tv_copycode).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("HY7777", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(StorePosterActivity.class.getName(), tap(home, R.id.layout_qrcode));
        assertEquals(ReplaceStoreActivity.class.getName(), tap(home, R.id.iv_switch_store));
        assertEquals(FaceRecogActivity.class.getName(), tap(home, R.id.layout_my_face));
        assertEquals(CustomerServiceActivity.class.getName(), tap(home, R.id.layout_custom_service));
        assertEquals(OpinionActivity.class.getName(), tap(home, R.id.layout_opinion));
        assertEquals(SettingActivity.class.getName(), tap(home, R.id.layout_setting));

        assertEquals(SmallShopActivity.class.getName(), tap(home, R.id.btn_smallshop));

        // The first back only warns with a toast; the second one finishes the activity.
        home.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Back on the contact book after a load-more, page 1 comes again and replaces the list; the shown page is not appended twice. */
    @Test
    public void contactBookReloadsFromPageOneOnResume() throws Exception {
        boss();
        // Ten contacts, 客1 to 客10, exactly fill a page of size 10, the last segment of the page 1
        // path.
        StringBuilder ten = new StringBuilder();
        for (int i = 1; i <= 10; i++) ten.append(i > 1 ? "," : "").append("{\"ctmId\":").append(i).append(",\"cusName\":\"客").append(i).append("\"}");
        // Drops DATA's closing brace so the two page entries join the same map. They answer those
        // exact paths beside the generic contacts key.
        TestBackend.start(DATA.substring(0, DATA.length() - 1) + ",\"/store/getStoreContacts/7/1/10\":" + ok("[" + ten + "]")
                + ",\"/store/getStoreContacts/7/2/10\":" + ok("[{\"ctmId\":11,\"cusName\":\"客11\"}]") + "}");
        // Kept as a controller so the activity can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<BHomeActivity> home = Robolectric.buildActivity(BHomeActivity.class).setup();
        TestBackend.settle();
        home.get().findViewById(R.id.btn_custom).performClick();
        TestBackend.settle();
        RecyclerView list = (RecyclerView) shown(home.get().getWindow().getDecorView(), R.id.recyclerview);
        // Scrolling far past the end asks for page 2, whose single contact brings the count to 11.
        list.scrollBy(0, 100000); // to the end: page 2
        TestBackend.settle();
        assertEquals(11, list.getAdapter().getItemCount());
        home.pause().resume(); // back from a customer's detail
        TestBackend.settle();
        // The request made on resume goes back to page 1 with size 10.
        assertTrue(TestBackend.last("/store/getStoreContacts/").path.endsWith("/7/1/10"));
        // Page 1 replaces the 11 rows with its 10. Appending them instead would give 21.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

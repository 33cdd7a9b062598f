/*
 * Drives the share-centre screen (StoreShareManagerActivity_1) under Robolectric against a canned
 * back end started before each test, checking for each tab the request it sends, the texts its
 * page shows and the H5 URL its first row opens. open builds the screen with a type and a starting
 * tab, tab selects a tab and finds its fragment, row taps the first row and keeps the started
 * intent in the static opened, and shows checks texts in the Screens.texts output. h5Detail
 * depends on row having stored opened just before it builds ShareWebActivity from it.
 */
package com.mivalin.beautyshop.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.ui.share.StoreShareManagerActivity_1;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share centre (客户引流 / 促销活动 / 项目分享): each tab lists the stand-in's data, a row opens its H5 page to share. */
@RunWith(RobolectricTestRunner.class)
public class ShareCentreTest {

    /**
     * Common prefix of every H5 URL a row opens; each expected string is this prefix plus page
     * path and query, then a space and the title extra.
     */
    private static final String H5 = "http://h5.example/app/application/h5/ai/";
    private BackendStandIn standIn;
    /**
     * Static so that row can hand the last started intent to h5Detail, which launches
     * ShareWebActivity with it; each row call overwrites it.
     */
    private static Intent opened;

    @Before
    public void login() throws Exception {
        Screens.boss();
        // Each key is a path prefix, since the requested paths add ids and paging after it (see
        // the first assert in customerTraffic). Prices are in cents, as the shows checks trace:
        // itemPrice 19800 is shown as ¥198.0. standIn.put replaces one answer later in a test.
        standIn = TestBackend.start("{\"/store/selectItemListForStoreId/\": " + ok("{\"id\":11,\"itemName\":\"补水护理\",\"itemPrice\":19800,\"specialMoney\":9900,\"sellCount\":5}")
                + ", \"/store/todayNewItemEditionTwo\": " + ok("{\"id\":12,\"itemName\":\"今日面膜\",\"itemPrice\":5000,\"specialMoney\":3000,\"sellCount\":1}")
                + ", \"/beautician/selectStaffListByStoreId/\": " + ok("{\"id\":21,\"staffName\":\"小美\",\"rankName\":\"高级美容师\",\"staffYear\":3,\"praisePercentage\":\"98%\",\"serviceCount\":40}")
                + ", \"/store/getNewPeopleItemList/\": " + ok("{\"id\":13,\"itemName\":\"新人体验\",\"itemPrice\":9900,\"newPeoplePrice\":990,\"sellCount\":2}")
                + ", \"/Miaosha/miaoshaList/\": " + ok("{\"id\":31,\"name\":\"限时秒杀\",\"number\":\"5\",\"percent\":30,\"price\":\"4900\"}")
                + ", \"/Overgroup/overGroupList/\": " + ok("{\"id\":41,\"name\":\"双人套餐\",\"price\":29900,\"full_price\":39900,\"itemNum\":3}")
                + ", \"/activity/selectCouponList/\": " + ok("{\"id\":51,\"money\":2000,\"reach\":10000,\"percentage\":\"45%\"}")
                + ", \"/Item/yimeiItemList/\": " + ok("{\"id\":\"61\",\"item_name\":\"热玛吉\",\"item_price\":1000000,\"sell_count\":7}") + "}");
    }

    /**
     * Wraps one JSON row in a success envelope: code "0" and a one-element data array.
     */
    private static String ok(String row) {
        return "{\"code\":\"0\",\"msg\":\"\",\"data\":[" + row + "]}";
    }

    private static Activity open(int type, int tabIndex) throws Exception {
        // The tests use type 1, 2 and 3 for the three centres named in their comments; tabIndex is
        // the page shown first. settle lets the first page's request be answered before any
        // assert.
        Activity a = Robolectric.buildActivity(StoreShareManagerActivity_1.class, new Intent().putExtra("type", type).putExtra("tabIndex", tabIndex)).setup().get();
        TestBackend.settle();
        return a;
    }

    /** Taps tab i and returns its page. */
    private static View tab(Activity a, int i) throws Exception {
        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(i).select();
        // Selecting a tab can start its page's load, so the answer is settled before its views are
        // read.
        TestBackend.settle();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // The page for tab i is the fragment whose "tag" argument equals i, not the i-th
            // fragment in the manager's list.
            if (f.getArguments().getInt("tag") == i) return f.getView();
        }
        // Reached when no attached fragment carries that tag.
        throw new AssertionError("no page " + i);
    }

    /** Taps the page's first row: the H5 page it opens (ShareWebActivity). */
    private static String row(Activity a, View page) {
        ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // only what this tap started.
        opened = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), opened.getComponent().getClassName());
        // Joining url and title with a space lets each test check both in one assert.
        return opened.getStringExtra("url") + " " + opened.getStringExtra("title");
    }

    private static void shows(View page, String... texts) {
        String shown = Screens.texts(page);
        // Screens.texts ends every text with "|", so appending it requires a shown text ending in
        // s: "¥99.0" does not match "¥99.00".
        for (String s : texts) assertTrue(s + " in " + shown, shown.contains(s + "|"));
    }

    /** 客户引流 (boss's sales tools): all items, today's new items, beauticians; the H5 pages carry the store. */
    @Test
    public void customerTraffic() throws Exception {
        Activity a = open(1, 0);
        // Store 7, page 1, page size 10; for the boss there is no query, unlike the staff request
        // in staffItemShare which carries staffId=3.
        assertEquals("/store/selectItemListForStoreId/7/1/10", TestBackend.last("/selectItemListForStoreId/").path);
        assertEquals(null, TestBackend.last("/selectItemListForStoreId/").query);
        View page = tab(a, 0);
        // Prices arrive in cents: itemPrice 19800 shows as ¥198.0 and specialMoney 9900 as ¥99.0.
        shows(page, "补水护理", "¥198.0", "¥99.0", "已售5");
        // This list opens itemDesc with is_showNew=0; the new-customer tab in promotions opens the
        // same page with is_showNew=1.
        assertEquals(H5 + "itemDesc/index.html#/?item_id=11&is_bottom=0&is_showNew=0&store_id=7 项目详情", row(a, page));
        page = tab(a, 1);
        // Today's new items send the store as a query instead of in the path.
        assertEquals("storeId=7", TestBackend.last("/todayNewItemEditionTwo").query);
        shows(page, "今日面膜", "¥30.0");
        assertEquals(H5 + "newestDesc/index.html#/?item_id=12&is_bottom=0&store_id=7 项目详情", row(a, page));
        page = tab(a, 2);
        // The beautician path has 0 before store 7, then page 1 and size 10.
        assertEquals("/beautician/selectStaffListByStoreId/0/7/1/10", TestBackend.last("/beautician/").path);
        // Labels keep their exact spacing, so the expected texts must match it character for
        // character.
        shows(page, "小美", "高级美容师", "3年", "满意度：  98%", "服务人次： 40");
        assertEquals(H5 + "meiDesc/index.html#/?staff_id=21&is_bottom=0&store_id=7 美容师详情", row(a, page));
    }

    /** 促销活动 from the 医美 banner (tab 4 first), then new-customer items, flash sales, combos and coupons. */
    @Test
    public void promotions() throws Exception {
        Activity a = open(2, 4);
        // Opening at tab 4 must put the ViewPager on item 4 before any tab is tapped.
        assertEquals(4, ((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem());
        View page = tab(a, 4);
        // item_price 1000000 cents shows as ¥10000.0; this list uses snake_case fields and a
        // string id.
        shows(page, "热玛吉", "¥10000.0", "已售7");
        assertEquals(H5 + "itemDesc/index.html#/?item_id=61&is_bottom=0&store_id=7 项目详情", row(a, page));
        page = tab(a, 0);
        // No store id in this path, only page 1 and size 10.
        assertEquals("/store/getNewPeopleItemList/1/10", TestBackend.last("/getNewPeopleItemList/").path);
        // newPeoplePrice 990 shows as ¥9.9 and itemPrice 9900 as ¥99.0.
        shows(page, "新人体验", "¥9.9", "¥99.0");
        assertEquals(H5 + "itemDesc/index.html#/?item_id=13&is_bottom=0&is_showNew=1&store_id=7 项目详情", row(a, page));
        page = tab(a, 1);
        BackendStandIn.Request r = TestBackend.last("/miaoshaList/");
        // Flash sales page through form fields rather than the path: perPage 10, page 1.
        assertEquals("10 1", r.form.get("perPage") + " " + r.form.get("page"));
        // price arrives as the string "4900" yet shows as ¥49.0; percent 30 shows as 已抢30%.
        shows(page, "限时秒杀", "已抢30%", "5", "¥49.0", "¥0.0");
        assertEquals(H5 + "xlDesc/index.html#/?id=31&is_bottom=0&store_id=7 秒杀详情", row(a, page));
        page = tab(a, 2);
        r = TestBackend.last("/overGroupList/");
        // Combos also post store_id 7 in the form.
        assertEquals("7 10 1", r.form.get("store_id") + " " + r.form.get("perPage") + " " + r.form.get("page"));
        // price 29900 shows as 299.00 without ¥, full_price 39900 as ¥399.00, itemNum as 3.
        shows(page, "双人套餐", "299.00", "¥399.00", "3");
        assertEquals(H5 + "groupDesc/index.html#/?id=41&is_bottom=0&store_id=7 超值组合详情", row(a, page));
        page = tab(a, 3);
        // Coupon money 2000 shows as 20.00 and reach 10000 as 满100.00使用; percentage is shown as
        // sent.
        shows(page, "20.00", "满100.00使用", "已抢45%");
        // The coupon page is keyed by the amount n=20.0, not by the coupon id.
        assertEquals(H5 + "shareCoupon/index.html#/?n=20.0&is_bottom=0&store_id=7 优惠券详情", row(a, page));
    }

    /** 项目分享 (staff): lists for the staff member, pages carry staff_id, combos without the store; no data ("1000") shows the empty page. */
    @Test
    public void staffItemShare() throws Exception {
        // With isStaffCreator 0 the requests and URLs below carry staff 3 where the boss's carry
        // store 7.
        PreUtils.putInt("isStaffCreator", 0);
        // A "1000" answer with no data makes the coupon list empty for this test only.
        standIn.put("/activity/selectCouponList/", "{\"code\":\"1000\",\"msg\":\"\"}");
        Activity a = open(3, 0);
        assertEquals("staffId=3", TestBackend.last("/selectItemListForStoreId/").query);
        // The staff URL places staff_id=3 before is_showNew and has no store_id.
        assertEquals(H5 + "itemDesc/index.html#/?item_id=11&is_bottom=0&staff_id=3&is_showNew=0 项目详情", row(a, tab(a, 0)));
        View page = tab(a, 4);
        // The staff combo request leaves store_id out of the form, and its URL has only staff_id.
        assertEquals(null, TestBackend.last("/overGroupList/").form.get("store_id"));
        assertEquals(H5 + "groupDesc/index.html#/?id=41&is_bottom=0&staff_id=3 超值组合详情", row(a, page));
        // The "1000" answer leaves tab 5 on the empty-page text.
        shows(tab(a, 5), "空空如也~");
    }

    /** A refreshed list shows each row's own name and rank: a row without them leaves them blank, not the earlier row's. */
    @Test
    public void refreshedRowsKeepNoOldNames() throws Exception {
        Activity a = open(1, 0);
        View page = tab(a, 0);
        shows(page, "补水护理");
        // The new row has no itemName, so a recycled row still holding 补水护理 would fail the check
        // below.
        standIn.put("/store/selectItemListForStoreId/", ok("{\"id\":14,\"itemPrice\":100,\"specialMoney\":50,\"sellCount\":6}"));
        ((SmartRefreshLayout) page.findViewById(R.id.refreshlayout)).autoRefresh();
        TestBackend.settle();
        // sellCount 6 proves the new row is on screen before checking that the old name is gone.
        shows(page, "已售6");
        assertFalse(Screens.texts(page).contains("补水护理"));
        page = tab(a, 2);
        shows(page, "小美", "高级美容师");
        // Same check for beauticians: the new row has no staffName or rankName.
        standIn.put("/beautician/selectStaffListByStoreId/", ok("{\"id\":22,\"staffYear\":1,\"praisePercentage\":\"90%\",\"serviceCount\":4}"));
        ((SmartRefreshLayout) page.findViewById(R.id.refreshlayout)).autoRefresh();
        TestBackend.settle();
        shows(page, "服务人次： 4");
        String shown = Screens.texts(page);
        // The message carries the shown texts so a failure shows what was left.
        assertFalse(shown, shown.contains("小美") || shown.contains("高级美容师"));
    }

    /** A row's H5 page: loads under a loading dialog (closed when the page is done); the page hands its share data over, the share button shares it; a tel: link with no app to take it does not crash. */
    @Test
    public void h5Detail() throws Exception {
        Activity a = open(1, 0);
        // row stores the started intent in opened, which the web screen is then built from.
        row(a, tab(a, 0));
        Activity web = Robolectric.buildActivity(ShareWebActivity.class, opened).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog opens during setup and stays open until onPageFinished below.
        assertTrue(loading.isShowing());
        WebView view = web.findViewById(R.id.webview);
        // The WebView is loaded with exactly the url extra.
        assertEquals(opened.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        shows(web.getWindow().getDecorView(), "项目详情");
        ((ShareWebActivity.WebViewNative) shadowOf(view).getJavascriptInterface("toshareAd"))
                .AndroidtoshareAd("http://h5.example/s?id=11", "项目详情", "http://203.0.113.10/i.png", "补水护理", "好项目");
        // After the page has handed its share data through the toshareAd interface, onPageFinished
        // is called by hand, as Robolectric's WebView loads nothing, and must close the loading
        // dialog.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertFalse(loading.isShowing());
        // Share uses the data handed over by AndroidtoshareAd and goes through the same dialog
        // checks as the posters.
        web.findViewById(R.id.btn_share).performClick();
        PostersTest.shareToWeChat();
        // checkActivities(true) makes Robolectric throw when a started intent has no activity to
        // take it, as a device would.
        shadowOf(web.getApplication()).checkActivities(true);
        // The tel: link is handled without throwing, and returning true means the WebView does not
        // load it itself.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000"));
    }
}

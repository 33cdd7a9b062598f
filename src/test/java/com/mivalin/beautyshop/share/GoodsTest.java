/*
 * Tests the goods list the staff share from, and the goods web page with its share poster. @Before
 * logs in as boss through Screens and scripts the goods list and QR routes; @After reuses
 * PostersTest's cleanup. The list test checks the paging form, the shown prices and a row's share
 * and open actions. The page test builds the screen from shop and goods extras, fetches the QR,
 * then opens and shares the poster.
 */
package com.mivalin.beautyshop.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.goods.GoodsListActivity;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff's goods window (share a goods card, open its page) and the goods page with its QR poster. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Before
    public void login() throws Exception {
        Screens.boss();
        // One goods row with prices in cents: 10000 shows as 100.0 and 15000 as ¥150.0. goodsEnjoy
        // answers with PostersTest's QR data.
        TestBackend.start("{\"/Goods/goodsList/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":\"g1\",\"name\":\"玻尿酸面膜\",\"price\":10000,\"oriPrice\":15000,\"sell_count\":\"12\",\"summary\":\"补水\"}]},"
                + "\"/smallshop/goodsEnjoy/\": {\"code\":\"0\",\"msg\":\"\",\"data\":\"" + PostersTest.QR + "\"}}");
    }

    @After
    public void clean() {
        // Runs PostersTest's cleanup after each test here.
        new PostersTest().clean();
    }

    /** 商品分享 (staff's drawer): the goods sent page by page; the share icon sends a mini-program card; a row opens the goods page. */
    @Test
    public void goodsWindow() throws Exception {
        // Staff role for the goods window, even though @Before logged in as boss.
        PreUtils.putInt("isStaffCreator", 0);
        Activity a = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/Goods/goodsList/");
        // The first request asks for page 1 with 10 per page.
        assertEquals("10 1", r.form.get("perPage") + " " + r.form.get("page"));
        String shown = Screens.texts(a.getWindow().getDecorView());
        // Each expected text is checked together with the '|' after it in the Screens.texts
        // output, so a text that merely begins with it does not pass.
        for (String s : new String[]{"商品分享", "玻尿酸面膜", "100.0", "88.0", "¥150.0", "已售12份"}) assertTrue(s + " in " + shown, shown.contains(s + "|"));
        View row = ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(0);
        row.findViewById(R.id.iv_share).performClick();
        // Completes the share through PostersTest's WeChat helper.
        PostersTest.shareToWeChat();
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsShareWebActivity.class.getName(), next.getComponent().getClassName());
        // A row click opens the goods page, with the goods id in the url and in the id extra.
        assertEquals("http://web.shop.example/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=g1&store_id=0&staff_id=3", next.getStringExtra("url"));
        assertEquals("商品详情 g1", next.getStringExtra("title") + " " + next.getStringExtra("id"));
    }

    /** The goods page as the small shop opens it (boss): share-buy price, the poster with the shop, goods and QR, shared to WeChat; the phone opens customer service. */
    @Test
    public void goodsPagePoster() throws Exception {
        SmallShopInfoResponse shop = new SmallShopInfoResponse();
        shop.customName = "丽人小店";
        SmallShopGoodsResponse goods = new SmallShopGoodsResponse();
        goods.id = "g1";
        goods.name = "玻尿酸面膜";
        goods.price = 10000;
        goods.oriPrice = 15000;
        // shareBuy 500 cents is shown on the page as ¥5.0.
        goods.shareBuy = 500;
        Intent intent = new Intent().putExtra("url", "http://web.shop.example/goodsDesc/index.html#/?id=g1").putExtra("title", "产品详情")
                .putExtra("id", "g1").putExtra("shopInfo", shop).putExtra("goodsData", goods);
        Activity a = Robolectric.buildActivity(GoodsShareWebActivity.class, intent).setup().get();
        TestBackend.settle();
        // The QR fetch path ends with the goods id.
        assertEquals("/smallshop/goodsEnjoy/7/2/g1", TestBackend.last("/goodsEnjoy/").path);
        String shown = Screens.texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("产品详情|") && shown.contains("¥5.0|"));
        a.findViewById(R.id.layout_share).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        shown = Screens.texts(poster.getWindow().getDecorView());
        for (String s : new String[]{"丽人小店", "玻尿酸面膜", "100.0", "88.0", "¥150.0"}) assertTrue(s + " in " + shown, shown.contains(s + "|"));
        // The QR image built from PostersTest.QR is 3 pixels wide, which shows the fetched data
        // was used.
        assertEquals(3, ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap().getWidth());
        poster.findViewById(R.id.layout_wechat).performClick();
        TestBackend.settle();
        // The share library answers failure in tests, so the failure toast is expected.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The phone row opens customer service instead of dialing.
        a.findViewById(R.id.layout_phone).performClick();
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

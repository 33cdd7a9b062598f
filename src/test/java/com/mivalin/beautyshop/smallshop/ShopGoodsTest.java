/*
 * Opens the small-shop goods screens under Robolectric as the shop home does, always with a
 * SmallShopInfoResponse as the shopInfo extra, and checks the request each sends, the texts shown
 * and the intent a tapped row starts. Each test starts its own canned back end; login sets shop 5,
 * which requests carry as shopId. open builds and sets up a screen, and click taps a view and
 * returns the intent it started. The search tests clear SearchDao first, because search history is
 * stored there and outlives a screen.
 */
package com.mivalin.beautyshop.smallshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.greendao.SearchDao;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.ui.smallshop.home.GoodSearchActivity;
import com.mivalin.beautyshop.ui.smallshop.home.GoodSuitActivity;
import com.mivalin.beautyshop.ui.smallshop.home.GoodsSuitListActivity;
import com.mivalin.beautyshop.ui.smallshop.home.GoodsTypeActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's goods screens as the shop home opens them (extras id/name/shopInfo): by category, search with history, suits. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    /**
     * One goods row shared by routes; prices are in cents, so price 9900 shows as 99.0 and
     * oriPrice 12900 as ¥129.0.
     */
    private static final String GOODS = "[{\"id\":\"g7\",\"name\":\"玫瑰面膜\",\"price\":9900,\"oriPrice\":12900,\"sellCount\":3,\"myBuy\":500,\"shareBuy\":700}]";
    private BackendStandIn standIn;

    @Before
    public void login() {
        Screens.boss();
        // This shop_id is what the requests below send as shopId, 5.
        PreUtils.putInt("shop_id", 5);
    }

    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        SmallShopInfoResponse shop = new SmallShopInfoResponse();
        shop.customName = "小美的店";
        // Only customName is set; the tests check that it reaches the goods page's shopInfo extra.
        return Robolectric.buildActivity(screen, extras.putExtra("shopInfo", shop)).setup().get();
    }

    /** A category's goods (title = its name); a row opens the goods page with the goods and the shop. */
    @Test
    public void goodsByCategory() throws Exception {
        // The category answer holds a banner and the goods list under data.
        standIn = TestBackend.start("{\"/smallshop/selectGoodsByCategoryId/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"banner\":\"http://203.0.113.10/c.png\",\"list\":" + GOODS + "}}}");
        // id 4 and name 护肤 describe the category; the name becomes the screen title.
        Activity a = open(GoodsTypeActivity.class, new Intent().putExtra("id", 4).putExtra("name", "护肤"));
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("selectGoodsByCategoryId");
        // Category 4, then 0, page 1, size 10.
        assertEquals("/smallshop/selectGoodsByCategoryId/4/0/1/10", r.path);
        assertEquals("5", r.param("shopId"));
        String shown = Screens.texts(a.getWindow().getDecorView());
        // sellCount 3 shows as 3人付款.
        assertTrue(shown, shown.contains("护肤|") && shown.contains("玫瑰面膜|99.0|¥129.0|3人付款|"));
        Intent next = click(a, ((RecyclerView) a.findViewById(R.id.recyclerview_goods)).getChildAt(0));
        assertEquals(GoodsShareWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("玫瑰面膜", ((SmallShopGoodsResponse) next.getSerializableExtra("goodsData")).name);
        assertEquals("小美的店", ((SmallShopInfoResponse) next.getSerializableExtra("shopInfo")).customName);
        // The goods page URL ends with the goods id, store 7 and staff 0.
        assertTrue(next.getStringExtra("url").endsWith("id=g7&store_id=7&staff_id=0"));
    }

    /** Hot words and the hint come from the stand-in; an empty input searches the hint; typed words and hot tags
     *  are searched and kept as this store's history (newest first), which 清除 empties; no result shows the empty page. */
    @Test
    public void searchWithHistory() throws Exception {
        // History lives in the database and survives between tests, so it is emptied first.
        SearchDao.deleteAll();
        standIn = TestBackend.start("{\"/smallshop/searchLabelDetail/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"name\":\"面膜\",\"label\":[\"精华\",\"防晒\"]}},"
                + "\"/smallshop/searchShopGoods\": {\"code\":\"0\",\"msg\":\"\",\"data\":" + GOODS + "}}");
        Activity a = open(GoodSearchActivity.class, new Intent());
        TestBackend.settle();
        EditText input = a.findViewById(R.id.et_content);
        // The name from searchLabelDetail becomes the hint and its labels the hot tags.
        assertEquals("面膜", input.getHint().toString());
        assertEquals("精华|防晒|", Screens.texts(a.findViewById(R.id.fl_hotsearch)));

        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        // With empty input the search falls back to the hint 面膜 as content.
        assertEquals("面膜", TestBackend.last("searchShopGoods").param("content"));
        assertEquals("5", TestBackend.last("searchShopGoods").param("shopId"));
        assertTrue(Screens.texts(a.findViewById(R.id.layout_goods)).contains("玫瑰面膜|"));
        // Once results arrive the search panel is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_search).getVisibility());

        input.setText("爽肤水");
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        assertEquals("爽肤水", TestBackend.last("searchShopGoods").param("content"));
        input.setText("");
        ((ViewGroup) a.findViewById(R.id.fl_hotsearch)).getChildAt(1).performClick();
        TestBackend.settle();
        assertEquals("防晒", TestBackend.last("searchShopGoods").param("content"));
        assertEquals("防晒", input.getText().toString());
        a.findViewById(R.id.iv_clean).performClick();
        // After iv_clean the history lists the three searched words newest first.
        assertEquals("防晒|爽肤水|面膜|", Screens.texts(a.findViewById(R.id.fl_search_history)));

        PreUtils.putInt("storeId", 8); // another store keeps its own history
        assertEquals("", Screens.texts(open(GoodSearchActivity.class, new Intent()).findViewById(R.id.fl_search_history)));
        // Back on store 7, a fresh screen shows the earlier history again.
        PreUtils.putInt("storeId", 7);
        a = open(GoodSearchActivity.class, new Intent());
        TestBackend.settle();
        ((ViewGroup) a.findViewById(R.id.fl_search_history)).getChildAt(1).performClick();
        TestBackend.settle();
        assertEquals("爽肤水", TestBackend.last("searchShopGoods").param("content"));
        // iv_search_clean empties the history both on screen and in SearchDao.
        a.findViewById(R.id.iv_search_clean).performClick();
        assertEquals("", Screens.texts(a.findViewById(R.id.fl_search_history)));
        assertTrue(SearchDao.queryCurrentList().isEmpty());

        // A "1000" answer without data must replace the earlier results with the empty-result
        // text.
        standIn.put("/smallshop/searchShopGoods", "{\"code\":\"1000\",\"msg\":\"\"}");
        input = a.findViewById(R.id.et_content);
        input.setText("口红");
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        String shown = Screens.texts(a.findViewById(R.id.layout_goods));
        assertTrue(shown, shown.contains("没有找到相关的商品信息"));
        assertFalse(shown.contains("玫瑰面膜"));
    }

    /** Without a default keyword ("1000") a blank search sends nothing and keeps no word; deleting a typed letter keeps the clean button. */
    @Test
    public void blankSearchWithoutDefaultAndEditing() throws Exception {
        SearchDao.deleteAll();
        // searchLabelDetail answers "1000", so there is no hint to fall back on.
        TestBackend.start("{\"/smallshop/searchLabelDetail/\": {\"code\":\"1000\",\"msg\":\"\"},\"/smallshop/searchShopGoods\": {\"code\":\"0\",\"msg\":\"\",\"data\":" + GOODS + "}}");
        Activity a = open(GoodSearchActivity.class, new Intent());
        TestBackend.settle();
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        // A blank search with no hint sends no request, so last returns null.
        assertNull(TestBackend.last("searchShopGoods"));
        assertTrue(SearchDao.queryCurrentList().isEmpty());

        EditText input = a.findViewById(R.id.et_content);
        input.setText("爽肤水");
        // Deleting the third character leaves 爽肤 in the field, and the clean button must stay
        // visible.
        input.getText().delete(2, 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_clean).getVisibility());
    }

    /** 体验项目家居装: the suits (10 a page); a suit opens its goods (item_id, shopId), a goods row the goods page. */
    @Test
    public void suitsAndTheirGoods() throws Exception {
        // Suit rows use snake_case and a string sell_count; goods rows use lowercase mybuy and
        // sharebuy.
        standIn = TestBackend.start("{\"Smallstore/index/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":\"s1\",\"item_name\":\"补水套装\",\"sell_count\":\"30\"}]},"
                + "\"Smallstore/imGoods/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":\"g8\",\"name\":\"玻尿酸精华\",\"price\":19900,\"oriPrice\":25900,\"sell_count\":\"6\",\"mybuy\":900,\"sharebuy\":1200}]}}");
        Activity a = open(GoodsSuitListActivity.class, new Intent());
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("Smallstore/index/");
        // Suits are paged by query parameters: perPage 10, page 1.
        assertEquals("10|1", r.param("perPage") + "|" + r.param("page"));
        String shown = Screens.texts(a.getWindow().getDecorView());
        // sell_count "30" shows as 销量：30.
        assertTrue(shown, shown.contains("体验项目家居装|") && shown.contains("补水套装|销量：30|"));
        Intent next = click(a, ((RecyclerView) a.findViewById(R.id.recyclerview_goods)).getChildAt(0));
        assertEquals(GoodSuitActivity.class.getName(), next.getComponent().getClassName());

        // The intent the suit row started, with its extras, builds the suit screen.
        a = Robolectric.buildActivity(GoodSuitActivity.class, next).setup().get();
        TestBackend.settle();
        r = TestBackend.last("Smallstore/imGoods/");
        // The suit id s1 is sent as item_id, with shop 5 and paging 10 and 1.
        assertEquals("s1|5|10|1", r.param("item_id") + "|" + r.param("shopId") + "|" + r.param("perPage") + "|" + r.param("page"));
        shown = Screens.texts(a.findViewById(R.id.recyclerview_goods));
        // price 19900 shows as 199.0, oriPrice 25900 as 259.0, mybuy 900 as 9.0, sharebuy 1200 as
        // 12.0.
        assertTrue(shown, shown.contains("玻尿酸精华|199.0|259.0|6|9.0|12.0|"));
        next = click(a, ((RecyclerView) a.findViewById(R.id.recyclerview_goods)).getChildAt(0));
        assertEquals(GoodsShareWebActivity.class.getName(), next.getComponent().getClassName());
        SmallShopGoodsResponse goods = (SmallShopGoodsResponse) next.getSerializableExtra("goodsData");
        // The goods handed to the goods page keep raw cents, with mybuy and sharebuy read into
        // myBuy and shareBuy.
        assertEquals("g8|玻尿酸精华|19900|900|1200", goods.id + "|" + goods.name + "|" + goods.price + "|" + goods.myBuy + "|" + goods.shareBuy);
        // shopInfo passes from the suit list through the suit screen to the goods page.
        assertEquals("小美的店", ((SmallShopInfoResponse) next.getSerializableExtra("shopInfo")).customName);
    }

    /**
     * Taps v and takes the intent it started off Robolectric's queue, so the next click starts
     * clean; null when nothing was started.
     */
    private static Intent click(Activity a, View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }
}

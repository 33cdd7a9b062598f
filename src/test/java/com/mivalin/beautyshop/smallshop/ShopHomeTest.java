package com.mivalin.beautyshop.smallshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.orders.Screens;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.ui.smallshop.SmallShopActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.TreeMap;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small shop's home tab as the homes open SmallShopActivity: header, categories, suits, goods, filter, share. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    /**
     * ShopOrdersTest reuses this reply. The amounts are in cents: noIncome 1250, incomeIng 300 and
     * incomed 10000 appear there as 12.5, 3.0 and 100.0.
     */
    static final String INFO = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"shopId\":5,\"bindStoreId\":9,\"customName\":\"小美的店\",\"fans\":12,\"partnership\":3,"
            + "\"hostGoogs\":\"面膜\",\"banners\":[\"http://203.0.113.10/b.png\"],\"noIncome\":1250,\"incomeIng\":300,\"incomed\":10000}}";
    /**
     * Both %d take the same index, so i=3 gives id "g3" and name "精华3". Price 9900 shows as 99.0,
     * oriPrice 12900 as ¥129.0, myBuy 500 as 5.0 and shareBuy 700 as 7.0.
     */
    private static final String GOOD = "{\"id\":\"g%d\",\"name\":\"精华%d\",\"price\":9900,\"oriPrice\":12900,\"sellCount\":8,\"myBuy\":500,\"shareBuy\":700}";
    /**
     * Kept per test so later steps can swap a reply with put() and count requests().
     */
    private BackendStandIn standIn;
    private Activity a;

    @Before
    public void open() throws Exception {
        Screens.boss();
        StringBuilder goods = new StringBuilder();
        // Joins ten GOOD objects with a comma before every one but the first. Ten fills one page
        // of pageSize 10, which is why the list end asks for page 2 in sortsFiltersAndPages.
        for (int i = 0; i < 10; i++) goods.append(i == 0 ? "" : ",").append(String.format(GOOD, i, i));
        standIn = TestBackend.start("{\"/smallshop/getShopInfo/\": " + INFO + ","
                + "\"/smallshop/selectGoodsCategory\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":4,\"name\":\"护肤\"}]},"
                + "\"/smallshop/getQueryCondition\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"queryCode\":\"brandCode\",\"title\":\"品牌\",\"choice\":\"many\",\"list\":[{\"code\":21,\"name\":\"雅美\"},{\"code\":22,\"name\":\"花颜\"}]}]},"
                + "\"Smallstore/index/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":\"s1\",\"item_name\":\"补水套装\"}]},"
                + "\"/smallshop/smallShopEnjoy/\": {\"code\":\"0\",\"msg\":\"\",\"data\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"},"
                + "\"/smallshop/queryShopGoodsByCondition\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + goods + "]}}");
        a = Robolectric.buildActivity(SmallShopActivity.class).setup().get();
        TestBackend.settle();
    }

    /** The header, banner, categories, suits and goods the stand-in holds; each opens its screen with the shop. */
    @Test
    public void showsShopAndOpensItsScreens() throws Exception {
        // The message argument prints every asked path when either expected one is missing.
        assertTrue(Screens.asked(standIn), Screens.asked(standIn).contains("/smallshop/getShopInfo/7/2 ") && Screens.asked(standIn).contains("/smallshop/smallShopEnjoy/7/2 "));
        // Suits are asked for three per page.
        assertEquals("3", TestBackend.last("Smallstore/index/").param("perPage"));
        String shown = Screens.texts(a.findViewById(R.id.drawer_layout));
        assertTrue(shown, shown.contains("小美的店|粉丝：12|") && shown.contains("大家都在搜：面膜") && shown.contains("护肤|") && shown.contains("补水套装|")
                && shown.contains("精华0|99.0|¥129.0|8人付款|5.0|7.0|"));
        // The shopId 5 from the reply is stored in preferences, and the goods queries below send
        // the same shopId=5.
        assertEquals(5, PreUtils.getInt("shop_id", 0));

        // The first category row opens GoodsTypeActivity with its name and id, plus the whole shop
        // info as a Serializable extra.
        Intent next = click(((RecyclerView) a.findViewById(R.id.recyclerview_goodstype)).getChildAt(0));
        assertEquals(GoodsTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("护肤", next.getStringExtra("name"));
        assertEquals(4, next.getIntExtra("id", 0));
        assertEquals("小美的店", ((SmallShopInfoResponse) next.getSerializableExtra("shopInfo")).customName);
        next = click(((RecyclerView) a.findViewById(R.id.recyclerview_suit)).getChildAt(0));
        assertEquals(GoodSuitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("id"));
        assertEquals(GoodsSuitListActivity.class.getName(), click(a.findViewById(R.id.iv_suit_go)).getComponent().getClassName());
        assertEquals(GoodSearchActivity.class.getName(), click(a.findViewById(R.id.cardview_search)).getComponent().getClassName());

        // Child 1 is the second good, so the id is "g1" and the url's query ends with that id and
        // store_id 7.
        next = click(((RecyclerView) a.findViewById(R.id.recyclerview_goods)).getChildAt(1));
        assertEquals(GoodsShareWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("id"));
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("id=g1&store_id=7&staff_id=0"));

        // The banner's first child opens ShareWebActivity titled 99特权, with bindId 9 taken from
        // INFO's bindStoreId.
        next = click(((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0));
        assertEquals(ShareWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("99特权", next.getStringExtra("title"));
        assertEquals(9, next.getIntExtra("bindId", 0));
    }

    /** 销量 sorts, the drawer filters by the picked brand and price range (sent in cents), 重置 drops them, the list end asks page 2. */
    @Test
    public void sortsFiltersAndPages() throws Exception {
        a.findViewById(R.id.tv_sales).performClick();
        TestBackend.settle();
        // The sort click resends page 1 with sellCountSort=0. sorted() fixes the key order, so the
        // string compare does not depend on HashMap order.
        assertEquals("{page=1, pageSize=10, sellCountSort=0, shopId=5}", sorted(TestBackend.last("queryShopGoodsByCondition").json));

        a.findViewById(R.id.layout_screen).performClick();
        // rv_screen's first row is the brand group, and its inner list holds 雅美 and 花颜, so child 1
        // picks brandCode 22.
        RecyclerView names = ((RecyclerView) a.findViewById(R.id.rv_screen)).getChildAt(0).findViewById(R.id.recyclerview);
        names.getChildAt(1).performClick();
        ((EditText) a.findViewById(R.id.et_low_price)).setText("10");
        ((EditText) a.findViewById(R.id.et_high_price)).setText("50");
        a.findViewById(R.id.tv_complete).performClick();
        TestBackend.settle();
        // The yuan bounds 10 and 50 go out as minMoney 1000 and maxMoney 5000 cents, next to the
        // sales sort that is still in force.
        assertEquals("{brandCode=22, maxMoney=5000, minMoney=1000, page=1, pageSize=10, sellCountSort=0, shopId=5}",
                sorted(TestBackend.last("queryShopGoodsByCondition").json));

        // 重置 drops the brand and the prices but keeps the sales sort.
        a.findViewById(R.id.tv_reset).performClick();
        TestBackend.settle();
        assertEquals("{page=1, pageSize=10, sellCountSort=0, shopId=5}", sorted(TestBackend.last("queryShopGoodsByCondition").json));

        // From here on, every page request gets "1000", so further pages add no rows.
        standIn.put("/smallshop/queryShopGoodsByCondition", "{\"code\":\"1000\",\"msg\":\"\"}");
        Screens.pullUp(a.findViewById(R.id.smartRefreshLayout));
        TestBackend.settle();
        assertTrue(TestBackend.last("queryShopGoodsByCondition").json.contains("\"page\":2"));
        // The ten page-1 goods stay on screen, and 精华9 is the last of them.
        assertTrue(Screens.texts(a.findViewById(R.id.recyclerview_goods)).contains("精华9|"));

        // The drawer click must add no request, and the second pull-up exactly one.
        int sent = standIn.requests().size();
        a.findViewById(R.id.layout_screen).performClick(); // only opens the drawer: page 2 brought nothing, so it is asked again
        Screens.pullUp(a.findViewById(R.id.smartRefreshLayout));
        assertEquals(sent + 1, standIn.requests().size());
        assertTrue(TestBackend.last("queryShopGoodsByCondition").json.contains("\"page\":2"));
    }

    /** 分享 shows the poster with the shop's name and QR code; WeChat saves the poster and shares it (the stand-in answers 分享失败). */
    @Test
    public void sharesThePoster() throws Exception {
        a.findViewById(R.id.layout_share).performClick();
        // The poster is the latest dialog shown.
        android.app.Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(poster.getWindow().getDecorView()).contains("小美的店|"));
        poster.findViewById(R.id.layout_wechat).performClick();
        TestBackend.settle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        int posters = 0; // the poster image (AppString.IMAGEPATH is relative: under the working directory here)
        // Each Qr_ file that is counted is also deleted, so later runs start without it; a count
        // of one means one poster saved for the one share.
        for (File f : new File("mnt/sdcard/beautyshop").listFiles()) if (f.getName().startsWith("Qr_") && f.delete()) posters++;
        assertEquals(1, posters);
    }

    /** A shop that is not open ("1000") shows 小店暂未开通; 确定 closes the shop. */
    @Test
    public void closedShop() throws Exception {
        // The shop info reply is swapped before a fresh activity is built, so this home never
        // receives shop data.
        standIn.put("/smallshop/getShopInfo/", "{\"code\":\"1000\",\"msg\":\"\"}");
        a = Robolectric.buildActivity(SmallShopActivity.class).setup().get();
        TestBackend.settle();
        android.app.Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(hint.getWindow().getDecorView()).contains("小店暂未开通|"));
        // btn_enter is the dialog's confirm button.
        hint.findViewById(R.id.btn_enter).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Returns the Intent the click started, or null if there was none. Robolectric removes each
     * Intent it hands out, so every call sees only the start that came after the previous one.
     */
    private Intent click(View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The JSON object's members in name order (the app builds it from a HashMap). */
    private static String sorted(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        TreeMap<String, Object> m = new TreeMap<>();
        // Copies each top-level member into a TreeMap, whose toString lists the keys in String
        // order, for example "{page=1, pageSize=10, sellCountSort=0, shopId=5}".
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            m.put(key, o.get(key));
        }
        return m.toString();
    }
}

package com.mivalin.beautyshop.stats;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.ui.facerecog.FaceRecogActivity;
import com.mivalin.beautyshop.ui.facerecog.FaceRecogInfoActivity;
import com.mivalin.beautyshop.ui.order.GoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Face-recognition visitors (人脸识别) from the boss home's card, and a visitor's detail. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecogTest {

    @Before
    public void login() {
        Ui.login(true);
    }

    /**
     * Throws NullPointerException when no request matched, since last() then yields null.
     */
    private static String asked(String part) {
        return TestBackend.last(part).path;
    }

    @Test
    public void visitorsByPeriodAndType() throws Exception {
        BackendStandIn standIn = TestBackend.start("{\"/store/getFaceRecognCusTypeList/\":{\"code\":\"0\",\"data\":[{\"cusType\":0,\"cusTypeStr\":\"全部\",\"count\":3},{\"cusType\":1,\"cusTypeStr\":\"陌生人\",\"count\":1}]},"
                + "\"/store/getFaceRecognList/\":{\"code\":\"0\",\"data\":[{\"ctmId\":88,\"cusType\":2,\"cusName\":\"王丽\",\"enterCount\":3,\"vipStatus\":3,\"staffName\":\"小美\",\"timeStr\":\"05-01 10:00\"}]}}");
        Activity a = Robolectric.buildActivity(FaceRecogActivity.class, new Intent().putExtra("dateType", 1)).setup().get();
        TestBackend.settle();
        // The dateType 1 from the Intent is the last segment of the category-count path.
        assertTrue(asked("/getFaceRecognCusTypeList/").endsWith("/store/getFaceRecognCusTypeList/7/1"));
        // The first list asks for period 1, category 0, page 1 and ten rows.
        assertTrue(asked("/getFaceRecognList/").endsWith("/store/getFaceRecognList/7/1/0/1/10"));
        String shown = Ui.texts(a);
        // vipStatus 3 shows as 体验特权, and each category's count follows its name, as in 全部(3) and
        // 陌生人(1).
        assertTrue(shown, shown.contains("全部|当日|本周|本月|全部(3)|陌生人(1)|") && shown.contains("王丽|体验特权|来源|小美|最近消费时间：|05-01 10:00|进店3次|"));

        // Period row 2 re-asks the counts for period 2; category row 1 then asks for cusType 1
        // from page 1.
        Ui.row(a, R.id.dateRecycleView, 2).performClick();
        TestBackend.settle();
        assertTrue(asked("/getFaceRecognCusTypeList/").endsWith("/7/2"));
        Ui.row(a, R.id.cusRecycleView, 1).performClick();
        TestBackend.settle();
        assertTrue(asked("/getFaceRecognList/").endsWith("/7/2/1/1/10"));

        Ui.row(a, R.id.recyclerview, 0).performClick();
        // The visitor row opens the detail with the whole visitor as "cusdata"; 88 is its ctmId.
        assertEquals(88, ((FaceRecogCusResponse) Ui.next(a, FaceRecogInfoActivity.class).getSerializableExtra("cusdata")).ctmId);

        // Once the list replies "1000", choosing period 0 shows the empty text.
        standIn.put("/store/getFaceRecognList/", "{\"code\":\"1000\"}");
        Ui.row(a, R.id.dateRecycleView, 0).performClick();
        TestBackend.settle();
        assertTrue(Ui.texts(a).contains("还没有相关数据~"));
    }

    /** A period chosen after paging asks page 1 of the new period, and a category missing from its list is no trouble. */
    @Test
    public void periodAfterPagingAndCategory() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows fill page size 10, so reaching the list end asks for page 2.
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"ctmId\":").append(i).append("}");
        BackendStandIn standIn = TestBackend.start("{\"/store/getFaceRecognCusTypeList/\":{\"code\":\"0\",\"data\":[{\"cusType\":0,\"cusTypeStr\":\"全部\"},{\"cusType\":1,\"cusTypeStr\":\"陌生人\"},{\"cusType\":2,\"cusTypeStr\":\"会员\"}]},"
                + "\"/store/getFaceRecognList/\":{\"code\":\"0\",\"data\":[" + rows + "]}}");
        Activity a = Robolectric.buildActivity(FaceRecogActivity.class, new Intent().putExtra("dateType", 0)).setup().get();
        TestBackend.settle();
        Ui.row(a, R.id.cusRecycleView, 2).performClick();
        TestBackend.settle();
        ((RecyclerView) a.findViewById(R.id.recyclerview)).scrollBy(0, 100000); // to the list end: loads the next page
        TestBackend.settle();
        // Period 0, category 2 and page 2 after the scroll.
        assertTrue(asked("/getFaceRecognList/").endsWith("/7/0/2/2/10"));

        // The new counts no longer list cusType 2.
        standIn.put("/store/getFaceRecognCusTypeList/", "{\"code\":\"0\",\"data\":[{\"cusType\":0,\"cusTypeStr\":\"全部\"},{\"cusType\":1,\"cusTypeStr\":\"陌生人\"}]}");
        Ui.row(a, R.id.dateRecycleView, 1).performClick();
        TestBackend.settle();
        // Period 1 restarts at page 1 and keeps category 2 although the new counts lack it. Its
        // ten rows replace the twenty shown from two pages instead of adding to them.
        assertTrue(asked("/getFaceRecognList/").endsWith("/7/1/2/1/10"));
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /**
     * Builds the detail screen for a visitor of the given cusType with ctmId 88, vipStatus 2
     * (shown as 99特权) and last time 05-01 10:00.
     */
    private static Activity info(int cusType) {
        FaceRecogCusResponse cus = new FaceRecogCusResponse();
        cus.ctmId = 88;
        cus.cusType = cusType;
        cus.cusName = "王丽";
        cus.vipStatus = 2;
        cus.timeStr = "05-01 10:00";
        return Robolectric.buildActivity(FaceRecogInfoActivity.class, new Intent().putExtra("cusdata", cus)).setup().get();
    }

    @Test
    public void visitorDetailTimesAndOrders() throws Exception {
        // The dates come newest first.
        BackendStandIn standIn = TestBackend.start("{\"/store/getFaceRecognDateList/\":{\"code\":\"0\",\"data\":[\"05-04 10:00\",\"05-03 10:00\",\"05-02 10:00\",\"05-01 10:00\"]},"
                + "\"/custom/getStoreHistoryOrders/\":{\"code\":\"0\",\"data\":[{\"yuyueId\":41,\"itemName\":\"补水\",\"statusStr\":\"已完成\",\"orderTime\":\"05-01\"}]},"
                + "\"/custom/getStoreHistoryOrders/7/88/1/\":{\"code\":\"0\",\"data\":[{\"orderNum\":\"G1\",\"statusStr\":\"已签收\",\"totalCount\":2,\"totalPrice\":2500,\"goodsInfoList\":[{\"goodsName\":\"面膜\",\"priceTotal\":2500}]}]}}");
        Activity a = info(2);
        TestBackend.settle();
        // For cusType 2, both requests are sent: dates for ctmId 88 with period 0, and orders of
        // type 0 from page 1 with size 10.
        assertTrue(asked("/getFaceRecognDateList/").endsWith("/store/getFaceRecognDateList/7/88/0"));
        assertTrue(asked("/getStoreHistoryOrders/").endsWith("/custom/getStoreHistoryOrders/7/88/0/1/10"));
        String shown = Ui.texts(a);
        // Four dates give 到店次数 4 with the newest on top. The folded list reaches 05-02 and hides
        // 05-01 until 展开 is tapped.
        assertTrue(shown, shown.contains("王丽  ||99特权|") && shown.contains("最近消费时间：|05-01 10:00|") && shown.contains("到店次数|4|05-04 10:00|")
                && shown.contains("进店时间：05-02 10:00|展开|") && !shown.contains("进店时间：05-01 10:00|") && shown.contains("【项目】补水|已完成|暂无|05-01|"));

        // layout_more unfolds the list, and its label turns to 收起.
        a.findViewById(R.id.layout_more).performClick();
        assertTrue(Ui.texts(a).contains("进店时间：05-01 10:00|收起|"));
        a.findViewById(R.id.tv_week).performClick();
        TestBackend.settle();
        assertTrue(asked("/getFaceRecognDateList/").endsWith("/7/88/1"));
        standIn.put("/store/getFaceRecognDateList/", "{\"code\":\"0\",\"data\":[]}"); // a period without visits drops the times shown
        a.findViewById(R.id.tv_month).performClick();
        TestBackend.settle();
        // The empty reply gives count 0 and shows neither times nor 收起.
        assertTrue(Ui.texts(a), Ui.texts(a).contains("到店次数|0|") && !Ui.texts(a).contains("进店时间：") && !Ui.texts(a).contains("收起"));
        // Going back to week first makes the next month click a fresh choice, this time answered
        // with "1000".
        a.findViewById(R.id.tv_week).performClick();
        TestBackend.settle();
        standIn.put("/store/getFaceRecognDateList/", "{\"code\":\"1000\"}");
        a.findViewById(R.id.tv_month).performClick();
        TestBackend.settle();
        // A failed reply gives count 0 followed by 无.
        assertTrue(Ui.texts(a), Ui.texts(a).contains("到店次数|0|无|") && !Ui.texts(a).contains("进店时间："));

        Ui.row(a, R.id.recyclerview, 0).performClick();
        // A project order row opens ProOrderDetailActivity with its yuyueId 41.
        assertEquals(41, Ui.next(a, ProOrderDetailActivity.class).getIntExtra("yuyueId", 0));

        a.findViewById(R.id.tv_goods).performClick();
        TestBackend.settle();
        assertTrue(Ui.texts(a).contains("G1|已签收|面膜|数量：2|"));
        Ui.row(a, R.id.recyclerview, 0).performClick();
        Intent next = Ui.next(a, GoodsOrderDetailActivity.class);
        // The goods row passes the whole order as "goodsResponse".
        assertEquals("G1", ((BossGoodsOrderResponse) next.getSerializableExtra("goodsResponse")).orderNum);
    }

    @Test
    public void aStrangerHasOneVisitAndNoOrders() throws Exception {
        TestBackend.start("{}");
        Activity a = info(1);
        TestBackend.settle();
        String shown = Ui.texts(a);
        // A stranger (cusType 1) shows one visit taken from timeStr, plus the no-order text.
        assertTrue(shown, shown.contains("进店时间：|05-01 10:00|") && shown.contains("到店次数|1|05-01 10:00|") && shown.contains("还没有相关订单~"));
        // No request was sent at all, since last("/") matches any path yet finds none.
        assertEquals(null, TestBackend.last("/"));
    }
}

/*
 * Checks the transaction list screen opened with a period from the dashboard. The first test
 * covers a load with dateType 2 and the totals line. It also covers an income-type filter
 * confirmed from the panel, and a goods row opening its detail screen, which loads by detailId and
 * masks the phone. The second test fills a full page of ten rows and picks filters in the panel,
 * but closes it through the backdrop without confirming. It then drags the refresh layout up to
 * load page 2 and expects page 2 to keep the filters of the rows already on screen.
 */
package com.mivalin.beautyshop.money;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.moneymanager.MoneyGoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.moneymanager.TransactionListActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

import static com.mivalin.beautyshop.money.MoneyScreens.row;
import static com.mivalin.beautyshop.money.MoneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 交易笔数 (TransactionListActivity, opened by the store dashboard with its period): totals, filter, goods row to its detail. */
@RunWith(RobolectricTestRunner.class)
public class TransactionListActivityTest {

    @Test
    public void listFilterAndGoodsDetail() throws Exception {
        TestBackend.start("{\"/store/getTransNumList/\":{\"code\":\"0\",\"data\":{\"num\":2,\"totleMoney\":15000,\"refendMoney\":500,"
                + "\"dataList\":[{\"proName\":\"商品\",\"detailId\":31,\"name\":\"玻尿酸面膜\",\"dateTime\":\"2024-05-01 10:00\",\"allMoney\":9000,\"inMoney\":8000,\"ifIncome\":1}]}},"
                + "\"/store/getGoodsInfo/\":{\"code\":\"0\",\"data\":{\"orderNum\":\"G2024050101\",\"statusView\":\"已完成\",\"payMoney\":9000,\"payTime\":\"2024-05-01 10:00\","
                + "\"customName\":\"王丽\",\"customPhone\":\"13800000001\",\"goodsInfos\":[{\"goodsName\":\"玻尿酸面膜\"}]}}}");
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 5);
        Intent in = new Intent(RuntimeEnvironment.application, TransactionListActivity.class).putExtra("dateType", 2);
        TransactionListActivity a = Robolectric.buildActivity(TransactionListActivity.class, in).setup().get();
        TestBackend.settle();
        // Page 1 of size 10 is part of the path.
        BackendStandIn.Request r = TestBackend.last("/store/getTransNumList/1/10");
        // type 0 means no income filter, and dateType comes from the intent's extra.
        assertEquals("5|0|2", r.param("storeId") + "|" + r.param("type") + "|" + r.param("dateType"));
        // num 2, totleMoney 15000 → 150.0元, refendMoney 500 → 5.0元.
        assertEquals("共计: 2笔  总额: 150.0元  退款: 5.0元", text(a, R.id.tv_order_num));
        assertEquals("玻尿酸面膜", ((android.widget.TextView) row(a, R.id.recyclerview, 0).findViewById(R.id.tv_blance_name)).getText().toString());

        // 更多筛选: income type 商品 (index 2), confirm
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(4).select();
        // The income-type row at index 2 is sent as type "2".
        row(a, R.id.recyclerview_incometype, 2).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        TestBackend.settle();
        assertEquals("2", TestBackend.last("/store/getTransNumList/").param("type"));

        row(a, R.id.recyclerview, 0).performClick();
        MoneyGoodsOrderDetailActivity d = MoneyScreens.next(a, MoneyGoodsOrderDetailActivity.class);
        TestBackend.settle();
        // The goods detail is fetched with the row's detailId 31 in its path.
        assertTrue(TestBackend.last("/store/getGoodsInfo/31") != null);
        // payMoney 9000 → ¥90.0, and the phone number's middle four digits are shown as ****.
        assertEquals("G2024050101|已完成|¥90.0|王丽|138****0001", text(d, R.id.tv_order_num) + "|" + text(d, R.id.tv_order_status) + "|"
                + text(d, R.id.tv_pay_price) + "|" + text(d, R.id.tv_custome_name) + "|" + text(d, R.id.tv_custome_phone));
    }

    /** A filter picked in the panel but not confirmed leaves the next page on the filter of the rows shown. */
    @Test
    public void nextPageKeepsTheShownFilter() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows, one full page of 10, so the list expects more; their ids run from 40 to 49.
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"proName\":\"商品\",\"detailId\":").append(40 + i).append(",\"allMoney\":100,\"inMoney\":100,\"ifIncome\":1}");
        // The same reply answers every page path.
        TestBackend.start("{\"/store/getTransNumList/\":{\"code\":\"0\",\"data\":{\"num\":10,\"totleMoney\":1000,\"refendMoney\":0,\"dataList\":[" + rows + "]}}}");
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 5);
        Intent in = new Intent(RuntimeEnvironment.application, TransactionListActivity.class).putExtra("dateType", 2);
        TransactionListActivity a = Robolectric.buildActivity(TransactionListActivity.class, in).setup().get();
        TestBackend.settle();
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(4).select();
        // Date row 0 and income row 2 are picked but never confirmed.
        row(a, R.id.recyclerview_datetype, 0).performClick();
        row(a, R.id.recyclerview_incometype, 2).performClick();
        // Tapping the backdrop closes the panel without applying the picks.
        a.findViewById(R.id.bg_view).performClick();
        row(a, R.id.recyclerview, 0); // laid out whole: the pull is at the list's end
        View layout = a.findViewById(R.id.smartRefreshLayout);
        // A down at y 500 followed by a move to y 100 drags 400 px upward, which the layout takes
        // as a pull to load more.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        TestBackend.settle();
        // The load-more request asks for page 2.
        BackendStandIn.Request r = TestBackend.last("/store/getTransNumList/2/10");
        // dateType stays 2 from the intent and type stays 0, so the unconfirmed picks are not
        // sent.
        assertEquals("2|0", r.param("dateType") + "|" + r.param("type"));
    }
}

/*
 * Tests the order search screen under Robolectric as the manager opens it with a type extra. Each
 * test logs in through Screens.boss, starts a backend with canned search answers, types into
 * et_content and taps tv_search, then settles before checking the last path containing "BySearch"
 * and the texts shown. The title dialog switches between item and goods orders and reruns the
 * search with the current keyword. The second test scrolls a laid-out list while a repeated search
 * is still pending.
 */
package com.mivalin.beautyshop.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.SearchOrderActivity;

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

/** SearchOrderActivity as the order manager's search icon opens it (with the current order type). */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderTest {

    /** Empty input only toasts; a keyword searches the item orders, a row opens the detail; another type re-runs the search. */
    @Test
    public void searchByType() throws Exception {
        Screens.boss();
        // The goods search answers code 1000 with no data, so the screen has to show its no-result
        // text.
        BackendStandIn standIn = TestBackend.start("{\"/order/getProgramsBySearch/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[{\"yuyueId\":41,\"orderNum\":\"P001\",\"itemName\":\"深层补水\"}]},"
                + "\"/order/getGoodsBySearch/\": {\"code\":\"1000\",\"msg\":\"\"}}");
        Activity activity = Robolectric.buildActivity(SearchOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();

        activity.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        assertEquals("请输入搜索内容~", ShadowToast.getTextOfLatestToast());
        // The empty keyword is rejected before any request, so the backend has seen nothing.
        assertTrue(standIn.requests().isEmpty());

        ((EditText) activity.findViewById(R.id.et_content)).setText("P001");
        activity.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        // The path carries store id 7, the keyword, then 1/10.
        assertEquals("/order/getProgramsBySearch/7/P001/1/10", TestBackend.last("BySearch").path);
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        assertTrue(Screens.texts(rows).contains("深层补水"));
        // A search row starts the same detail as the order list, with the row's yuyueId.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("yuyueId", 0));

        activity.findViewById(R.id.tv_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_goodsorder).performClick();
        TestBackend.settle();
        // The keyword typed earlier is reused, so switching type alone starts the goods search.
        assertEquals("/order/getGoodsBySearch/7/P001/1/10", TestBackend.last("BySearch").path);
        // The no-result text lives in layout_cotent, outside the RecyclerView, so the whole layout
        // is searched.
        assertTrue(Screens.texts(activity.findViewById(R.id.layout_cotent)).contains("没有搜索到相关订单~"));

        // a keyword with a slash goes as one path segment
        ((EditText) activity.findViewById(R.id.et_content)).setText("补水/美白");
        activity.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        assertEquals("/order/getGoodsBySearch/7/" + Uri.encode("补水/美白") + "/1/10", TestBackend.last("BySearch").path);
        activity.findViewById(R.id.tv_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_itemorder).performClick();
        TestBackend.settle();
        // Switching back to item orders keeps the keyword encoded the same way.
        assertEquals("/order/getProgramsBySearch/7/" + Uri.encode("补水/美白") + "/1/10", TestBackend.last("BySearch").path);
    }

    /** Searching again while rows are shown: scrolling the list before the answer comes does not crash. */
    @Test
    public void scrollWhileSearchingAgain() throws Exception {
        Screens.boss();
        StringBuilder rows = new StringBuilder();
        // Builds ten entries with yuyueId 40 to 49; the comma is prepended for every entry after
        // the first, giving valid JSON.
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"yuyueId\":").append(40 + i).append(",\"itemName\":\"补水").append(i).append("\"}");
        TestBackend.start("{\"/order/getProgramsBySearch/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[" + rows + "]}}");
        Activity activity = Robolectric.buildActivity(SearchOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("补水");
        activity.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Robolectric gives no size by itself; measuring and laying out at 480×200 lets the
        // RecyclerView create and recycle rows when scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);

        // No settle here, so the second search is still pending while the list scrolls.
        activity.findViewById(R.id.tv_search).performClick();
        list.scrollBy(0, 2000);
        TestBackend.settle();
        // The repeated search yields 10 rows, not 20, so its answer replaced the list rather than
        // appending to it.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

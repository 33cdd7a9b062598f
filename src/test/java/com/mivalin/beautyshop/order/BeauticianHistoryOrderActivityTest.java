/*
 * Drives the history order screen. The default tab reads done orders from a path that carries the
 * staff id, a status, the page and the page size, and the refund tab posts a form to another
 * endpoint. A row click starts the order detail with the row's ids. RecyclerView rows exist only
 * after measure and layout, so the list is laid out before its children are read.
 */
package com.mivalin.beautyshop.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.order.BeauticianHistoryOrderActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.view.tab.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** History orders ("历史订单": BeauticianHistoryOrderActivity, its three fragments, HistoryOrderAdapter) through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianHistoryOrderActivityTest {

    /** The 已完成 tab lists the done orders; 已退款 asks the refund list by form; a row opens the order detail with its ids. */
    @Test
    public void tabsListAndOpenDetail() throws Exception {
        String row = "[{\"yuyueId\":5,\"detailId\":9,\"cusName\":\"王女士\",\"itemName\":\"面部护理\",\"statusStr\":\"已完成\"}]";
        // The returned object is kept so the answer can be swapped with put before the refresh.
        BackendStandIn standIn = TestBackend.start("{\"/staff/getHistoryOrders/\": {\"code\":\"0\",\"msg\":\"\",\"data\":" + row + "},"
                + "\"appv110/Order/historyOrder/\": {\"code\":\"0\",\"msg\":\"\",\"data\":[]}}");
        PreUtils.putInt("staffId", 7);
        BeauticianHistoryOrderActivity a = Robolectric.buildActivity(BeauticianHistoryOrderActivity.class).setup().get();
        TestBackend.settle();
        // Staff 7, status 0, page 1 and page size 10.
        assertEquals("/staff/getHistoryOrders/7/0/1/10", TestBackend.last("/staff/getHistoryOrders/").path);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Robolectric does not lay the list out by itself, and measuring it and laying it out at
        // 480x800 creates the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("王女士", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The item name is shown with the prefix [项目].
        assertEquals("[项目]面部护理", ((TextView) list.getChildAt(0).findViewById(R.id.tv_itemname)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BeauticianOrdDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Both ids travel as int extras, so the values read back are 5 and 9.
        assertEquals(5, next.getIntExtra("yuyueId", 0));
        assertEquals(9, next.getIntExtra("detailId", 0));

        // after a refresh, an order without an item name shows none
        standIn.put("/staff/getHistoryOrders/", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"yuyueId\":6,\"detailId\":10,\"cusName\":\"李女士\",\"statusStr\":\"已完成\"}]}");
        ((SmartRefreshLayout) a.findViewById(R.id.refreshlayout)).autoRefresh();
        // autoRefresh reloads the tab, and settle delivers the swapped answer before the list is
        // laid out again.
        TestBackend.settle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("李女士", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Without itemName the field is empty, with no [项目] prefix either.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tv_itemname)).getText().toString());

        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        // Tab index 2 is the refund tab, which posts to the historyOrder endpoint.
        TestBackend.settle();
        BackendStandIn.Request refunds = TestBackend.last("appv110/Order/historyOrder/");
        assertEquals("7", refunds.form.get("staff_id"));
        // The refund list sends staff_id and page as form fields, starting at page 1.
        assertEquals("1", refunds.form.get("page"));
    }
}

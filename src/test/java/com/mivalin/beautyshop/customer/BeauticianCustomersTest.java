/*
 * Covers the promoted-customer list and its search screen with staffId 7 stored, and checks the
 * parameters of the latest myCtm or searchCtm request in TestBackend's record after each click.
 * The list test goes from the first load through a top tab, a sub-tab, another top tab and a store
 * picked from the popup. It then checks the Intents started by a row, the row's edit icon and the
 * search icon. The search test changes the data between searches to cover an empty keyword, a full
 * page with paging, and an empty result.
 */
package com.mivalin.beautyshop.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerActivity;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerInfoActivity;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerNoteActivity;
import com.mivalin.beautyshop.ui.customer.BeaucitianSearchCustomActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beautician's promoted customers (我的推广顾客) with tabs, sub-tabs and the store filter, and their search. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianCustomersTest {
    /**
     * One customer row; ctm_id 88 and note_name 丽丽 are what the detail and note Intents must
     * carry.
     */
    private static final String ROW = "{\"ctm_id\":88,\"custom_name\":\"王丽\",\"note_name\":\"丽丽\",\"vip_status\":2,\"specialTime\":\"2020-05-01\",\"linkLastTime\":\"2020-06-01\"}";

    @Before
    public void staff() {
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 7);
    }

    /** Counts on the tabs, rows; 初次消费 shows its sub-tabs and sends tab; a store from the pop filters; rows open the detail and the note. */
    @Test
    public void promotedCustomersWithTabsAndStores() throws Exception {
        TestBackend.start("{\"/staff/getMyServiceStores/7\":{\"code\":\"0\",\"data\":[{\"storeId\":12,\"storeName\":\"南山店\"}]},"
                + "\"Custom/myCtm/\":{\"code\":\"0\",\"data\":{\"noExpense\":3,\"newNum\":1,\"all\":1,\"pay\":1,\"list\":[" + ROW + "]}}}");
        BeaucitianCustomerActivity a = Robolectric.buildActivity(BeaucitianCustomerActivity.class).setup().get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/myCtm/");
        // First load: type 1, 10 per page, page 1, store_id 0, and no tab parameter at all, so
        // param returns null.
        assertEquals("7|1|10|1|0|null", r.param("staff_id") + "|" + r.param("type") + "|" + r.param("perPage") + "|" + r.param("page")
                + "|" + r.param("store_id") + "|" + r.param("tab"));
        String shown = Screens.texts(a);
        // noExpense 3 and newNum 1 must become the tab counts 未消费(3) and 初次消费(1).
        assertTrue(shown, shown.contains("全部店铺|") && shown.contains("未消费(3)|初次消费(1)|") && shown.contains("王丽|99特权|")
                && shown.contains("开通99特权：|2020-05-01|") && shown.contains("最近服务|2020-06-01|"));

        // Tab 1 is 初次消费; it shows the sub-tab row with the all and pay counts from the same data.
        Screens.row(a, R.id.tabTitleRecycleView, 1).performClick();
        TestBackend.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.subTabTitleRecycleView).getVisibility());
        assertTrue(Screens.texts(a).contains("全部(1)|已付款(1)|预约中|服务完成|"));
        // Sub-tab 1 (已付款) must send type 2 with tab 2.
        Screens.row(a, R.id.subTabTitleRecycleView, 1).performClick();
        TestBackend.settle();
        r = TestBackend.last("/myCtm/");
        assertEquals("2|2", r.param("type") + "|" + r.param("tab"));
        Screens.row(a, R.id.tabTitleRecycleView, 3).performClick(); // 特权用户 starts on its first sub tab
        TestBackend.settle();
        r = TestBackend.last("/myCtm/");
        // Tab index 3 goes out as type 4, and tab goes back to 1 instead of keeping the 2 chosen
        // above.
        assertEquals("4|1", r.param("type") + "|" + r.param("tab"));

        a.findViewById(R.id.tv_storename).performClick();
        ListView stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        // Position 1 must select storeId 12, which is then sent as store_id, and its name replaces
        // the label.
        stores.performItemClick(null, 1, 1);
        TestBackend.settle();
        assertEquals("12", TestBackend.last("/myCtm/").param("store_id"));
        assertTrue(Screens.texts(a).contains("南山店|"));

        Screens.row(a, R.id.recyclerview, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BeaucitianCustomerInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(88, detail.getIntExtra("ctm_id", 0));
        // The edit icon inside the row starts the note editor and passes note_name as cusnamebak;
        // this is separate from the row click above.
        Screens.row(a, R.id.recyclerview, 0).findViewById(R.id.iv_edit).performClick();
        Intent note = shadowOf(a).getNextStartedActivity();
        assertEquals(BeaucitianCustomerNoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("丽丽|88", note.getStringExtra("cusnamebak") + "|" + note.getIntExtra("cus_id", 0));

        // The search screen must receive the chosen store id 12; the -1 default would show the
        // extra was missing.
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(12, shadowOf(a).getNextStartedActivity().getIntExtra("store_id", -1));
    }

    /** Empty: "请输入搜索内容" and no request; the keyword is sent, the results open the detail; no result replaces them; back answers 202. */
    @Test
    public void searchMyCustomers() throws Exception {
        TestBackend.start("{\"Custom/searchCtm/\":{\"code\":\"0\",\"data\":[{\"id\":88,\"custom_name\":\"王丽\"}]}}");
        // An empty keyword must stop before any request, which the null from TestBackend.last
        // confirms after settle.
        BeaucitianSearchCustomActivity a = Robolectric.buildActivity(BeaucitianSearchCustomActivity.class, new Intent().putExtra("store_id", 0)).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        assertNull(TestBackend.last("/searchCtm/"));
        ((EditText) a.findViewById(R.id.et_custom_name)).setText("王");
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        assertEquals("7|王", TestBackend.last("/searchCtm/").param("staff_id") + "|" + TestBackend.last("/searchCtm/").param("keyword"));
        assertTrue(Screens.texts(a).contains("王丽|"));
        Screens.row(a, R.id.recyclerview, 0).performClick();
        assertEquals(88, shadowOf(a).getNextStartedActivity().getIntExtra("ctm_id", 0));
        // Builds ten rows, {"id":0} through {"id":9}, joined by commas.
        StringBuilder ten = new StringBuilder();
        for (int i = 0; i < 10; i++) ten.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append('}');
        TestBackend.start("{\"Custom/searchCtm/\":{\"code\":\"0\",\"data\":[" + ten + "]}}"); // a full page: pulling up asks page 2, a new search page 1 again
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        ((RecyclerView) a.findViewById(R.id.recyclerview)).scrollBy(0, 100000); // to the list end
        TestBackend.settle();
        assertEquals("2", TestBackend.last("/searchCtm/").param("page"));
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        assertEquals("1", TestBackend.last("/searchCtm/").param("page"));
        // Every page gets the same ten rows, so 10 rather than 20 after the new search means page
        // 1 replaces the list instead of adding to it.
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        TestBackend.start("{\"Custom/searchCtm/\":{\"code\":\"1000\",\"msg\":\"\"}}"); // nobody found
        ((EditText) a.findViewById(R.id.et_custom_name)).setText("赵");
        // Code "1000" for keyword 赵 must show the empty-result text and remove the earlier 王丽 row.
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        String shown = Screens.texts(a);
        assertTrue(shown, shown.contains("未搜到该顾客的相关信息") && !shown.contains("王丽|"));
        // Back must set result code 202.
        a.onBackPressed();
        assertEquals(202, shadowOf(a).getResultCode());
    }
}

/*
 * Checks the boss's store customer list, built after isStaffCreator 1 and storeId 12 are stored,
 * against three filter rows (staff, customer type and privilege), each loaded from TestBackend.
 * The single test clicks the filters in order and reads the latest newStoreCtm2020 request after
 * each click. Every later assertion therefore depends on the filters chosen before it, so steps
 * cannot be reordered on their own.
 */
package com.mivalin.beautyshop.customer;

import android.content.Intent;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.ui.customer.MyCustomerActivity;
import com.mivalin.beautyshop.ui.customer.MyCustomerInfoActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's store customers (本店客户) with the staff, type and privilege filters. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomerActivityTest {

    @Test
    public void filtersSendTheChosenTagsRowsCallAndOpenTheDetail() throws Exception {
        TestBackend.start("{\"Custom/storeStaff/\":{\"code\":\"0\",\"data\":[{\"staff_id\":0,\"staff_name\":\"全部\"},{\"staff_id\":31,\"staff_name\":\"小美\"}]},"
                + "\"Custom/storeCtmType2020/\":{\"code\":\"0\",\"data\":[{\"id\":0,\"name\":\"全部客户\"},{\"id\":5,\"name\":\"特权客户\"}]},"
                + "\"Custom/storeSpecialCtmType2020/\":{\"code\":\"0\",\"data\":[{\"id\":51,\"name\":\"99特权\"},{\"id\":52,\"name\":\"体验特权\"}]},"
                + "\"Public/midNumBind/\":{\"code\":\"0\",\"data\":\"17100001111\"},"
                + "\"Custom/newStoreCtm2020/\":{\"code\":\"0\",\"data\":[{\"ctm_id\":88,\"custom_name\":\"王丽\",\"custom_phone\":\"13800000001\",\"vip_status\":2,\"renewYears\":1,\"sourceName\":\"小程序\"}]}}");
        // Stored before the activity is built, because the first load already sends store_id 12.
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 12);
        MyCustomerActivity a = Robolectric.buildActivity(MyCustomerActivity.class).setup().get();
        TestBackend.settle();
        String shown = Screens.texts(a);
        // vip_status 2 with renewYears 1 must show as 99特权族2年, and sourceName must show after
        // 注册来源.
        assertTrue(shown, shown.contains("小美|") && shown.contains("特权客户|") && shown.contains("王丽|99特权族2年|注册来源小程序|"));
        assertEquals("12", TestBackend.last("/newStoreCtm2020/").param("store_id"));

        // Staff row 1 is 小美 (31); picking it reloads both the customers and the type list with
        // that staff_id.
        Screens.row(a, R.id.scouseRecycleView, 1).performClick();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/newStoreCtm2020/");
        assertEquals("31", r.param("staff_id"));
        assertEquals("31", TestBackend.last("/storeCtmType2020/").param("staff_id"));

        // Type row 1 is 特权客户 (id 5); it loads the privilege tags for type 5 and makes their row
        // visible.
        Screens.row(a, R.id.cusRecycleView, 1).performClick();
        TestBackend.settle();
        assertEquals("5", TestBackend.last("/storeSpecialCtmType2020/").param("type"));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.privilege_scrollView).getVisibility());
        // Privilege row 1 is 体验特权 (52); the list reloads from page 1 with type 5 and specialType
        // 52.
        Screens.row(a, R.id.privilegeRecycleView, 1).performClick();
        TestBackend.settle();
        r = TestBackend.last("/newStoreCtm2020/");
        assertEquals("5", r.param("type"));
        assertEquals("52", r.param("specialType"));
        assertEquals("1", r.param("page"));

        // The call goes through the number that midNumBind returns for the row's phone.
        Screens.row(a, R.id.recyclerview, 0).findViewById(R.id.iv_phone).performClick();
        TestBackend.settle();
        assertEquals("13800000001", TestBackend.last("/midNumBind/").param("phone"));
        assertEquals("tel:17100001111", shadowOf(a).getNextStartedActivity().getDataString());
        Screens.row(a, R.id.recyclerview, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the whole row as a CustomerInfoResponse extra.
        assertEquals(88, ((CustomerInfoResponse) next.getSerializableExtra("cus_info")).getCtm_id());

        // 全部客户, then 特权客户 again: the other type's rows go, and the privilege tag shown checked (the first) is what is sent
        Screens.row(a, R.id.cusRecycleView, 0).performClick();
        TestBackend.settle();
        Screens.row(a, R.id.cusRecycleView, 1).performClick();
        TestBackend.settle();
        // No rows are expected right after switching back, even though newStoreCtm2020 still
        // answers with one row.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Picking staff row 0 triggers a reload, which must carry type 5 and the first tag 51, not
        // the 52 chosen earlier.
        Screens.row(a, R.id.scouseRecycleView, 0).performClick();
        TestBackend.settle();
        assertEquals("5|51", TestBackend.last("/newStoreCtm2020/").param("type") + "|" + TestBackend.last("/newStoreCtm2020/").param("specialType"));
    }
}

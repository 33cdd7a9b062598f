/*
 * Opens the beautician's order list for a rest period with two replied appointments, one awaiting
 * confirmation and one awaiting service, and presses each row button in turn. Confirm and start
 * send their request at once. Refuse and cancel open a reason dialog, which reason fills after
 * checking the empty-text refusal. Each press is checked by the request TestBackend recorded and
 * by the toast shown. The list requests are counted at the end.
 */
package com.mivalin.beautyshop.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.timemanage.BeauticianOrderListActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The row buttons of the beautician's appointments (BeauticianHomeOrderAdapter), here in the rest-period order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    /**
     * Row 0 is appointment 901, awaiting confirmation; row 1 is 903, awaiting service. The action
     * requests checked below carry yuyueId, not detailId.
     */
    static final String ORDERS = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"taskCount\":1,\"serviceCount\":1,\"commentCount\":0,\"orders\":["
            + "{\"yuyueId\":901,\"detailId\":1401,\"cusName\":\"张丽\",\"cusPhone\":\"13912345678\",\"itemName\":\"面部补水\",\"orderStoreName\":\"花漾美容店\",\"orderTime\":\"2024-05-02 10:00\",\"isVip\":2,\"statusStr\":\"待确认\"},"
            + "{\"yuyueId\":903,\"detailId\":1403,\"cusName\":\"陈静\",\"itemName\":\"眼部护理\",\"orderStoreName\":\"花漾美容店\",\"orderTime\":\"2024-05-01 16:00\",\"isVip\":0,\"statusStr\":\"待服务\"}]}}";
    /**
     * A success reply with null data, shared by all four actions.
     */
    static final String OK = "{\"code\":\"0\",\"msg\":\"\",\"data\":null}";

    private static View row(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Relies on the rows being bound after setup and settle. Otherwise
        // findViewHolderForAdapterPosition returns null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Types a reason into the dialog a row button opened and sends it (an empty one is refused first). */
    private static void reason(String text, String emptyToast) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first complete, with the note still empty, must be refused with the given toast.
        dialog.findViewById(R.id.btn_complete).performClick();
        assertEquals(emptyToast, ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_note)).setText(text);
        dialog.findViewById(R.id.btn_complete).performClick();
        // Lets the action's request and the list request after it finish before the caller checks
        // them.
        TestBackend.settle();
    }

    @Test
    public void rowActions() throws Exception {
        // staffId 201 is the last segment of the start-service path below.
        PreUtils.putInt("staffId", 201);
        BackendStandIn standIn = TestBackend.start("{\"/staff/getRestTimeOrderList\":" + ORDERS + ",\"/staff/confirmOrder/\":" + OK
                + ",\"/staff/refuseOrder\":" + OK + ",\"/staff/cancelOrder\":" + OK + ",\"/staff/startService/\":" + OK + "}");
        // The rest period the list is asked for, as date and time pairs for its start and end.
        Intent intent = new Intent().putExtra("startDate", "2024-05-01").putExtra("startTime", "09:00").putExtra("endDate", "2024-05-02").putExtra("endTime", "18:00");
        Activity activity = Robolectric.buildActivity(BeauticianOrderListActivity.class, intent).setup().get();
        TestBackend.settle();

        // a row waiting for confirmation offers refuse and confirm, one waiting for service cancel and start
        assertEquals("张丽", ((TextView) row(activity, 0, R.id.tv_custom_name)).getText().toString());
        assertEquals("待确认", ((TextView) row(activity, 0, R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, row(activity, 0, R.id.tv_confirm_appointment).getVisibility());
        assertEquals(View.GONE, row(activity, 0, R.id.tv_start_service).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1, R.id.tv_start_service).getVisibility());
        assertEquals(View.GONE, row(activity, 1, R.id.tv_refuse_order).getVisibility());

        row(activity, 0, R.id.tv_confirm_appointment).performClick();
        TestBackend.settle();
        // Confirm posts to a path ending in the appointment id.
        assertEquals("POST", TestBackend.last("/staff/confirmOrder/901").method);
        assertEquals("确认接单", ShadowToast.getTextOfLatestToast());

        row(activity, 0, R.id.tv_refuse_order).performClick();
        reason("时间冲突", "请填写拒绝接单理由");
        // The JSON body carries both the appointment id and the typed reason.
        assertTrue(TestBackend.last("/staff/refuseOrder").json.matches(".*\"yuyueId\":901.*") && TestBackend.last("/staff/refuseOrder").json.contains("时间冲突"));
        assertEquals("已拒绝接单", ShadowToast.getTextOfLatestToast());

        row(activity, 1, R.id.tv_cancel_appointment).performClick();
        reason("顾客有事", "请填写取消预约理由");
        assertTrue(TestBackend.last("/staff/cancelOrder").json.contains("903"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        row(activity, 1, R.id.tv_start_service).performClick();
        TestBackend.settle();
        // Start service puts the appointment id and then the staff id into the path.
        assertTrue(TestBackend.last("/staff/startService/").path.endsWith("/staff/startService/903/201"));

        // every answer reloads the list: the first load and four reloads
        int loads = 0;
        // requests() lists every recorded call, so list loads are counted by path.
        for (BackendStandIn.Request r : standIn.requests()) if (r.path.contains("getRestTimeOrderList")) loads++;
        assertEquals(5, loads);
    }
}

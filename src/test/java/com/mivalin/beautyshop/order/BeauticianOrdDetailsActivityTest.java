/*
 * Tests the order detail a beautician opens. It loads the order by detailId, shows its fields and
 * records, and offers accept, refuse or cancel depending on the status. Each action posts to a
 * /staff/ endpoint, and on success the activity's result code is set to a MSG constant. detail()
 * builds the answer map for a given status, and open() builds the activity and settles it so each
 * check starts from a loaded screen.
 */
package com.mivalin.beautyshop.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The beautician's order detail (BeauticianOrdDetailsActivity + ProOrderPresenterCompl) through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianOrdDetailsActivityTest {

    /**
     * status and statusStr vary per test, and the single "/staff/" entry answers confirmOrder,
     * refuseOrder and cancelOrder alike with code 0.
     */
    private static String detail(int status, String statusStr) {
        return "{\"/order/getStaffOrderInfo\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"yuyueId\":5,\"status\":" + status
                + ",\"statusStr\":\"" + statusStr + "\",\"itemName\":\"面部护理\",\"cusName\":\"王女士\",\"orderNum\":\"A1\""
                + ",\"orderRecords\":[{\"statusStr\":\"客户预约\",\"yuyueType\":1,\"storeName\":\"一号店\"}]}},"
                + "\"/staff/\": {\"code\":\"0\",\"msg\":\"\"}}";
    }

    /**
     * Settling before returning means that the order's fields and buttons are already filled in.
     */
    private static BeauticianOrdDetailsActivity open(Intent intent) throws Exception {
        BeauticianOrdDetailsActivity a = Robolectric.buildActivity(BeauticianOrdDetailsActivity.class, intent).setup().get();
        TestBackend.settle();
        return a;
    }

    /**
     * Reads a TextView's text as a String for comparison.
     */
    private static String text(BeauticianOrdDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A row of the home list opens it with yuyueId/detailId: the order shows with its record; taking it confirms the appointment and answers 110. */
    @Test
    public void showsOrderAndTakesIt() throws Exception {
        TestBackend.start(detail(2, "待接单"));
        BeauticianOrdDetailsActivity a = open(new Intent().putExtra("yuyueId", 5).putExtra("detailId", 9));
        // The detail is read by detailId 9, not by yuyueId.
        assertNotNull(TestBackend.last("/order/getStaffOrderInfo/9"));
        assertEquals("待接单", text(a, R.id.tv_all_status));
        assertEquals("面部护理", text(a, R.id.tv_itemname));
        assertEquals("王女士", text(a, R.id.tv_custom_name));
        RecyclerView records = a.findViewById(R.id.yuyueListView);
        assertEquals(1, records.getAdapter().getItemCount());
        // With status 2 the accept button shows and the cancel button is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_confirm_appointment).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel_appointment).getVisibility());

        a.findViewById(R.id.tv_confirm_appointment).performClick();
        TestBackend.settle();
        // Accepting puts the yuyueId 5 in the path.
        assertNotNull(TestBackend.last("/staff/confirmOrder/5"));
        assertEquals("确认接单", ShadowToast.getTextOfLatestToast());
        assertEquals(MSG.CONFIRMORDER_RESULT, shadowOf(a).getResultCode());
    }

    /** Refusing or cancelling needs a reason ("请填写拒绝接单理由" / "请填写取消预约理由"); with one it is sent with the yuyueId. From the income list (type 1) the order is read by its income path. */
    @Test
    public void reasonsAndIncomePath() throws Exception {
        TestBackend.start(detail(2, "待接单"));
        BeauticianOrdDetailsActivity a = open(new Intent().putExtra("yuyueId", 5).putExtra("detailId", 9));
        a.findViewById(R.id.tv_refuse_order).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        // With an empty note the complete button only toasts and keeps the dialog.
        refuse.findViewById(R.id.btn_complete).performClick();
        assertEquals("请填写拒绝接单理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.et_note)).setText("有事");
        refuse.findViewById(R.id.btn_complete).performClick();
        TestBackend.settle();
        // The refusal is sent as a JSON body carrying the yuyueId and the typed reason as content.
        JSONObject sent = new JSONObject(TestBackend.last("/staff/refuseOrder").json);
        assertEquals(5, sent.getInt("yuyueId"));
        assertEquals("有事", sent.getString("content"));
        assertEquals(MSG.REFUSEORDER_RESULT, shadowOf(a).getResultCode());

        // Starting TestBackend again replaces every answer, and status 3 shows the cancel button
        // instead.
        TestBackend.start(detail(3, "待服务"));
        a = open(new Intent().putExtra("yuyueId", 5).putExtra("detailId", 9));
        a.findViewById(R.id.tv_cancel_appointment).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.btn_complete).performClick();
        assertEquals("请填写取消预约理由", ShadowToast.getTextOfLatestToast());
        // Without a reason no cancel request is sent.
        assertNull(TestBackend.last("/staff/cancelOrder"));
        ((EditText) cancel.findViewById(R.id.et_note)).setText("生病");
        cancel.findViewById(R.id.btn_complete).performClick();
        TestBackend.settle();
        assertEquals("生病", new JSONObject(TestBackend.last("/staff/cancelOrder").json).getString("content"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MSG.CANCELORDER_RESULT, shadowOf(a).getResultCode());

        // The key is renamed so that only the income path answers.
        TestBackend.start(detail(4, "已完成").replace("getStaffOrderInfo", "getStaffOrderInfoByIncome"));
        // With type 1 the detail is read through getStaffOrderInfoByIncome by detailId, and no
        // yuyueId is passed.
        a = open(new Intent().putExtra("detailId", 9).putExtra("type", 1));
        assertNotNull(TestBackend.last("/order/getStaffOrderInfoByIncome/9"));
        // For status 4 the whole button bar is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_btn).getVisibility());
    }
}

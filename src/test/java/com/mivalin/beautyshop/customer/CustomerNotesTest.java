/*
 * Drives the customer-note screens in the order a user reaches them: the alias-and-note editor,
 * the note history, then one note's detail built from the Intent the history row started. Requests
 * go to TestBackend and are checked in its record: the editor's body is read as JSON, while the
 * detail's edit and delete are read as parameters. Edit and delete are reached through the popup
 * that the toolbar action opens, so each step takes the latest popup window.
 */
package com.mivalin.beautyshop.customer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.customer.NoteRecordResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerNoteActivity;
import com.mivalin.beautyshop.ui.customer.NoteRecordActivity;
import com.mivalin.beautyshop.ui.customer.NoteRecordDetailsActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A beautician's notes on a customer: alias and note (客户备注), the note history, one note's edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class CustomerNotesTest {

    /**
     * staffId 7 must come back as staff_id in the note requests.
     */
    @Before
    public void staff() {
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 7);
    }

    /** Save stays off while both fields are empty; saving sends alias and note, toasts "保存成功" and hands the alias back (108). */
    @Test
    public void saveAliasAndNote() throws Exception {
        TestBackend.start("{\"Staff/addStaffNote/\":{\"code\":\"0\",\"msg\":\"\"}}");
        BeaucitianCustomerNoteActivity a = Robolectric.buildActivity(BeaucitianCustomerNoteActivity.class,
                new Intent().putExtra("cus_id", 88)).setup().get();
        // Save is off while both fields are empty; the test fills both before it turns on, so it
        // does not show what one field alone does.
        assertFalse(a.findViewById(R.id.btn_save).isEnabled());
        ((EditText) a.findViewById(R.id.et_name)).setText("丽丽");
        ((EditText) a.findViewById(R.id.et_note)).setText("喜欢玫瑰精油");
        assertTrue(a.findViewById(R.id.btn_save).isEnabled());
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        // addStaffNote sends a JSON body; staff_id comes from the stored staffId and ctm_id from
        // the cus_id extra.
        JSONObject sent = new JSONObject(TestBackend.last("/addStaffNote/").json);
        assertEquals("7|88|丽丽|喜欢玫瑰精油", sent.get("staff_id") + "|" + sent.get("ctm_id") + "|" + sent.get("name") + "|" + sent.get("note"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving sets result MSG.CUSTOMER_NOTE with the alias as name, the pair the customer
        // detail reads back.
        assertEquals(MSG.CUSTOMER_NOTE, shadowOf(a).getResultCode());
        assertEquals("丽丽", shadowOf(a).getResultIntent().getStringExtra("name"));

        // The toolbar action opens the history for the same cus_id.
        Screens.action(a).performClick();
        assertEquals(88, shadowOf(a).getNextStartedActivity().getIntExtra("cus_id", 0));
    }

    /** The history lists the notes and opens one; its edit sends the new text ("修改成功"); delete asks "是否确认删除？" and closes. */
    @Test
    public void historyEditAndDelete() throws Exception {
        TestBackend.start("{\"Staff/staffNoteList/\":{\"code\":\"0\",\"data\":[{\"id\":\"301\",\"note\":\"喜欢玫瑰精油\",\"add_time\":\"2020-06-01 10:00\"}]},"
                + "\"Staff/saveStaffNote/\":{\"code\":\"0\"},\"Staff/delStaffNote/\":{\"code\":\"0\"}}");
        NoteRecordActivity list = Robolectric.buildActivity(NoteRecordActivity.class, new Intent().putExtra("cus_id", 88)).setup().get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/staffNoteList/");
        // The history starts at page 1 for staff 7 and customer 88.
        assertEquals("7|88|1", r.param("staff_id") + "|" + r.param("ctm_id") + "|" + r.param("page"));
        assertTrue(Screens.texts(list).contains("2020-06-01 10:00|喜欢玫瑰精油|"));
        Screens.row(list, R.id.recyclerview, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The row passes its whole NoteRecordResponse as a Serializable extra; its id is the
        // string "301".
        assertEquals("301", ((NoteRecordResponse) open.getSerializableExtra("note_record")).getId());

        NoteRecordDetailsActivity d = Robolectric.buildActivity(NoteRecordDetailsActivity.class, open).setup().get();
        EditText et = d.findViewById(R.id.et_content);
        // The note text starts read-only and becomes editable only through the popup's tv_edit.
        assertFalse(et.isEnabled());
        Screens.action(d).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        assertTrue(et.isEnabled());
        et.setText("改用薰衣草");
        d.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        // saveStaffNote sends id and note as parameters, unlike the JSON body of addStaffNote.
        assertEquals("301|改用薰衣草", TestBackend.last("/saveStaffNote/").param("id") + "|" + TestBackend.last("/saveStaffNote/").param("note"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        Screens.action(d).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).startsWith("是否确认删除？|"));
        // btn_right confirms; after delStaffNote with id 301 the detail must be finishing.
        ask.findViewById(R.id.btn_right).performClick();
        TestBackend.settle();
        assertEquals("301", TestBackend.last("/delStaffNote/").param("id"));
        assertTrue(d.isFinishing());
    }
}

package com.mivalin.beautyshop.timemanage;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.timemanage.WorkTimeSettingActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.dialog.NumberPickerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Time management (work hours, rest periods, the orders in a rest period, the rest calendar) through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TimeManageTest {

    private static final String OK = "{\"code\":\"0\",\"msg\":\"\"}";
    private static final String REST = "{\"id\":3,\"startDate\":\"2099-01-01\",\"startTime\":\"10:00\",\"endDate\":\"2099-01-01\",\"endTime\":\"12:00\",\"remarks\":\"休假\"}";

    @Before
    public void login() {
        PreUtils.putInt("staffId", 7);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pick(Dialog d, int id, int value) {
        ((NumberPickerView) d.findViewById(id)).setValue(value);
    }

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    /** Saving the stored hours sends them with isWork 1; an end not after the start ("09:00" picked) is refused. */
    @Test
    public void workHours() throws Exception {
        TestBackend.start("{\"/setting/setWordDate\": " + OK + "}");
        PreUtils.putInt("isWork", 1);
        PreUtils.putString("work_starttime", "09:00");
        PreUtils.putString("work_endtime", "18:00");
        WorkTimeSettingActivity a = Robolectric.buildActivity(WorkTimeSettingActivity.class).setup().get();
        a.findViewById(R.id.layout_end_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        pick(time, R.id.picker_start_hour, 9);
        time.findViewById(R.id.tv_complete).performClick();
        assertEquals("09:00", text(a.getWindow().getDecorView(), R.id.tv_end_time));
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("结束时间须大于开始时间", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.layout_end_time).performClick();
        pick(time, R.id.picker_start_hour, 20);
        time.findViewById(R.id.tv_complete).performClick();
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        JSONObject sent = new JSONObject(TestBackend.last("/setting/setWordDate").json);
        assertEquals(1, sent.getInt("isWork"));
        assertEquals(7, sent.getInt("staffId"));
        assertEquals("09:00", sent.getString("startTime"));
        assertEquals("20:00", sent.getString("endTime"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20:00", PreUtils.getString("work_endtime", ""));
        assertTrue(a.isFinishing());
    }

}

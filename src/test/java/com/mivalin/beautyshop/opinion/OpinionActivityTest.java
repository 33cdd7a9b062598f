/*
 * Checks the feedback screen. Typed text is posted as form fields to addOpinion, and what the
 * screen does next depends on the answer code. open() stores the staff id and the role before the
 * activity is built, since both end up in the form. The boss role 1 sends type 3 and role 0 sends
 * type 2.
 */
package com.mivalin.beautyshop.opinion;

import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.opinion.OpinionActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Feedback ("我要吐槽"): OpinionActivity + OpinionPresenterCompl through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    /**
     * PreUtils must be filled before buildActivity, because the activity reads these values.
     */
    private OpinionActivity open(int isStaffCreator) {
        PreUtils.putInt("staffId", 7);
        PreUtils.putInt("isStaffCreator", isStaffCreator);
        return Robolectric.buildActivity(OpinionActivity.class).setup().get();
    }

    /**
     * The text is set before the click so that the counter and the emoji check both see it.
     */
    private static void submit(OpinionActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_cotent)).setText(text);
        a.findViewById(R.id.btn_submit).performClick();
    }

    /** A boss types a text and submits: the stand-in gets type 3, userid and content, and the screen closes. */
    @Test
    public void submitSendsAndCloses() throws Exception {
        TestBackend.start("{\"appv110/Public/addOpinion/\": {\"code\":\"0\",\"msg\":\"\"}}");
        OpinionActivity a = open(1);
        submit(a, "预约太慢");
        // The counter shows the four characters of the text against the limit of 300.
        assertEquals("4/300", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        TestBackend.settle();
        // A fragment of the path is enough to find the request, although the answer key starts
        // with appv110.
        BackendStandIn.Request r = TestBackend.last("/Public/addOpinion/");
        assertEquals("3", r.form.get("type"));
        assertEquals("7", r.form.get("userid"));
        assertEquals("预约太慢", r.form.get("content"));
        assertTrue(a.isFinishing());
    }

    /** An emoji is refused before any request; an answer with a non-"0" code leaves the screen open with its msg as a toast. */
    @Test
    public void emojiAndErrorAnswer() throws Exception {
        TestBackend.start("{\"appv110/Public/addOpinion/\": {\"code\":\"1\",\"msg\":\"提交失败\"}}");
        OpinionActivity a = open(0);
        // The text ends in a surrogate pair, which the screen refuses as an emoji with a toast.
        submit(a, "好\uD83D\uDE00");
        assertEquals("暂不支持输入表情符号哦~", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        // A null here proves that the refused text sent no request at all.
        assertNull(TestBackend.last("/Public/addOpinion/"));

        submit(a, "好");
        TestBackend.settle();
        // Role 0 sends type 2.
        assertEquals("2", TestBackend.last("/Public/addOpinion/").form.get("type"));
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // A non-"0" code keeps the screen open and shows the answer's msg as the latest toast.
        assertFalse(a.isFinishing());
    }
}

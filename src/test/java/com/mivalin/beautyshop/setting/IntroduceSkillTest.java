/*
 * Robolectric tests of the introduction editor and the skill picker against canned replies. SKILLS
 * lists three skills with "纹绣" (id 7) already checked, and accepts both saves. tags() reads the
 * tag text of each child in a flow layout, so the tests can compare both which skills are shown
 * and their order. The skill picker is tested in its normal mode, which saves to the server, and
 * in registration mode, which only returns the ids to its caller.
 */
package com.mivalin.beautyshop.setting;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.setting.IntroduceActivity;
import com.mivalin.beautyshop.ui.setting.SkillActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Introduction and skills, as the profile settings (and registration, for skills) open them. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceSkillTest {

    /**
     * The skill ids are 3, 7 and 12. The ids sent on save must match these.
     */
    private static final String SKILLS = "{\"/setting/getSkills/\": {\"code\":\"0\",\"data\":{\"aiItemClasses\":[{\"id\":3,\"name\":\"美甲\"},"
            + "{\"id\":7,\"name\":\"纹绣\"},{\"id\":12,\"name\":\"护肤\"}],\"checkedSkills\":[{\"id\":7,\"name\":\"纹绣\"}]}},"
            + "\"/setting/setHobby/\": {\"code\":\"0\",\"msg\":\"\"}, \"/setting/setIntroduction\": {\"code\":\"0\",\"msg\":\"\"}}";

    @Before
    public void prefs() throws Exception {
        TestBackend.start(SKILLS);
        PreUtils.putInt("staffId", 7);
        PreUtils.putInt("isStaffCreator", 0);
    }

    /**
     * Each child must contain a tv_tag TextView. The texts are joined with single spaces and the
     * trailing space is trimmed, so an empty layout gives "".
     */
    private static String tags(ViewGroup flow) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            sb.append(((TextView) flow.getChildAt(i).findViewById(R.id.tv_tag)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /** Empty text is refused; a text is sent with the staff id and comes back as result 103. */
    @Test
    public void introduction() throws Exception {
        // Starts with an empty introduction, so the first save is refused.
        IntroduceActivity a = Robolectric.buildActivity(IntroduceActivity.class,
                new Intent().putExtra("introduce", "")).setup().get();
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写自己的个性简介", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        // Settling first means any save request would already have been recorded, so a null result
        // shows that none was sent.
        assertNull(TestBackend.last("/setIntroduction"));

        ((EditText) a.findViewById(R.id.et_cotent)).setText("擅长皮肤管理");
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/setting/setIntroduction");
        assertEquals("擅长皮肤管理", r.form.get("introduction"));
        assertEquals("7", r.form.get("staffId"));
        ShadowActivity s = shadowOf(a);
        assertEquals(103, s.getResultCode());
        assertEquals("擅长皮肤管理", s.getResultIntent().getStringExtra("introduction"));
        assertTrue(a.isFinishing());
    }

    /** Server's checked skill shown; picking one more sends both ids; removing all is refused. */
    @Test
    public void skillsSaved() throws Exception {
        SkillActivity a = Robolectric.buildActivity(SkillActivity.class).setup().get();
        TestBackend.settle();
        ViewGroup all = a.findViewById(R.id.fl_all_skill), checked = a.findViewById(R.id.fl_check_skill);
        assertEquals("美甲 纹绣 护肤", tags(all));
        assertEquals("纹绣", tags(checked));
        // Tapping "美甲" (id 3) adds it after the checked "纹绣". The ids are then sent in selection
        // order as "7,3".
        all.getChildAt(0).performClick();
        TestBackend.settle();
        assertEquals("纹绣 美甲", tags(checked));
        a.findViewById(R.id.btn_save).performClick();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/setting/setHobby/");
        assertEquals("7,3", r.form.get("ids"));
        assertEquals("7", r.form.get("staffId"));
        assertEquals(104, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("ids_size", 0));

        // A new picker starts again with only "纹绣" checked. Tapping it in the checked layout
        // removes it, leaving none, so save is refused with a toast.
        SkillActivity b = Robolectric.buildActivity(SkillActivity.class).setup().get();
        TestBackend.settle();
        checked = b.findViewById(R.id.fl_check_skill);
        checked.getChildAt(0).performClick();
        TestBackend.settle();
        b.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择专业技能~", ShadowToast.getTextOfLatestToast());
    }

    /** Registration mode: the caller's ids are preselected and come back without a request. */
    @Test
    public void registerModeReturnsIds() throws Exception {
        // Registration mode preselects the caller's id 12 ("护肤") instead of the server's checked
        // skill. Adding id 3 gives [12, 3], which is returned under "ids" with code 104 and no
        // setHobby request.
        SkillActivity a = Robolectric.buildActivity(SkillActivity.class, new Intent().putExtra("isregister", true)
                .putIntegerArrayListExtra("hobbyIds", new ArrayList<>(Arrays.asList(12)))).setup().get();
        TestBackend.settle();
        assertEquals("护肤", tags((ViewGroup) a.findViewById(R.id.fl_check_skill)));
        ((ViewGroup) a.findViewById(R.id.fl_all_skill)).getChildAt(0).performClick();
        TestBackend.settle();
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(Arrays.asList(12, 3), shadowOf(a).getResultIntent().getIntegerArrayListExtra("ids"));
        assertEquals(104, shadowOf(a).getResultCode());
        assertNull(TestBackend.last("/setHobby/"));
    }
}

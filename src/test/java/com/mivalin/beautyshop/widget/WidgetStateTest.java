/*
 * Drives three widgets under Robolectric through real view calls (clicks, appended text, wheel
 * moves, taps) and records what their listeners receive: tag toggling in a TagFlowLayout, the code
 * typed into VerificationCodeView's boxes, and the province and city that CityPicker reports. Each
 * test builds its widgets on the activity field. It idles the main looper where posted layout or
 * focus work must run first. It then asserts on the recorded lists rather than on widget
 * internals.
 */
package com.mivalin.beautyshop.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;
import com.mivalin.beautyshop.widget.wheel.CityPicker;
import com.mivalin.beautyshop.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The widgets whose state a job reads: tag choice, the completion code typed in, the picked city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetStateTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void tagClicksToggleTheChoiceAsSkillActivityKeepsIt() {
        final List<String> tags = new ArrayList<>(Arrays.asList("美甲", "美睫", "纹绣"));
        final List<String> chosen = new ArrayList<>();
        final TagFlowLayout layout = new TagFlowLayout(activity, null);
        final TagAdapter<String> adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(activity);
                tv.setText(chosen.contains(s) ? s + "✓" : s);
                return tv;
            }
        };
        layout.setAdapter(adapter);
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // remove returns false when the tag was not chosen, so one click adds it and a
                // second click takes it out again.
                if (!chosen.remove(tags.get(position))) chosen.add(tags.get(position));
                // The test expects this to rebuild the child views, since only getView decides
                // whether a tag shows the check mark.
                adapter.notifyDataChanged();
            }
        });
        // Clicks 纹绣, then 美甲, then 纹绣 again: the two clicks on 纹绣 cancel out, leaving only 美甲.
        layout.getChildAt(2).performClick();
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList("美甲"), chosen);
        assertEquals("美甲✓", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("纹绣", ((TextView) layout.getChildAt(2)).getText().toString());
        // A two-item view of tags replaces the data; after the notify there should be one child
        // per item.
        adapter.setData(tags.subList(0, 2));
        adapter.notifyDataChanged();
        assertEquals(2, layout.getChildCount());
    }

    @Test
    public void typedCodeReachesOnCompleteOnlyWhenAllBoxesAreFilled() {
        final List<String> changes = new ArrayList<>();
        final List<String> completed = new ArrayList<>();
        VerificationCodeView code = new VerificationCodeView(activity, null);
        // The view is attached and the looper idled so that focus requests and posted layout work
        // take effect.
        activity.setContentView(code);
        shadowOf(Looper.getMainLooper()).idle();
        code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                changes.add(content);
            }

            @Override
            public void onComplete(View view, String content) {
                completed.add(content);
            }
        });
        code.getChildAt(0).requestFocus();
        // findFocus is read afresh for each digit, so the view is expected to move focus to the
        // next box after each one.
        for (String c : new String[]{"2", "0", "1"}) ((EditText) code.findFocus()).append(c);
        assertEquals(Arrays.asList("2", "20", "201"), changes);
        assertTrue(completed.isEmpty());
        ((EditText) code.findFocus()).append("9");
        assertEquals(Arrays.asList("2019"), completed);

        code.setEmpty(); // as the dialog's cancel and confirm do
        assertEquals(code.getChildAt(0), code.findFocus());
        ((EditText) code.findFocus()).append("5678"); // pasted at once
        // Four characters appended to one box are expected to spread over all the boxes and
        // complete in one step.
        assertEquals(Arrays.asList("2019", "5678"), completed);
    }

    @Test
    public void cityPickerReportsTheChosenProvinceAndCityWithTheirCodes() {
        final List<String[]> selected = new ArrayList<>();
        // A one-element array lets the anonymous listener count, since captured locals must be
        // effectively final.
        final int[] cancels = new int[1];
        CityPicker.OnCityItemClickListener listener = new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                selected.add(citySelected);
            }

            @Override
            public void onCancel() {
                cancels[0]++;
            }
        };
        // built as BeauticianApplyActivity builds it
        CityPicker picker = new CityPicker.Builder(activity).textSize(18)
                .titleTextColor("#333333").backgroundPop(0xa0000000)
                .confirTextColor("#fe357b").cancelTextColor("#333333")
                .onlyShowProvinceAndCity(true)
                .province("北京").city("北京市").district("东城区")
                .textColor(Color.parseColor("#000000")).provinceCyclic(false).cityCyclic(false)
                .districtCyclic(false).visibleItemsCount(7).itemPadding(10).build();
        picker.show();
        picker.setOnCityItemClickListener(listener);
        // The test keeps this dialog and searches it again after later show calls, so it expects
        // the picker to reuse the same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.citypicker_confirm).performClick();
        // Names come first, then codes, for province, city and district. With only province and
        // city shown, the district is empty in both halves; the defaults are the builder's
        // province and city.
        assertEquals(Arrays.asList("北京", "北京市", "", "110000", "110100", ""), Arrays.asList(selected.get(0)));
        assertTrue(!picker.isShow());

        picker.show();
        WheelView province = dialog.findViewById(R.id.citypicker_province);
        WheelView city = dialog.findViewById(R.id.citypicker_city);
        int guangdong = 0;
        while (!"广东".equals(((TextView) province.getViewAdapter().getItem(guangdong, null, null)).getText().toString())) guangdong++;
        province.setCurrentItem(guangdong); // the province wheel comes to rest on 广东
        // Lets the city wheel refill for the newly current province before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // With seven visible rows, each row is a seventh of the height; for a 700-pixel wheel the
        // tap lands at 350 + 200 = 550.
        tap(city, city.getHeight() / 2f + 2 * city.getHeight() / 7f); // two rows below 广州市
        dialog.findViewById(R.id.citypicker_confirm).performClick();
        assertEquals(Arrays.asList("广东", "深圳市", "", "440000", "440300", ""), Arrays.asList(selected.get(1)));

        picker.show();
        // Cancelling is expected to reach only onCancel, so the count of selections stays at the
        // two confirmed above.
        dialog.findViewById(R.id.citypicker_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels[0]);
        assertEquals(2, selected.size());
    }

    /**
     * Sends a down and an up at the same point, centred horizontally, 50 ms apart with no move in
     * between.
     */
    private static void tap(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }
}

package com.mivalin.beautyshop.stats;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalin.beautyshop.util.PreUtils;

import static org.robolectric.Shadows.shadowOf;

/** Tiny helpers of the statistics, comment and message tests: login prefs, shown texts, list rows, tabs, the next screen. */
public final class Ui {

    /** Prefs as login leaves them: a boss (store 7) or a beautician (staff 5). */
    public static void login(boolean boss) {
        PreUtils.putInt("isStaffCreator", boss ? 1 : 0);
        PreUtils.putInt("staffId", boss ? 3 : 5);
        PreUtils.putInt("storeId", 7);
    }

    /** Texts of the shown TextViews, joined by "|" (the screen laid out first, tall enough for every row). */
    public static String texts(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 8000);
        StringBuilder b = new StringBuilder();
        collect(d, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Row i of the list with this id, laid out first. */
    public static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps tab i of a design TabLayout. */
    public static void tab(Activity a, int tabLayoutId, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(tabLayoutId)).getChildAt(0)).getChildAt(i).performClick();
    }

    /** The screen the activity started last (asserting its class), or null when none. */
    public static Intent next(Activity a, Class<?> expected) {
        Intent next = shadowOf(a).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}

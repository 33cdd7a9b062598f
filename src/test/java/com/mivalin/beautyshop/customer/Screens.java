package com.mivalin.beautyshop.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Tiny helpers for the customer tests: the texts a screen shows, and a list row to tap. */
final class Screens {
    /** Texts of the shown TextViews under v, joined by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    static String texts(Activity a) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the next frame lays out
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** In the shown CalendarDialog: complete with no dates, then pick day1 (start tab) and complete, then day2 (end tab)
     *  and complete; returns the toasts of the two refused completes. Days are "yyyyMMdd" of the month shown. */
    static String pickRange(String day1, String day2) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog lays out its month
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(com.mivalin.beautyshop.R.id.tv_complete).performClick();
        String toasts = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        day(d, day1);
        d.findViewById(com.mivalin.beautyshop.R.id.tv_complete).performClick();
        toasts += "|" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        d.findViewById(com.mivalin.beautyshop.R.id.linear_end_date).performClick();
        day(d, day2);
        d.findViewById(com.mivalin.beautyshop.R.id.tv_complete).performClick();
        return toasts;
    }

    private static void day(android.app.Dialog d, String day) {
        java.util.ArrayList<View> days = new java.util.ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(days, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        days.get(0).performClick();
    }

    /** The first toolbar action (the view MyToolBar tags with its Action). */
    static View action(Activity a) {
        java.util.ArrayList<View> all = a.findViewById(com.mivalin.beautyshop.R.id.toolbar).getTouchables();
        for (View v : all) if (v.getTag() instanceof com.mivalin.beautyshop.widget.MyToolBar.Action) return v;
        return null;
    }

    /** Row i of the list with this id, laid out first. */
    static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}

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
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Row i of the list with this id, laid out first. */
    static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}

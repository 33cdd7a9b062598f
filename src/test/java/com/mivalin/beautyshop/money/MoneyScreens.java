package com.mivalin.beautyshop.money;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Tiny helpers for the money tests: a shown text, a laid-out list row, and opening the screen another one started. */
final class MoneyScreens {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The toolbar's action view (MyToolBar tags it with its Action). */
    static View action(Activity a) {
        for (View v : a.findViewById(com.mivalin.beautyshop.R.id.toolbar).getTouchables()) {
            if (v.getTag() instanceof com.mivalin.beautyshop.widget.MyToolBar.Action) return v;
        }
        return null;
    }

    /** The activity a started last (null if none), opened with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity a, Class<T> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + (i == null ? "nothing" : i.getComponent().getClassName()));
        }
        return Robolectric.buildActivity(expected, i).setup().get();
    }
}

package com.mivalin.beautyshop.orders;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.util.PreUtils;

import standin.BackendStandIn;

/** Tiny helpers of the order tests: a boss logged in as login leaves the prefs, and the texts a screen shows. */
public final class Screens {

    public static void boss() {
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("staffId", 3);
        PreUtils.putInt("storeId", 7);
    }

    /** The paths the stand-in was asked for, joined by " " (pages open their neighbours too). */
    public static String asked(BackendStandIn standIn) {
        StringBuilder sb = new StringBuilder();
        for (BackendStandIn.Request r : standIn.requests()) sb.append(r.path).append(' ');
        return sb.toString();
    }

    /** A pull upward at the end of the content (what loads the next page). */
    public static void pullUp(View refresh) throws Exception {
        for (int i = 0; i < ((ViewGroup) refresh).getChildCount(); i++) ((ViewGroup) refresh).getChildAt(i).scrollTo(0, 100000); // ScrollView: its end
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        TestBackend.settle();
    }

    /** The texts of the shown TextViews under root, joined by "|". */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}

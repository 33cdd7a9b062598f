package com.mivalin.beautyshop.global;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities. BaseActivity pushes each activity when it is created and removes
 * it when it is destroyed.
 */
public class StackManager {
    private static StackManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static StackManager getInstance() {
        if (instance == null) {
            instance = new StackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity on the stack.
     */
    public void clearAllActivitys() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Finishes the activities above the topmost one of class cls; all of them if none is open.
     */
    public void popTopActivitys(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                break;
            }
            activity.finish();
            activities.remove(i);
        }
    }

    /**
     * Finishes every activity that is not of class cls.
     */
    public void popOtherActivitys(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}

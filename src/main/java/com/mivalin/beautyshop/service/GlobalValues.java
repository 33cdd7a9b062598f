package com.mivalin.beautyshop.service;

/**
 * These actions must match the intents built by LocalNotificationManager and the checks in
 * AlarmReceiver.
 */
public class GlobalValues {
    /**
     * Action that signifies an alarm
     */
    public final static String TIMER_ACTION = "com.mivalin.TIMER_ACTION1";

    /**
     * Action that signifies a repeating alarm
     */
    public final static String TIMER_ACTION_REPEATING = "com.mivalin.TIMER_ACTION_REPEATING";
}

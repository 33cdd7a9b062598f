package com.mivalin.beautyshop.util;

import android.os.CountDownTimer;

/**
 * Count-down for the order pay deadline: android.os.CountDownTimer as it is (onTick every
 * interval with the milliseconds left, onFinish at the end, start and cancel).
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

/*
 * Counts down a verification-code button. While the countdown runs, the button is disabled and
 * greyed, with the remaining seconds in its label. When it finishes, the button is re-enabled in
 * the accent colour with the retry label. Callers must call start() on the instance.
 */
package com.mivalin.beautyshop.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.mivalin.beautyshop.R;

public class MyTimer extends CountDownTimer{

    private Button mAutoCode;
    private Context mContext;

    public MyTimer(Context context, long millisInFuture, long countDownInterval,Button autoCode) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        mAutoCode = autoCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mAutoCode.setEnabled(false);
        mAutoCode.setTextColor(mContext.getResources().getColor(R.color.txt_color_666666));
        // Integer division truncates: 59400 ms left shows 59s.
        mAutoCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mAutoCode.setEnabled(true);
        mAutoCode.setTextColor(mContext.getResources().getColor(R.color.txt_color_6bbedc));
        mAutoCode.setText("重新获取");
    }
}

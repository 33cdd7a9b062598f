/*
 * Static factories that return a new animation on each call, each with a fixed duration. They
 * cover a vertical slide in and out by the view's own height, a scale up or down from the top-left
 * corner, and an alpha fade.
 */
package com.mivalin.beautyshop.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {
    /**
     * 显示动画
     */
    public static TranslateAnimation showAnim() {
        // Y runs from -1.0, one full own height above, to 0, so the view slides down into place
        // over 400 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(400);
        return mShowAction;
    }

    /**
     * 隐藏动画
     */
    public static TranslateAnimation hiddenAnim() {
        // This reverses showAnim: Y runs from 0 to -1.0, so the view slides up out of place by its
        // own height.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(400);
        return mHiddenAction;
    }

    /**
     * 显示动画
     */
    public static ScaleAnimation bigScaleAnims() {
        // A pivot of 0.0 of the parent's size resolves to 0, so the view grows from nothing to
        // full size out of its own top-left corner.
        ScaleAnimation mHiddenScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        mHiddenScaleAnimation.setDuration(600);
        return mHiddenScaleAnimation;
    }

    /**
     * 隐藏动画
     */
    public static ScaleAnimation zoomScaleAnims() {
        // This reverses bigScaleAnims, shrinking the view to nothing toward the same top-left
        // pivot over 600 ms.
        ScaleAnimation mHiddenScaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        mHiddenScaleAnimation.setDuration(600);
        return mHiddenScaleAnimation;
    }

    /**
     * 渐变动画
     */
    public static Animation alphaAnimation(float in, float out) {
        // in and out are the start and end alpha, from 0 for transparent to 1 for opaque; for
        // example, (0, 1) fades the view in over 500 ms.
        Animation alphaAnimation = new AlphaAnimation(in, out);
        alphaAnimation.setDuration(500);
        return alphaAnimation;
    }
}

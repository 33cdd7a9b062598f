/*
 * A ScrollView that lets its content child be dragged past the top or bottom edge at half the
 * finger distance, then slides it back on release. onFinishInflate takes the first child and
 * onLayout records its resting bounds. dispatchTouchEvent decides at ACTION_DOWN, or again during
 * a move, whether the content sits at an edge; it then offsets the child while dragging and
 * restores it on up or cancel. Every event is still passed to ScrollView, so normal scrolling
 * continues.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class Myreboundscrollview extends ScrollView {

    private static final String tag = "elasticscrollview";
    // 手指拉动ScrollView时，ScrollView滚动的阻力
    private static final float move_factor = 0.5f;
    private static final int anim_time = 100;
    private View contentview;
    private float starty;
    // 初始状态时内容View的矩形
    private Rect originalrect = new Rect();
    // 是否应开始移动
    private boolean canpulldown = false;
    private boolean canpullup = false;
    // ScrollView是否在移动
    private boolean ismoved = false;


    public Myreboundscrollview(Context context) {
        super(context);
    }

    public Myreboundscrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child moves. With no child, touches are handled as by a plain
            // ScrollView.
            contentview = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentview != null) {
            // The resting bounds are refreshed on every layout, and the content returns to them
            // after a drag.
            originalrect.set(contentview.getLeft(), contentview.getTop(),
                    contentview.getRight(), contentview.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentview == null) {
            return super.dispatchTouchEvent(ev);
        }
        boolean shouldmove = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canpulldown = iscanpulldown();
                canpullup = iscanpullup();
                starty = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canpulldown || canpullup) {
                    float nowy = ev.getY();
                    int deltay = (int) (nowy - starty);
                    // 能下拉且向下拉，能上拉且向上拉，或两者都可以时才移动
                    shouldmove = (canpulldown && deltay > 0)
                            || (canpullup && deltay < 0)
                            || (canpullup && canpulldown);

                    // For example, an 80px downward drag from the top gives yoffset 40, so the
                    // child is laid out 40px below its resting place.
                    if (shouldmove) {
                        // 计算偏移量
                        int yoffset = (int) (deltay * move_factor);
                        // 随着手指的移动而滚动以下方法修改了ScrollView的top和bottom
                        contentview.layout(originalrect.left, originalrect.top + yoffset,
                                originalrect.right, originalrect.bottom + yoffset);
                        ismoved = true;
                    }
                } else {
                    // If no edge was reachable at touch-down, the start point and edge flags are
                    // re-read on each move. A drag that scrolls to an edge then starts stretching
                    // from that point without a jump.
                    starty = ev.getY();
                    canpulldown = iscanpulldown();
                    canpullup = iscanpullup();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ismoved) {
                    // The animation runs from the current top back to the resting top, and the
                    // child is then laid back at its resting bounds, so it appears to slide back
                    // over anim_time ms. With a resting top of 0 and an offset of 40, it
                    // translates from 40 to 0.
                    TranslateAnimation ta = new TranslateAnimation(0, 0, contentview.getTop(),
                            originalrect.top);
                    ta.setDuration(anim_time);
                    contentview.startAnimation(ta);
                    // 然后将ScrollView修改为动画之前的位置
                    contentview.layout(originalrect.left, originalrect.top,
                            originalrect.right, originalrect.bottom);
                    canpulldown = false;
                    canpullup = false;
                    ismoved = false;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    // ScrollView是否能向下拉动
    private boolean iscanpulldown() {
        // True at the top, or when the content is shorter than the viewport height plus the scroll
        // offset.
        return getScrollY() == 0 || contentview.getHeight() < getHeight() + getScrollY();
    }

    // ScrollView是否能向上拉动
    private boolean iscanpullup() {
        // True at the bottom: content of 1000px in a 600px view scrolled to 400 gives 1000 <=
        // 1000. Content shorter than the view makes both checks true.
        return contentview.getHeight() <= getHeight() + getScrollY();
    }
}

/*
 * Draws a progress bar by hand. setProgress clamps the value into 0..max and invalidates,
 * onMeasure makes the height the larger of the text line and the two bars, and onDraw splits the
 * width into a reached bar, the percentage label and an unreached bar. One Paint draws both the
 * bars and the text, so onDraw switches its colour for the bars and restores the text colour
 * before drawing the label.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written where the reached part ends (the version
 * update dialog's download progress).
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private int reachedColor = Color.parseColor("#6BBEDC");
    private int unreachedColor = Color.parseColor("#DEDEDE");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedBarHeight = 2 * density;
        unreachedBarHeight = 1 * density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(reachedColor);
    }

    public void setMax(int max) {
        // A max of zero or less is ignored, which keeps the divisions by max in onDraw away from
        // zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setProgressTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setReachedBarHeight(float height) {
        reachedBarHeight = height;
        requestLayout();
    }

    public void setUnreachedBarHeight(float height) {
        unreachedBarHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float text = paint.descent() - paint.ascent();
        int h = (int) Math.max(text, Math.max(reachedBarHeight, unreachedBarHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percent, rounded down: progress 37 of max 80 gives 3700 / 80 = 46%.
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float offset = textWidth / 4;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        // The label takes its width plus a quarter of that width on each side, and the bars share
        // what is left. A 400 px inner width and a 40 px label leave 340 px, so half progress ends
        // the reached bar at left + 170.
        float available = right - left - textWidth - 2 * offset;
        float reachedEnd = left + available * progress / max;
        // Saves the text colour, because the same paint draws the bars in their own colours.
        int textColor = paint.getColor();
        if (progress > 0) {
            paint.setColor(reachedColor);
            canvas.drawRect(left, cy - reachedBarHeight / 2, reachedEnd, cy + reachedBarHeight / 2, paint);
        }
        float unreachedStart = reachedEnd + textWidth + 2 * offset;
        // At full progress the unreached bar would start at the right edge, so it is skipped.
        if (unreachedStart < right) {
            paint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, cy - unreachedBarHeight / 2, right, cy + unreachedBarHeight / 2, paint);
        }
        paint.setColor(textColor);
        // Subtracting half the sum of descent and ascent centres the glyphs on cy instead of
        // putting the baseline there.
        canvas.drawText(text, reachedEnd + offset, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

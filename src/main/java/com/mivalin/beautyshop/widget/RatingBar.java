/*
 * Sizes itself from a 14 dp star unless the parent fixes the size. onDraw then works out the
 * largest star square that fits both the height and the width, draws five grey stars, and paints
 * the gold fill over each through a clip rectangle sized by the score. The one Path is rebuilt by
 * starPath for each star.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only row of five stars showing a score (0 to 5, fractions fill part of a star), set with
 * setStar.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private float star;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Scores outside 0 to 5 are clamped, so 7 draws five full stars and -1 draws none.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int side = h - getPaddingTop() - getPaddingBottom();
        // The width is five stars plus four gaps of a quarter star each, using integer division;
        // with 42 px stars that is 5 * 42 + 10 * 4 = 250 px, plus padding.
        int w = resolveSize(side * COUNT + side / 4 * (COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // five stars and four quarter-star gaps fit both the height and the width
        float side = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (COUNT + (COUNT - 1) / 4f));
        float gap = side / 4;
        float top = (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2 + getPaddingTop();
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (side + gap);
            starPath(left, top, side);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
            // The share of star i to fill: a score of 3.4 fills stars 0 to 2 fully, star 3 to 0.4
            // and star 4 not at all.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the square gives the partial fill, and save and
                // restore remove the clip before the next star is drawn.
                canvas.clipRect(left, top, left + side * fill, top + side);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    // five-pointed star inside the square (left, top, side)
    private void starPath(float left, float top, float side) {
        path.reset();
        float cx = left + side / 2, cy = top + side / 2, outer = side / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // The ten points alternate between the outer and inner radius every 36 degrees,
            // starting straight up at -90 degrees; the inner radius is 0.4 of the outer.
            double a = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
            if (k == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
    }
}

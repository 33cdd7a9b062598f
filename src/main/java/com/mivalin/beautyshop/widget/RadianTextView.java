/*
 * A view that draws one string along a curve, using a fixed arc rather than the view's own size.
 * setRadianText replaces the string and invalidates the view so onDraw runs again.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivalin.beautyshop.util.ViewUtils;

public class RadianTextView extends View {
    Paint mPaint = new Paint();
    private Context context;
    /**
     * The view shows "a" until setRadianText is called.
     */
    private String text = "a";
    private int left;
    private int top;
    private int right;
    private int bottom;

    public RadianTextView(Context context) {
        super(context);
        this.context = context;
    }

    public RadianTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RadianTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size is set from ViewUtils.dip2px(context, 18) on every draw.
        mPaint.setTextSize(ViewUtils.dip2px(context, 18));
        mPaint.setColor(Color.rgb(250,207,118));


        // 沿圆弧绘制文字
        Path path = new Path();
        // The arc covers 250 to 290 degrees of a 420 by 200 oval, measured clockwise from the
        // positive x axis with y pointing down. It therefore spans the top of the oval around 270
        // degrees, and the canvas is shifted by (50, 65) before drawing.
        RectF rect = new RectF(0,0, 420, 200);
        path.addArc(rect, 250, 40);
        canvas.translate(50, 65);
        canvas.drawTextOnPath(text, path, 0, 0, mPaint);

    }

    public void setRadianText(String text) {
        this.text = text;
        invalidate();
    }
}

/*
 * Draws a filled triangle that fills a width by height box and points up, down, right or left.
 * Size, color and direction come from XML attributes in the two-argument constructor. onMeasure
 * forces the view to that box, and onDraw builds a closed three-point path for the chosen
 * direction.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivalin.beautyshop.R;

public class SanJiaoView extends View {

    private final int TOP = 0;
    private final int BOTTOM = 1;
    private final int RIGHT = 2;
    private final int LEFT = 3;
    private Paint mPaint = new Paint();

    private int color = Color.BLACK;
    private int width = 50;
    private int height = 50;
    private int direction = 0;

    /**
     * This constructor keeps the defaults: black, 50 by 50 pixels, direction 0 (pointing up).
     */
    public SanJiaoView(Context context) {
        super(context);
    }

    public SanJiaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 2 is the color, 0 and 1 are the width and height, read as pixel
        // dimensions and truncated to int, and 3 is the direction.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SanJiaoView, 0, 0);

        // 依次读取颜色、宽、高、方向属性
        color = a.getColor(2, color);
        width = (int) a.getDimension(0, width);
        height = (int) a.getDimension(1, height);
        direction = a.getInt(3, direction);
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the parent's measure specs allowed with the fixed width and height.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();

        // For TOP at 50 by 50, the base runs from (0,50) to (50,50) and the apex sits at (25,0).
        // width/2 and height/2 are integer divisions, so a width of 51 also puts the apex at 25. A
        // direction outside 0 to 3 leaves the path empty, and nothing is drawn.
        switch (direction) {
            case TOP:
                path.moveTo(0,height);
                path.lineTo(width,height);
                path.lineTo(width/2,0);
                break;
            case BOTTOM:
                path.moveTo(0,0);
                path.lineTo(width/2,height);
                path.lineTo(width,0);
                break;
            case RIGHT:
                path.moveTo(0, 0);
                path.lineTo(0, height);//X,Y轴坐标
                path.lineTo(width, height/2);
                break;
            case LEFT:
                path.moveTo(0, height/2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
        }

        path.close();

        canvas.drawPath(path, mPaint);
    }
}

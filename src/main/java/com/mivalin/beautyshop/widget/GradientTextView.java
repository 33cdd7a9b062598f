/*
 * Paints a TextView's text with a linear gradient that runs across its width or down its height,
 * using two colors, or three when a center color is set. Colors and direction come from XML
 * attributes in initAttrs or from the public setters. The shader is put on the text paint in
 * onLayout whenever the size changes, or after a setter has raised refreshLayout and requested a
 * layout. A centerColor of 0 selects the two-color gradient.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.mivalin.beautyshop.R;

/**
 * description: 渐变色字体
 */

public class GradientTextView extends AppCompatTextView {

    /*渐变开始颜色*/
    private int startColor = 0;

    /*渐变中心颜色*/
    private int centerColor = 0;

    /*渐变结束颜色*/
    private int endColor = 0;

    /*是否需要重绘TextView*/
    private boolean refreshLayout = false;

    /*TextView的宽和高*/
    private float width = 0f, height = 0f;

    /*true:由左至右 | false:由上至下*/
    private boolean isHorizontal;

    /*渐变颜色合集*/
    private int[] gradientColors = {Color.BLACK, Color.BLACK, Color.BLACK};

    /**
     * Text paint whose shader is replaced in drawTextView. Set by the constructors.
     */
    private Paint paint;

    /**
     * This constructor reads no attributes, so the colors stay 0 and isHorizontal stays false
     * until a setter runs.
     */
    public GradientTextView(Context context) {
        super(context);
        paint = getPaint();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attribute indices 0 to 2 are the start, center and end colors, and 3 is the orientation.
        // Missing colors default to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        // 方向属性，"2" 表示由上至下
        String orientation = ta.getString(3);
        // Only the string "2" gives a vertical gradient; any other value, or none, gives a
        // horizontal one.
        if ("2".equals(orientation)) {
            isHorizontal = false;
        } else {
            isHorizontal = true;
        }

        startColor = ta.getColor(0, 0);
        centerColor = ta.getColor(1, 0);
        endColor = ta.getColor(2, 0);

        gradientColors[0] = startColor;
        gradientColors[1] = centerColor;
        gradientColors[2] = endColor;
        ta.recycle();

        paint = getPaint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilds the shader with the current size. A setter's requestLayout arrives here with
        // refreshLayout true even when the size has not changed.
        if (changed || refreshLayout) {
            width = getWidth();
            height = getHeight();
            drawTextView();
        }
    }

    /**
     * 绘制渐变色字体
     */
    private void drawTextView() {
        if (isHorizontal) {
            // A center color of 0, which includes fully transparent black, falls back to the
            // two-color gradient. Otherwise the three colors are spread evenly because positions
            // is null. REPEAT tiles the gradient past the end coordinate.
            if (centerColor == 0) {
                paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor,
                        Shader.TileMode.REPEAT));
            } else {
                paint.setShader(new LinearGradient(0, 0, width, 0, gradientColors, null,
                        Shader.TileMode.REPEAT));
            }
        } else {
            if (centerColor == 0) {
                paint.setShader(new LinearGradient(0, 0, 0, height, startColor, endColor,
                        Shader.TileMode.REPEAT));
            } else {
                paint.setShader(new LinearGradient(0, 0, 0, height, gradientColors, null,
                        Shader.TileMode.REPEAT));
            }
        }

        refreshLayout = false;
    }

    /**
     * The setters take color resource ids and resolve them, keeping each field and its
     * gradientColors slot in sync.
     */
    private void setStartColor(@ColorRes int startColor) {
        this.startColor = getContext().getResources().getColor(startColor);
        gradientColors[0] = this.startColor;
    }

    private void setCenterColor(@ColorRes int centerColor) {
        this.centerColor = getContext().getResources().getColor(centerColor);
        gradientColors[1] = this.centerColor;
    }

    private void setEndColor(@ColorRes int endColor) {
        this.endColor = getContext().getResources().getColor(endColor);
        gradientColors[2] = this.endColor;
    }

    /**
     * 设置双色渐变
     *
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     */
    public void setGradientColor(@ColorRes int startColor, @ColorRes int endColor) {
        // Clearing centerColor forces the two-color path. gradientColors[1] keeps its old value,
        // which that path does not read.
        this.centerColor = 0;
        setStartColor(startColor);
        setEndColor(endColor);

        refreshLayout = true;
        requestLayout();
    }

    /**
     * 设置三色渐变
     *
     * @param startColor 开始颜色
     * @param centerColor 中心颜色
     * @param endColor   结束颜色
     */
    public void setGradientColors(@ColorRes int startColor, @ColorRes int centerColor, @ColorRes int endColor) {
        setStartColor(startColor);
        setCenterColor(centerColor);
        setEndColor(endColor);

        refreshLayout = true;
        requestLayout();
    }
}

package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll row of the customer screen's privilege tabs; a plain HorizontalScrollView
 * under the app's own name.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

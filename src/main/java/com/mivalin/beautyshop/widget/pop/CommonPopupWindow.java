/*
 * Builds a PopupWindow from the settings its Builder collects: layout id, size, animation,
 * outside-touch behaviour, dim level and a view callback. create() hands the builder to the
 * private constructor, which inflates the layout and applies every setting once. The two show
 * overrides first set the hosting Activity window's alpha to the background level, and dismiss
 * puts it back to 1, so the dimming follows the popup's visible life.
 */
package com.mivalin.beautyshop.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built by a Builder from a layout. The ViewInterface gets the inflated view (with its
 * layout id) to wire it up; a background level below 1 dims the Activity behind while it shows.
 */
public class CommonPopupWindow extends PopupWindow {
    /**
     * Kept only to reach the Activity window in setWindowAlpha; with any other kind of context no
     * dimming happens.
     */
    private final Context context;
    /**
     * Window alpha used while showing: the builder default 1 leaves the screen as it is, and 0.5
     * makes the Activity window half opaque.
     */
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        context = builder.context;
        backGroundLevel = builder.backGroundLevel;
        // Inflated with no parent, so the XML root's layout size is ignored and the popup's size
        // comes only from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        setContentView(view);
        // Builder width and height default to 0, so the popup has zero size unless
        // setWidthAndHeight was called.
        setWidth(builder.width);
        setHeight(builder.height);
        // 0 means no style was given, so the platform's default animation is kept.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A transparent drawable keeps the layout's own look; on older platform versions a
        // background must be set for outside touches to close a popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // The callback runs last, after the content, size and background are set, and gets the
        // layout id so one implementation can wire up several layouts.
        if (builder.listener != null) {
            builder.listener.getChildView(view, builder.layoutResId);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setWindowAlpha(backGroundLevel);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss, including those the platform triggers on an outside touch, so
        // the window's full opacity is restored.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window whose alpha can be changed; other contexts are left alone.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // The attributes are read, changed and set back, because changing the returned object
            // alone does not update the window.
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private int animationStyle;
        private ViewInterface listener;
        /**
         * Defaults: touches outside close the popup, and level 1 means no dimming.
         */
        private boolean outsideTouchable = true;
        private float backGroundLevel = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }
}

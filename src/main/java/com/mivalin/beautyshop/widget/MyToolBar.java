/*
 * Builds the title bar in code, with no layout file. The constructor adds an ImageView on the
 * left, a centred TextView, a horizontal LinearLayout on the right and a divider at the bottom,
 * and the setters change those children afterwards. Actions are objects that implement Action;
 * addAction turns each one into an image or text view, tags the view with the action so
 * getViewByAction can find it again, and sends its clicks back to performAction.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a left image (the back arrow), a centred title, actions on the right
 * (an image or a text each) and a divider along the bottom.
 */
public class MyToolBar extends RelativeLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final View dividerView;

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp and rounded to pixels by dp(); at density 3, 12 dp gives 36 px of
        // padding and 48 dp a 144 px minimum height.
        int padding = dp(12);
        setMinimumHeight(dp(48));

        leftView = new ImageView(context);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The 56 dp margins on both sides keep the centred title off the left image, and a title
        // too long for the space left is cut off with an ellipsis at its end.
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        dividerView = new View(context);
        // The divider starts at zero height, so nothing shows until setDividerHeight gives it a
        // height and setDividerColor a colour.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dividerView, dividerParams);
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel; 12 dp at density 2.625 is 31.5,
     * which becomes 32.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Size in sp. */
    public void setTitleSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setLeftImageResource(int resId) {
        leftView.setImageResource(resId);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setLeftVisible(boolean visible) {
        leftView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Height in pixels. */
    public void setDividerHeight(int height) {
        // Changes the existing LayoutParams in place, and requestLayout is needed for the new
        // height to take effect.
        dividerView.getLayoutParams().height = height;
        dividerView.requestLayout();
    }

    /** The divider's colour, given as a colour resource id. */
    public void setDividerColor(int colorRes) {
        // colorRes must be a colour resource id, not a colour value; an id that no resource has
        // makes the lookup throw Resources.NotFoundException.
        dividerView.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * Adds an action on the right, after the others or, with first, before them; returns its
     * view, which runs the action when clicked.
     */
    public View addAction(final Action action, boolean first) {
        View view;
        // A non-zero drawable id chooses an image view, and zero, which TextAction returns,
        // chooses text, so an action that gives both shows only its image.
        if (action.getDrawable() != 0) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(action.getDrawable());
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view = img;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.parseColor("#333333"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view = text;
        }
        view.setPadding(dp(12), 0, dp(12), 0);
        // The tag ties the view to its action; getViewByAction finds it again with
        // findViewWithTag, which compares tags with equals.
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the new view at the left end of the right-hand group; otherwise it is
        // appended at the right end.
        if (first) {
            rightLayout.addView(view, 0, params);
        } else {
            rightLayout.addView(view, params);
        }
        return view;
    }

    /** The view addAction made for this action, or null. */
    public View getViewByAction(Action action) {
        // Searches only the right-hand group, so it returns null for an action that was never
        // added.
        return rightLayout.findViewWithTag(action);
    }

    /** An action of the title bar: an image or a text, and what a click does. */
    public interface Action {
        /**
         * The text is shown only when getDrawable returns 0.
         */
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * An action shown as an image; subclasses supply performAction.
     */
    public static abstract class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * An action shown as text; its drawable is always 0, so addAction builds a TextView for it.
     */
    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}

/*
 * Shows a loading dialog whose content is built in code: a centred vertical panel holding a
 * spinner and the message given to the constructor.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with a message on a dark rounded panel.
 */
public class CustomProgressDialog extends ProgressDialog {
    private final String message;

    public CustomProgressDialog(Context context, String message, int theme) {
        super(context, theme);
        // Kept for onCreate, which builds its own TextView; setMessage also hands the message to
        // the base ProgressDialog.
        this.message = message;
        setMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // 20 dp of padding around the panel; the message gets half of that above it.
        int padding = (int) (20 * density);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        panel.addView(text);
        // Setting the content view after super.onCreate replaces the base class's standard layout
        // with this panel.
        setContentView(panel);
    }
}

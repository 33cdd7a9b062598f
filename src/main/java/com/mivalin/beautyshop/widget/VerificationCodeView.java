/*
 * Builds four square EditText boxes in code and keeps one digit in each. Each box's TextWatcher
 * hands its changes to onBoxChanged, which keeps the box's first character, spreads the rest over
 * the next boxes, moves the focus and reports the joined text. A key listener turns a delete in an
 * empty box into clearing the previous box. The updating flag is shared by these paths, so text
 * that the view sets itself does not come back into onBoxChanged.
 */
package com.mivalin.beautyshop.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Row of one-character boxes for a code (the big-item service completion code). Typing fills the
 * boxes left to right (several characters typed or pasted at once spread over the following
 * boxes), delete on an empty box goes back one. Every change reports the whole code to
 * onTextChange, and onComplete follows once every box is filled.
 */
public class VerificationCodeView extends LinearLayout {
    private static final int COUNT = 4;
    private final EditText[] boxes = new EditText[COUNT];
    private OnCodeFinishListener listener;
    /**
     * True while the view writes box text itself; the watchers ignore changes made during that
     * time.
     */
    private boolean updating;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Boxes are 44 dp square, with a margin of an eighth of that on each side and a border a
        // third of the margin but at least 1 px; at density 2 this gives 88 px boxes, 11 px
        // margins and a 3 px border.
        int side = (int) (44 * getResources().getDisplayMetrics().density);
        int margin = side / 8;
        for (int i = 0; i < COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setPadding(0, 0, 0, 0);
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setStroke(Math.max(1, margin / 3), Color.parseColor("#DEDEDE"));
            box.setBackground(frame);
            LayoutParams lp = new LayoutParams(side, side);
            lp.setMargins(margin, 0, margin, 0);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!updating) {
                        onBoxChanged(index);
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = box;
            addView(box, lp);
        }
    }

    // keeps one character per box, moving any extra characters on to the next boxes
    private void onBoxChanged(int index) {
        // Set before rewriting the boxes, so the setText calls below don't run this method again
        // for each box.
        updating = true;
        String text = boxes[index].getText().toString();
        int i = index;
        if (text.length() > 1) {
            boxes[index].setText(text.substring(0, 1));
            // Characters beyond the last box are dropped: pasting 123456 into box 0 fills the
            // boxes with 1, 2, 3 and 4. i ends on the last box written, so the focus goes to the
            // box after it.
            for (int k = 1; k < text.length() && index + k < COUNT; k++) {
                boxes[index + k].setText(text.substring(k, k + 1));
                i = index + k;
            }
        }
        updating = false;
        // The focus moves on only from a box that is not empty and not the last one; a box that
        // was just emptied keeps the focus.
        if (boxes[i].length() > 0 && i + 1 < COUNT) {
            boxes[i + 1].requestFocus();
        }
        String content = getContent();
        if (listener != null) {
            listener.onTextChange(this, content);
            // Each box holds at most one character, so the length is 4 only when every box is
            // filled. onComplete then follows onTextChange with the same code, after any change
            // that leaves all four boxes full.
            if (content.length() == COUNT) {
                listener.onComplete(this, content);
            }
        }
    }

    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    /**
     * Clears every box and puts the cursor back in the first one.
     */
    public void setEmpty() {
        // The watchers are skipped, so clearing the boxes reports nothing to the listener.
        updating = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        updating = false;
        boxes[0].requestFocus();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }
}

/*
 * Presents one scrolling text wheel in a full-width bottom dialog and reports the chosen entry
 * when the complete button is tapped. showDialog shows the dialog first, which runs onCreate and
 * builds the picker, then loads the strings into the wheel. Scroll changes also record the
 * selected text in currentContent, which getCurrentContent exposes, while the complete button
 * reads the text and value straight from the picker.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivalin.beautyshop.R;

/**
 * 单个文本滚轮选择器
 */
public class TextPickerDialog extends Dialog implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener, View.OnClickListener {
    private NumberPickerView mNumberPickerView;
    private Context context;
    private Button btn_canncel, btn_complete;
    private int newVal = 0;
    private String currentContent;
    /**
     * Applied in onCreate, so it must be given at construction rather than after the dialog has
     * been created.
     */
    private boolean canceledOnTouchOutside;
    private OnPickerClickListener listener;
    private TextView tv_dialog_title;

    public TextPickerDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, R.style.dialog);
        this.context = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_number_picker);


        // The context must be an Activity for this cast; only the width is forced to the display
        // width, the height comes from the window's attributes.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();

        w.setAttributes(p);


        mNumberPickerView = (NumberPickerView) findViewById(R.id.number_picker);
        btn_canncel = (Button) findViewById(R.id.btn_canncel);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);

        mNumberPickerView.setOnScrollListener(this);
        mNumberPickerView.setOnValueChangedListener(this);
        mNumberPickerView.setDividerColor(getContext().getResources().getColor(R.color.line_color_eeeeee));
        // With wrapping off, scrolling stops at the first and last entries instead of cycling.
        mNumberPickerView.setWrapSelectorWheel(false);//设置最大与最小值不呼应
        mNumberPickerView.computeScroll();

        setCanceledOnTouchOutside(canceledOnTouchOutside);//外部点击取消
        btn_canncel.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }


    /**
     * 展示Dialog Method the Dialog
     */
    public void showDialog(String[] strValues) {
        // show() must come first: it runs onCreate, which creates mNumberPickerView, so refreshing
        // before it would find no picker.
        this.show();
        mNumberPickerView.refreshByNewDisplayedValues(strValues);
    }


    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }


    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String[] content = picker.getDisplayedValues();
        // Displayed values are indexed from 0 while picker values start at the minimum, e.g.
        // minimum 1 and newVal 3 select content[2].
        currentContent = content[newVal - picker.getMinValue()];
        this.newVal = newVal;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_canncel://取消
                dismiss();
                break;
            case R.id.btn_complete://完成
                // Passes the picker's current text and value at the moment of tapping, not the
                // copy cached in onValueChange.
                listener.OnPickerView(mNumberPickerView.getContentByCurrValue(), mNumberPickerView.getValue());
                dismiss();
                break;
        }
    }


    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    public String getCurrentContent() {
        return currentContent;
    }


    /**
     * 设置右边按钮名字
     *
     * @param text
     */
    public void setRightText(String text) {
        btn_complete.setText(text);
    }


    /**
     * 设置Dialog标题
     *
     * @param text
     */
    public void setDialogTitle(String text) {
        tv_dialog_title.setText(text);
    }

    public interface OnPickerClickListener {
        void OnPickerView(String currContent, int position);
    }

}

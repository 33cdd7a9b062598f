/*
 * Wraps a single NumberPickerView in a bottom-anchored dialog that reports the picked text and
 * value to a listener. getInstance creates a new dialog and keeps it in a static field, and both
 * showNumberPicker methods act on that kept dialog. They toggle it, dismissing it if shown and
 * otherwise showing it at full display width. The one-argument form also loads new displayed
 * values after show, once onCreate has found the wheel. Complete passes the wheel's current
 * content and value to the listener, while cancel just dismisses.
 */
package com.mivalin.beautyshop.widget.dialog;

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

public class MyNumberPickerDialog extends Dialog
		implements NumberPickerView.OnValueChangeListener, View.OnClickListener, NumberPickerView.OnScrollListener {
	
	/**
	 * Replaced on each getInstance call, so showNumberPicker works on the most recently created
	 * dialog, not necessarily the one it is called on.
	 */
	private static MyNumberPickerDialog mNumberPicker;
	
	private  String currentContent;
	private Button btn_canncel,btn_complete;
	private TextView  tv_dialog_title;
	private NumberPickerView mNumberPickerView;
	private OnPickerClickListener listener;
	private int newVal = 0;
	
	private Context mContext;

	public MyNumberPickerDialog(Context context) {
		super(context,R.style.dialog);
		this.mContext=context;
	}

	public static MyNumberPickerDialog getInstance(Context mContext) {
		mNumberPicker = new MyNumberPickerDialog(mContext);
		return mNumberPicker;
	}
	public void showNumberPicker(String[] strValues){
		if (mNumberPicker.isShowing()) {
			mNumberPicker.dismiss();
		} else {
			mNumberPicker.setCancelable(true);
			mNumberPicker.setCanceledOnTouchOutside(true);
			mNumberPicker.show();
			Window window = mNumberPicker.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager m = window.getWindowManager();
			Display d = m.getDefaultDisplay();
			WindowManager.LayoutParams p = window.getAttributes();
			p.width = d.getWidth();
			window.setAttributes(p);
			// show runs onCreate on first display, and onCreate assigns mNumberPickerView, so this
			// call must stay after show.
			initData(strValues);
		}
		
	}
	public void showNumberPicker(){
		if (mNumberPicker.isShowing()) {
			mNumberPicker.dismiss();
		} else {
			mNumberPicker.setCancelable(true);
			mNumberPicker.setCanceledOnTouchOutside(true);
			mNumberPicker.show();
			Window window = mNumberPicker.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager m = window.getWindowManager();
			Display d = m.getDefaultDisplay();
			WindowManager.LayoutParams p = window.getAttributes();
			p.width = d.getWidth();
			window.setAttributes(p);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_number_picker);
		mNumberPickerView = (NumberPickerView) findViewById(R.id.number_picker);
		btn_canncel=(Button)findViewById(R.id.btn_canncel);
		btn_complete=(Button)findViewById(R.id.btn_complete);
		tv_dialog_title=(TextView)findViewById(R.id.tv_dialog_title);
		mNumberPickerView.setOnScrollListener(this);
		mNumberPickerView.setOnValueChangedListener(this);
		mNumberPickerView.setDividerColor(getContext().getResources().getColor(R.color.txt_color_dedede));
		btn_canncel.setOnClickListener(this);
		btn_complete.setOnClickListener(this);
		mNumberPickerView.setWrapSelectorWheel(false);
		mNumberPickerView.computeScroll();
		

	}

	public  void initData(String[] strValues) {
		mNumberPickerView.refreshByNewDisplayedValues(strValues);
	}

	@Override
	public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
		String[] content = picker.getDisplayedValues();
		// Displayed values are indexed from the minimum value, so with a minimum of 1 and newVal
		// 3, entry 2 is stored.
		currentContent = content[newVal - picker.getMinValue()];
		this.newVal=newVal;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_canncel:
			dismiss();
			break;
		case R.id.btn_complete:
			// Requires a listener from setOnPickerClickListener. The position passed is the
			// wheel's value, not an index shifted by the minimum.
			listener.OnPickerView(mNumberPickerView.getContentByCurrValue(),mNumberPickerView.getValue());
			dismiss();	
			break;
		}
	}
	public void setOnPickerClickListener(OnPickerClickListener listener){
		this.listener=listener;
	}
	public interface OnPickerClickListener{
		void OnPickerView(String value,int position);
	}

	@Override
	public void onScrollStateChange(NumberPickerView view, int scrollState) {
	
	}
	/**
	 * Null until the wheel value has changed at least once.
	 */
	public String getCurrentContent() {
		return currentContent;
	}
	/**
	 * Like setDialogTitle, this needs onCreate to have run, since the views are found there.
	 */
	public void setRightText(String text){
		btn_complete.setText(text);
	}
	public void setDialogTitle(String title){
		tv_dialog_title.setText(title);
	}

}

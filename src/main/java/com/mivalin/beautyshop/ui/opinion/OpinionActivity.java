/*
 * Screen where a user types feedback and submits it. Setup creates the presenter, toolbar and
 * views, gives the input a hint that starts with a pen icon, and adds a watcher that keeps the
 * character counter and submit button in step with the text. A click on submit rejects text
 * containing emoji, then asks the presenter to post it with a type picked from a stored
 * preference; the presenter closes the screen once the post succeeds.
 */
package com.mivalin.beautyshop.ui.opinion;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;

/**
 * 我要吐槽
 */
public class OpinionActivity extends BaseActivity<OpinionPresenterCompl> {
    private EditText et_cotent;
    private TextView tv_count;
    private Button btn_submit;
    /**
     * Holds the text read at the moment of submit; it is set only in onClick.
     */
    private String content;


    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here so that it already exists when onClick calls mPresenter.
        createPresenter(new OpinionPresenterCompl(this));
        initToolBar("我要吐槽");
        et_cotent = (EditText) findViewById(R.id.et_cotent);
        tv_count = (TextView) findViewById(R.id.tv_count);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Two leading spaces: the first is covered by the pen icon below, and the second separates
        // the icon from the hint text.
        SpannableString leaveMessageStr = new SpannableString("  请输入使用过程中遇到的任何不愉快的体验及建议");
        Drawable writePenDraw = getResources().getDrawable(R.drawable.icon_opinion_eidt);
        // An ImageSpan draws its drawable inside the drawable's bounds, so they are set to its
        // natural size first.
        writePenDraw.setBounds(0, 0, writePenDraw.getIntrinsicWidth(), writePenDraw.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(writePenDraw, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers only index 0, the first space.
        leaveMessageStr.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        et_cotent.setHint(leaveMessageStr);
        btn_submit.setOnClickListener(this);

        et_cotent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables submit and resets the counter; any other text enables it and
                // shows its length against 300, so 12 characters show "12/300".
                if (!"".equals(editable.toString())) {
                    tv_count.setText(editable.toString().length() + "/300");
                    btn_submit.setEnabled(true);
                    btn_submit.setTextColor(getResources().getColor(R.color.txt_color_6cbedb));
                } else {
                    tv_count.setText("0/300");
                    btn_submit.setEnabled(false);
                    btn_submit.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }

            }
        });
    }


    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                content = et_cotent.getText().toString();
                if (Utils.isEmoji(content)) {
                    ToastUtils.showLong("暂不支持输入表情符号哦~");
                    return;
                }
                // A stored value of 1 sends type 3; any other value, or none at all (default 0),
                // sends type 2.
                if (PreUtils.getInt("isStaffCreator",0)==1){
                    mPresenter.addOpinion(3,content);
                }else {
                    mPresenter.addOpinion(2,content);
                }

                break;
        }
    }
}

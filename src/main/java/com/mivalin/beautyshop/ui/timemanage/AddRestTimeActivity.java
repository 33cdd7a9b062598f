/*
 * Form for adding (type 1) or editing (type 2) a staff rest period. Start and end date-times are
 * picked in one shared DateTimerDialog. Its listener writes into start or end depending on the tag
 * field, which onClick sets just before showing the dialog. Submit splits each value at the space
 * into date and time and calls the presenter's add or update method. If an add is rejected,
 * addRestTimeError shows a hint dialog whose right button opens the order list for the chosen
 * span; edit mode arrives prefilled from extras built by RestTimeAdapter.
 */
package com.mivalin.beautyshop.ui.timemanage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.timemanage.TimeManageResponse;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.DateTimerDialog;

public class AddRestTimeActivity extends BaseActivity<TimeManagePresenterCompl> implements TimeManageContacts.ITimeManageView {
    private LinearLayout layout_start_time;
    private LinearLayout layout_end_time;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private EditText et_cotent;
    private TextView tv_count;
    private Button btn_submit;

    private DateTimerDialog dateTimerDialog;
    private CenterDialog dialog;
    /**
     * Selects which field the next picker result fills: 1 for start, 2 for end. onClick sets it
     * and the dialog listener reads it, so it must be assigned before show().
     */
    private int tag = 1;
    private String content;
    /**
     * Combined "date time" strings such as yyyy-MM-dd HH:mm; null until picked in add mode, taken
     * from extras in edit mode.
     */
    private String start;
    private String end;
    /**
     * 1 means add and 2 means edit; the value is read from the "type" extra.
     */
    private int type = 1;
    /**
     * Id of the rest period being edited; sent only with the update call.
     */
    private int resttime_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_resttime;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new TimeManagePresenterCompl(this));

        layout_start_time = findViewById(R.id.layout_start_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        layout_end_time = findViewById(R.id.layout_end_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        et_cotent = findViewById(R.id.et_cotent);
        tv_count = findViewById(R.id.tv_count);
        btn_submit = findViewById(R.id.btn_submit);
        SpannableString leaveMessageStr = new SpannableString("  请输入请假事由");
        Drawable writePenDraw = getResources().getDrawable(R.drawable.icon_opinion_eidt);
        writePenDraw.setBounds(0, 0, writePenDraw.getIntrinsicWidth(), writePenDraw.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(writePenDraw, ImageSpan.ALIGN_BASELINE);
        // The span covers index 0 to 1, so the pen icon replaces the first of the two leading
        // spaces and the second space separates it from the hint text.
        leaveMessageStr.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        et_cotent.setHint(leaveMessageStr);
        et_cotent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character length (UTF-16 units) against 30; the limit is only
                // displayed here, not enforced. Empty text yields 0/30 through either branch.
                if (!"".equals(s.toString())) {
                    tv_count.setText(s.toString().length() + "/30");
                } else {
                    tv_count.setText("0/30");
                }
            }
        });

        layout_start_time.setOnClickListener(this);
        layout_end_time.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        type = intent.getExtras().getInt("type");
        if (type == 2) {
            // The edit extras hold combined "date time" strings; storing them in start and end
            // lets submit work without reopening the picker.
            start = intent.getExtras().getString("start_date");
            end = intent.getExtras().getString("end_date");
            tv_start_time.setText(intent.getExtras().getString("start_date"));
            tv_end_time.setText(intent.getExtras().getString("end_date"));
            et_cotent.setText(intent.getExtras().getString("remarks"));
            resttime_id = intent.getExtras().getInt("resttime_id");
        }

        // In add mode submit starts disabled and grey until both ends are picked; edit mode
        // already has both, so it starts enabled with the accent colour.
        if (type == 1) {
            initToolBar("新增休息时间");
            btn_submit.setEnabled(false);
            btn_submit.setTextColor(getResources().getColor(R.color.txt_color_666666));
        } else {
            initToolBar("编辑休息时间");
            btn_submit.setEnabled(true);
            btn_submit.setTextColor(getResources().getColor(R.color.txt_color_6cbedb));
        }

        dateTimerDialog = new DateTimerDialog(this);
        dateTimerDialog.setCanceledOnTouchOutside(true);
        dateTimerDialog.setDialogListener(new DateTimerDialog.DialogListener() {
            @Override
            public void onViewChangeData(String timer) {
                // Example: tapping the end row sets tag to 2, so the picked value goes to end and
                // tv_end_time. The button state is then recomputed from both values.
                if (tag == 1) {
                    start = timer;
                    tv_start_time.setText(timer);
                } else {
                    end = timer;
                    tv_end_time.setText(timer);
                }
                if (start != null && end != null) {
                    btn_submit.setEnabled(true);
                    btn_submit.setTextColor(getResources().getColor(R.color.txt_color_6cbedb));
                } else {
                    btn_submit.setEnabled(false);
                    btn_submit.setTextColor(getResources().getColor(R.color.txt_color_666666));
                }
            }
        });

        dialog = new CenterDialog(this, R.layout.dialog_addresttime_hint, new int[]{R.id.btn_left, R.id.btn_right});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_right:
                        // Reads the displayed texts rather than the fields. Each must contain a
                        // space, because index 1 is the time part: a "yyyy-MM-dd HH:mm" text puts
                        // the date at 0 and the time at 1.
                        String[] startTime = tv_start_time.getText().toString().split(" ");
                        String[] endTime = tv_end_time.getText().toString().split(" ");
                        Bundle bundle = new Bundle();
                        bundle.putString("startDate", startTime[0]);
                        bundle.putString("startTime", startTime[1]);
                        bundle.putString("endDate", endTime[0]);
                        bundle.putString("endTime", endTime[1]);
                        // Passes the split parts under the keys BeauticianOrderListActivity reads
                        // from its extras.
                        startActivity(BeauticianOrderListActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_start_time:
                tag = 1;
                dateTimerDialog.setTag(tag);
                dateTimerDialog.show();
                break;
            case R.id.layout_end_time:
                // End can only be picked after start; the chosen start is handed to the dialog
                // before it is shown.
                if (start != null) {
                    tag = 2;
                    dateTimerDialog.setStartTimer(start);
                    dateTimerDialog.setTag(tag);
                    dateTimerDialog.show();
                } else {
                    ToastUtils.showLong("请先选择开始时间");
                }
                break;
            case R.id.btn_submit:
                // Reachable only while the button is enabled, which in add mode requires both
                // start and end to be set.
                String[] startTime = start.split(" ");
                String[] endTime = end.split(" ");
                content = et_cotent.getText().toString();
                // Content containing emoji is rejected before any request is made.
                if (Utils.isEmoji(content)) {
                    ToastUtils.showLong("暂不支持输入表情符号哦~");
                } else {
                    if (type == 1) {
                        // The presenter takes end date and end time first, then content, then
                        // start date and start time; keep this order when changing either call.
                        mPresenter.addStaffRestTime(endTime[0], endTime[1], content, startTime[0], startTime[1]);
                    } else if (type == 2) {
                        mPresenter.updateStaffTime(endTime[0], endTime[1], content, startTime[0], startTime[1], resttime_id);
                    }
                }
                break;
        }
    }


    @Override
    public void upDateStaffTimeSets(TimeManageResponse timeManageResponse) {

    }

    @Override
    public void upDateStaffNoTimeSets() {

    }

    /**
     * Called by the presenter when adding fails; it shows the hint dialog built in initStaticData.
     */
    @Override
    public void addRestTimeError() {
        dialog.show();
    }

    @Override
    public void cancelStaffTime() {

    }
}

/*
 * Screen for setting the order-taking work time window: a switch marks the shop as working, two
 * rows open a time picker for start and end, and save sends the flag and both times to the
 * presenter. initStaticView binds the views and the switch listener, then initStaticData reads the
 * saved flag and times from preferences and builds the dialogs. initStaticData relies on those
 * views already being bound. The shared fields startTime, endTime and timeType carry picker
 * results into onViewChangeTime, and checkNull keeps the save button disabled until both times are
 * non-empty.
 */
package com.mivalin.beautyshop.ui.timemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.TimeDialog;

public class WorkTimeSettingActivity extends BaseActivity<TimeManagePresenterCompl> implements TimeDialog.DialogTimeListener {

    private LinearLayout layout_datesetting;
    private LinearLayout layout_start_time,layout_end_time;
    private TextView tv_start_time,tv_end_time;
    private Button btn_save;
    private Switch mSwitch;
    private CenterDialog dialog;
    private TimeDialog timeDialog;
    private String startTime,endTime;
    /**
     * isWork is 1 when working hours are on and 0 otherwise. timeType records which row opened the
     * picker, 1 for start and 2 for end, so the shared picker callback knows which field to fill.
     */
    private int isWork,timeType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_worktime_setting;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("设置接单时间");
        createPresenter(new TimeManagePresenterCompl(this));
        mSwitch = (Switch) findViewById(R.id.mSwitch);
        layout_datesetting = (LinearLayout) findViewById(R.id.layout_datesetting);
        layout_start_time = (LinearLayout) findViewById(R.id.layout_start_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        layout_end_time = (LinearLayout) findViewById(R.id.layout_end_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_save = (Button) findViewById(R.id.btn_save);
        layout_start_time.setOnClickListener(this);
        layout_end_time.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calling setChecked(true) while unchecked fires this listener again with
                // isChecked true, so the else branch then sets isWork to 1; the switch cannot end
                // up off from here.
                if (!isChecked) {
                    // keep the switch on and show the hint dialog instead
                    mSwitch.setChecked(true);
                    dialog.show();
                } else {
                    mSwitch.setChecked(true);
                    isWork = 1;
                    checkNull();
                }
                layout_datesetting.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        timeDialog = new TimeDialog(this);
        timeDialog.setCanceledOnTouchOutside(true);
        timeDialog.setDialogListener(this);

        // Times are only loaded when the saved flag is 1; otherwise they stay null, the text views
        // keep their layout text and the time rows are hidden.
        isWork = PreUtils.getInt("isWork", 0);
        if (isWork == 1) {
            mSwitch.setChecked(true);
            startTime = PreUtils.getString("work_starttime", "");
            endTime = PreUtils.getString("work_endtime", "");
        }else {
            layout_datesetting.setVisibility(View.INVISIBLE);
        }

        if (startTime != null)
            tv_start_time.setText(startTime);

        if (endTime != null)
            tv_end_time.setText(endTime);

        dialog = new CenterDialog(this, R.layout.dailog_hint, new int[]{R.id.btn_enter});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        dismiss();
                        break;
                }
            }
        });

        // This runs after the saved times are loaded so the save button reflects them; the call
        // triggered by setChecked above ran while both times were still null.
        checkNull();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.layout_start_time:
                timeType = 1;
                timeDialog.setTag(timeType);
                timeDialog.show();
                break;
            case R.id.layout_end_time:
                timeType = 2;
                timeDialog.setTag(timeType);
                timeDialog.show();
                break;
            case R.id.btn_save:
                if (isWork == 1) {
                    // Both strings are parsed with HH:mm and compared strictly, so 09:00 to 18:00
                    // is sent, while 18:00 to 09:00 or two equal times only show a toast.
                    if (DateUtils.stringToLong(startTime,"HH:mm")<DateUtils.stringToLong(endTime,"HH:mm")){
                        mPresenter.setWordDate(isWork,startTime,endTime);
                    }else {
                        ToastUtils.showLong("结束时间须大于开始时间");
                    }
                }else {
                    mPresenter.setWordDate(isWork,startTime,endTime);
                }
                break;
        }
    }

    private void checkNull(){
        if (startTime == null || "".equals(startTime) || endTime == null || "".equals(endTime)){
            btn_save.setEnabled(false);
        }else {
            btn_save.setEnabled(true);
        }

    }
    @Override
    public void onViewChangeTime(String timer) {
        // Any timeType other than 1 is treated as the end time.
        if (timeType == 1){
            startTime = timer;
            tv_start_time.setText(startTime);
        }else {
            endTime = timer;
            tv_end_time.setText(endTime);
        }
        checkNull();
    }


}

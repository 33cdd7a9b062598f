/*
 * Time-management screen for the current staff member: shows whether working hours are set, the
 * stored start and end times, and the list of rest entries. On each resume it asks the presenter
 * for the time sets and chooses between the working and non-working layouts using the isWork,
 * work_starttime and work_endtime preferences, which the presenter's setWordDate writes after a
 * successful save. Clicks open the working-time settings, the rest calendar or the add-rest
 * screen. The presenter replies through upDateStaffTimeSets, upDateStaffNoTimeSets and
 * cancelStaffTime, and each of these refreshes the restTime list behind the adapter.
 */
package com.mivalin.beautyshop.ui.timemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.timemanage.TimeManageResponse;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;

import java.util.ArrayList;
import java.util.List;

public class TimeManageActivity extends BaseActivity<TimeManagePresenterCompl> implements TimeManageContacts.ITimeManageView {

    private LinearLayout layout_work;
    private LinearLayout layout_worktime;
    private TextView tv_end_time;
    private TextView tv_start_time;
    private LinearLayout layout_noworktime;
    private TextView tv_openwork;
    private ImageView iv_rest_time;
    private RecyclerView recyclerview;
    private RestTimeAdapter adapter;
    private List<TimeManageResponse.RestTime> restTime;
    private TextView tv_no_rest;
    private TextView tv_addrest;
    private CenterDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_timemanage;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new TimeManagePresenterCompl(this));
        initToolBar("时间管理");
        layout_work = (LinearLayout) findViewById(R.id.layout_work);
        layout_worktime = (LinearLayout) findViewById(R.id.layout_worktime);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        layout_noworktime = (LinearLayout) findViewById(R.id.layout_noworktime);
        tv_openwork = (TextView) findViewById(R.id.tv_openwork);
        iv_rest_time = (ImageView) findViewById(R.id.iv_rest_time);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_no_rest = (TextView) findViewById(R.id.tv_no_rest);
        tv_addrest = (TextView) findViewById(R.id.tv_addrest);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is the click listener, and onClick dispatches on the view id.
        layout_worktime.setOnClickListener(this);
        tv_openwork.setOnClickListener(this);
        iv_rest_time.setOnClickListener(this);
        tv_addrest.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        restTime = new ArrayList<>();
        // Here the adapter always gets true for its flag; RestTimeCalendarActivity passes the
        // value it reads from its intent instead.
        adapter = new RestTimeAdapter(this, restTime, R.layout.item_resttime, mPresenter, true);
        recyclerview.setAdapter(adapter);
        // One-button dialog, shown only from cancelStaffTime after a rest entry has been
        // cancelled.
        dialog = new CenterDialog(this, R.layout.dailog_one_button, new int[]{R.id.dialog_message, R.id.btn_enter}, Gravity.CENTER, new String[]{
                "本条休息已取消，时间重新释放，可正常接单", "知道了"});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        TimeManageActivity.this.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs asynchronously, so the layout below is chosen from preferences before
        // the rest list is refreshed.
        mPresenter.getStaffTimeSets();
        // Only a stored value of 1 shows the working layout; the default of 0 applies when nothing
        // has been saved yet.
        if (PreUtils.getInt("isWork", 0) == 1) {
            layout_work.setVisibility(View.VISIBLE);
            layout_noworktime.setVisibility(View.GONE);
            tv_addrest.setVisibility(View.VISIBLE);
            tv_no_rest.setVisibility(View.GONE);
            tv_start_time.setText(PreUtils.getString("work_starttime", ""));
            tv_end_time.setText(PreUtils.getString("work_endtime", ""));

        } else {
            layout_work.setVisibility(View.GONE);
            layout_noworktime.setVisibility(View.VISIBLE);
            tv_addrest.setVisibility(View.GONE);
            tv_no_rest.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A new bundle is made on each click, but only the calendar and add-rest branches fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_worktime:
                startActivity(WorkTimeSettingActivity.class);
                break;
            case R.id.iv_rest_time:
                // The calendar screen needs staffId and isClick in its extras, because its
                // initStaticData reads both from them.
                bundle.putInt("staffId", getStaff_id());
                bundle.putBoolean("isClick", true);
                startActivity(RestTimeCalendarActivity.class, bundle);
                break;
            case R.id.tv_openwork:
                startActivity(WorkTimeSettingActivity.class);
                break;
            case R.id.tv_addrest:
                // The add-rest screen is opened with type 1.
                bundle.putInt("type", 1);
                startActivity(AddRestTimeActivity.class, bundle);
                break;
        }
    }


    @Override
    public void upDateStaffTimeSets(TimeManageResponse timeManageResponse) {

        // Cleared and refilled in place, because the adapter was built around this same list
        // object.
        if (restTime.size() > 0) {
            restTime.clear();
        }
        if (timeManageResponse.restTime != null && timeManageResponse.restTime.size() > 0) {
            restTime.addAll(timeManageResponse.restTime);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * The presenter calls this only when getStaffTimeSets fails with the exception message "1000";
     * the list is then emptied.
     */
    @Override
    public void upDateStaffNoTimeSets() {
        restTime.clear();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void addRestTimeError() {

    }

    @Override
    public void cancelStaffTime() {
        // Shows the notice, then refetches so that the cancelled entry drops out of the list.
        dialog.show();
        mPresenter.getStaffTimeSets();

    }

}

/*
 * Binds rest periods into list rows that show start, end and note, and offers edit and cancel on
 * rows that allow them. Edit launches AddRestTimeActivity in edit mode with extras whose keys and
 * "date time" format match what that activity reads. Cancel calls the presenter with the row's id.
 * isClick, set at construction, turns the actions off for the whole list.
 */
package com.mivalin.beautyshop.ui.timemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.timemanage.TimeManageResponse;
import com.mivalin.beautyshop.util.DateUtils;

import java.util.List;

public class RestTimeAdapter extends BaseRecylerAdapter<TimeManageResponse.RestTime> {
    private Context context;
    /**
     * The same list passed to the base class; convert reads each row from it by position.
     */
    private List<TimeManageResponse.RestTime> mDatas;
    private boolean isClick;
    private TimeManagePresenterCompl mPresenter;

    public RestTimeAdapter(Context context, List<TimeManageResponse.RestTime> mDatas, int layoutId, TimeManagePresenterCompl mPresenter, boolean isClick) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
        this.isClick = isClick;
        this.mPresenter = mPresenter;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TimeManageResponse.RestTime data = mDatas.get(position);
        TextView tv_start_time = holder.getTextView(R.id.tv_start_time);
        TextView tv_end_time = holder.getTextView(R.id.tv_end_time);
        TextView tv_rest_note = holder.getTextView(R.id.tv_rest_note);
        TextView tv_edit_time = holder.getTextView(R.id.tv_edit_time);
        TextView tv_cancel_time = holder.getTextView(R.id.tv_cancel_time);
        // Date and time are joined with a single space, the separator AddRestTimeActivity later
        // splits on.
        tv_start_time.setText(data.startDate + " " + data.startTime);
        tv_end_time.setText(data.endDate + " " + data.endTime);
        if (data.remarks != null) {
            tv_rest_note.setText(data.remarks);
        } else {
            // A null note shows a placeholder instead of an empty cell.
            tv_rest_note.setText("无");
        }
        // Edit/cancel are only offered for rest times that have not ended yet
        if (isClick && DateUtils.stringToLong(data.endDate + " " + data.endTime, "yyyy-MM-dd HH:mm") > DateUtils.getCurrentMillis()) {
            tv_edit_time.setVisibility(View.VISIBLE);
            tv_cancel_time.setVisibility(View.VISIBLE);
        } else {
            tv_edit_time.setVisibility(View.GONE);
            tv_cancel_time.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind, so a recycled row acts on its current data
        // rather than on the row it showed before.
        tv_edit_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddRestTimeActivity.class);
                Bundle bundle = new Bundle();
                // Type 2 selects edit mode, which prefills the form and submits through the update
                // call together with resttime_id.
                bundle.putInt("type", 2);
                bundle.putString("start_date", data.startDate + " " + data.startTime);
                bundle.putString("end_date", data.endDate + " " + data.endTime);
                bundle.putString("remarks", data.remarks);
                bundle.putInt("resttime_id", data.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        tv_cancel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel acts at once, with no confirmation step here; the outcome is handled by
                // the presenter.
                mPresenter.cancelStaffTime(data.id);
            }
        });
    }

}

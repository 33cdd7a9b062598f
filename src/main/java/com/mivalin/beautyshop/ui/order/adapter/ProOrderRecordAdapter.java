/*
 * Binds order operation records into rows of operation time, appointment time, staff name and
 * reason, and hides the divider under the last row.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;

import java.util.List;

public class ProOrderRecordAdapter extends BaseRecylerAdapter<ProOrderDetailResponse.OrderRecordsResponse> {
    public ProOrderRecordAdapter(Context context, List<ProOrderDetailResponse.OrderRecordsResponse> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_yuyue_time = holder.getTextView(R.id.tv_yuyue_time);
        TextView tv_yuyue_teacher = holder.getTextView(R.id.tv_yuyue_teacher);
        TextView tv_reason = holder.getTextView(R.id.tv_reason);
        View viewline = holder.getView(R.id.viewline);

        // mDatas here is the base class's list, since this adapter keeps no list of its own.
        tv_time.setText(mDatas.get(position).operationTime);
        tv_yuyue_time.setText(mDatas.get(position).orderTime);
        tv_yuyue_teacher.setText(mDatas.get(position).staffName);
        tv_reason.setText(mDatas.get(position).reason);

        // With three records, positions 0 and 1 show the divider and position 2 hides it; the else
        // branch restores it on recycled rows.
        if(position == mDatas.size()-1){
            viewline.setVisibility(View.GONE);
        }else{
            viewline.setVisibility(View.VISIBLE);
        }
    }
}

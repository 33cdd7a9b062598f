/*
 * Binds one row per order record in a detail screen. Each row shows a record heading, the status,
 * the time, the booking way, the store, the booking time and the staff name, plus a reason row
 * when present.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

public class BeauticianOrdDetailsRecordAdapter extends BaseRecylerAdapter<ProOrderDetailResponse.OrderRecordsResponse> {
    private Context context;
    private List<ProOrderDetailResponse.OrderRecordsResponse> mDatas;
    /**
     * The adapter keeps its own reference to the list given to the base adapter, and convert reads
     * rows from it.
     */
    public BeauticianOrdDetailsRecordAdapter(Context context, List<ProOrderDetailResponse.OrderRecordsResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ProOrderDetailResponse.OrderRecordsResponse  data =mDatas.get(position);
        TextView tv_item = holder.getTextView(R.id.tv_item);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_yuyue_way = holder.getTextView(R.id.tv_yuyue_way);
        TextView tv_yuyue_store = holder.getTextView(R.id.tv_yuyue_store);
        TextView tv_yuyue_time = holder.getTextView(R.id.tv_yuyue_time);
        TextView tv_yuyue_beaucitian = holder.getTextView(R.id.tv_yuyue_beaucitian);

        LinearLayout layout_reason = holder.getLinearLayout(R.id.layout_reason);
        TextView tv_reason = holder.getTextView(R.id.tv_reason);
        // Records are numbered from 1: position 0 is labelled 记录 followed by the Chinese numeral
        // for 1.
        tv_item.setText("记录"+ NumberUtils.toChineseNumeral(position+1));
        tv_status.setText(data.statusStr);
        tv_time.setText(data.operationTime);

        // Only yuyueType 1 shows self-booked (自主预约). Every other value, including 0, shows
        // system-dispatched (系统派单).
        if(data.yuyueType==1){
            tv_yuyue_way.setText("自主预约");
        }else{
            tv_yuyue_way.setText("系统派单");
        }
        tv_yuyue_store.setText(data.storeName);
        tv_yuyue_time.setText(data.orderTime);
        tv_yuyue_beaucitian.setText(data.staffName);
        // The reason row is set to GONE explicitly on null because a recycled holder may still
        // show an earlier record's reason.
        if(data.reason!=null){
            layout_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(data.reason);
        }else{
            layout_reason.setVisibility(View.GONE);
        }


    }
}

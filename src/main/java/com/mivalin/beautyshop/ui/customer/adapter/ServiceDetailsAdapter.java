/*
 * Binds service record rows: convert numbers each row from its position and fills the order,
 * store, date, status and note text from the ServiceDetailsResponse at that position.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.ServiceDetailsResponse;

import java.util.List;

public class ServiceDetailsAdapter extends BaseRecylerAdapter<ServiceDetailsResponse> {
    private List<ServiceDetailsResponse> mDatas;
    private Context context;

    public ServiceDetailsAdapter(Context context, List<ServiceDetailsResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final ServiceDetailsResponse data = mDatas.get(position);
        TextView tv_num = holder.getTextView(R.id.tv_num);
        TextView tv_order_num = holder.getTextView(R.id.tv_order_num);
        TextView tv_store = holder.getTextView(R.id.tv_store);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        TextView tv_note = holder.getTextView(R.id.tv_note);
        // Rows are numbered from one: position 0 shows 1 and position 4 shows 5. The number
        // follows list order, not any field of the item.
        tv_num.setText(String.valueOf(position + 1));
        // Joins orderNum and yuyueId with a hyphen, so orderNum A1 and yuyueId 7 give A1-7; a null
        // part prints as null.
        tv_order_num.setText(data.orderNum + "-" + data.yuyueId);
        tv_store.setText(data.storeName);
        tv_time.setText(data.serviceDate);
        tv_status.setText(data.statusStr);
        // A null note shows a double dash; an empty but non-null note is shown as empty text.
        if (data.note != null) {
            tv_note.setText(data.note);
        } else {
            tv_note.setText("--");
        }
    }
}

/*
 * Binds staff rows: convert loads the staff avatar with rounded corners and writes the name,
 * service count, rank and last service date from the ServiceStaffsResponse at that position.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.ServiceStaffsResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class ServiceStaffsAdapter extends BaseRecylerAdapter<ServiceStaffsResponse> {
    private List<ServiceStaffsResponse> mDatas;
    private Context context;

    public ServiceStaffsAdapter(Context context, List<ServiceStaffsResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // position must be below the list size; the item is read straight from the list shared
        // with the base adapter.
        final ServiceStaffsResponse data = mDatas.get(position);
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_count = holder.getTextView(R.id.tv_count);
        TextView tv_rank = holder.getTextView(R.id.tv_rank);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        // The avatar goes through EasyGlide's rounded-corner loader with arguments 10 and 0.
        EasyGlide.loadRoundCornerImage(context, data.staffAvatar, 10, 0, iv_img);
        tv_name.setText(data.staffName);
        // The count sits between fixed prefix and suffix text, so a serviceCount of 3 reads as
        // prefix, 3, suffix; a null count prints as null.
        tv_count.setText("服务过" + data.serviceCount + "次");
        tv_rank.setText(data.staffRank);
        // lastServiceDate follows a fixed prefix, so a null date shows the prefix followed by the
        // text null.
        tv_time.setText("最后服务时间：" + data.lastServiceDate);
    }
}

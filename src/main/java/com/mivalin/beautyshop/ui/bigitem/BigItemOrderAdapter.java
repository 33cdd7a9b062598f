/*
 * Binds one beauty-item order to each list row: order number, status text, item name, creation
 * time, an optional update time and a rounded item image loaded through EasyGlide. Rows are read
 * from the same list object passed to the constructor. A caller that changes that list and then
 * notifies the adapter therefore sees its changes drawn here.
 */
package com.mivalin.beautyshop.ui.bigitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrderResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class BigItemOrderAdapter extends BaseRecylerAdapter<BigItemOrderResponse> {

    /**
     * Holds the very list given to the constructor, not a copy; convert indexes it by position.
     */
    private List<BigItemOrderResponse> mDatas;
    private Context context;

    public BigItemOrderAdapter(Context context, List<BigItemOrderResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {

        BigItemOrderResponse mData = mDatas.get(position);

        TextView tv_order_num = holder.getTextView(R.id.tv_order_num);
        TextView tv_status = holder.getTextView(R.id.tv_status);

        ImageView iv_img = holder.getImageView(R.id.iv_img);

        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_create_date = holder.getTextView(R.id.tv_create_date);
        LinearLayout layout_update_date = holder.getLinearLayout(R.id.layout_update_date);
        TextView tv_update_date = holder.getTextView(R.id.tv_update_date);

        tv_order_num.setText(mData.ord_num);
        tv_status.setText(mData.statusStr);

        tv_name.setText(mData.item_name);

        tv_create_date.setText(mData.add_time);
        // An update time that is null or empty hides its whole row. Both branches set the
        // visibility because a recycled holder may still carry the state of an earlier order.
        if (mData.update_time != null && !mData.update_time.equals("")) {
            layout_update_date.setVisibility(View.VISIBLE);
            tv_update_date.setText(mData.update_time);
        } else {
            layout_update_date.setVisibility(View.GONE);
        }

        //设置圆角图片
        EasyGlide.loadRoundCornerImage(context, mData.item_img, iv_img);
    }
}

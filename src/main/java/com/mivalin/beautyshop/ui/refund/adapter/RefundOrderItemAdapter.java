/*
 * Binds one refund service row. convert shows the service number, a rounded item image, the item
 * name and the apply reason. It shows the staff and start-time rows only when a staff name is
 * present. It shows a remaining-days line with the count in red only when days remain.
 */
package com.mivalin.beautyshop.ui.refund.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderItemResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class RefundOrderItemAdapter extends BaseRecylerAdapter<RefundOrderItemResponse> {


    private          Context                      context;
    private          int                          type;
    private          List<RefundOrderItemResponse> mDatas;


    public RefundOrderItemAdapter(Context context, List<RefundOrderItemResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, int position) {
        // Rows come from the constructor's list by position, so its order is the display order.
        RefundOrderItemResponse data = mDatas.get(position);

        TextView tv_serviceno = holder.getTextView(R.id.tv_serviceno);
        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_restdays = holder.getTextView(R.id.tv_restdays);
        LinearLayout layout_staff = holder.getLinearLayout(R.id.layout_staff);
        TextView tv_staff = holder.getTextView(R.id.tv_staff);
        LinearLayout layout_time = holder.getLinearLayout(R.id.layout_time);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_refundstatus = holder.getTextView(R.id.tv_refundstatus);
        TextView tv_applyreason = holder.getTextView(R.id.tv_applyreason);

        tv_serviceno.setText(data.serviceNo);
        EasyGlide.loadRoundCornerImage(context, data.itemImg, 10, 0, iv_itemimg);
        tv_itemname.setText(data.itemName);

        // A non-null staffName shows both the staff and time rows, so startTime is never shown
        // without a staff name. Both branches set visibility explicitly because view holders are
        // reused, and a recycled row would otherwise keep its previous state.
        if (data.staffName != null) {
            layout_staff.setVisibility(View.VISIBLE);
            layout_time.setVisibility(View.VISIBLE);
            tv_staff.setText(data.staffName);
            tv_time.setText(data.startTime);
        } else {
            layout_staff.setVisibility(View.GONE);
            layout_time.setVisibility(View.GONE);
        }
        // Only a positive restDays shows the line, and 0 or a negative hides it. With restDays 3,
        // Html.fromHtml renders the 3 in red (#F74F4F) inside the surrounding sentence.
        if (data.restDays > 0) {
            tv_restdays.setVisibility(View.VISIBLE);
            tv_restdays.setText(Html.fromHtml("处理时间还剩<font color='#F74F4F'>" + data.restDays + "</font>天"));

        } else {
            tv_restdays.setVisibility(View.GONE);
        }

        tv_applyreason.setText(data.applyReason);

    }

}

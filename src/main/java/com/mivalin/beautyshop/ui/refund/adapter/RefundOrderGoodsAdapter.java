/*
 * Binds one refund goods row in a RecyclerView. convert reads the response object at the row's
 * position from the list passed to the constructor. It fills the service number, a rounded goods
 * icon, the name and the quantity. It then turns the numeric status into a progress message.
 */
package com.mivalin.beautyshop.ui.refund.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderGoodsResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class RefundOrderGoodsAdapter extends BaseRecylerAdapter<RefundOrderGoodsResponse> {


    private          Context                        context;
    private          int                            type;
    private          List<RefundOrderGoodsResponse> mDatas;


    public RefundOrderGoodsAdapter(Context context, List<RefundOrderGoodsResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, int position) {
        // The position indexes the same list that was handed to the constructor, so the caller
        // must notify the adapter after changing that list.
        RefundOrderGoodsResponse data = mDatas.get(position);

        TextView tv_serviceno = holder.getTextView(R.id.tv_serviceno);
        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        LinearLayout layout_count = holder.getLinearLayout(R.id.layout_count);
        TextView tv_count = holder.getTextView(R.id.tv_count);
        TextView tv_refundstatus = holder.getTextView(R.id.tv_refundstatus);
        TextView tv_applyreason = holder.getTextView(R.id.tv_applyreason);

        tv_serviceno.setText(data.serviceNo);
        EasyGlide.loadRoundCornerImage(context, data.goodsIcon, 10, 0, iv_itemimg);
        tv_itemname.setText(data.goodsName);
        // The number is an int, so it is converted to a String first; setText(int) would treat it
        // as a string resource id.
        tv_count.setText(String.valueOf(data.number));


        // The status label is the same fixed text on every row; only the reason line below it
        // depends on status.
        tv_refundstatus.setText("售后申请");
        // Statuses 1 through 9 each select one fixed message. Any other value, including 0 or a
        // negative, falls through to the final failure text. For example, status 5 shows the
        // refund-submitted message.
        if (data.status == 1) {
            tv_applyreason.setText("您的服务单已申请成功，待售后审核中");
        } else if (data.status == 2) {
            tv_applyreason.setText("您的服务单售后已审核通过，待发货厂商审核");
        } else if (data.status == 3) {
            tv_applyreason.setText("您的服务单已审核通过，请将商品寄往售后部");
        } else if (data.status == 4) {
            tv_applyreason.setText("您的服务单的商品已收到");
        } else if (data.status == 5) {
            tv_applyreason.setText("您的服务单已提交退款申请");
        } else if (data.status == 6) {
            tv_applyreason.setText("您的服务单退款申请业务主管已审核，等待财务确认");
        } else if (data.status == 7) {
            tv_applyreason.setText("您的服务单财务已退款，请您注意查收");
        } else if (data.status == 8) {
            tv_applyreason.setText("您的服务单已处理完成，感谢您的支持");
        } else if (data.status == 9) {
            // Only status 9 appends refuseReason; string concatenation renders a null reason as
            // "null".
            tv_applyreason.setText("您的服务单退款申请被关闭，原因" + data.refuseReason);
        } else {
            tv_applyreason.setText("财务退款失败");
        }

    }

}

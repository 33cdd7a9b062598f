/*
 * Binds project order rows for the boss view: order number, rounded item image, item name, staff
 * name, booking time and status text.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.util.Utils;

public class BossOrderAdapter extends BaseRecylerAdapter<ProjectInfo> {
    private Context context;
    private List<ProjectInfo> mDatas;
    private int type=0;
    public BossOrderAdapter(Context context, List<ProjectInfo> oriDatas, int layoutId, int type) {
        super(context, oriDatas, layoutId);
        this.context = context;
        this.mDatas = oriDatas;
        this.type = type;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_order_stauts = holder.getTextView(R.id.tv_order_stauts);
        ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_beautiful_teacher = holder.getTextView(R.id.tv_beautiful_teacher);
        TextView tv_order_num = holder.getTextView(R.id.tv_order_num);
        TextView tv_yuyue_time = holder.getTextView(R.id.tv_yuyue_time);

        tv_order_num.setText("订单编号："+mDatas.get(position).getOrderNum());
        // The corner radius is 5dp converted to pixels for the current screen density.
        EasyGlide.loadRoundCornerImage(context, mDatas.get(position).getItemImg(), Utils.dp2px(context, 5),0, img_project_pic);
        tv_project_name.setText(mDatas.get(position).getItemName());
        tv_beautiful_teacher.setText(mDatas.get(position).getStaffName());
        tv_yuyue_time.setText(mDatas.get(position).orderTime);

        // When isShare is 1, "（已入账）" (entered into accounts) is appended to the status. For
        // example, status 已完成 becomes 已完成（已入账）. Any other isShare value shows the plain status.
        if(mDatas.get(position).getIsShare()==1){
            tv_order_stauts.setText(mDatas.get(position).getStatusStr()+"（已入账）");
        }else{
            tv_order_stauts.setText(mDatas.get(position).getStatusStr());
        }
    }
}

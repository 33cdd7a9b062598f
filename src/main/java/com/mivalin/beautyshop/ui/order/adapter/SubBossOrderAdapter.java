/*
 * Binds lower-level shop orders into rows showing the item picture with rounded corners, the item
 * name, the staff name and the pay time, each read by position from the list given to the
 * constructor. The constraint layout in each row is hidden on every bind. The status text and
 * total money passed to the constructor are stored alongside the list.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.OrderInfo;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.util.Utils;

//下级美容店
public class SubBossOrderAdapter extends BaseRecylerAdapter<OrderInfo> {
    private Context context;
    private List<OrderInfo> mDatas; //定义的数据源
    private String statusStr;
    private int totalMoney;

    public SubBossOrderAdapter(Context context, List<OrderInfo> datas, int layoutId, String statusStr, int totalMoney) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
        this.statusStr = statusStr;
        this.totalMoney = totalMoney;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_beautiful_teacher = holder.getTextView(R.id.tv_beautiful_teacher);
        TextView tv_yuyue_time = holder.getTextView(R.id.tv_yuyue_time);
        final ConstraintLayout constraintLayout = holder.getConstraintLayout(R.id.constraintLayouyt);

        // The corner radius of 5dp is converted to pixels with the EasyGlide utility before
        // loading.
        EasyGlide.loadRoundCornerImage(context, mDatas.get(position).getItemImg(), Utils.dp2px(context, 5f), 0, img_project_pic);
        tv_project_name.setText(mDatas.get(position).getItemName());

        tv_beautiful_teacher.setText(mDatas.get(position).getStaffName());

        // The pay time is written into the appointment-time view.
        tv_yuyue_time.setText(mDatas.get(position).getPayTime());
        constraintLayout.setVisibility(View.GONE);
    }
}

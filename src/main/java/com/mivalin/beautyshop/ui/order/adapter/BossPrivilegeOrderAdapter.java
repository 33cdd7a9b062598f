/*
 * Binds VIP privilege order rows: order number, price, item name, an image chosen by vipType and a
 * two-way status.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.util.Utils;

public class BossPrivilegeOrderAdapter extends BaseRecylerAdapter<ProjectInfo> {
    private Context context;
    private List<ProjectInfo> mDatas;
    private int vipType =1;
    /**
     * Changes only which image later binds use. Rows already on screen keep their image until the
     * adapter is notified and rebinds them.
     */
    public  void SetVipType(int vipType){
        this.vipType= vipType;
    }

    public BossPrivilegeOrderAdapter(Context context, List<ProjectInfo> oriDatas, int layoutId, int vipType) {
        super(context, oriDatas, layoutId);
        this.context = context;
        this.mDatas = oriDatas;
        this.vipType = vipType;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_order_stauts = holder.getTextView(R.id.tv_order_stauts);
        ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_order_num = holder.getTextView(R.id.tv_order_num);
        TextView tv_single_price = holder.getTextView(R.id.tv_single_price);

        tv_order_num.setText("订单编号："+mDatas.get(position).getOrderNum());
        // payMoney is parsed with Integer.valueOf, so a null or non-integer value throws during
        // binding. The integer is then formatted by NumberUtils.resetPrice.
        tv_single_price.setText(NumberUtils. resetPrice(Integer.valueOf(mDatas.get(position).payMoney)));
        tv_project_name.setText(mDatas.get(position).itemName);
        // Every row shares one fixed image: vipType 2 gets one URL and any other vipType gets the
        // default special image.
        if(vipType==2){
            EasyGlide.loadRoundCornerImage(context, "http://203.0.113.10/images/admin/20191231/157778496156977381.jpg", Utils.dp2px(context, 5),0, img_project_pic);
        }else{
            EasyGlide.loadRoundCornerImage(context, "http://203.0.113.10/images/default/special.png", Utils.dp2px(context, 5),0, img_project_pic);
        }



        // Only orderStatus 1 shows pending payment (待支付). Every other value shows completed (已完成).
        if(mDatas.get(position).orderStatus==1){
            tv_order_stauts.setText("待支付");
        }else{
            tv_order_stauts.setText("已完成");
        }
    }
}

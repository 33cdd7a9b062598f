/*
 * Binds each order in the list to a row showing the customer's circular avatar and name, the
 * status text, the goods image and name, the time, the paid amount and the promotion income.
 * Images load through EasyGlide. The same list instance is given to the base adapter and kept in
 * mDatas, so rows the fragment appends to that list appear after it calls notifyDataSetChanged.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopOrderResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SmallShopPrivilegeOrderAdapter extends BaseRecylerAdapter<SmallShopOrderResponse>{

    private Context context;
    /**
     * This holds the same reference handed to super, and the fragment clears and appends into it.
     */
    private List<SmallShopOrderResponse> mDatas;

    public SmallShopPrivilegeOrderAdapter(Context context, List<SmallShopOrderResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // position must be a valid index into mDatas.
        SmallShopOrderResponse data = mDatas.get(position);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_status = holder.getTextView(R.id.tv_status);

        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_price = holder.getTextView(R.id.tv_price);

        TextView tv_income = holder.getTextView(R.id.tv_income);
        TextView tv_time = holder.getTextView(R.id.tv_time);


        EasyGlide.loadCircleImage(context,data.custom_photo,iv_photo);
        tv_name.setText(data.custom_name);
        tv_status.setText(data.statusStr);

        EasyGlide.loadImage(context, data.goods_icon,iv_itemimg);
        tv_itemname.setText(data.goodsname);
        tv_time.setText(data.add_time);

        // The paid amount combines pay_money and balance_money in one expression.
        // NumberUtils.resetPrice formats the result, and the "实付: ¥" label goes in front.
        tv_price.setText("实付: ¥"+ NumberUtils.resetPrice(data.pay_money+data.balance_money));
        // The promotion income is formatted the same way but shown with only the "¥" prefix.
        tv_income.setText("¥"+NumberUtils.resetPrice(data.promoteIncome));
    }
}

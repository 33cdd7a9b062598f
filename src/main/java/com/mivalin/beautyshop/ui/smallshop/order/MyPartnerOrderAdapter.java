/*
 * Binds each partner order to a row: a rounded-corner goods image, the name, the add time, the
 * order number, and two amounts formatted by NumberUtils.resetPrice. It keeps the same list
 * instance that the base adapter receives, so the owner's changes to that list show after a
 * notify.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerInfoResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class MyPartnerOrderAdapter extends BaseRecylerAdapter<MyPartnerInfoResponse.PartnerOrder> {

    /**
     * The caller's list, read by position in convert.
     */
    private List<MyPartnerInfoResponse.PartnerOrder> mDatas;
    private Context context;
    public MyPartnerOrderAdapter(Context mContext, List<MyPartnerInfoResponse.PartnerOrder> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
        this.context = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MyPartnerInfoResponse.PartnerOrder partnerOrder = mDatas.get(position);
        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_num = holder.getTextView(R.id.tv_num);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_money = holder.getTextView(R.id.tv_money);

        // Loads goods_icon into the item image with rounded corners.
        EasyGlide.loadRoundCornerImage(context,partnerOrder.goods_icon,10,0,iv_itemimg);
        tv_itemname.setText(partnerOrder.name);
        tv_time.setText(partnerOrder.add_time);
        tv_num.setText(partnerOrder.ord_num);
        // The price combines pay_money and balance_money and passes through Integer.valueOf before
        // resetPrice formats it.
        tv_price.setText(NumberUtils.resetPrice(Integer.valueOf(partnerOrder.pay_money+partnerOrder.balance_money)));
        // money gets the same Integer.valueOf and resetPrice formatting on its own.
        tv_money.setText(NumberUtils.resetPrice(Integer.valueOf(partnerOrder.money)));

    }
}

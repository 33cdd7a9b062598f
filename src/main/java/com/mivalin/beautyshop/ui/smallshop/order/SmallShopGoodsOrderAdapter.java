/*
 * Binds one goods order row: the buyer's avatar and name, the status text, the goods image, name
 * and variant, the order time, the price with a ¥ sign, and the quantity.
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

public class SmallShopGoodsOrderAdapter extends BaseRecylerAdapter<SmallShopOrderResponse> {
    private Context context;
    /**
     * This is the same list reference as in the base adapter, and the owning fragment edits it and
     * then calls notifyDataSetChanged.
     */
    private List<SmallShopOrderResponse> mDatas;

    public SmallShopGoodsOrderAdapter(Context context, List<SmallShopOrderResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final SmallShopOrderResponse data = mDatas.get(position);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_specs = holder.getTextView(R.id.tv_specs);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_count = holder.getTextView(R.id.tv_count);

        EasyGlide.loadCircleImage(context, data.custom_photo, iv_photo);
        tv_name.setText(data.custom_name);
        tv_status.setText(data.statusStr);
        // The goods image uses plain loading, unlike the circular avatar above.
        EasyGlide.loadImage(context, data.goods_icon, iv_itemimg);
        tv_itemname.setText(data.goodsname);
        tv_specs.setText(data.goods_detail_name);
        tv_time.setText(data.add_time);
        // price must be an integer string, because Integer.valueOf throws otherwise. The result
        // from resetPrice is prefixed with ¥.
        tv_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(data.price)));
        // The quantity is always shown, even when it is zero, for example "x0".
        tv_count.setText("x" + data.number);
    }
}

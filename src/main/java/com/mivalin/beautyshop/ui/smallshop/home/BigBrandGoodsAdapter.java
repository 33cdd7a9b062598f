/*
 * Binds one brand-goods item per recycler row: image, name, counter price, selling price and group
 * count come from the BigBrandGoodResponse at the row's position. The adapter keeps its own
 * reference to the list passed to the constructor, so that list is what later rows read.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.BigBrandGoodResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.transformation.RoundedCornersTransformation;

public class BigBrandGoodsAdapter extends BaseRecylerAdapter<BigBrandGoodResponse> {

    private Context context;
    private List<BigBrandGoodResponse> mDatas;

    public BigBrandGoodsAdapter(Context context, List<BigBrandGoodResponse> data, int viewId) {
        super(context, data, viewId);
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        BigBrandGoodResponse data = mDatas.get(position);
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_counter_price = holder.getTextView(R.id.tv_counter_price);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_group_count = holder.getTextView(R.id.tv_group_count);
        // Loads the item image with a corner radius of 20 applied to the top corners only.
        EasyGlide.loadRoundCornerImage(context, data.item_img, 20, RoundedCornersTransformation.CornerType.TOP, 0, iv_img);
        tv_name.setText(data.goods_name);
        // Both prices arrive as strings and are parsed with Integer.valueOf before
        // NumberUtils.resetPrice formats them, so a null or non-numeric value throws
        // NumberFormatException and the row fails to bind.
        tv_counter_price.setText("专柜价¥" + NumberUtils.resetPrice(Integer.valueOf(data.counter_money)));
        tv_price.setText(NumberUtils.resetPrice(Integer.valueOf(data.goods_price)));
        tv_group_count.setText(data.group_count);
    }
}

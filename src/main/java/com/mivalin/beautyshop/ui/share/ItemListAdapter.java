/*
 * Binds goods rows for several lists that share one layout. The tag given at construction chooses
 * which badge and special price a row shows. Every row also shows the image, name, original price
 * and sold count.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.store.StoreGoodsInfo;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class ItemListAdapter extends BaseRecylerAdapter<StoreGoodsInfo> {

    private Context context;
    private List<StoreGoodsInfo> mDatas; //商品数据集合
    /**
     * 1 selects new-customer pricing; any other value uses the special-price fields.
     */
    private int tag;

    public ItemListAdapter(Context context, List<StoreGoodsInfo> mDatas, int layoutId, int tag) {
        super(context, mDatas, layoutId);
        this.mDatas = mDatas;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {

        ImageView img_goods_pic = holder.getImageView(R.id.img_goods_pic);
        ImageView img_special_price = holder.getImageView(R.id.img_special_price);
        TextView tv_goods_name = holder.getTextView(R.id.tv_goods_name);
        TextView tv_ori_price = holder.getTextView(R.id.tv_ori_price);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_already_sell = holder.getTextView(R.id.tv_already_sell);

        // A null image or name clears the view, so a recycled row does not keep its earlier
        // content.
        if (mDatas.get(position).itemImg != null) {
            EasyGlide.loadRoundCornerImage(context, mDatas.get(position).itemImg, img_goods_pic);
        } else {
            img_goods_pic.setImageDrawable(null);
        }
        if (mDatas.get(position).itemName != null) {
            tv_goods_name.setText(mDatas.get(position).itemName);
        } else {
            tv_goods_name.setText("");
        }
        // itemPrice is boxed with Integer.valueOf and formatted without a null check.
        tv_ori_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(mDatas.get(position).itemPrice)));

        // For example, tag 1 gives the ic_newpeople_price badge and newPeoplePrice, while tag 0 or
        // 2 gives ic_special_price and specialMoney.
        if (tag == 1) {  //新人商品
            img_special_price.setBackground(context.getResources().getDrawable(R.drawable.ic_newpeople_price));
            tv_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(mDatas.get(position).newPeoplePrice)));
        } else {  //今日商品或更多商品
            img_special_price.setBackground(context.getResources().getDrawable(R.drawable.ic_special_price));
            tv_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(mDatas.get(position).specialMoney)));
        }
        // sellCount is appended to a fixed sold label by concatenation.
        tv_already_sell.setText("已售" + mDatas.get(position).sellCount);


    }
}

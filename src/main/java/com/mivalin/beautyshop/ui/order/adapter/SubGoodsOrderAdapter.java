/*
 * Binds goods order rows in one of two forms picked for the whole list: with one goods item the
 * row shows picture, name, specification and price, and with more than one every row shows only a
 * picture. getItemViewType decides the form and convert dispatches on the holder's view type to
 * the matching binder.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.GoodsInfo;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

//商品订单   一个商品整体订单和多个商品通用
public class SubGoodsOrderAdapter extends BaseRecylerAdapter<GoodsInfo> {
    /**
     * View type codes returned by getItemViewType and compared against in convert.
     */
    private int GOODSSINGLE = 0;
    private int GOODSMORE = 1;

    private Context context;
    private List<GoodsInfo> mDatas;
    public SubGoodsOrderAdapter(Context context, List<GoodsInfo> datas, int layoutId ) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        if(holder.getItemViewType() == GOODSSINGLE){
            singleGoodsView(holder,position);
        }else if(holder.getItemViewType() == GOODSMORE){
            moreGoodsView(holder,position);
        }
    }

    private void singleGoodsView(MyRecylerViewHolder holder, int position) {
        ImageView img_goods_pic = holder.getImageView(R.id.img_goods_pic);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_goods_specifications = holder.getTextView(R.id.tv_goods_specifications);
        TextView tv_price = holder.getTextView(R.id.tv_price);

        EasyGlide.loadRoundCornerImage(context,mDatas.get(position).getGoodsImg(),5,0,img_goods_pic);
        tv_goods_specifications.setText(mDatas.get(position).getGoodsDetails());
        tv_project_name.setText(mDatas.get(position).getGoodsName());
        // A non-zero totalPrice wins and priceTotal is the fallback; for example, a totalPrice of
        // 0 shows priceTotal formatted by NumberUtils.resetPrice after a ¥ sign.
        if(mDatas.get(position).getTotalPrice() !=0){
            tv_price.setText("¥"+ NumberUtils.resetPrice(mDatas.get(position).getTotalPrice()));
        }else{
            tv_price.setText("¥"+ NumberUtils.resetPrice(mDatas.get(position).getPriceTotal()));
        }


    }

    private void moreGoodsView(MyRecylerViewHolder holder, int position) {
        ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);
        EasyGlide.loadRoundCornerImage(context,mDatas.get(position).getGoodsImg(),5,0,img_project_pic);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list size, not the position: one item gives GOODSSINGLE, while
        // three items give GOODSMORE for all three rows.
        return mDatas.size() > 1 ? GOODSMORE : GOODSSINGLE;
    }


}

/*
 * Binds the goods of one order inside a nested list. When the order has a single item it shows a
 * detailed row; when it has several, it shows a picture-only cell for each. The choice is made for
 * the whole list at once from its size, so the layout resource the caller passes must match that
 * choice. The order-level count and price are passed in at construction and are the only quantity
 * and price shown.
 */
package com.mivalin.beautyshop.ui.facerecog.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class FaceGoodsOrderAdapter extends BaseRecylerAdapter<FaceRecogOrderResponse.goodsInfoList> {
    private Context context;
    private List<FaceRecogOrderResponse.goodsInfoList> mDatas;

    /**
     * View-type codes. getItemViewType returns one of these two for every position.
     */
    private int GOODSSINGLE = 0;
    private int GOODSMORE = 1;
    private int totalCount;//商品数量
    private int totalPrice;//商品总价
    public FaceGoodsOrderAdapter(Context mContext, List<FaceRecogOrderResponse.goodsInfoList> datas, int
            layoutResId,int totalCount,int totalPrice) {
        super(mContext, datas, layoutResId);
        this.context = mContext;
        this.mDatas = datas;
        this.totalCount = totalCount;
        this.totalPrice = totalPrice;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // The holder's type comes from getItemViewType below, so every row in one adapter takes
        // the same branch.
        if (holder.getItemViewType() == GOODSSINGLE) {
            singleGoodsView(holder, position);
        } else if (holder.getItemViewType() == GOODSMORE) {
            moreGoodsView(holder, position);
        }
    }

    //单个商品
    private void singleGoodsView(MyRecylerViewHolder holder, int position) {
        ImageView img_pic = holder.getImageView(R.id.img_goods_pic);
        TextView tv_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_specifications = holder.getTextView(R.id.tv_goods_specifications);
        TextView tv_price = holder.getTextView(R.id.tv_price);

        EasyGlide.loadRoundCornerImage(context, mDatas.get(position).goodsImg, 5, 0, img_pic);
        // Quantity and price come from the order totals passed to the constructor, not from this
        // goods item.
        tv_specifications.setText("数量："+totalCount);
        tv_name.setText(mDatas.get(position).goodsName);
        tv_price.setText("￥"+ NumberUtils.resetPrice(totalPrice));

    }

    //多个商品
    private void moreGoodsView(MyRecylerViewHolder holder, int position) {
        ImageView img_pic = holder.getImageView(R.id.img_project_pic);
        // Only the image is bound here, because the multi-goods cell shows no per-item text.
        EasyGlide.loadRoundCornerImage(context, mDatas.get(position).goodsImg, 5, 0, img_pic);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on list size alone, not on position. Three goods give GOODSMORE for
        // each of the three rows, while a single good gives GOODSSINGLE.
        return mDatas.size()>1?GOODSMORE:GOODSSINGLE;
    }

}

/*
 * Binds YiMeiItemInfoResponse rows in a RecyclerView, showing picture, name, price and sold count
 * for each item, and reads each row from the same list it passed to the base adapter.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.goods.YiMeiItemInfoResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class YiMeiItemAdapter extends BaseRecylerAdapter<YiMeiItemInfoResponse> {

    private List<YiMeiItemInfoResponse> mDatas;
    private Context context;

    /**
     * layoutId is the row layout; it must contain img_goods_pic, tv_goods_name, tv_ori_price and
     * tv_already_sell, which convert looks up.
     */
    public YiMeiItemAdapter(Context context, List<YiMeiItemInfoResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas=mDatas;
        this.context=context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView img_goods_pic=holder.getImageView(R.id.img_goods_pic);
        holder.getImageView(R.id.img_special_price);
        TextView tv_goods_name=holder.getTextView(R.id.tv_goods_name);
        TextView tv_ori_price=holder.getTextView(R.id.tv_ori_price);
        TextView tv_already_sell=holder.getTextView(R.id.tv_already_sell);
        // Rows are recycled, so a missing image clears the old drawable and a missing name sets
        // empty text, instead of leaving the previous row's values.
        if(mDatas.get(position).item_img!=null){
            EasyGlide.loadRoundCornerImage(context,mDatas.get(position).item_img,img_goods_pic);
        }else{
            img_goods_pic.setImageDrawable(null);
        }
        if(mDatas.get(position).item_name!=null){
            tv_goods_name.setText(mDatas.get(position).item_name);
        }else{
            tv_goods_name.setText("");
        }
        // The price text is "¥" followed by NumberUtils.resetPrice applied to item_price; the sold
        // count is "已售" followed by sell_count as is.
        tv_ori_price.setText("¥"+ NumberUtils.resetPrice(Integer.valueOf(mDatas.get(position).item_price)));
        tv_already_sell.setText("已售"+mDatas.get(position).sell_count);
    }
}

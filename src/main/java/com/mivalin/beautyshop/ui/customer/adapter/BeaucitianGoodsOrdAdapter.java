/*
 * Binds a goods order grouped by brand. Each outer row shows a brand name and hosts its own
 * vertical RecyclerView, which lists that brand's goods through the inner adapter. The outer
 * convert builds a fresh inner adapter from the brand's goods list on every bind, so the nested
 * list reflects the item just bound. The inner convert fills the image, name, details, quantity
 * and price for one good.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.BeaucitianGoodsOrderResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class BeaucitianGoodsOrdAdapter extends BaseRecylerAdapter<BeaucitianGoodsOrderResponse.GoodsBrands> {

    private Context context;
    private List<BeaucitianGoodsOrderResponse.GoodsBrands> mDatas;

    public BeaucitianGoodsOrdAdapter(Context context, List<BeaucitianGoodsOrderResponse.GoodsBrands> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas =datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        BeaucitianGoodsOrderResponse.GoodsBrands data = mDatas.get(position);
        //定义
        TextView tv_brands_name = holder.getTextView(R.id.tv_brands_name);
        RecyclerView recyclerview = holder.getRecycleView(R.id.recyclerview);
        //绑定数据
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // A null brand name writes an empty string, so a recycled row does not keep the previous
        // brand's text.
        if (data.getBrandName()!=null)
        {
            tv_brands_name.setText(data.getBrandName());
        }
        else tv_brands_name.setText("");
        // With a null or empty goods list the adapter is set to null, which clears rows left over
        // from whatever brand this holder showed before.
        if (data.getGoodsInfos() !=null && data.getGoodsInfos().size()>0)
        {
            recyclerview.setAdapter(new BeaucitianGoodsInfoAdapter(context,data.getGoodsInfos(),R.layout.item_goods_info));
        }
        else recyclerview.setAdapter(null);

    }


    /**
     * Declared as an inner, non-static class, so each instance holds a reference to the enclosing
     * outer adapter.
     */
    public class BeaucitianGoodsInfoAdapter extends BaseRecylerAdapter<BeaucitianGoodsOrderResponse.GoodsInfos> {

        private Context context;
        private List<BeaucitianGoodsOrderResponse.GoodsInfos> mDatas;

        public BeaucitianGoodsInfoAdapter(Context context, List<BeaucitianGoodsOrderResponse.GoodsInfos> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
            this.mDatas =datas;
        }

        @Override
        public void convert(MyRecylerViewHolder holder, int position) {
            BeaucitianGoodsOrderResponse.GoodsInfos data = mDatas.get(position);
            //定义
            ImageView iv_image = holder.getImageView(R.id.iv_image);
            TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
            TextView tv_item_content = holder.getTextView(R.id.tv_item_content);
            TextView tv_count = holder.getTextView(R.id.tv_count);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            //绑定数据
            EasyGlide.loadRoundCornerImage(context,data.getGoodsImg(),10, 0, iv_image);
            if (data.getGoodsName()!=null)
            {
                tv_itemname.setText(data.getGoodsName());
            }
            if (data.getGoodsDetails()!=null)
            {
                tv_item_content.setText(data.getGoodsDetails());
            }
            // The quantity is shown with an X prefix; for example, a count of 3 renders as X3.
            tv_count.setText("X"+data.getNumberCount());
            // The total is turned into an Integer and formatted by NumberUtils.resetPrice before
            // the ¥ sign is prepended.
            tv_price.setText("¥"+NumberUtils.resetPrice(Integer.valueOf(data.getPriceTotal())));
        }
    }

}

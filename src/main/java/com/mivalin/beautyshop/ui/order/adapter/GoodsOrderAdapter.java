/*
 * Binds goods order rows, each containing a nested RecyclerView of that order's goods. The title
 * is the brand or goods name, and a status icon is picked from the status text. The nested list
 * runs horizontally with a price and count summary for multi-item orders, and vertically
 * otherwise. A touch listener on the nested list passes taps to the row view while leaving wide
 * horizontal swipes to the list.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

public class GoodsOrderAdapter extends BaseRecylerAdapter<BossGoodsOrderResponse> {
    private Context context;
    private List<BossGoodsOrderResponse> mDatas;
    public GoodsOrderAdapter(Context context, List<BossGoodsOrderResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }
    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_store_name = holder.getTextView(R.id.tv_store_name);
        TextView tv_order_num = holder.getTextView(R.id.tv_order_num);
        ImageView img_order_status = holder.getImageView(R.id.img_order_status);
        RecyclerView goodsRecycleView = holder.getRecycleView(R.id.goodsRecycleView);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_goods_count = holder.getTextView(R.id.tv_goods_count);
        LinearLayout linear_goods = holder.getLinearLayout(R.id.linear_goods);
        // The title falls back from brand name to goods name. INVISIBLE rather than GONE keeps the
        // title's space when both are empty.
        if(!TextUtils.isEmpty(mDatas.get(position).getBrandName())){ //有品牌先
            tv_store_name.setVisibility(View.VISIBLE);
            tv_store_name.setText(mDatas.get(position).getBrandName());
        }else if(!TextUtils.isEmpty(mDatas.get(position).getGoodsName())){ //商品名称
            tv_store_name.setVisibility(View.VISIBLE);
            tv_store_name.setText(mDatas.get(position).getGoodsName());
        } else{
            tv_store_name.setVisibility(View.INVISIBLE);
        }

        tv_order_num.setText(mDatas.get(position).getOrderNum());

        // The icon is made visible first because a recycled holder may still have it GONE from an
        // earlier row.
        img_order_status.setVisibility(View.VISIBLE);
        // Status strings are matched exactly. Any text not listed, including null, hides the icon.
        if("待付款".equals(mDatas.get(position).getStatusStr())){
            img_order_status.setImageResource(R.drawable.ic_wait_pay);
        } else if("待收货".equals(mDatas.get(position).getStatusStr())){
            img_order_status.setImageResource(R.drawable.ic_wait_accept_goods);
        } else if("待发货".equals(mDatas.get(position).getStatusStr())){
            img_order_status.setImageResource(R.drawable.ic_wait_send_goods);
        } else if("已完成".equals(mDatas.get(position).getStatusStr())){
            img_order_status.setImageResource(R.drawable.ic_already_complte);
        } else if("已取消".equals(mDatas.get(position).getStatusStr())){
            img_order_status.setImageResource(R.drawable.ic_already_cancel);
        }else{
            img_order_status.setVisibility(View.GONE);
        }

        //商品
        int sublayoutId;
        // For example, totalCount 3 gives a horizontal list, the multi-item layout, and a summary
        // showing "共3件" with the total price. totalPrice must parse as an integer or
        // Integer.valueOf throws.
        if(mDatas.get(position).getTotalCount()>1){ //多件商品
            goodsRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            sublayoutId=R.layout.sub_item_goods_info_more;
            linear_goods.setVisibility(View.VISIBLE);
            tv_price.setText("¥"+ NumberUtils.resetPrice(Integer.valueOf(mDatas.get(position).getTotalPrice())));
            tv_goods_count.setText("共"+mDatas.get(position).getTotalCount()+"件");
        }else{//单个商品
            // With one item or none, the summary row is hidden. The order's total price is copied
            // onto the first goods entry so the single-item layout can show it. This changes the
            // shared data object.
            goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
            sublayoutId=R.layout.sub_item_goods_info_single;
            linear_goods.setVisibility(View.GONE);
            if(mDatas.get(position).getGoodsInfoList()!=null&&mDatas.get(position).getGoodsInfoList().size()>0){
                mDatas.get(position).getGoodsInfoList().get(0).setTotalPrice(mDatas.get(position).getTotalPrice());
            }
        }
        // A new sub-adapter is built on every bind, so the nested list always reflects the current
        // row's goods list.
        SubGoodsOrderAdapter subGoodsOrderAdapter=new SubGoodsOrderAdapter(context,mDatas.get(position).getGoodsInfoList(),sublayoutId);
        goodsRecycleView.setAdapter(subGoodsOrderAdapter);
        goodsRecycleView.setOnTouchListener(new View.OnTouchListener() {
            // downX and upX live on this listener instance, which is replaced each bind. They
            // carry values between events of one gesture.
            private float downX;
            private float upX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // On DOWN both values are reset to the same x, so the distance stays 0 during
                    // MOVE events and only the UP event can exceed the threshold.
                    case MotionEvent.ACTION_DOWN:downX = upX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:upX = event.getX();
                        break;
                }
                // The threshold is 100 pixels. For example, down at 50 and up at 200 is 150, so
                // the method returns false and the nested RecyclerView handles the swipe itself.
                if (upX - downX > 100) return false;// 向右划
                if (downX - upX > 100) return false; // 向左划
                // Other events go to the row's root view, and its result decides whether the
                // nested list's own touch handling is skipped. This lets a tap on the goods strip
                // act as a tap on the order row.
                return holder.getHolderView().onTouchEvent(event);
            }
        });
    }
}

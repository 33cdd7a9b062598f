/*
 * Shows a customer's order history as a mixed list of two row kinds: service-item orders and goods
 * orders. Each RecycleViewTypeData entry carries its view type and a FaceRecogOrderResponse
 * payload. The view type picks the layout and holder class, and the holder class then picks the
 * bind method. Goods rows host their own inner RecyclerView, driven by FaceGoodsOrderAdapter. A
 * touch listener on that inner list passes taps to the outer row while leaving wide horizontal
 * swipes to the inner list. Clicks on either row kind reach the registered OnItemClickListener
 * with the bound position.
 */
package com.mivalin.beautyshop.ui.facerecog.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.RecycleViewTypeData;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.inter.OnItemClickListener;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

/**
 * 会员消费记录
 */
public class FaceRecogOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<RecycleViewTypeData> mDatas;
    //recycleview 布局类型
    private final int ITEM_ID = 1;
    private final int GOODS_ID = 2;

    //实现 onItemClickListener接口
    private OnItemClickListener mListener;

    public FaceRecogOrderAdapter(Context context, List<RecycleViewTypeData> datas) {
        this.mDatas = datas;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    //数据类型
    @Override
    public int getItemViewType(int position) {
        // The view type is taken straight from the entry, so an entry must use ITEM_ID (1) or
        // GOODS_ID (2) to get a holder from onCreateViewHolder.
        return mDatas.get(position).getDataType();
    }

    //创建View视图
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_ID) {
            View itemView = layoutInflater.inflate(R.layout.item_facerecog_item, parent, false);
            holder = new MyRecylerViewHolder(itemView);
        } else if (viewType == GOODS_ID) {
            View goodsView = layoutInflater.inflate(R.layout.item_facerecog_goods, parent, false);
            holder = new MyGoodsViewHolder(goodsView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, chooses the binder: item rows use
        // MyRecylerViewHolder and goods rows use MyGoodsViewHolder.
        if (holder instanceof MyRecylerViewHolder) {
            onItemBindView(holder, position);
        } else if (holder instanceof MyGoodsViewHolder) {
            onGoodsBindView(holder, position);
        }

        //给ItemView 设置View 和位置
        holder.itemView.setTag(position);
        // This replaces the listener MyGoodsViewHolder set in its constructor. Clicks on every row
        // therefore go through onClick below, which reads the position from the tag set just
        // before.
        holder.itemView.setOnClickListener(this);
    }

    private void onGoodsBindView(RecyclerView.ViewHolder holder, int position) {
        TextView tv_order_num = holder.itemView.findViewById(R.id.tv_order_num);//订单号
        TextView tv_order_status = holder.itemView.findViewById(R.id.tv_order_status);//订单状态
        RecyclerView goodsRecycleView = holder.itemView.findViewById(R.id.goodsRecycleView);//商品列表
        //多个商品
        TextView tv_goods_count = holder.itemView.findViewById(R.id.tv_goods_count);//数量
        TextView tv_price = holder.itemView.findViewById(R.id.tv_price);//总价
        LinearLayout linear_goods = holder.itemView.findViewById(R.id.linear_goods);

        // The payload is cast without a check, so a goods-type entry must hold a
        // FaceRecogOrderResponse.
        FaceRecogOrderResponse datas = (FaceRecogOrderResponse) mDatas.get(position).getT();
        tv_order_num.setText(datas.orderNum);
        tv_order_status.setText(datas.statusStr);

        int layoutId;
        // With more than one item, the inner list scrolls horizontally and the totals row is
        // shown. With one item, the inner list is vertical and the totals row is hidden, because
        // the single-goods row in FaceGoodsOrderAdapter shows the totals itself.
        if (datas.goodsInfoList.size() > 1) {//多个商品
            linear_goods.setVisibility(View.VISIBLE);
            goodsRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
            layoutId = R.layout.sub_item_goods_info_more;
            linear_goods.setVisibility(View.VISIBLE);
            tv_price.setText("¥" + NumberUtils.resetPrice(datas.totalPrice));
            tv_goods_count.setText("数量：" + datas.totalCount);
        } else {//一个商品
            goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
            layoutId = R.layout.sub_item_goods_info_single;
            linear_goods.setVisibility(View.GONE);
        }

        //设置适配器
        FaceGoodsOrderAdapter subGoodsOrderAdapter = new FaceGoodsOrderAdapter(context, datas.goodsInfoList, layoutId,datas.totalCount,datas.totalPrice);
        // A new inner adapter is created on every bind. The layout chosen above matches the view
        // type FaceGoodsOrderAdapter picks from the same list size.
        goodsRecycleView.setAdapter(subGoodsOrderAdapter);

        // downX and upX belong to this listener instance, so each bound inner list tracks its own
        // gesture.
        goodsRecycleView.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float upX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downX = motionEvent.getX();
                        // Resetting upX keeps the gap at zero until ACTION_UP, so down and move
                        // events are forwarded to the outer row.
                        upX = downX;
                        break;

                    case MotionEvent.ACTION_UP:
                        upX = motionEvent.getX();
                        break;
                }

                //左右滑动
                if (upX - downX > 100 || downX - upX > 100) {
                    // A horizontal travel of more than 100 pixels between down and up, for example
                    // 40 to 180, returns false. The inner list then handles the event itself as a
                    // swipe.
                    return false;
                } else {//上下滑动
                    // Shorter gestures, for example 40 to 90, are fed to the outer row view so its
                    // click listener can fire. When that call returns true, the inner list skips
                    // the event.
                    return holder.itemView.onTouchEvent(motionEvent);
                }
            }
        });

    }

    private void onItemBindView(RecyclerView.ViewHolder holder, int position) {
        TextView tv_itemname = holder.itemView.findViewById(R.id.tv_itemname);
        TextView tv_order_status = holder.itemView.findViewById(R.id.tv_order_status);
        TextView tv_staff = holder.itemView.findViewById(R.id.tv_staff);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);


        FaceRecogOrderResponse datas = (FaceRecogOrderResponse) mDatas.get(position).getT();
        // protype 2 and 5 get their own name prefixes. Every other value is labelled as a plain
        // item.
        if (datas.protype == 2) {
            tv_itemname.setText("【超值组合】" + datas.itemName);
        } else if (datas.protype == 5) {
            tv_itemname.setText("【秒杀】" + datas.itemName);
        } else {
            tv_itemname.setText("【项目】" + datas.itemName);
        }

        tv_order_status.setText(datas.statusStr);

        // Null and empty names both fall back to the placeholder text. The order time below
        // follows the same rule.
        if (datas.staffName != null&&!"".equals(datas.staffName)) {
            tv_staff.setText(datas.staffName);
        } else {
            tv_staff.setText("暂无");
        }

        if (datas.orderTime != null&&!"".equals(datas.orderTime)) {
            tv_time.setText(datas.orderTime);
        } else {
            tv_time.setText("暂无");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position set in onBindViewHolder, which is the row's position at its
        // last bind.
        if (mListener != null && v != null) {
            mListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    public class MyGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MyGoodsViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reports the holder's current position in the adapter at click
            // time.
            mListener.onItemClick(view, getAdapterPosition());
        }
    }


    public class LineViewHolder extends RecyclerView.ViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }

}

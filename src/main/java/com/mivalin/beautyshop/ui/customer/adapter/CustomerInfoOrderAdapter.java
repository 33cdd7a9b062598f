/*
 * Binds a mixed list of a customer's orders, where each entry's getDataType picks an appointment
 * row (ITEM_ID) or a goods-order row (GOODS_ID). onCreateViewHolder inflates the layout for the
 * type that getItemViewType reports. onBindViewHolder then dispatches on the holder class to a
 * bind method, which casts the entry's getT() payload to the response type for that row. Status
 * text decides which action buttons or status image show, and each goods row nests a
 * SubGoodsOrderAdapter. Each bound row stores its position as the view tag, and clicks go through
 * the adapter's onClick to the listener given to setOnItemClickListener.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.RecycleViewTypeData;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoItemOrderResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.inter.OnItemClickListener;
import com.mivalin.beautyshop.ui.comment.CommentReplyActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.ui.order.adapter.SubGoodsOrderAdapter;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

public class CustomerInfoOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * Row-type codes compared against each entry's getDataType; 1 selects the appointment layout
     * and 2 the goods-order layout.
     */
    private final int ITEM_ID = 1;
    private final int GOODS_ID = 2;
    private Context context;
    private OnItemClickListener mListener;
    private LayoutInflater layoutInflater;
    private List<RecycleViewTypeData> mDatas;

    public CustomerInfoOrderAdapter(Context context, List<RecycleViewTypeData> data) {
        this.context = context;
        this.mDatas = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than ITEM_ID or GOODS_ID, so every entry's data type
        // must be one of those two values.
        RecyclerView.ViewHolder holder = null;
        View itemsView;
        View goodsView;
        if (viewType == ITEM_ID) {
            itemsView = layoutInflater.inflate(R.layout.item_customer_yuyueorder, parent, false);
            holder = new MyRecylerViewHolder(itemsView);
        } else if (viewType == GOODS_ID) {
            goodsView = layoutInflater.inflate(R.layout.item_customer_goodsorder, parent, false);
            holder = new MyGoodsViewHolder(goodsView);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, picks the bind method, so each holder class must
        // match the payload type its bind method casts to.
        if (holder instanceof MyRecylerViewHolder) {
            MyRecylerViewHolder myHolder = (MyRecylerViewHolder) holder;
            onItemBindView(myHolder, position);
        } else if (holder instanceof MyGoodsViewHolder) {
            MyGoodsViewHolder goodsHolder = (MyGoodsViewHolder) holder;
            onGoodsBindView(goodsHolder, position);
        } else if (holder instanceof LineViewHolder) {
            LineViewHolder lineHolder = (LineViewHolder) holder;
            onLineBindView(lineHolder, position);
        }
        // The position saved here is read back as an Integer in onClick; it is refreshed on every
        // bind, so recycled views report their current row.
        holder.itemView.setTag(position);
        // This replaces the listener MyGoodsViewHolder set on itself in its constructor, so
        // goods-row clicks also arrive through the adapter's onClick.
        holder.itemView.setOnClickListener(this);
    }

    private void onLineBindView(LineViewHolder holder, int position) {
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void onGoodsBindView(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_store_name = holder.itemView.findViewById(R.id.tv_store_name);//品牌名称
        TextView tv_order_num = holder.itemView.findViewById(R.id.tv_order_num);//订单编号
        ImageView img_order_status = holder.itemView.findViewById(R.id.img_order_status);//订单状态图片

        RecyclerView goodsRecycleView = holder.itemView.findViewById(R.id.goodsRecycleView);//商品列表

        TextView tv_price = holder.itemView.findViewById(R.id.tv_price);//总价
        TextView tv_goods_count = holder.itemView.findViewById(R.id.tv_goods_count);//总数量
        LinearLayout linear_goods = holder.itemView.findViewById(R.id.linear_goods);

        // A GOODS_ID entry must carry a BossGoodsOrderResponse; any other payload makes this cast
        // throw ClassCastException.
        BossGoodsOrderResponse data = (BossGoodsOrderResponse) mDatas.get(position).getT();
        if (TextUtils.isEmpty(data.getBrandName())) {
            tv_store_name.setVisibility(View.GONE);
        } else {
            tv_store_name.setVisibility(View.VISIBLE);
            tv_store_name.setText(data.getBrandName());
        }
        tv_order_num.setText(data.getOrderNum());
        // Set back to visible first because a recycled row may have been hidden by the final else
        // branch below.
        img_order_status.setVisibility(View.VISIBLE);

        // The constant goes on the left, so a null status simply matches nothing and hides the
        // image; the four labels are awaiting payment, awaiting receipt, completed and cancelled.
        if ("待付款".equals(data.getStatusStr())) {
            img_order_status.setImageResource(R.drawable.ic_wait_pay);
        } else if ("待收货".equals(data.getStatusStr())) {
            img_order_status.setImageResource(R.drawable.ic_wait_accept_goods);
        } else if ("已完成".equals(data.getStatusStr())) {
            img_order_status.setImageResource(R.drawable.ic_already_complte);
        } else if ("已取消".equals(data.getStatusStr())) {
            img_order_status.setImageResource(R.drawable.ic_already_cancel);
        } else {
            img_order_status.setVisibility(View.GONE);
        }

        int layoutId;
        // With more than one item, goods show in a three-column grid and the totals bar shows,
        // e.g. a count of 4 gives "共4件" plus "￥" and the formatted total price.
        if (data.getTotalCount() > 1) {
            goodsRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
            layoutId = R.layout.sub_item_goods_info_more;
            linear_goods.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + NumberUtils.resetPrice(data.getTotalPrice()));
            tv_goods_count.setText("共" + data.getTotalCount() + "件");
        } else {
            goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
            layoutId = R.layout.sub_item_goods_info_single;
            linear_goods.setVisibility(View.GONE);
            // For a count of one or less, the order total is copied onto the first goods entry so
            // the single layout can show it; this needs a non-empty goods list.
            data.getGoodsInfoList().get(0).setTotalPrice(data.getTotalPrice());
        }
        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous order's goods.
        SubGoodsOrderAdapter subGoodsOrderAdapter = new SubGoodsOrderAdapter(context, data.getGoodsInfoList(),
                layoutId);
        goodsRecycleView.setAdapter(subGoodsOrderAdapter);
    }

    private void onItemBindView(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_status = holder.itemView.findViewById(R.id.tv_status);//状态
        TextView tv_itemname = holder.itemView.findViewById(R.id.tv_itemname);//项目名称
        TextView tv_storename = holder.itemView.findViewById(R.id.tv_storename);//门店名称
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);//时间

        LinearLayout layout_btn = holder.itemView.findViewById(R.id.layout_btn);
        TextView tv_refuse_order = holder.itemView.findViewById(R.id.tv_refuse_order);
        TextView tv_confirm_appointment = holder.itemView.findViewById(R.id.tv_confirm_appointment);
        TextView tv_cancel_appointment = holder.itemView.findViewById(R.id.tv_cancel_appointment);
        TextView tv_reply = holder.itemView.findViewById(R.id.tv_reply);

        // Declared final so the reply listener below can capture it; an ITEM_ID entry must carry a
        // CustomerInfoItemOrderResponse.
        final CustomerInfoItemOrderResponse data = (CustomerInfoItemOrderResponse) mDatas.get(position).getT();

        // A null name clears the text, so a recycled row does not keep the previous order's name;
        // the "[项目]" prefix marks it as an item.
        if (data.getItemName() != null) {
            tv_itemname.setText("[项目]" + data.getItemName());
        } else {
            tv_itemname.setText("");
        }
        if (data.getOrderStoreName() != null) {
            tv_storename.setText(data.getOrderStoreName());
        } else {
            tv_storename.setText("");
        }
        tv_time.setText(data.getOrderTime());
        tv_status.setText(data.getStatusStr());

        // The status must be non-null because equals is called on it. Awaiting confirmation shows
        // refuse and confirm, awaiting service shows cancel, and awaiting reply shows reply.
        if (data.getStatusStr().equals("待确认")) {
            layout_btn.setVisibility(View.VISIBLE);
            tv_refuse_order.setVisibility(View.VISIBLE);
            tv_confirm_appointment.setVisibility(View.VISIBLE);
            tv_cancel_appointment.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
        } else if (data.getStatusStr().equals("待服务")) {
            layout_btn.setVisibility(View.VISIBLE);
            tv_refuse_order.setVisibility(View.GONE);
            tv_confirm_appointment.setVisibility(View.GONE);
            tv_cancel_appointment.setVisibility(View.VISIBLE);
            tv_reply.setVisibility(View.GONE);
        } else if (data.getStatusStr().equals("待回复")) {
            layout_btn.setVisibility(View.VISIBLE);
            tv_refuse_order.setVisibility(View.GONE);
            tv_confirm_appointment.setVisibility(View.GONE);
            tv_cancel_appointment.setVisibility(View.GONE);
            tv_reply.setVisibility(View.VISIBLE);
        } else {
            layout_btn.setVisibility(View.GONE);
            // Any other status hides all buttons and overrides the displayed status with the
            // completed label, whatever the server sent.
            tv_status.setText("已完成");
        }
        tv_refuse_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_cancel_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_confirm_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply screen gets the appointment id under "yuyue_id" and is started for
                // result with request code 200.
                Intent intent=new Intent(context, CommentReplyActivity.class);
                // The cast requires the adapter's context to be a BeauticianHomeActivity, or the
                // tap throws ClassCastException.
                intent.putExtra("yuyue_id",data.getYuyueId());
                ((BeauticianHomeActivity)context).startActivityForResult(intent,200);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getDataType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Reports getAdapterPosition to mListener on its own, but onBindViewHolder replaces this
     * listener with the adapter's.
     */
    public class MyGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MyGoodsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is set only in onBindViewHolder, so the cast relies on every clicked row having
        // been bound; a null listener ignores the click.
        if (mListener != null && v != null) {
            mListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * item点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener is read at click time, so it can be set after rows are already bound.
        this.mListener = listener;
    }
}

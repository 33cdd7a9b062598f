/*
 * Renders one row per payment stage of a large-item order, reading from the list the details
 * screen passes in and refills. Each row shows a stage label, order number, price-formatted amount
 * and time.
 */
package com.mivalin.beautyshop.ui.bigitem;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrdDetailsResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

public class OrderStageAdapter extends BaseRecylerAdapter<BigItemOrdDetailsResponse.StageList> {
    /**
     * Shared reference to the caller's list, so its changes show after notifyDataSetChanged.
     */
    private List<BigItemOrdDetailsResponse.StageList> mDatas;
    private Context context;
    public OrderStageAdapter(Context context, List<BigItemOrdDetailsResponse.StageList> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        BigItemOrdDetailsResponse.StageList data = mDatas.get(position);
        TextView tv_stage = holder.getTextView(R.id.tv_stage);
        TextView tv_order_num = holder.getTextView(R.id.tv_order_num);
        TextView tv_money = holder.getTextView(R.id.tv_money);
        TextView tv_date = holder.getTextView(R.id.tv_date);
        // The third row is labelled as a service from its title alone, without a stage number.
        if (position==2) {//升级阶段
            tv_stage.setText(data.title + "服务");
        }else{
            // Stage number is one-based, so position 0 shows as stage 1 and position 1 as stage 2.
            tv_stage.setText("阶段" + (position+1)+ ": " + data.title);
        }
        tv_order_num.setText(data.ordNum);
        tv_money.setText("¥" + NumberUtils.resetPrice(data.payMoney));
        tv_date.setText(data.time);
    }

}

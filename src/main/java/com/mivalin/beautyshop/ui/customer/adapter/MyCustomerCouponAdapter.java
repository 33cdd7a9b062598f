/*
 * Binds coupon rows: convert reads the MyCustomerCouponResponse at the given position and writes
 * its amount, spending threshold, name and validity range into four text views.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.MyCustomerCouponResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

public class MyCustomerCouponAdapter extends BaseRecylerAdapter<MyCustomerCouponResponse> {
    private List<MyCustomerCouponResponse> mDatas;
    private Context context;

    public MyCustomerCouponAdapter(Context context, List<MyCustomerCouponResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final MyCustomerCouponResponse data = mDatas.get(position);
        TextView tv_money = holder.getTextView(R.id.tv_money);
        TextView tv_reach = holder.getTextView(R.id.tv_reach);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_date = holder.getTextView(R.id.tv_date);
        tv_money.setText(NumberUtils.resetPrice(data.money));
        // reach must be non-null because intValue is called on it directly. intValue drops any
        // fraction, so only a whole part of zero or below picks the any-amount label. Otherwise
        // the threshold goes through resetPrice and then disDataTwo.
        if (data.reach.intValue() <= 0) {
            tv_reach.setText("满任意金额可用");
        } else {
            tv_reach.setText("满" + NumberUtils.disDataTwo(NumberUtils.resetPrice(data.reach)) + "可用");
        }
        tv_name.setText(data.name);
        // Start and end times are joined around a fixed separator; string concatenation prints a
        // null time as the text null.
        tv_date.setText(data.startTime + "至" + data.endTime);
    }
}

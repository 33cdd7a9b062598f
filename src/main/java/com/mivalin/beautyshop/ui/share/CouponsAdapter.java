/*
 * Binds shared-store coupon rows. The face value and the minimum spend are both formatted with
 * NumberUtils.disTwoResetPrice, and the claimed share drives both a seek bar and a text label.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.store.CouponResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

/**
 * 共享券适配器
 */
public class CouponsAdapter extends BaseRecylerAdapter<CouponResponse> {

    private Context context;
    private List<CouponResponse> mDatas;

    public CouponsAdapter(Context context, List<CouponResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        TextView tv_coupon_price = holder.getTextView(R.id.tv_coupon_price);
        TextView tv_coupon_use_rule = holder.getTextView(R.id.tv_coupon_use_rule);
        SeekBar seekbar = (SeekBar) holder.getView(R.id.seekbar);
        TextView tv_already_sell = holder.getTextView(R.id.tv_already_sell);
        holder.getImageView(R.id.img_action_get);

        CouponResponse couponResponse = mDatas.get(position);
        // The amount is boxed with Integer.valueOf before it is formatted.
        tv_coupon_price.setText(NumberUtils.disTwoResetPrice(Integer.valueOf(couponResponse.getMoney())));

        // A reach of zero or less means there is no minimum spend, which is shown as a fixed
        // usable-on-any-amount text.
        if (couponResponse.getReach() > 0) {
            tv_coupon_use_rule.setText("满" + NumberUtils.disTwoResetPrice(Integer.valueOf(couponResponse.getReach())) + "使用");
        } else {
            tv_coupon_use_rule.setText("满任意可用");
        }

        // The percentage arrives as text such as "35%". The sign is stripped so that "35" parses
        // to progress 35, while the label keeps the original text. Text that is not a number after
        // stripping throws NumberFormatException.
        seekbar.setProgress(Integer.parseInt(couponResponse.percentage.replace("%", "")));
        tv_already_sell.setText("已抢" + couponResponse.percentage);


    }
}

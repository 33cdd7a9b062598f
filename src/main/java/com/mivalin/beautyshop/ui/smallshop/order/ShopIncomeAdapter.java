/*
 * Binds an income order row: the customer, status, item with an optional count and specs, the time
 * and the total amount. For orders that are not being refunded, the row also shows the income
 * type, the amount and the days left until it is credited. Each conditional view has its
 * visibility set on both branches, so a recycled row never keeps the previous row's state.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.ShopIncomeResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class ShopIncomeAdapter extends BaseRecylerAdapter<ShopIncomeResponse.ShopIncomeOrder> {
    private Context context;
    private List<ShopIncomeResponse.ShopIncomeOrder> mDatas;

    public ShopIncomeAdapter(Context context, List<ShopIncomeResponse.ShopIncomeOrder> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final ShopIncomeResponse.ShopIncomeOrder data = mDatas.get(position);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_count = holder.getTextView(R.id.tv_count);
        TextView tv_specs = holder.getTextView(R.id.tv_specs);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        LinearLayout layout_inmoney = holder.getLinearLayout(R.id.layout_inmoney);
        TextView tv_income_type = holder.getTextView(R.id.tv_income_type);
        TextView tv_income_money = holder.getTextView(R.id.tv_income_money);
        TextView tv_money = holder.getTextView(R.id.tv_money);
        TextView tv_days = holder.getTextView(R.id.tv_days);

        EasyGlide.loadCircleImage(context, data.customPhoto, iv_photo);
        tv_name.setText(data.customName);
        tv_status.setText(data.strStatus);
        EasyGlide.loadRoundCornerImage(context, data.icon, 10, 0, iv_itemimg);
        tv_itemname.setText(data.itemName);
        // The count reads "x3" when number is 3 and is hidden when number is 0 or less.
        if (data.number > 0) {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText("x" + data.number);
        } else {
            tv_count.setVisibility(View.GONE);
        }

        // A null or empty specs string hides the view. The null check comes first so that equals
        // is never called on null.
        if (data.specs == null || data.specs.equals("")) {
            tv_specs.setVisibility(View.GONE);
        } else {
            tv_specs.setVisibility(View.VISIBLE);
            tv_specs.setText(data.specs);
        }

        tv_time.setText(data.addTime);

        // Orders that are refunding (退款中) or refunded (已退款) hide the income block and the day
        // counter with INVISIBLE, which keeps their space so rows line up. strStatus must not be
        // null here.
        if (data.strStatus.equals("退款中") || data.strStatus.equals("已退款")) {
            layout_inmoney.setVisibility(View.INVISIBLE);
            tv_days.setVisibility(View.INVISIBLE);
        } else {
            layout_inmoney.setVisibility(View.VISIBLE);
            tv_income_type.setText(data.incomeStatus);
            tv_income_money.setText(NumberUtils.resetPrice(Integer.valueOf(data.money)));

            // A days value of 0 or less hides the counter, while 5 shows as 距离入账5天.
            if (data.days > 0) {
                tv_days.setVisibility(View.VISIBLE);
                tv_days.setText("距离入账" + data.days + "天");
            } else {
                tv_days.setVisibility(View.INVISIBLE);
            }
        }
        // The total is shown for every status, including refunds. Both allMoney and money must be
        // integer strings for Integer.valueOf.
        tv_money.setText(NumberUtils.resetPrice(Integer.valueOf(data.allMoney)));
    }
}

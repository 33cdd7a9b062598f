/*
 * Fills one row per income record from the list it shares with the base adapter, and formats every
 * amount with NumberUtils.resetPrice.
 */
package com.mivalin.beautyshop.ui.income;

import android.content.Context;
import android.view.View;

import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.bean.response.income.BeaucitianIncomeResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

/**
 * One income entry of the old income screen per row: kind and item, order amount, time, the
 * beautician's share and the fee.
 */
public class BeaucitianBudgetInfosAdapter extends BaseRecylerAdapter<BeaucitianIncomeResponse.StaffBudgetInfos> {
    private List<BeaucitianIncomeResponse.StaffBudgetInfos> mDatas;

    public BeaucitianBudgetInfosAdapter(Context context, List<BeaucitianIncomeResponse.StaffBudgetInfos> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        BeaucitianIncomeResponse.StaffBudgetInfos data = mDatas.get(position);
        // The title is the flow type alone when the item name is null, otherwise type-item; an
        // empty item name still adds the dash.
        holder.getTextView(R.id.tv_type).setText(data.getItemName() == null ? data.getFlowTypeStr()
                : data.getFlowTypeStr() + "-" + data.getItemName());
        holder.getTextView(R.id.tv_money).setText("¥" + NumberUtils.resetPrice(data.getFlowTotalMoney()));
        holder.getTextView(R.id.tv_time).setText(data.getDateTime());
        // Only a positive income gets a leading plus; zero and negative amounts are shown as
        // resetPrice returns them.
        holder.getTextView(R.id.tv_income_money).setText((data.getIncomeMoney() > 0 ? "+" : "")
                + NumberUtils.resetPrice(data.getIncomeMoney()));
        // The fee line is hidden when the poundage is zero or less, but its text is set every
        // time, so a recycled row always matches its own record.
        holder.getTextView(R.id.tv_fee).setVisibility(data.getPoundage() > 0 ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.tv_fee).setText("手续费：¥" + NumberUtils.resetPrice(data.getPoundage()));
    }
}

/*
 * Renders fund-flow rows: each row shows the item image, name and time, then an amount block. That
 * block's signs, colours, labels and visibility depend on the row's product name and on the
 * adapter-wide fundtype. Refund rows show a negative total in grey, and privilege-card rows show a
 * positive income in red. Every other row shows two amounts whose labels swap with fundtype, plus
 * a pending-days note driven by ifIncome and days. Because row views are recycled, the branches
 * set the visibility and colours they rely on, and the amount's original colour is cached on the
 * view so plain rows can restore it.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class NewMoneyManagerAdapter extends BaseRecylerAdapter<NewMoneyManagerRespose.FundLists> {

    private Context context;
    private List<NewMoneyManagerRespose.FundLists> mDatas;
    /**
     * Chooses the layout of plain rows: 0 puts the total trade on the top line, and any other
     * value puts the entry-status amount there.
     */
    private int fundtype;

    public NewMoneyManagerAdapter(Context context, List<NewMoneyManagerRespose.FundLists> data, int layoutId, int fundtype) {
        super(context, data, layoutId);
        this.context = context;
        this.mDatas = data;
        this.fundtype = fundtype;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        NewMoneyManagerRespose.FundLists data = mDatas.get(position);

        ImageView img_balance_photo = holder.getImageView(R.id.img_balance_photo);
        TextView tv_blance_name = holder.getTextView(R.id.tv_blance_name);
        TextView tv_blance_date = holder.getTextView(R.id.tv_blance_date);

        LinearLayout layout_inmoney = holder.getLinearLayout(R.id.layout_inmoney);
        TextView tv_inmoney_status = holder.getTextView(R.id.tv_inmoney_status);
        TextView tv_inmoney = holder.getTextView(R.id.tv_inmoney);
        // The first bind of a view stores its layout-defined text colours under a tag keyed by the
        // view's own id. Later binds skip this, so the stored value stays the original even after
        // a refund or privilege row has recoloured the view.
        if (tv_inmoney.getTag(R.id.tv_inmoney) == null) {
            tv_inmoney.setTag(R.id.tv_inmoney, tv_inmoney.getTextColors());
        }

        LinearLayout layout_allmoney = holder.getLinearLayout(R.id.layout_allmoney);
        TextView tv_all_money_text = holder.getTextView(R.id.tv_all_money_text);
        TextView tv_allmoney = holder.getTextView(R.id.tv_allmoney);
        TextView tv_days = holder.getTextView(R.id.tv_days);//距离入账天数或退款说明

        EasyGlide.loadCircleImage(context, data.itemImage, img_balance_photo);
        tv_blance_name.setText(data.name);
        tv_blance_date.setText(data.dateTime);


        // proName is compared by calling equals on it, so it must not be null. The refund and
        // privilege checks come before the general branch, so those rows never show the two-amount
        // layout.
        if (data.proName.equals("项目退款")) {
            tv_inmoney.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
            tv_inmoney.setText("-" + NumberUtils.resetPrice(data.allMoney));
            tv_days.setVisibility(View.VISIBLE);
            tv_days.setText("退款");
            tv_inmoney_status.setVisibility(View.GONE);
            layout_allmoney.setVisibility(View.GONE);
        } else if (data.proName.equals("商品退款")) {
            tv_inmoney.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
            tv_inmoney.setText("-" + NumberUtils.resetPrice(data.allMoney));
            tv_days.setVisibility(View.VISIBLE);
            tv_days.setText("退货退款");
            tv_inmoney_status.setVisibility(View.GONE);
            layout_allmoney.setVisibility(View.GONE);
        } else if (data.proName.equals("特权卡") || data.proName.equals("体验特权")) {
            tv_inmoney.setTextColor(context.getResources().getColor(R.color.txt_color_f74f4f));
            tv_inmoney.setText("+" + NumberUtils.resetPrice(data.inMoney));
            tv_inmoney_status.setVisibility(View.GONE);
            layout_allmoney.setVisibility(View.GONE);
            tv_days.setVisibility(View.GONE);
        } else {
            layout_inmoney.setVisibility(View.VISIBLE);
            // Restores the cached original colour, so a recycled row that last showed a refund or
            // privilege amount does not stay grey or red.
            tv_inmoney.setTextColor((ColorStateList) tv_inmoney.getTag(R.id.tv_inmoney));
            layout_allmoney.setVisibility(View.VISIBLE);
            tv_inmoney_status.setVisibility(View.VISIBLE);

            // With fundtype 0 the top line is labelled total trade and shows allMoney, while the
            // bottom line carries the entry status with inMoney; the else branch swaps both the
            // labels and the amounts.
            if (fundtype == 0) {
                tv_inmoney_status.setText("总交易：");
                if (data.ifIncome == 0) {
                    // A row not yet entered that has a day count shows the in-progress label and
                    // the countdown; for example, days 3 gives "距离入账：3天". With no count, the row
                    // shows the pending label and hides the days line.
                    if (data.days!=null){
                        tv_all_money_text.setText("入账中：");
                        tv_days.setVisibility(View.VISIBLE);
                        tv_days.setText("距离入账：" + data.days + "天");
                    }else {
                        tv_all_money_text.setText("待入账：");
                        tv_days.setVisibility(View.GONE);
                    }
                } else {
                    tv_all_money_text.setText("已入账：");
                    tv_days.setVisibility(View.GONE);
                }
                tv_inmoney.setText("+" + NumberUtils.resetPrice(data.allMoney));
                tv_allmoney.setText("+" + NumberUtils.resetPrice(data.inMoney));
            } else {
                tv_all_money_text.setText("总交易：");
                if (data.ifIncome == 0) {
                    if (data.days!=null){
                        tv_inmoney_status.setText("入账中：");
                        tv_days.setVisibility(View.VISIBLE);
                        tv_days.setText("距离入账：" + data.days + "天");
                    }else {
                        tv_inmoney_status.setText("待入账：");
                        tv_days.setVisibility(View.GONE);
                    }
                } else {
                    tv_inmoney_status.setText("已入账：");
                    tv_days.setVisibility(View.GONE);
                }
                tv_inmoney.setText("+" + NumberUtils.resetPrice(data.inMoney));
                tv_allmoney.setText("+" + NumberUtils.resetPrice(data.allMoney));
            }
        }

    }

    /**
     * Only rows bound after this call use the new value; rows already on screen keep their labels
     * until they are rebound.
     */
    public void setfundtype(int fundtype) {
        this.fundtype = fundtype;
    }
}

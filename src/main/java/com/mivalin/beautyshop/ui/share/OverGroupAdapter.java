/*
 * Binds value-group rows: cover image, name, group price, struck-through full price and item
 * count, all read from the entry at the bound position. Both prices go through
 * NumberUtils.disTwoResetPrice, but only the full price gets a currency sign in front.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.store.OverGroupResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 共享超值适配器
 */
public class OverGroupAdapter extends BaseRecylerAdapter<OverGroupResponse> {

    private Context context;
    private List<OverGroupResponse> mDatas;

    public OverGroupAdapter(Context context, List<OverGroupResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        ImageView img_bg_over_group = holder.getImageView(R.id.img_bg_over_group);
        TextView tv_over_group_name = holder.getTextView(R.id.tv_over_group_name);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_ori_price = holder.getTextView(R.id.tv_ori_price);
        TextView tv_project = holder.getTextView(R.id.tv_project);

        OverGroupResponse overGroupResponse = mDatas.get(position);

        // A null image or name clears the view, so a reused row does not keep the previous
        // group's content.
        if (overGroupResponse.img != null) {
            EasyGlide.loadRoundCornerImage(context, overGroupResponse.img, img_bg_over_group);
        } else {
            img_bg_over_group.setImageDrawable(null);
        }

        if (overGroupResponse.name != null) {
            tv_over_group_name.setText(overGroupResponse.name);
        } else {
            tv_over_group_name.setText("");
        }

        // price and full_price are each boxed with Integer.valueOf and formatted the same way, so
        // the two figures read on the same scale.
        tv_price.setText(NumberUtils.disTwoResetPrice(Integer.valueOf(overGroupResponse.price)));
        //定义中间横线（先获取画笔对象，再设置中间横线，最后画中间的横线）
        tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The strike flag was set on the paint just above; setFlags replaces all of the paint's
        // flags with the two that are given.
        tv_ori_price.setText("¥" + NumberUtils.disTwoResetPrice(Integer.valueOf(overGroupResponse.full_price)));
        // Concatenating with "" turns itemNum into text, because setText given an int would treat
        // it as a string resource id.
        tv_project.setText(overGroupResponse.itemNum + "");

    }
}

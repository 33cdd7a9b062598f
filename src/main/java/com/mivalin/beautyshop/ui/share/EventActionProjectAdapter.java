/*
 * Binds flash-sale rows. The goods image and original price come from the nested item, while the
 * name, claimed percent, quantity and sale price come from the sale entry itself. The original
 * price is drawn struck through next to the sale price.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.store.SecondsKillResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 共享秒杀适配器
 */
public class EventActionProjectAdapter extends BaseRecylerAdapter<SecondsKillResponse> {

    private Context context;
    private List<SecondsKillResponse> mDatas;

    public EventActionProjectAdapter(Context context, List<SecondsKillResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        ImageView img_goods_pic = holder.getImageView(R.id.img_goods_pic);
        TextView tv_goods_name = holder.getTextView(R.id.tv_goods_name);
        SeekBar seekbar = (SeekBar) holder.getView(R.id.seekbar);
        TextView tv_already_sell = holder.getTextView(R.id.tv_already_sell);
        TextView tv_limit_shop = holder.getTextView(R.id.tv_limit_shop);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_ori_price = holder.getTextView(R.id.tv_ori_price);
        TextView tv_action_shop = holder.getTextView(R.id.tv_action_shop);

        SecondsKillResponse overGroupResponse = mDatas.get(position);

        // The image is loaded and the original price formatted only when both the item and its
        // image exist. Otherwise the image is cleared, the logo is set as background and the
        // original price is fixed at ¥0.0, even when the item itself is present.
        if (overGroupResponse.getItem() != null && overGroupResponse.getItem().getItem_img() != null) {
            EasyGlide.loadRoundCornerImage(context, overGroupResponse.getItem().getItem_img(), img_goods_pic);
            tv_ori_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(overGroupResponse.getItem().getItem_price())));
        } else {
            img_goods_pic.setImageDrawable(null);
            img_goods_pic.setBackground(context.getResources().getDrawable(R.drawable.kkm_logo));
            tv_ori_price.setText("¥0.0");
        }

        if (overGroupResponse.name != null) {
            tv_goods_name.setText(overGroupResponse.name);
        }
        // One percent value feeds both the bar and the label, so 40 gives a bar at 40 and a label
        // ending in "40%".
        seekbar.setProgress(overGroupResponse.percent);
        tv_already_sell.setText("已抢" + overGroupResponse.percent + "%");
        tv_limit_shop.setText(String.valueOf(overGroupResponse.number));
        // The sale price uses the same Integer.valueOf and NumberUtils.resetPrice path as the
        // original price, so both read on the same scale.
        tv_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(overGroupResponse.getPrice())));
        //定义中间横线（先获取画笔对象，再设置中间横线，最后画中间的横线）
        tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}

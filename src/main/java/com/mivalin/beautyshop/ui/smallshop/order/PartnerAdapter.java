/*
 * Binds one partner per row: a circular avatar, the name, the time and the money, with the money
 * formatted by NumberUtils.resetPrice.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.PartnerInfo;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class PartnerAdapter extends BaseRecylerAdapter<PartnerInfo> {
    private Context context;
    /**
     * This is the same list reference given to the base adapter, and rows are read from it by
     * position, so changes made by the owner appear after a notify call.
     */
    private List<PartnerInfo> mDatas;

    public PartnerAdapter(Context context, List<PartnerInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final PartnerInfo data = mDatas.get(position);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_money = holder.getTextView(R.id.tv_money);

        // The context stored in the constructor is used only for image loading.
        EasyGlide.loadCircleImage(context, data.custom_photo, iv_photo);
        tv_name.setText(data.custom_name);
        tv_time.setText(data.special_time);
        // money must hold an integer string, because Integer.valueOf throws NumberFormatException
        // otherwise and the bind fails.
        tv_money.setText(NumberUtils.resetPrice(Integer.valueOf(data.money)));
    }
}

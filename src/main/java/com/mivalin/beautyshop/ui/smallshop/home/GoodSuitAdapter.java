/*
 * Binds each goods row of the item list: image, name, current price, struck-through original
 * price, sales count and two further price figures. It reads from the same list object the
 * activity fills, so the activity's notifyDataSetChanged is what refreshes these rows.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class GoodSuitAdapter extends BaseRecylerAdapter<GoodSuitResponse> {

    /**
     * The list passed in by the activity, kept by reference; convert indexes it directly by
     * adapter position.
     */
    private List<GoodSuitResponse> mDatas;
    private Context context;

    public GoodSuitAdapter(Context context, List<GoodSuitResponse> datas,int layoutId) {
        super(context,datas,layoutId);
        this.context=context;
        mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        GoodSuitResponse data = mDatas.get(position);

        ImageView iv_img = holder.getImageView(R.id.iv_img);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_oriPrice = holder.getTextView(R.id.tv_oriPrice);
        TextView tv_sell_count =holder.getTextView(R.id.tv_sell_count);
        TextView tv_mybuy =holder.getTextView(R.id.tv_mybuy);
        TextView tv_sharebuy =holder.getTextView(R.id.tv_sharebuy);

        EasyGlide.loadImage(context,data.icon,iv_img);
        tv_name.setText(data.name);
        // Each price value is converted with Integer.valueOf before NumberUtils.resetPrice formats
        // it; a string that is not a whole number would throw NumberFormatException during
        // binding.
        tv_price.setText(NumberUtils.resetPrice(Integer.valueOf(data.price)));
        tv_oriPrice.setText(NumberUtils.resetPrice(Integer.valueOf(data.oriPrice)));
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, and it runs
        // on every bind, so recycled views keep the struck-through look.
        tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间添加删除线
        tv_sell_count.setText(data.sell_count);
        tv_mybuy.setText(NumberUtils.resetPrice(Integer.valueOf(data.mybuy)));
        tv_sharebuy.setText(NumberUtils.resetPrice(Integer.valueOf(data.sharebuy)));
    }

}

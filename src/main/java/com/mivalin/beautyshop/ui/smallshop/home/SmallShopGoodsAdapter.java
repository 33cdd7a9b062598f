/*
 * Binds each SmallShopGoodsResponse to a goods card: image, name, current price, struck-through
 * original price, sales count and two further amounts. Each amount goes through Integer.valueOf
 * and is then formatted by NumberUtils.resetPrice.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SmallShopGoodsAdapter extends BaseRecylerAdapter<SmallShopGoodsResponse> {
    private Context context;
    private List<SmallShopGoodsResponse> mDatas;

    public SmallShopGoodsAdapter(Context context, List<SmallShopGoodsResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        SmallShopGoodsResponse data = mDatas.get(position);
        ImageView iv_img=holder.getImageView(R.id.iv_img);
        TextView tv_name=holder.getTextView(R.id.tv_name);
        TextView tv_price=holder.getTextView(R.id.tv_price);
        TextView tv_oriPrice=holder.getTextView(R.id.tv_oriPrice);
        TextView tv_mybuy=holder.getTextView(R.id.tv_mybuy);
        TextView tv_paycount=holder.getTextView(R.id.tv_paycount);
        TextView tv_sharebuy=holder.getTextView(R.id.tv_sharebuy);

        EasyGlide.loadImage(context,data.icon,iv_img);
        tv_name.setText(data.name);
        // Integer.valueOf accepts an int or a numeric string; if these fields are strings, a value
        // that is not a whole number throws NumberFormatException and the bind fails.
        tv_price.setText(NumberUtils.resetPrice(Integer.valueOf(data.price)));
        // The sales count is shown with a fixed text suffix after the number.
        tv_paycount.setText(data.sellCount+"人付款");
        // setFlags replaces all of the paint's flags with anti-aliasing plus strike-through, and
        // it runs on every bind so recycled views stay consistent.
        tv_oriPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        tv_oriPrice.setText("¥"+NumberUtils.resetPrice(Integer.valueOf(data.oriPrice)));
        tv_mybuy.setText(NumberUtils.resetPrice(Integer.valueOf(data.myBuy)));
        tv_sharebuy.setText(NumberUtils.resetPrice(Integer.valueOf( data.shareBuy)));
    }
}

/*
 * Binds each SmallShopGoodsType category to a cell that shows its icon and name.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsType;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SmallShopGoodsTypeAdapter extends BaseRecylerAdapter<SmallShopGoodsType> {
    private Context context;
    /**
     * convert indexes this reference, so changes to the caller's list appear after a notify call.
     */
    private List<SmallShopGoodsType> mDatas;

    public SmallShopGoodsTypeAdapter(Context context, List<SmallShopGoodsType> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        SmallShopGoodsType data = mDatas.get(position);
        ImageView iv_icon=holder.getImageView(R.id.iv_icon);
        TextView tv_name=holder.getTextView(R.id.tv_name);
        EasyGlide.loadImage(context,data.icon,iv_icon);
        tv_name.setText(data.name);

    }
}

/*
 * Binds each store into a row showing its logo, name, address and check mark. The adapter holds no
 * selection state of its own: the check mark only mirrors each item's isCheck flag, so moving the
 * choice means changing those flags and rebinding.
 */
package com.mivalin.beautyshop.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Stores in the beautician home's small-shop dialog; the checked store is the one the shop is
 * opened at (the host keeps the single choice).
 */
public class SmallShopStoreAdapter extends BaseRecylerAdapter<BeaucitianStoreResponse> {
    private Context context;
    private List<BeaucitianStoreResponse> mDatas;

    public SmallShopStoreAdapter(Context context, List<BeaucitianStoreResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        BeaucitianStoreResponse data = mDatas.get(position);
        ImageView iv_image = holder.getImageView(R.id.iv_image);
        TextView tv_storename = holder.getTextView(R.id.tv_storename);
        TextView tv_address = holder.getTextView(R.id.tv_address);
        ImageView iv_check = holder.getImageView(R.id.image_check);
        // No default image is passed for the logo, unlike the avatar in the appointment rows.
        EasyGlide.loadCircleImage(context, data.getLogoimg(), iv_image);
        tv_storename.setText(data.getStoreName());
        tv_address.setText(data.getStoreAdress());
        // setSelected is applied on every bind, true or false, so a recycled row never keeps the
        // mark of the store it showed before.
        iv_check.setSelected(data.isCheck());
    }
}

/*
 * Binds store records to rows showing a circular logo, the store name and a check mark. The mark
 * is visible only for records whose isCheck flag is true.
 */
package com.mivalin.beautyshop.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.store.StoreInfo;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class StoreListAdapter extends BaseRecylerAdapter<StoreInfo> {
    private List<StoreInfo> mDatas;
    private Context context;

    public StoreListAdapter(Context context, List<StoreInfo> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        ImageView img_store_photo = holder.getImageView(R.id.img_store_photo);
        ImageView image_check = holder.getImageView(R.id.image_check);
        TextView tv_store_name = holder.getTextView(R.id.tv_store_name);
        EasyGlide.loadCircleImage(context, mDatas.get(position).getLogoimg(), img_store_photo);
        tv_store_name.setText(mDatas.get(position).getStoreName());
        // The flag is read from the record on every bind, so whoever toggles isCheck must also
        // refresh the adapter for the mark to update.
        if (mDatas.get(position).isCheck()) {
            image_check.setVisibility(View.VISIBLE);
        } else {
            image_check.setVisibility(View.GONE);
        }
    }
}

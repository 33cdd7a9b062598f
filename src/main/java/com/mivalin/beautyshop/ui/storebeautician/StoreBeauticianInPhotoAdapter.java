/*
 * Binds a list of photo URL strings to a RecyclerView, with each row loading its URL into the
 * iv_img image view through EasyGlide. The base adapter supplies the row layout and holder, and
 * convert fills one row per position.
 */
package com.mivalin.beautyshop.ui.storebeautician;

import android.content.Context;
import android.widget.ImageView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class StoreBeauticianInPhotoAdapter extends BaseRecylerAdapter<String> {

    private Context context;
    private List<String> photoUrls;

    public StoreBeauticianInPhotoAdapter(Context context, List<String> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        // Keeps the caller's list reference, so convert reads the current contents of that same
        // list by position when each row is bound.
        this.photoUrls = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        EasyGlide.loadImage(context,photoUrls.get(position),iv_img);
    }

}

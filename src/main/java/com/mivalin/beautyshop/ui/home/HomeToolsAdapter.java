/*
 * Binds home-page tool icons: each item shows its pic image through EasyGlide and its note text.
 * When the adapter is built with item_homeicon, it also shows a new-item dot for items whose count
 * is above 0. The fields keep the constructor arguments because convert needs the list, the
 * context for image loading and the layout id.
 */
package com.mivalin.beautyshop.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.home.HomeIconResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 首页工具，常用功能
 */
public class HomeToolsAdapter extends BaseRecylerAdapter<HomeIconResponse.HomeImageInfo> {
    private Context context;
    /**
     * Holds the same list reference given to the constructor and passed to the base adapter, and
     * convert reads items from it by position.
     */
    private List<HomeIconResponse.HomeImageInfo> mDatas;
    private int layoutId;
    public HomeToolsAdapter(Context context, List<HomeIconResponse.HomeImageInfo> mDatas,
                            int layoutId) {
        super(context, mDatas, layoutId);
        this.context=context;
        this.mDatas=mDatas;
        this.layoutId=layoutId;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final HomeIconResponse.HomeImageInfo data=mDatas.get(position);
        ImageView iv_icon=holder.getImageView(R.id.iv_icon);
        TextView tv_name=holder.getTextView(R.id.tv_name);
        EasyGlide.loadImage(context, data.pic, iv_icon);
        tv_name.setText(data.note);
        // The dot is looked up only for item_homeicon; it is set to VISIBLE or GONE every time
        // because a reused holder keeps its last visibility, so a count of 0 or less must hide it
        // again.
        if (layoutId == R.layout.item_homeicon){
            ImageView iv_newdot=holder.getImageView(R.id.iv_newdot);
            if (data.count>0){
                iv_newdot.setVisibility(View.VISIBLE);
            }else{
                iv_newdot.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Binds each FansResponse to one row of the fans list: a circular avatar, the name, the add time,
 * a crown icon and a bought label. It keeps the same list instance that the base adapter receives,
 * so rows the owner appends appear after notifyDataSetChanged.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.FansResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class FansAdapter extends BaseRecylerAdapter<FansResponse> {
    /**
     * The caller's own list, not a copy. MyFansActivity appends to it directly.
     */
    private List<FansResponse> mDatas;
    private Context context;
    public FansAdapter(Context mContext, List<FansResponse> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
        this.context = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        FansResponse fansResponse = mDatas.get(position);
        ImageView iv_crown = holder.getImageView(R.id.iv_crown);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_isbuy = holder.getTextView(R.id.tv_isbuy);
        // The crown shows only when vipStatus is 2. Every other value sets it GONE explicitly, so
        // a recycled row cannot keep an earlier row's crown.
        if (fansResponse.vipStatus==2){
            iv_crown.setVisibility(View.VISIBLE);
        }else {
            iv_crown.setVisibility(View.GONE);
        }
        EasyGlide.loadCircleImage(context,fansResponse.cusAvatar,iv_photo);
        tv_name.setText(fansResponse.cusName);
        tv_time.setText(fansResponse.addTime);
        // isBuy 1 shows the label, and any other value hides it. Both branches are needed because
        // holders are reused.
        if (fansResponse.isBuy==1){
            tv_isbuy.setVisibility(View.VISIBLE);
        }else {
            tv_isbuy.setVisibility(View.GONE);
        }

    }
}

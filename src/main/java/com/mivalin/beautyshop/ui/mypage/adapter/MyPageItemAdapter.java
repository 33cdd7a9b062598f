/*
 * Shows each item as a rounded-corner image taken from itemImg, with the item name set beside it.
 */
package com.mivalin.beautyshop.ui.mypage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.mypage.MyPageItemResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class MyPageItemAdapter extends BaseRecylerAdapter<MyPageItemResponse> {
    private Context context;
    private List<MyPageItemResponse> mDatas;

    public MyPageItemAdapter(Context mContext, List<MyPageItemResponse> mDatas, int layout_resId) {
        super(mContext, mDatas, layout_resId);
        this.context = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        MyPageItemResponse data = mDatas.get(position);
        ImageView iv_image = holder.getImageView(R.id.iv_image);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        EasyGlide.loadRoundCornerImage(context ,data.itemImg,10,0, iv_image);
        // A null name is set to an empty string explicitly. Skipping it would leave a recycled
        // view showing the previous row's name.
        if (data.itemName!=null){
            tv_itemname.setText(data.itemName);
        } else {
            tv_itemname.setText("");
        }
    }
}

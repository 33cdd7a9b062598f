/*
 * Lists skill tags as text chips, one string per row, with the text taken from the list at the
 * bound position.
 */
package com.mivalin.beautyshop.ui.mypage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;

import java.util.List;

public class MyPageSkillTagAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    private List<String> mDatas;

    public MyPageSkillTagAdapter(Context mContext, List<String> mDatas, int layout_resId) {
        super(mContext, mDatas, layout_resId);
        this.context= mContext;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        tv_tag.setText(mDatas.get(position));

    }
}

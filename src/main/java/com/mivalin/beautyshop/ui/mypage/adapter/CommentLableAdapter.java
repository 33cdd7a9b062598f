/*
 * Renders comment filter tags as "label(count)" chips and styles checked tags differently.
 * Selection comes from each item's isCheck flag. This adapter never changes that flag, so the
 * caller must toggle it and refresh the adapter.
 */
package com.mivalin.beautyshop.ui.mypage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.mypage.MyPageComment;

import java.util.List;

public class CommentLableAdapter extends BaseRecylerAdapter<MyPageComment.CommentLables> {
    private Context context;
    private List<MyPageComment.CommentLables> mDatas;

    public CommentLableAdapter(Context mContext, List<MyPageComment.CommentLables> mDatas, int layout_resId) {
        super(mContext, mDatas, layout_resId);
        this.context = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final MyPageComment.CommentLables data = mDatas.get(position);
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        // Counts above 99 are clamped in the text: a count of 150 shows "label(99+)", while 99
        // shows "label(99)".
        if (data.getLabelCount() > 99) {
            tv_tag.setText(data.getLabel() + "(99+)");
        } else {
            tv_tag.setText(data.getLabel() + "(" + data.getLabelCount() + ")");
        }
        // Both branches set both text color and background, so a recycled view never keeps the
        // look of the other state.
        if (data.isCheck()) {
            tv_tag.setTextColor(context.getResources().getColor(R.color.white));
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_12dp_color_6bbedc));
        } else {
            tv_tag.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_12dp_color_f5f5f5));
        }

    }
}

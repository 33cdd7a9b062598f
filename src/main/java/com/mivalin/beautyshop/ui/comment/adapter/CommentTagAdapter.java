/*
 * Shows a list of strings as tags, writing each item into the tv_tag text view of the row layout
 * given to the constructor. mDatas is the same list handed to the base adapter, so positions
 * match.
 */
package com.mivalin.beautyshop.ui.comment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;

import java.util.List;

public class CommentTagAdapter extends BaseRecylerAdapter<String> {

    private Context context;
    private List<String> mDatas;

    public CommentTagAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
        mDatas = data;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        tv_tag.setText(mDatas.get(position));
    }
}

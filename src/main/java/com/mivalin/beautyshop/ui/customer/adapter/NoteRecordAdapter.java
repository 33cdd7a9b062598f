/*
 * Binds note history rows, putting the add time and note text of each NoteRecordResponse into two
 * text views.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.NoteRecordResponse;

import java.util.List;

public class NoteRecordAdapter extends BaseRecylerAdapter<NoteRecordResponse> {
    /**
     * Same list object given to the base adapter; convert reads it by position.
     */
    private List<NoteRecordResponse> mDatas;
    private Context context;

    public NoteRecordAdapter(Context context, List<NoteRecordResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // position must be below the list size, since the item is fetched with get and not
        // checked.
        final NoteRecordResponse data = mDatas.get(position);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_content = holder.getTextView(R.id.tv_content);
        tv_time.setText(data.getAdd_time());
        tv_content.setText(data.getNote());
    }
}

/*
 * Lists a customer's visit times as text rows. Each raw string from the data list is shown exactly
 * as received, with the entry-time caption in front.
 */
package com.mivalin.beautyshop.ui.facerecog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;

import java.util.List;

public class FaceRecogTimeAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    private List<String> mDatas;

    private int count = 3;

    public FaceRecogTimeAdapter(Context mContext, List<String> datas, int layoutResId) {
        super(mContext, datas, layoutResId);
        this.context = mContext;
        this.mDatas = datas;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_time = holder.getTextView(R.id.tv_time);
        // position indexes the list passed to the constructor, which is kept by reference.
        tv_time.setText("进店时间："+mDatas.get(position));
    }
}

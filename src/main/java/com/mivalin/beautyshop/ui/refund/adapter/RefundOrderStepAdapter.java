/*
 * Binds a step-indicator row from a list of Integer values and a type fixed at construction. For
 * each row, convert reads the value and looks up the step image and the connector line view.
 */
package com.mivalin.beautyshop.ui.refund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;

import java.util.List;

public class RefundOrderStepAdapter extends BaseRecylerAdapter<Integer> {


    private Context context;
    private int type;
    private List<Integer> mDatas;


    /**
     * The type is stored once here and read by convert on every row.
     */
    public RefundOrderStepAdapter(Context context, List<Integer> mDatas, int layoutId, int type) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, int position) {
        // Auto-unboxing into int means a null element in the list throws a NullPointerException.
        int data = mDatas.get(position);

        ImageView iv_step = holder.getImageView(R.id.iv_step);
        View view_line = holder.getView(R.id.view_line);

        if (type == 1) {
        }


    }

}

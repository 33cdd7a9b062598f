/*
 * Renders each staff tab as a single text label holding the staff name. The count is added in
 * parentheses only when it is positive. The text colour follows each entry's isIscheck flag, so
 * the selected tab is highlighted and all others use the plain grey.
 */
package com.mivalin.beautyshop.ui.yuyue.dapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.yuyue.YuyueStaffResponse;

import java.util.List;

public class YuyueStaffAdapter extends BaseRecylerAdapter<YuyueStaffResponse> {

    private Context context;
    private List<YuyueStaffResponse> mDatas;

    public YuyueStaffAdapter(Context context, List<YuyueStaffResponse> mDatas, int layoutId,int tag) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_tab_txt = holder.getTextView(R.id.tv_tab_txt);
        // For example, a count of 0 or less shows just "Name", while a count of 3 shows "Name(3)".
        if (mDatas.get(position).getCount() <= 0) {
            tv_tab_txt.setText(mDatas.get(position).getStaffName());
        } else {
            tv_tab_txt.setText(mDatas.get(position).getStaffName() + "(" + mDatas.get(position).getCount() + ")");
        }
        if (mDatas.get(position).isIscheck()) {
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_6bbedc));
        } else {
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
        }

    }
}

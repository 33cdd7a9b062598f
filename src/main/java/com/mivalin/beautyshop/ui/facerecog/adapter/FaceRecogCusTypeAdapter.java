/*
 * Renders the customer-type tabs as text labels, adding the count in parentheses when it is
 * positive and colouring the selected tab. The selection is read from each item's isCheck flag, so
 * changing it means updating those flags and rebinding.
 */
package com.mivalin.beautyshop.ui.facerecog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusTypeResponse;

import java.util.List;

public class FaceRecogCusTypeAdapter extends BaseRecylerAdapter<FaceRecogCusTypeResponse> {
    private Context context;
    private List<FaceRecogCusTypeResponse> mDatas;

    public FaceRecogCusTypeAdapter(Context mContext, List<FaceRecogCusTypeResponse> datas, int layoutResId) {
        super(mContext, datas, layoutResId);
        this.context = mContext;
        this.mDatas = datas;

    }


    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        FaceRecogCusTypeResponse data = mDatas.get(position);
        TextView tv_tab_txt = holder.getTextView(R.id.tv_tab_txt);
        // A count of 5 shows as the label followed by (5). A count of zero or below shows the
        // label alone.
        if(data.getCount()>0){
            tv_tab_txt.setText(data.getCusTypeStr()+"("+data.getCount()+")");
        }else{
            tv_tab_txt.setText(data.getCusTypeStr());
        }


        if(data.isCheck()){
            // Both branches set a colour, so a recycled tab never keeps the highlight from an
            // earlier bind.
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_6bbedc));
        }else{
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
        }
    }
}

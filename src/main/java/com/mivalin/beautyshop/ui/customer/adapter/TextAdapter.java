/*
 * Renders a row of selectable text tabs from BaseTagRsponse items, using the constructor's tag
 * value to choose between two highlight styles.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;

import java.util.List;

public class TextAdapter extends BaseRecylerAdapter<BaseTagRsponse> {

    private List<BaseTagRsponse> mDatas;
    private Context context;
    /**
     * Style switch: 1 changes only the text color of the checked item; any other value also swaps
     * the background between an outlined and a plain white shape.
     */
    private int tag = 1;

    public TextAdapter(Context context, List<BaseTagRsponse> datas, int layoutId, int tag) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
        this.tag = tag;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_tab_txt = holder.getTextView(R.id.tv_tab_txt);
        // An id of 0 shows the bare name; any other id is appended in parentheses, e.g. name A
        // with id 5 shows A(5).
        if(mDatas.get(position).getId()==0){
            tv_tab_txt.setText(mDatas.get(position).getName());
        }else{
            tv_tab_txt.setText(mDatas.get(position).getName()+"("+mDatas.get(position).getId()+")");
        }
        // Both branches set the look for checked and unchecked rows, so a recycled view never
        // keeps a stale highlight.
        if (tag==1){
            if(mDatas.get(position).isIscheck()){
                tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_6bbedc));
            }else{
                tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_666666));
            }
        }else{
            if(mDatas.get(position).isIscheck()){
                tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_line_6bbedc_bg_white));
                tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_6bbedc));
            }else{
                tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_white));
                tv_tab_txt.setTextColor(context.getResources().getColor(R.color.txt_color_999999));
            }
        }

    }
}

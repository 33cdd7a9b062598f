/*
 * Binds selectable money-type options into a RecyclerView, showing each option's text and styling
 * it as selected or normal according to its check flag.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.PopListData;

import java.util.List;

public class MoneyTypeAdapter extends BaseRecylerAdapter<PopListData> {


    /**
     * This is the same list handed to the base adapter, and convert reads it by position. Toggling
     * an item's check flag restyles that row when it is next bound.
     */
    private List<PopListData> mDatas;
    private Context context;

    public MoneyTypeAdapter(Context context, List<PopListData> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        PopListData list = mDatas.get(position);
        TextView tv_text = holder.getTextView(R.id.tv_text);
        tv_text.setText(list.getText());

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // selected style of an earlier item.
        if (list.isCheck()) {
            tv_text.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_moneytype_sel));
            tv_text.setTextColor(context.getResources().getColor(R.color.txt_color_6cbedb));
        } else {
            tv_text.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_moneytype_normal));
            tv_text.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
        }
    }
}

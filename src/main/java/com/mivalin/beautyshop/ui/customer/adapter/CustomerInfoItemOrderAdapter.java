/*
 * Lists a customer's item orders. Each row shows the item name behind a bracketed category prefix
 * chosen by type, along with the payment time.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.CtmInfoItemOrderRespnse;

import java.util.List;

public class CustomerInfoItemOrderAdapter extends BaseRecylerAdapter<CtmInfoItemOrderRespnse.ItemOrderList> {

    private Context context;
    private List<CtmInfoItemOrderRespnse.ItemOrderList> mDatas;

    public CustomerInfoItemOrderAdapter(Context context, List<CtmInfoItemOrderRespnse.ItemOrderList> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas =datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CtmInfoItemOrderRespnse.ItemOrderList data = mDatas.get(position);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_pay_time = holder.getTextView(R.id.tv_pay_time);
        // A null item name leaves just the prefix; for example, type 5 with no name shows 【限购】.
        String altName= "";
        if (data.item_name !=null)
        {
            altName =data.item_name;
        }
        // Types 2, 4 and 5 get their own prefix, and every other type, including 0, gets 【项目】. For
        // example, type 4 with the name Facial shows 【99特权】Facial.
        if (data.type ==2)
        {
            altName="【超值组合】"+altName;
        }else if (data.type ==4)
        {
            altName="【99特权】"+altName;
        }else if (data.type ==5)
        {
            altName="【限购】"+altName;
        }else
            {
                altName="【项目】"+altName;
            }

        tv_itemname.setText(altName);
        // A null pay time is written as an empty string, so a recycled row does not keep an
        // earlier order's time.
        if (data.pay_time != null) {
            tv_pay_time.setText(data.pay_time);
        } else {
            tv_pay_time.setText("");
        }
    }
}

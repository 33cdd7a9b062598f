/*
 * Binds each fund entry of a NewMoneyManagerRespose list to one RecyclerView row, showing a
 * circular image from itemImage, the name, the date text and the incoming amount. The base adapter
 * inflates layoutId, and convert reads the row's views from the holder by id.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class BlanceManagerAdapter extends BaseRecylerAdapter<NewMoneyManagerRespose.FundLists> {

    private  Context context;
    /**
     * Holds the same list reference given to the base constructor, so convert can index it by
     * position.
     */
    private List<NewMoneyManagerRespose.FundLists> mDatas;

    public BlanceManagerAdapter(Context context,  List<NewMoneyManagerRespose.FundLists> mDatas, int layoutId ) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        NewMoneyManagerRespose.FundLists data = mDatas.get(position);
        ImageView img_balance_photo = holder.getImageView(R.id.img_balance_photo);
        TextView tv_blance_name = holder.getTextView(R.id.tv_blance_name);
        TextView tv_blance_time = holder.getTextView(R.id.tv_blance_time);
        TextView tv_balnce_price = holder.getTextView(R.id.tv_balnce_price);

        tv_blance_name.setText(data.name);
        EasyGlide.loadCircleImage(context, data.itemImage,  img_balance_photo);
        // Only inMoney is shown, so every row is written as a gain: the text is "+" followed by
        // whatever resetPrice returns for inMoney.
        tv_balnce_price.setText("+" + NumberUtils.resetPrice(data.inMoney));
        tv_blance_time.setText(data.dateTime);
    }
}

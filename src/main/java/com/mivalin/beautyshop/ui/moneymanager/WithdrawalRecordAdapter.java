/*
 * Binds one withdrawal record row: the status name with a prefix, the time, and an icon and amount
 * chosen by status. Statuses 0 and 1 each have their own icon and show the amount with a leading
 * minus sign. Any other status uses a third icon and shows the amount without a sign.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.manager.WithdrawalRecordResponse;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseRecylerAdapter<WithdrawalRecordResponse.RecordList> {
    private Context context;
    /**
     * This is the same list handed to the superclass, so convert reads the rows the activity adds
     * in place.
     */
    private List<WithdrawalRecordResponse.RecordList> mDatas;
    public WithdrawalRecordAdapter(Context context, List<WithdrawalRecordResponse.RecordList> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        WithdrawalRecordResponse.RecordList data=mDatas.get(position);
        ImageView iv_status_img=holder.getImageView(R.id.iv_status_img);
        TextView tv_status=holder.getTextView(R.id.tv_status);
        TextView tv_time=holder.getTextView(R.id.tv_time);
        TextView tv_money=holder.getTextView(R.id.tv_money);
        tv_status.setText("提现-"+data.statusName);
        tv_time.setText(data.ctime);
        // Only the icon and the sign depend on status; each branch formats the amount with
        // NumberUtils.resetPrice.
        if(data.status==0){
            iv_status_img.setBackgroundResource(R.drawable.icon_withdrawalrecord_ing);
            tv_money.setText("-"+NumberUtils.resetPrice(data.money));
        }else if(data.status==1){
            iv_status_img.setBackgroundResource(R.drawable.icon_withdrawalrecord_end);
            tv_money.setText("-"+NumberUtils.resetPrice(data.money));
        }else {
            iv_status_img.setBackgroundResource(R.drawable.icon_withdrawalrecord_fail);
            tv_money.setText(NumberUtils.resetPrice(data.money));
        }
    }
}

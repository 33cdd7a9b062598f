/*
 * Fills one row per recognised customer: avatar, name, visit count, membership label, optional
 * referring staff, and a time line whose caption depends on the customer type. Every field is set
 * on each bind, including the empty and hidden cases. That way a recycled row never keeps text or
 * visibility left over from a previous customer.
 */
package com.mivalin.beautyshop.ui.facerecog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class FaceRecogCusAdapter extends BaseRecylerAdapter<FaceRecogCusResponse> {

    private List<FaceRecogCusResponse> mDatas;
    private Context context;

    public FaceRecogCusAdapter(Context mContext, List<FaceRecogCusResponse> datas, int layoutResId) {
        super(mContext, datas, layoutResId);
        this.context = mContext;
        this.mDatas = datas;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        FaceRecogCusResponse data = mDatas.get(position);
        ImageView iv_cusimg = holder.getImageView(R.id.iv_cusimg);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        TextView tv_count = holder.getTextView(R.id.tv_count);
        TextView tv_custype = holder.getTextView(R.id.tv_custype);
        LinearLayout layout_source = holder.getLinearLayout(R.id.layout_source);
        TextView tv_source = holder.getTextView(R.id.tv_source);
        TextView tv_time_type = holder.getTextView(R.id.tv_time_type);//进店时间or最近消费时间
        TextView tv_time = holder.getTextView(R.id.tv_time);

        EasyGlide.loadRoundCornerImage(context,data.cusAvatar,10,0,iv_cusimg);
        // Setting an empty string instead of skipping keeps a recycled row from showing the
        // previous customer's name.
        if(data.cusName != null){
            tv_custom_name.setText(data.cusName);
        }else{
            tv_custom_name.setText("");
        }

        tv_count.setText("进店"+data.enterCount+"次");

        // Only vipStatus 2 and 3 get special labels. Any other value, including 0, falls back to
        // the ordinary-user label.
        if(data.vipStatus == 2){
            tv_custype.setText("99特权");
        }else if(data.vipStatus == 3){
            tv_custype.setText("体验特权");
        }else {
            tv_custype.setText("普通用户");
        }

        // The source row is shown whenever staffName is non-null. An empty string still shows the
        // row, with blank text.
        if(data.staffName != null){
            layout_source.setVisibility(View.VISIBLE);
            tv_source.setText(data.staffName);
        }else{
            layout_source.setVisibility(View.GONE);
        }

        // cusType 1 captions the time as the entry time, and every other type captions it as the
        // latest spending time. timeStr itself is shown unchanged in both cases.
        if(data.cusType == 1){
            tv_time_type.setText("进店时间：");
        }else{
            tv_time_type.setText("最近消费时间：");
        }
        tv_time.setText(data.timeStr);



    }
}

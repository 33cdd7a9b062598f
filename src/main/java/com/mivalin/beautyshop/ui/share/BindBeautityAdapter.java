/*
 * Fills one row per beautician bound to a shared store: a circular staff photo, name, rank, years
 * of work, satisfaction and service count. All of them are read from the list entry at the bound
 * position.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.info.BeautityResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 共享店铺绑定美容师适配器
 */
public class BindBeautityAdapter extends BaseRecylerAdapter<BeautityResponse> {

    public Context context;
    /**
     * Public, so other classes can reach the context and list directly.
     */
    public List<BeautityResponse> mDatas;

    public BindBeautityAdapter(Context context, List<BeautityResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        TextView tv_beautiful_name = holder.getTextView(R.id.tv_beautiful_name);
        TextView tv_teacher_post = holder.getTextView(R.id.tv_teacher_post);
        TextView tv_work_year = holder.getTextView(R.id.tv_work_year);
        TextView tv_satisfaction = holder.getTextView(R.id.tv_satisfaction);
        TextView tv_sercice_count = holder.getTextView(R.id.tv_sercice_count);
        ImageView img_staff_photo = holder.getImageView(R.id.img_staff_photo);

        // A null entry here would throw on the first field read below.
        BeautityResponse beautityResponse = mDatas.get(position);

        // A null photo, name or rank clears that view, so a reused row does not keep what it
        // last showed for that field.
        if (beautityResponse.staffPhoto != null) {
            EasyGlide.loadCircleImage(context, beautityResponse.staffPhoto, img_staff_photo);
        } else {
            // Loading a null model cancels any earlier request on this view and clears it.
            String noPhoto = null;
            EasyGlide.loadCircleImage(context, noPhoto, img_staff_photo);
        }

        if (beautityResponse.staffName != null) {
            tv_beautiful_name.setText(beautityResponse.staffName);
        } else {
            tv_beautiful_name.setText("");
        }

        if (beautityResponse.rankName != null) {
            tv_teacher_post.setText(beautityResponse.rankName);
        } else {
            tv_teacher_post.setText("");
        }

        // These three values are shown without checks, each joined to a fixed label or suffix by
        // string concatenation.
        tv_work_year.setText(beautityResponse.staffYear + "年");
        tv_satisfaction.setText("满意度：  " + beautityResponse.praisePercentage);
        tv_sercice_count.setText("服务人次： " + beautityResponse.serviceCount);


    }
}

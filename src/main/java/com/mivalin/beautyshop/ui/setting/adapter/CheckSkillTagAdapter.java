/*
 * Binds each skill tag as a text chip whose colors show whether the tag is selected, with its
 * close icon always visible. The selection is read from the item's check flag, and nothing here
 * changes it.
 */
package com.mivalin.beautyshop.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;

import java.util.List;

public class CheckSkillTagAdapter extends BaseRecylerAdapter<SkillTagResponse.SkillTag> {

    private Context context;
    private List<SkillTagResponse.SkillTag> mDatas;

    public CheckSkillTagAdapter(Context context, List<SkillTagResponse.SkillTag> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        final SkillTagResponse.SkillTag data = mDatas.get(position);
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        ImageView image_close = holder.getImageView(R.id.image_close);
        // Set on every bind because cells are reused.
        image_close.setVisibility(View.VISIBLE);

        tv_tag.setText(data.getName());

        // Selected tags get white text on the gradient background and unselected tags get dark
        // text on white. Both branches set both the color and the background, so a reused chip
        // never mixes the two states.
        if (data.isIscheck()) {
            tv_tag.setTextColor(context.getResources().getColor(R.color.white));
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_6bbedc_gradient));
        } else {
            tv_tag.setTextColor(context.getResources().getColor(R.color.txt_color_333333));
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_white));
        }
    }
}

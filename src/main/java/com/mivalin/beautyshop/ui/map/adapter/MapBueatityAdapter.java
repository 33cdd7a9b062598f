/*
 * Binds each beautician to a list row: a round avatar with a border, name, rank, bind status and
 * service count. It reads rows from the list it was given, so changes to that list show after a
 * notify.
 */
package com.mivalin.beautyshop.ui.map.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.map.MapBeauticiansResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class MapBueatityAdapter extends BaseRecylerAdapter<MapBeauticiansResponse> {
    /**
     * Same list instance the caller passed in, so convert sees rows the caller adds or clears
     * later.
     */
    private List<MapBeauticiansResponse> mDatas;
    private Context context;
    public MapBueatityAdapter(Context context, List<MapBeauticiansResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas=mDatas;
        this.context=context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MapBeauticiansResponse data=mDatas.get(position);
        ImageView iv_photo=holder.getImageView(R.id.iv_photo);
         TextView tv_name=holder.getTextView(R.id.tv_name);
         TextView tv_tag=holder.getTextView(R.id.tv_tag);
         TextView tv_recentconsudate=holder.getTextView(R.id.tv_recentconsudate);
         TextView tv_service=holder.getTextView(R.id.tv_service);

        // Loads the avatar as a circle with a 1-unit border in the txt_color_6bbedc colour.
        EasyGlide.loadCircleWithBorderImage(context,data.staffAvatar,1,context.getResources().getColor(R.color.txt_color_6bbedc),iv_photo);
        if (data.staffName!=null){
            tv_name.setText(data.staffName);
        }else {
            tv_name.setText("");
        }
        tv_tag.setText(data.staffRank);
        // Only isBind equal to 1 shows the bind date; any other value shows the unbound label.
        if (data.isBind!=1){
            tv_recentconsudate.setText("未绑定店铺");
        }else {
            tv_recentconsudate.setText("入驻时间："+data.bindDate);
        }
        tv_service.setText("服务过"+data.serviceCount+"次");
    }

}

/*
 * Binds staff records to rows showing a circular avatar, name, rank, years with a "年" suffix, and
 * a star rating. The rating is drawn on the RatingBar and also shown as text with a "分" suffix.
 */
package com.mivalin.beautyshop.ui.storebeautician;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianResponse;
import com.mivalin.beautyshop.widget.RatingBar;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class StoreBeauticianAdapter extends BaseRecylerAdapter<StoreBeauticianResponse> {
    private List<StoreBeauticianResponse> mDatas;
    private Context context;

    public StoreBeauticianAdapter(Context context, List<StoreBeauticianResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        StoreBeauticianResponse data = mDatas.get(position);
        ImageView iv_staffsvatar = holder.getImageView(R.id.iv_staffsvatar);
        TextView tv_staff_name = holder.getTextView(R.id.tv_staff_name);
        TextView tv_staff_rank = holder.getTextView(R.id.tv_staff_rank);
        TextView tv_staff_year = holder.getTextView(R.id.tv_staff_year);
        RatingBar ratingbar = holder.getRatingBar(R.id.ratingbar);
        TextView tv_staff_star = holder.getTextView(R.id.tv_staff_star);

        // The avatar is loaded only when its URL is non-null; otherwise the image view keeps
        // whatever it last showed.
        if (data.staffAvatar != null) {
            EasyGlide.loadCircleImage(context, data.staffAvatar, iv_staffsvatar);
        }
        tv_staff_name.setText(data.staffName);
        tv_staff_rank.setText(data.staffRank);
        // Years and star values are joined to their suffixes by string concatenation, so a value
        // of 3 shows as "3年".
        tv_staff_year.setText(data.staffYear + "年");
        ratingbar.setStar(data.staffStar);
        tv_staff_star.setText(data.staffStar + "分");
    }
}

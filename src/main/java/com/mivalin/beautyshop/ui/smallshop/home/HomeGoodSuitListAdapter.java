/*
 * Binds each GoodSuitResponse to a tile that shows its image, with rounded top corners, and its
 * name.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.transformation.RoundedCornersTransformation;

public class HomeGoodSuitListAdapter extends BaseRecylerAdapter<GoodSuitResponse> {
    private Context context;
    /**
     * This is the same list reference that was passed to super, so convert indexes the list the
     * caller fills.
     */
    private List<GoodSuitResponse> mDatas;

    public HomeGoodSuitListAdapter(Context context, List<GoodSuitResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        GoodSuitResponse data = mDatas.get(position);
        ImageView iv_img=holder.getImageView(R.id.iv_img);
        TextView tv_name=holder.getTextView(R.id.tv_name);

        // The radius is 20 and the margin 0, and only the top corners are rounded.
        EasyGlide.loadRoundCornerImage(context,data.item_img,20, RoundedCornersTransformation.CornerType.TOP,0, iv_img);
        tv_name.setText(data.item_name);

    }
}

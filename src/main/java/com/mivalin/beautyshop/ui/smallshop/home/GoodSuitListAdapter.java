/*
 * Binds each cell of the project grid with its image, name and a sales label prefixed by "销量：". It
 * reads item_img and item_name from the same response type that GoodSuitAdapter reads through icon
 * and name.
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

public class GoodSuitListAdapter extends BaseRecylerAdapter<GoodSuitResponse> {

    /**
     * Shared by reference with GoodsSuitListActivity; positions index it directly.
     */
    private List<GoodSuitResponse> mDatas;
    private Context context;

    public GoodSuitListAdapter(Context context, List<GoodSuitResponse> datas, int layoutId) {
        super(context,datas,layoutId);
        this.context=context;
        mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        GoodSuitResponse data = mDatas.get(position);

        ImageView iv_img = holder.getImageView(R.id.iv_img);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_sell_count =holder.getTextView(R.id.tv_sell_count);

        EasyGlide.loadImage(context,data.item_img,iv_img);
        tv_name.setText(data.item_name);
        // The count is turned into text by string concatenation, so it needs no number conversion
        // here.
        tv_sell_count.setText("销量："+data.sell_count);
    }

}

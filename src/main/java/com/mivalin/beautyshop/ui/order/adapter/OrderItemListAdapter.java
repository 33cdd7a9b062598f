/*
 * Binds the item groups of an order detail into rows showing a round-cornered picture, a name and
 * content text, each taken by position from the list given to the constructor.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;
import com.mivalin.beautyshop.util.ViewUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class OrderItemListAdapter extends BaseRecylerAdapter<ProOrderDetailResponse.ImeigroupList> {

    private Context context;
    private List<ProOrderDetailResponse.ImeigroupList> mDatas;

    public OrderItemListAdapter(Context context, List<ProOrderDetailResponse.ImeigroupList> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas =  datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ProOrderDetailResponse.ImeigroupList data = mDatas.get(position);

        ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_content = holder.getTextView(R.id.tv_content);

        // The 5dp corner radius is converted to pixels for the current screen before loading.
        EasyGlide.loadRoundCornerImage(context,data.img, ViewUtils.dip2px(context,5f),0,img_project_pic);

        // A null name leaves the recycled view's old text, while content is always set, even when
        // null.
        if (data.name !=null){
            tv_project_name.setText(data.name);
        }

        tv_content.setText(data.content);
    }
}

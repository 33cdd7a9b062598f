/*
 * Binds each notice in a list to a row of a RecyclerView: the base adapter inflates the given
 * layout, and convert fills that row's title, image and date from the item at the same position.
 */
package com.mivalin.beautyshop.ui.notice.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.notice.NoticeReponse;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 消息适配器
 */
public class NoticeAdapter extends BaseRecylerAdapter<NoticeReponse> {
    private Context context;
    /**
     * The same list handed to the base class; convert reads from it by position, so it must hold
     * an entry for every position being bound.
     */
    private List<NoticeReponse> mDatas;

    public NoticeAdapter(Context context, List<NoticeReponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        NoticeReponse data = mDatas.get(position);
        TextView tv_title = holder.getTextView(R.id.tv_title);
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        TextView tv_date = holder.getTextView(R.id.tv_date);
        tv_title.setText(data.title);
        // Loads listimg into the row's image through EasyGlide, using the context kept from the
        // constructor.
        EasyGlide.loadImage(context,data.listimg,iv_img);
        tv_date.setText(data.addTime);
    }
}

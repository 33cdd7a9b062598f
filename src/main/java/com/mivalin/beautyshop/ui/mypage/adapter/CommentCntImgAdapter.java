/*
 * Shows up to six comment photo URLs as rounded-corner thumbnails. Tapping one opens a zoomable
 * viewer over the whole photo list, starting at the tapped index.
 */
package com.mivalin.beautyshop.ui.mypage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.liji.imagezoom.util.ImageZoom;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class CommentCntImgAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    private List<String> mDatas;

    public CommentCntImgAdapter(Context mContext, List<String> mDatas, int layout_resId) {
        super(mContext, mDatas, layout_resId);
        this.context = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        EasyGlide.loadRoundCornerImage(context, mDatas.get(position), 10, 0, iv_img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full list is passed, not just the six shown, so the viewer can page on to
                // photos beyond the sixth.
                ImageZoom.show(context, position, mDatas);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six: with 8 URLs it returns 6, with 4 it returns 4, so positions
        // past 5 are never bound.
        return mDatas.size() <= 6 ? mDatas.size() : 6;
    }

}

/*
 * Binds each review on the page: avatar, name, date, star rating (as a bar and as a number), text,
 * item name, an optional photo grid and an optional reply. The photo grid is a nested RecyclerView
 * fed by CommentCntImgAdapter in three columns and hidden when the review has no photos. The reply
 * block appears only when reply content is non-null.
 */
package com.mivalin.beautyshop.ui.mypage.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.mypage.MyPageComment;
import com.mivalin.beautyshop.widget.RatingBar;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class CommentContentAdapter extends BaseRecylerAdapter<MyPageComment.CommentContents> {
    private Context context;
    private List<MyPageComment.CommentContents> mDatas;

    public CommentContentAdapter(Context mContext, List<MyPageComment.CommentContents> mDatas, int layout_resId) {
        super(mContext, mDatas, layout_resId);
        this.context = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MyPageComment.CommentContents data = mDatas.get(position);

        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_date = holder.getTextView(R.id.tv_date);
        RatingBar ratingbar = holder.getRatingBar(R.id.ratingbar);
        TextView tv_star = holder.getTextView(R.id.tv_star);
        TextView tv_content = holder.getTextView(R.id.tv_content);
        RecyclerView recyclerview_img = holder.getRecycleView(R.id.recyclerview_img);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        LinearLayout layout_reply = holder.getLinearLayout(R.id.layout_reply);
        TextView tv_reply = holder.getTextView(R.id.tv_reply);
        // A fresh three-column GridLayoutManager is set on every bind, because the holder may be
        // recycled. With the nested adapter's six-photo cap, the grid reaches at most two rows.
        recyclerview_img.setLayoutManager(new GridLayoutManager(context, 3));
        EasyGlide.loadCircleWithBorderImage(context, data.getCusAvatar(), iv_photo);
        tv_name.setText(data.getCusName());
        tv_date.setText(data.getCommentTime());
        ratingbar.setStar(data.getCommentStar());
        tv_star.setText(String.valueOf(data.getCommentStar()));
        tv_content.setText(data.getCommentContent());
        // A null or empty photo list hides the grid with GONE, so it takes no space. Otherwise a
        // new nested adapter replaces whatever photos a recycled holder showed before.
        if (mDatas.get(position).getCommentPhotos() != null && mDatas.get(position).getCommentPhotos().size() != 0) {
            recyclerview_img.setVisibility(View.VISIBLE);
            recyclerview_img.setAdapter(new CommentCntImgAdapter(context, mDatas.get(position).getCommentPhotos(), R.layout.item_img_90));
        } else {
            recyclerview_img.setVisibility(View.GONE);
        }
        tv_itemname.setText(data.getItemName());
        // Only null hides the reply block; an empty string still shows it with blank text.
        if (data.getReplyContent() != null) {
            layout_reply.setVisibility(View.VISIBLE);
            tv_reply.setText(data.getReplyContent());
        } else {
            layout_reply.setVisibility(View.GONE);
        }

    }
}

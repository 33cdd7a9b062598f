/*
 * Binds one staff comment record to a row. The row shows the commenter's avatar, name, date, star
 * rating, text, item name and an optional reply. Attached images, if any, are laid out in a nested
 * three-column grid.
 */
package com.mivalin.beautyshop.ui.storebeautician;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentResponse;
import com.mivalin.beautyshop.ui.mypage.adapter.CommentCntImgAdapter;
import com.mivalin.beautyshop.widget.RatingBar;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class StoreBeauticianCommentAdapter extends BaseRecylerAdapter<StoreBeauticianCommentResponse.Records> {
    private List<StoreBeauticianCommentResponse.Records> mDatas;
    private Context context;

    public StoreBeauticianCommentAdapter(Context context, List<StoreBeauticianCommentResponse.Records> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        StoreBeauticianCommentResponse.Records data = mDatas.get(position);
        ImageView iv_svatar = holder.getImageView(R.id.iv_svatar);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_date = holder.getTextView(R.id.tv_date);
        RatingBar ratingbar = holder.getRatingBar(R.id.ratingbar);
        TextView tv_star = holder.getTextView(R.id.tv_star);
        TextView tv_content = holder.getTextView(R.id.tv_content);
        RecyclerView recyclerview_img = holder.getRecycleView(R.id.recyclerview_img);
        TextView tv_item = holder.getTextView(R.id.tv_item);
        TextView tv_replyContent = holder.getTextView(R.id.tv_replyContent);
        // The avatar is loaded only for a non-null URL; a row rebound from a record without one
        // keeps the previous image.
        if (data.customPhoto != null) {
            EasyGlide.loadCircleImage(context, data.customPhoto, iv_svatar);
        }
        tv_name.setText(data.customName);
        tv_date.setText(data.addTime);
        ratingbar.setStar(data.staffStar);
        tv_star.setText(data.staffStar + "分");
        tv_content.setText(data.staffContent);
        // Each bind sets a new three-column grid manager on the row's nested list before deciding
        // whether it is visible.
        recyclerview_img.setLayoutManager(new GridLayoutManager(context, 3));
        // A new image adapter is created per bind when the record has at least one image. With a
        // null or empty image list the nested grid is hidden instead.
        if (data.staffImage != null && data.staffImage.size() > 0) {
            recyclerview_img.setVisibility(View.VISIBLE);
            CommentCntImgAdapter cntImgAdapter = new CommentCntImgAdapter(context, data.staffImage, R.layout.item_img_90);
            recyclerview_img.setAdapter(cntImgAdapter);
        } else {
            recyclerview_img.setVisibility(View.GONE);
        }
        tv_item.setText(data.itemName);
        // The reply line is shown only for a non-null reply. Its "美容师回复：" prefix is coloured
        // #666666 through an HTML font tag, and the reply text is appended after it.
        if (data.replyContent != null) {
            tv_replyContent.setVisibility(View.VISIBLE);
            tv_replyContent.setText(Html.fromHtml("<font color=#666666>美容师回复：</font>" + data.replyContent));
        } else {
            tv_replyContent.setVisibility(View.GONE);
        }
    }
}

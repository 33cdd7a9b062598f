/*
 * Binds each comment in a list to a card showing the customer, rating, text, photo grid, tags,
 * order details and any posted reply. The isShow flag chosen at construction decides whether a
 * reply button may appear, and together with the status field it picks between the reply button,
 * the posted reply or neither. Tapping the reply button opens CommentReplyActivity for that
 * appointment and waits for a result.
 */
package com.mivalin.beautyshop.ui.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.mivalin.beautyshop.ui.comment.CommentReplyActivity;
import com.mivalin.beautyshop.ui.mypage.adapter.CommentCntImgAdapter;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class CommentAdapter extends BaseRecylerAdapter<CommentResponse> {

    private Context context;
    private List<CommentResponse> mDatas;
    private TagAdapter<String> tagAdapter;
    /**
     * When true, status 7 rows get a reply button; when false, the button is never shown and only
     * posted replies (status 8) appear.
     */
    private boolean isShow;

    public CommentAdapter(Context context, List<CommentResponse> data, int layoutResId, boolean isShow) {
        super(context, data, layoutResId);
        this.context = context;
        mDatas = data;
        this.isShow = isShow;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        final CommentResponse data = mDatas.get(position);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        ImageView iv_privilege = holder.getImageView(R.id.iv_privilege);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_date = holder.getTextView(R.id.tv_date);
        com.mivalin.beautyshop.widget.RatingBar ratingbar = holder.getRatingBar(R.id.ratingbar);
        TextView tv_star = holder.getTextView(R.id.tv_star);
        TextView tv_reply = holder.getTextView(R.id.tv_reply);
        TextView tv_content = holder.getTextView(R.id.tv_content);
        RecyclerView recyclerview_img = holder.getRecycleView(R.id.recyclerview_img);
        TagFlowLayout fl_comment_tag = holder.getRTagFlowLayout(R.id.fl_comment_tag);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_store = holder.getTextView(R.id.tv_store);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        LinearLayout layout_reply = holder.getLinearLayout(R.id.layout_reply);
        TextView tv_reply_content = holder.getTextView(R.id.tv_reply_content);


        // A new grid manager, three photos per row, is set on every bind.
        recyclerview_img.setLayoutManager(new GridLayoutManager(context, 3));

        EasyGlide.loadCircleWithBorderImage(context, data.cusAvatar, iv_photo);

        if (data.isVip==2){
            iv_privilege.setVisibility(View.VISIBLE);
        }else{
            iv_privilege.setVisibility(View.GONE);
        }
        // With isShow, status 7 shows only the button, status 8 shows only the reply, and any
        // other status shows neither; without isShow, only status 8 shows anything.
        if (isShow) {
            if (data.status == 7) {
                layout_reply.setVisibility(View.GONE);
                tv_reply.setVisibility(View.VISIBLE);
            } else if (data.status == 8) {
                layout_reply.setVisibility(View.VISIBLE);
                tv_reply.setVisibility(View.GONE);
                // A null replyContent leaves the text view holding whatever it showed from an
                // earlier bind of this recycled holder.
                if (data.replyContent!=null){
                    tv_reply_content.setText("回复: "+data.replyContent);
                }
            } else {
                layout_reply.setVisibility(View.GONE);
                tv_reply.setVisibility(View.GONE);
            }
        } else {
            if (data.status == 8) {
                layout_reply.setVisibility(View.VISIBLE);
                tv_reply.setVisibility(View.GONE);
                if (data.replyContent!=null){
                    tv_reply_content.setText("回复: "+data.replyContent);
                }
            } else {
                layout_reply.setVisibility(View.GONE);
            }
            // This runs after both branches, so with isShow false the button stays hidden even
            // when status is 7.
            tv_reply.setVisibility(View.GONE);
        }
        // A non-empty cusNameBak wins over cusName; if both are missing, the name view is not
        // touched.
        if (data.cusNameBak != null&&!"".equals(data.cusNameBak)) {
            tv_name.setText(data.cusNameBak);
        }else if (data.cusName!=null){
            tv_name.setText(data.cusName);
        }
        tv_date.setText(data.commentTime);
        ratingbar.setStar(data.commentStar);
        // Unlike the reply screen, the score here is a bare number with no unit suffix.
        tv_star.setText(String.valueOf(data.commentStar));
        if (data.commentContent != null) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(data.commentContent);
        }else{
            tv_content.setVisibility(View.GONE);
        }
        // A fresh image adapter is built on each bind; setting null clears photos left over from a
        // recycled row.
        if (data.commentPhotos != null && data.commentPhotos.size() > 0) {
            recyclerview_img.setAdapter(new CommentCntImgAdapter(context, data.commentPhotos, R.layout.item_img_90));
        } else {
            recyclerview_img.setAdapter(null);
        }

        if (data.lables != null&&data.lables.size()>0) {
            fl_comment_tag.setVisibility(View.VISIBLE);
            // The field is overwritten on every bind, so it only ever holds the adapter of the
            // last bound row; each tag view reads its text from data.lables by position.
            tagAdapter = new TagAdapter<String>(data.lables) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_commentlable, null);
                    TextView tv_tag = view.findViewById(R.id.tv_tag);
                    tv_tag.setText(data.lables.get(position));
                    return view;
                }
            };
            fl_comment_tag.setAdapter(tagAdapter);
            tagAdapter.setData(data.lables);
            tagAdapter.notifyDataChanged();
        }else{
            fl_comment_tag.setVisibility(View.GONE);
        }

        tv_itemname.setText(data.itemName);
        tv_store.setText(data.storeName);
        tv_time.setText(data.ordertime);

        // The listener is set on every bind, even while the button is hidden.
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentReplyActivity.class);
                // The key must match the one CommentReplyActivity reads in initStaticData, and the
                // result comes back under request code 200; the cast below requires context to be
                // an Activity.
                intent.putExtra("yuyue_id", data.yuyueId);
                ((Activity) context).startActivityForResult(intent, 200);
            }
        });

    }
}

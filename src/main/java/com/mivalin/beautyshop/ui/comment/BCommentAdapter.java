/*
 * Binds one store comment record per row into a card with three sections: store, staff and service
 * item. Each section shows a star rating, a score label ending in 分, optional text, an optional
 * three-column photo grid and optional label chips. convert reads the record at the given position
 * from the same list the caller holds, so rows show whatever that list contains when the
 * RecyclerView binds them. Every optional part is either filled and made VISIBLE or set to GONE on
 * each bind. Row views are reused, so a part that was only ever shown would keep the previous
 * record's content.
 */
package com.mivalin.beautyshop.ui.comment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.comment.BCommentResponse;
import com.mivalin.beautyshop.ui.mypage.adapter.CommentCntImgAdapter;
import com.mivalin.beautyshop.widget.RatingBar;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

//店铺评论
public class BCommentAdapter extends BaseRecylerAdapter<BCommentResponse> {
    private Context context;
    /**
     * Same list reference handed to the base adapter, so items the caller adds to its list are
     * read here once the caller notifies the adapter.
     */
    private List<BCommentResponse> mDatas;
    /**
     * The three tag adapter fields only hold the adapter built by the latest convert call; each
     * bind replaces them, so they are not tied to any one row.
     */
    private TagAdapter<String> storeTagAdapter;
    private TagAdapter<String> staffTagAdapter;
    private TagAdapter<String> itemTagAdapter;

    public BCommentAdapter(Context mContext, List<BCommentResponse> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
        this.context = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // final because the anonymous TagAdapters below read this record's label lists inside
        // getView, after convert has returned.
        final BCommentResponse data = mDatas.get(position);
        ImageView iv_cusimg = holder.getImageView(R.id.iv_cusimg);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        TextView tv_date = holder.getTextView(R.id.tv_date);

        RatingBar ratingbar_store = holder.getRatingBar(R.id.ratingbar_store);
        TextView tv_store_star = holder.getTextView(R.id.tv_store_star);
        TextView tv_comment_store = holder.getTextView(R.id.tv_comment_store);
        RecyclerView recyclerview_storeimg = holder.getRecycleView(R.id.recyclerview_storeimg);
        TagFlowLayout tag_store = holder.getRTagFlowLayout(R.id.tag_store);


        TextView tv_staff_name = holder.getTextView(R.id.tv_staff_name);
        RatingBar ratingbar_staff = holder.getRatingBar(R.id.ratingbar_staff);
        TextView tv_staff_star = holder.getTextView(R.id.tv_staff_star);
        TextView tv_comment_staff = holder.getTextView(R.id.tv_comment_staff);
        RecyclerView recyclerview_staffimg = holder.getRecycleView(R.id.recyclerview_staffimg);
        TagFlowLayout tag_staff = holder.getRTagFlowLayout(R.id.tag_staff);
        TextView tv_staff_reply = holder.getTextView(R.id.tv_staff_reply);

        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        RatingBar ratingbar_item_star = holder.getRatingBar(R.id.ratingbar_item_star);
        TextView tv_item_star = holder.getTextView(R.id.tv_item_star);
        TextView tv_item_comment = holder.getTextView(R.id.tv_item_comment);
        RecyclerView recyclerview_img = holder.getRecycleView(R.id.recyclerview_img);
        TagFlowLayout tag_item = holder.getRTagFlowLayout(R.id.tag_item);

        // Each of the three photo lists gets a fresh three-column GridLayoutManager on every bind,
        // so a row laid out for the first time already has one.
        recyclerview_storeimg.setLayoutManager(new GridLayoutManager(context,3));
        recyclerview_staffimg.setLayoutManager(new GridLayoutManager(context,3));
        recyclerview_img.setLayoutManager(new GridLayoutManager(context,3));

        // The customer avatar is loaded as a circle-cropped image through EasyGlide.
        EasyGlide.loadCircleImage(context, data.cusAvatar, iv_cusimg);
        tv_custom_name.setText(data.cusName);
        tv_date.setText(data.commentTime);
        ratingbar_store.setStar(data.storeCommentStar);
        // The label is the star value as String.valueOf prints it, followed by 分; the same value
        // also drives the custom RatingBar above.
        tv_store_star.setText(String.valueOf(data.storeCommentStar)+"分");
        // Only null hides the store text; an empty string keeps the view visible with nothing in
        // it.
        if(data.storeCommentContent!=null) {
            tv_comment_store.setVisibility(View.VISIBLE);
            tv_comment_store.setText(data.storeCommentContent);
        }else{
            tv_comment_store.setVisibility(View.GONE);
        }
        // A null or empty photo list hides the grid. Otherwise a new CommentCntImgAdapter is built
        // for this record's photos using the item_img_90 layout.
        if(data.storeCommentPhotos!=null&&data.storeCommentPhotos.size()>0){
            recyclerview_storeimg.setVisibility(View.VISIBLE);
            recyclerview_storeimg.setAdapter(new CommentCntImgAdapter(context,data.storeCommentPhotos,R.layout.item_img_90));
        }else {
            recyclerview_storeimg.setVisibility(View.GONE);
        }
        if(data.storeLables!=null&&data.storeLables.size()>0){
            tag_store.setVisibility(View.VISIBLE);
            // getView takes the chip text from data.storeLables by position, the same list given
            // to the constructor, rather than from its String argument.
            storeTagAdapter = new TagAdapter<String>(data.storeLables) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The chip is inflated with a null parent, so inflate does not apply the
                    // layout params of item_commentlable's root; the flow layout sizes the chip.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_commentlable,null);
                    TextView tv_tag = view.findViewById(R.id.tv_tag);
                    tv_tag.setText(data.storeLables.get(position));
                    return view;
                }
            };
            tag_store.setAdapter(storeTagAdapter);
            storeTagAdapter.setData(data.storeLables);
            storeTagAdapter.notifyDataChanged();
        }else{
            tag_store.setVisibility(View.GONE);
        }
        // The staff section follows the same show-or-hide rules as the store section: null text,
        // and null or empty photo and label lists, are set to GONE.
        tv_staff_name.setText(data.staffName);
        ratingbar_staff.setStar(data.staffCommentStar);
        tv_staff_star.setText(String.valueOf(data.staffCommentStar)+"分");
        if(data.staffCommentContent!=null){
            tv_comment_staff.setVisibility(View.VISIBLE);
            tv_comment_staff.setText(data.staffCommentContent);
        }else{
            tv_comment_staff.setVisibility(View.GONE);
        }
        if(data.staffCommentPhotos!=null&&data.staffCommentPhotos.size()>0){
            recyclerview_staffimg.setVisibility(View.VISIBLE);
            recyclerview_staffimg.setAdapter(new CommentCntImgAdapter(context,data.staffCommentPhotos,R.layout.item_img_90));
        }else{
            recyclerview_staffimg.setVisibility(View.GONE);
        }
        if(data.staffLables!=null&&data.staffLables.size()>0){
            tag_staff.setVisibility(View.VISIBLE);
            staffTagAdapter = new TagAdapter<String>(data.staffLables) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_commentlable,null);
                    TextView tv_tag = view.findViewById(R.id.tv_tag);
                    tv_tag.setText(data.staffLables.get(position));
                    return view;
                }
            };
            tag_staff.setAdapter(staffTagAdapter);
            staffTagAdapter.setData(data.staffLables);
            staffTagAdapter.notifyDataChanged();
        }else{
            tag_staff.setVisibility(View.GONE);
        }
        // The reply line is built as HTML: a fixed grey-font prefix 美容师回复： followed by
        // replyContent. The reply text is parsed by Html.fromHtml together with the prefix.
        if(data.replyContent!=null){
            tv_staff_reply.setVisibility(View.VISIBLE);
            tv_staff_reply.setText(Html.fromHtml("<font color="+"#666666"+">美容师回复："+"</font>"+data.replyContent));
        }else{
            tv_staff_reply.setVisibility(View.GONE);
        }
        // The item section mirrors the store and staff sections, using the item fields and the
        // recyclerview_img grid.
        tv_itemname.setText(data.itemName);
        ratingbar_item_star.setStar(data.itemCommentStar);
        tv_item_star.setText(String.valueOf(data.itemCommentStar)+"分");
        if(data.itemCommentContent!=null){
            tv_item_comment.setVisibility(View.VISIBLE);
            tv_item_comment.setText(data.itemCommentContent);
        }else{
            tv_item_comment.setVisibility(View.GONE);
        }
        if(data.itemCommentPhotos!=null&&data.itemCommentPhotos.size()>0){
            recyclerview_img.setVisibility(View.VISIBLE);
            recyclerview_img.setAdapter(new CommentCntImgAdapter(context,data.itemCommentPhotos,R.layout.item_img_90));
        }else {
            recyclerview_img.setVisibility(View.GONE);
        }
        // Item labels get their own TagAdapter on each bind, built the same way as the store and
        // staff chips.
        if(data.itemLables!=null&&data.itemLables.size()>0){
            tag_item.setVisibility(View.VISIBLE);
            itemTagAdapter = new TagAdapter<String>(data.itemLables) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_commentlable,null);
                    TextView tv_tag = view.findViewById(R.id.tv_tag);
                    tv_tag.setText(data.itemLables.get(position));
                    return view;
                }
            };
            tag_item.setAdapter(itemTagAdapter);
            itemTagAdapter.setData(data.itemLables);
            itemTagAdapter.notifyDataChanged();
        }else{
            tag_item.setVisibility(View.GONE);
        }


    }
}

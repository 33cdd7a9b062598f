/*
 * Shows one staff member's comments under an average star rating and a row of single-select filter
 * tags, with paging at the bottom. On startup it asks the presenter for page 1 of unfiltered
 * comments (type 0) and for the tag summary. The presenter answers through
 * upDateStoreStaffComments, upStoreStaffCommentsTag or noData. The page and type fields are shared
 * by every request path (initial load, tag click, load-more), and the comments callback reads page
 * to decide whether to replace or append, so page must be set before each request.
 */
package com.mivalin.beautyshop.ui.storebeautician;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentTagResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianInfoResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianResponse;
import com.mivalin.beautyshop.widget.RatingBar;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StoreBeauticianCommentListActivity extends BaseActivity<StoreBeauticianPresenterCompl> implements StoreBeauticianContacts.IStoreBeauticianView, OnLoadMoreListener {
    private TagFlowLayout fl_comment_tag;
    private RatingBar ratingbar;
    private TextView tv_star,tv_star1;
    private TagAdapter<StoreBeauticianCommentTagResponse.CommentLables> tagAdapter;
    private RecyclerView recycler_comment;
    private LinearLayout layout_cotent;
    private SmartRefreshLayout refreshlayout;
    private StoreBeauticianCommentAdapter commentAdapter;
    private List<StoreBeauticianCommentTagResponse.CommentLables> commentTags;
    private List<StoreBeauticianCommentResponse.Records> comments;
    /**
     * staffId comes from the launching intent; page is 1-based; type is the selected tag's filter
     * value and starts at 0 until a tag is clicked.
     */
    private int staffId,page=1,type=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_storebeautician_commentlist;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StoreBeauticianPresenterCompl(this));
        initToolBar("评论");
        
        refreshlayout=findViewById(R.id.refreshlayout);
        tv_star=findViewById(R.id.tv_star);
        ratingbar=findViewById(R.id.ratingbar);
        tv_star1=findViewById(R.id.tv_star1);
        fl_comment_tag=findViewById(R.id.fl_comment_tag);
        layout_cotent=findViewById(R.id.layout_cotent);
        recycler_comment=findViewById(R.id.recycler_comment);
        recycler_comment.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-down refresh is off, so new pages only arrive through the load-more footer.
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // The launching intent must carry extras; if the "staffId" key is absent, Bundle.getInt
        // yields 0.
        staffId=intent.getExtras().getInt("staffId");

        commentTags=new ArrayList<>();
        // The adapter wraps the same commentTags list the callbacks mutate, so changing that list
        // and calling notifyDataChanged redraws the tags.
        tagAdapter=new TagAdapter<StoreBeauticianCommentTagResponse.CommentLables>(commentTags) {
            @Override
            public View getView(FlowLayout parent, int position, StoreBeauticianCommentTagResponse.CommentLables skillTag) {
                TextView tv_tag;
                View view=LayoutInflater.from(StoreBeauticianCommentListActivity.this).inflate(R.layout.item_commenttag, null);
                tv_tag=view.findViewById(R.id.tv_commenttag);
                // Each tag reads as its label followed by its count in parentheses, e.g. label "A"
                // with labelCount 5 shows "A(5)".
                tv_tag.setText(commentTags.get(position).label+"("+commentTags.get(position).labelCount+")");
                // Selection is drawn only through colors: white text on the blue rounded
                // background when checked, grey text on the light background otherwise.
                if (commentTags.get(position).ischeck){
                    tv_tag.setTextColor(getResources().getColor(R.color.white));
                    tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_16dp_6cbedb));
                }else {
                    tv_tag.setTextColor(getResources().getColor(R.color.txt_color_666666));
                    tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_16dp_f3f4f8));
                }
                return view;
            }
        };
        fl_comment_tag.setAdapter(tagAdapter);
        fl_comment_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Clearing every flag before setting the clicked one keeps exactly one tag
                // checked.
                for (int i=0; i<commentTags.size(); i++) {
                    commentTags.get(i).setIscheck(false);
                }
                commentTags.get(position).setIscheck(true);
                type=commentTags.get(position).type;
                // Resetting to page 1 makes upDateStoreStaffComments clear the previous filter's
                // results instead of appending to them.
                page=1;
                mPresenter.getStoreStaffComments(staffId,type,page);
                // Redraws after the flags change so the new selection's colors appear.
                tagAdapter.notifyDataChanged();
            }
        });

        comments=new ArrayList<>();
        commentAdapter=new StoreBeauticianCommentAdapter(this,comments,R.layout.item_storebeautician_comment);
        recycler_comment.setAdapter(commentAdapter);

        // The two requests are independent; either callback may arrive first.
        mPresenter.getStoreStaffComments(staffId,type,page);
        mPresenter.getStoreStaffCommentsTag(staffId);
    }

    @Override
    public void upDateStaffList(List<StoreBeauticianResponse> storeBeauticianResponses) {

    }

    @Override
    public void upDateStoreStaffDetails(StoreBeauticianInfoResponse storeBeauticianInfoResponse) {

    }

    @Override
    public void upDateStoreStaffComments(StoreBeauticianCommentResponse commentResponse) {
        // Page 1 replaces the list, and later pages append; this relies on page already being set
        // by the caller that issued the request.
        if (page==1){
            comments.clear();
        }
        if (commentResponse!=null){
            // A null response or empty records leaves the list unchanged. After a page-1 clear,
            // this can leave the list empty, which the check below turns into the empty page.
            if (commentResponse.records.size()>0){
                comments.addAll(commentResponse.records);
                commentAdapter.notifyDataSetChanged();
            }
        }
        // The content container holds either the empty-result page or the recycler, never both, so
        // it is emptied before the matching view is added.
        if (comments.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "空空如也~"));
        }else {
            layout_cotent.removeAllViews();
            layout_cotent.addView(recycler_comment);
        }
    }

    @Override
    public void upStoreStaffCommentsTag(StoreBeauticianCommentTagResponse tagResponse) {
        if (tagResponse!=null){
            tv_star.setText(tagResponse.avgstar);
            // The rating bar needs a number, so avgstar must parse as a float (e.g. "4.5"); the
            // two text views show the raw string.
            ratingbar.setStar(Float.parseFloat(tagResponse.avgstar));
            tv_star1.setText(tagResponse.avgstar);
            // New labels are appended to the existing list rather than replacing it.
            commentTags.addAll(tagResponse.commentLables);
            // Marks the first tag as the default selection when the response has at least one
            // label.
            if (!commentTags.isEmpty()) {
                commentTags.get(0).setIscheck(true);
            }
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void noData() {
        // The empty page appears only when nothing is loaded yet, so a failed or empty later page
        // keeps the comments already shown.
        if (comments.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "空空如也~"));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is requested only when the count is a non-zero multiple of the page size
        // of 3: 6 loaded requests page 3, while 5 means the last page was short.
        if (comments.size()>0&&(comments.size()%3)==0){
            page=comments.size()/3+1;
            mPresenter.getStoreStaffComments(staffId,type,page);
        }
        // Finishes the footer animation on every call, including when no further page is
        // requested.
        refreshLayout.finishLoadMore();
    }
}

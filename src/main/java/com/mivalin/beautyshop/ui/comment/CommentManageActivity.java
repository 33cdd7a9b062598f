/*
 * Lists service comments in pages of 10, with both pull-to-refresh and load-more. initStaticData
 * requests page 1. upDateComments clears the shared list when page is 1, appends the results and
 * notifies the CommentAdapter. noData switches the container to a placeholder when the list is
 * empty. When another screen returns COMMENT_REPLY_CODE, this activity reloads page 1 and passes
 * the same code on to its own caller.
 */
package com.mivalin.beautyshop.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.comment.BCommentResponse;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.comment.adapter.CommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentManageActivity extends BaseActivity<CommentPresenterCompl> implements CommentContacts.ICommentView, OnRefreshLoadMoreListener {
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;

    private List<CommentResponse> datas;
    private CommentAdapter adapter;

    /**
     * Holds the page last requested. upDateComments reads it to choose between replacing and
     * appending, so it must be set before each request is sent.
     */
    private int page=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("评价");
        createPresenter(new CommentPresenterCompl(this));

        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.getComments(page);
        datas=new ArrayList<>();
        adapter = new CommentAdapter(this,datas,R.layout.item_comment,true);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes upDateComments clear the old rows before adding the fresh first
        // page.
        page = 1;
        mPresenter.getComments(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same whole-page rule as the store list. For example, 30 items requests page 4, while 25
        // items is taken as the last page and nothing is fetched.
        if(datas.size()>0&&datas.size()%10==0){
            page=datas.size()/10+1;
            mPresenter.getComments(page);
        }
        refreshLayout.finishLoadMore();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; any request code that returns COMMENT_REPLY_CODE
        // triggers the reload of page 1.
        if(resultCode==MSG.COMMENT_REPLY_CODE){
            setResult(MSG.COMMENT_REPLY_CODE);
            page=1;
            mPresenter.getComments(page);
        }
    }

    @Override
    public void updateStoreComments(List<BCommentResponse> bCommentResponses) {

    }

    @Override
    public void upDateComments(List<CommentResponse> commentResponses) {
        // finishRefresh runs on every delivery, whether the request came from a refresh, a
        // load-more or a reply reload.
        refreshlayout.finishRefresh();
        // The list is cleared before the null or empty check. An empty first page therefore leaves
        // no rows behind, and the list is redrawn as empty.
        if(page==1){
            datas.clear();
        }
        if(commentResponses!=null&&commentResponses.size()>0){
            datas.addAll(commentResponses);
            // noData may have detached the list to show the placeholder. It is re-added only when
            // it has no parent, because adding a view that already has one throws
            // IllegalStateException.
            if(recyclerview.getParent()==null){
                layout_cotent.removeAllViews();
                layout_cotent.addView(recyclerview);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void upDateCommentInfo(CommentResponse commentResponse) {

    }

    @Override
    public void noData() {
        // Rows that are already loaded survive a later empty page: the list is put back instead of
        // the placeholder whenever datas still has items.
        layout_cotent.removeAllViews();
        if(datas.size()>0) {
            layout_cotent.addView(recyclerview);
        }else{
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page,R.drawable.icon_nulldata,"还没有相关评价~"));
        }
    }
}

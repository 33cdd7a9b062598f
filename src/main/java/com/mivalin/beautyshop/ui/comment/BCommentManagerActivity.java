/*
 * Shows the store's comments in a list that grows a page at a time. Pull-to-refresh is disabled,
 * so load-more is the only way to fetch beyond the first page. initStaticView creates the
 * presenter and sets up the refresh layout. initStaticData then requests page 1 and attaches a
 * BCommentAdapter bound to datas, which updateStoreComments appends to. noData switches the
 * content area between the list and an empty-result page.
 */
package com.mivalin.beautyshop.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.comment.BCommentResponse;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BCommentManagerActivity extends BaseActivity<CommentPresenterCompl> implements OnLoadMoreListener, CommentContacts.ICommentView {

    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private BCommentAdapter adapter;
    /**
     * Shared with the adapter. It is appended to and never cleared here, since there is no refresh
     * path back to page 1.
     */
    private List<BCommentResponse> datas;
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bcomment_maneger;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CommentPresenterCompl(this));
        initToolBar("评论管理");
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);//是否启用下拉刷新功能
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        datas = new ArrayList<>();
        mPresenter.getStoreComments(page);
        adapter = new BCommentAdapter(this,datas,R.layout.item_bcomment);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested only when the list holds whole pages of 10, the page size in
        // the presenter's URL. For example, 20 items gives page 3. With 0 or 23 items nothing is
        // requested; a partial page is taken as the end.
        if(datas.size()>0&&datas.size()%10==0){
            page=datas.size()/10+1;
            mPresenter.getStoreComments(page);
        }
        // finishLoadMore is called at once, without waiting for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void upDateComments(List<CommentResponse> commentResponses) {

    }

    @Override
    public void upDateCommentInfo(CommentResponse commentResponse) {

    }

    @Override
    public void updateStoreComments(List<BCommentResponse> bCommentResponses) {
        // A null list leaves the data unchanged. Pages are appended as they arrive, with no check
        // for items already present.
        if(bCommentResponses!=null){
            datas.addAll(bCommentResponses);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noData() {
        // The container is emptied and then refilled with either the list, if it has items, or the
        // placeholder page with its 还没有相关评价~ message.
        layout_cotent.removeAllViews();
        if(datas.size()>0) {
            layout_cotent.addView(recyclerview);
        }else{
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page,R.drawable.icon_nulldata,"还没有相关评价~"));
        }
    }
}

/*
 * Paged notice list with load-more; pull-to-refresh is disabled. The page field ties a request to
 * its response: upDateNotice clears the list only when page is 1, otherwise it appends. After
 * every response the content container is swapped between the list and an empty-result page.
 * Tapping a row opens WebActivity on a page URL carrying the notice id.
 */
package com.mivalin.beautyshop.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.notice.NoticeReponse;
import com.mivalin.beautyshop.ui.notice.adapter.NoticeAdapter;
import com.mivalin.beautyshop.ui.setting.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity<NoticePresenterCompl> implements OnRefreshLoadMoreListener, NoticeContacts.INoticeView {
    private LinearLayout layout_cotent;
    private SmartRefreshLayout refreshlayout;

    private RecyclerView recyclerview;
    private NoticeAdapter adapter;
    private List<NoticeReponse> datas;

    /**
     * One-based page number, also read in upDateNotice to decide between replacing and appending.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_noticelist;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("公告", null);
        createPresenter(new NoticePresenterCompl(this));
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在全部加载结束之后滚动内容？
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // With refresh disabled, pulling down does not call onRefresh.
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        datas = new ArrayList<>();
        adapter = new NoticeAdapter(this, datas, R.layout.item_notice);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The tapped notice's id goes into the query part after the hash fragment.
                String url = "http://web.shop.example/kkmnew/application/h5/ai/notice/index.html#/" + "?id=" + datas.get(position).id;
                bundle.putString("url", url);
                bundle.putString("title", "公告");
                startActivity(WebActivity.class, bundle);
            }
        });

        // Loads the first page once the adapter is attached.
        mPresenter.getNoticeList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes upDateNotice clear the old rows before adding new ones.
        page = 1;
        mPresenter.getNoticeList(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 rows, matching the size in the presenter's URL, so another page is
        // requested only when the count is a nonzero multiple of 10. For example, 20 rows request
        // page 3, while 25 rows mean the last page came back short and nothing is requested.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            mPresenter.getNoticeList(page);
        }
        // The footer is closed at once rather than when the response arrives.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void upDateNotice(List<NoticeReponse> noticeReponses) {
        // A page-1 response replaces the list and ends the refresh animation; later pages only
        // append.
        if (page == 1) {
            refreshlayout.finishRefresh();
            datas.clear();
        }
        if (noticeReponses != null && noticeReponses.size() > 0) {
            datas.addAll(noticeReponses);
            adapter.notifyDataSetChanged();
        }
        // The container is emptied and refilled with either the list or the placeholder. An empty
        // response therefore still shows rows loaded earlier.
        layout_cotent.removeAllViews();
        if (datas.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关内容~"));
        }
    }

    @Override
    public void upDateNoticeInfo(NoticeReponse notice) {

    }

    @Override
    public void noData() {
        // Keeps rows already loaded and shows the placeholder only when nothing has been loaded.
        layout_cotent.removeAllViews();
        if (datas.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关内容~"));
        }
    }
}

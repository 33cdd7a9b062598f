/*
 * Lists the notes recorded for one customer, whose id arrives as the cus_id extra, with
 * NoteRecordPresenterCompl fetching the data. The first page is fetched in onResume and pulling up
 * fetches the next page of 10. Results arrive in noteRecord, which either replaces or extends the
 * shared list. Tapping a note opens NoteRecordDetailsActivity with that note passed as a
 * Serializable.
 */
package com.mivalin.beautyshop.ui.customer;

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
import com.mivalin.beautyshop.bean.response.customer.NoteRecordResponse;
import com.mivalin.beautyshop.ui.customer.adapter.NoteRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoteRecordActivity extends BaseActivity<NoteRecordPresenterCompl> implements OnLoadMoreListener, ICustomerContacts.INoteRecordView {

    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    /**
     * Backing list handed to the adapter; it is cleared and filled in place so the adapter keeps
     * the same reference.
     */
    private List<NoteRecordResponse> mDatas;
    private NoteRecordAdapter adapter;

    private int cus_id;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_record;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new NoteRecordPresenterCompl(this));
        initToolBar("备注记录");
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The adapter and click handler are set up here, but no request is made; loading is left
        // to onResume.
        cus_id = intent.getExtras().getInt("cus_id");
        mDatas = new ArrayList<>();
        adapter = new NoteRecordAdapter(this, mDatas, R.layout.item_note_record);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle =new Bundle();
                bundle.putSerializable("note_record", (Serializable) mDatas.get(position));
                startActivity(NoteRecordDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload from the first page so the list is rebuilt instead of appended to
        page = 1;
        // Loading here rather than once at creation means that coming back from the details
        // screen, where a note can be edited or deleted, fetches the list again.
        mPresenter.noteRecord(cus_id, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same paging rule as the other lists: 30 notes ask for page 4, while 27 notes mean the
        // last page was short and nothing more is fetched.
        if (mDatas.size() > 0 && mDatas.size() % 10 == 0) {
            page = mDatas.size() / 10 + 1;
            mPresenter.noteRecord(cus_id, page);
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void noteRecord(List<NoteRecordResponse> noteRecordResponses) {
        // page is 1 after onResume, so a reload drops the old notes before adding the new ones.
        if (page == 1) {
            mDatas.clear();
        }
        if (noteRecordResponses.size() > 0) {
            mDatas.addAll(noteRecordResponses);
            adapter.notifyDataSetChanged();
        }
        // The container is emptied each time and then given either the RecyclerView itself or the
        // empty page, so only one of them is inside it at once.
        layout_cotent.removeAllViews();
        if (mDatas.size()>0){
            layout_cotent.addView(recyclerview);
        }else {
            layout_cotent.addView(getNotResultPage("空空如也~"));
        }
    }

    @Override
    public void editMarks() {

    }
}

/*
 * Shows a store's staff list with load-more paging and opens a staff detail screen when a row is
 * tapped. initStaticView sets up the presenter and the refresh layout. initStaticData then creates
 * the list and adapter and asks the presenter for page 1. The presenter answers through
 * upDateStaffList or noData. These two callbacks swap layout_cotent between the list and an
 * empty-result page. The detail, comment and tag callbacks of the view interface are left empty
 * here.
 */
package com.mivalin.beautyshop.ui.storebeautician;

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
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentTagResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianInfoResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StoreBeauticianActivity extends BaseActivity<StoreBeauticianPresenterCompl> implements OnLoadMoreListener, StoreBeauticianContacts.IStoreBeauticianView {
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshlayout;
    private StoreBeauticianAdapter adapter;
    private List<StoreBeauticianResponse> mDatas;
    /**
     * The page last requested; it starts at 1 and is recomputed from the list size on each
     * load-more.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_storebeautician;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StoreBeauticianPresenterCompl(this));
        initToolBar("店铺美容师");
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so only the load-more footer can trigger requests after
        // the first page.
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mDatas = new ArrayList<>();
        adapter = new StoreBeauticianAdapter(this, mDatas, R.layout.item_storebeautician);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's staffId is passed in the bundle under the key "staffId" for the
                // detail screen.
                bundle.putInt("staffId", mDatas.get(position).staffId);
                startActivity(StoreBeauticianInfoActivity.class, bundle);
            }
        });
        recyclerview.setAdapter(adapter);
        mPresenter.getMapStaffListByStoreId(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A next page is requested only when the list holds a non-zero multiple of 10, taken as a
        // sign the last page was full. For example, 20 items gives page 3, while 15 items sends no
        // request.
        if (mDatas.size() > 0 && mDatas.size() % 10 == 0) {
            page = mDatas.size() / 10 + 1;
            mPresenter.getMapStaffListByStoreId(page);
        }
        // The footer is closed right away, without waiting for the presenter's reply.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void upDateStaffList(List<StoreBeauticianResponse> storeBeauticianResponses) {
        // Page 1 replaces the list contents, while later pages append to it.
        if (page == 1) {
            mDatas.clear();
        }
        if (storeBeauticianResponses.size() > 0) {
            mDatas.addAll(storeBeauticianResponses);
            adapter.notifyDataSetChanged();
        }
        // layout_cotent holds either the list or the empty page. It is cleared first, so exactly
        // one of them is shown.
        if (mDatas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "空空如也~"));
        } else {
            layout_cotent.removeAllViews();
            layout_cotent.addView(recyclerview);
        }
    }

    @Override
    public void upDateStoreStaffDetails(StoreBeauticianInfoResponse storeBeauticianInfoResponse) {

    }

    @Override
    public void upDateStoreStaffComments(StoreBeauticianCommentResponse commentResponse) {

    }

    @Override
    public void upStoreStaffCommentsTag(StoreBeauticianCommentTagResponse tagResponse) {

    }

    @Override
    public void noData() {
        // The empty page appears only if nothing has been loaded yet, so a failed later page keeps
        // the rows already shown.
        if (mDatas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "空空如也~"));
        }
    }
}

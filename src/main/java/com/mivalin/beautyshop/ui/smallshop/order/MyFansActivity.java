/*
 * Shows the shop's fans as a paged list with load-more only, since pull-to-refresh is disabled.
 * initStaticData relies on initStaticView having already set mPresenter and recyclerview; it then
 * creates the list and adapter and asks for page 1. Each load-more works out the next page from
 * how many rows are held. Results come back through shopFans or noDatas, which switch between the
 * list and an empty-state page.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.smallshop.FansResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity<FansPresenterCompl> implements OnLoadMoreListener, FansContects.IFansView {
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private List<FansResponse> fansDatas;
    private FansAdapter adapter;
    /**
     * The 1-based page most recently requested. shopFans and noDatas compare it with the list
     * size.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfans;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FansPresenterCompl(this));
        initToolBar("我的i美优优粉丝");
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        fansDatas = new ArrayList<>();
        adapter = new FansAdapter(this,fansDatas,R.layout.item_fans);
        recyclerview.setAdapter(adapter);
        mPresenter.getMiniShopFans(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for more only when the list holds whole pages of 10, since a shorter last page
        // means the end was reached. For example, 20 rows requests page 3, and 15 rows requests
        // nothing.
        if (fansDatas.size() > 0 && fansDatas.size() % 10 == 0) {
            page = fansDatas.size() / 10 + 1;
            mPresenter.getMiniShopFans(page);
        }
        // Called right away, whether or not a request went out, so the footer does not wait for
        // the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void shopFans(List<FansResponse> fansResponse) {
        // For page 1 the list is cleared first, so a first load replaces the rows instead of
        // adding to them.
        if (page == 1)
            fansDatas.clear();
        // Appends only when the list holds exactly (page-1)*10 rows, which rejects a second reply
        // for the same page. For example, a page 3 reply needs 20 rows; if it arrives again it
        // sees 30 and is skipped.
        if (fansResponse != null && fansResponse.size() > 0 && fansDatas.size() == (page - 1) * 10) {
            fansDatas.addAll(fansResponse);
            adapter.notifyDataSetChanged();
        }
        // With no rows, the empty-state page replaces the list. removeAllViews runs first so
        // repeated calls do not stack copies.
        if (fansDatas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "暂无相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDatas() {
        // On "no data" for page 1 the rows are cleared. For later pages the rows already loaded
        // stay, and the list stays visible.
        if (page == 1)
            fansDatas.clear();
        if (fansDatas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "暂无相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a three-column grid of projects fetched page by page without an item id, and opens
 * GoodSuitActivity for a tapped project with its id and the shop info. It follows the same flow as
 * GoodSuitActivity. initStaticView sets up the views and presenter, and initStaticData sends the
 * first request and attaches the adapter. Replies come back in goodsSuit, and further pages are
 * requested in onLoadMore. The page field decides whether a reply replaces or extends
 * goodSuitList, the list the grid adapter reads.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

//体验项目家居装
public class GoodsSuitListActivity extends BaseActivity<GoodsSuitPresenterCompl> implements OnLoadMoreListener, GoodsSuitContects.IGoodsSuitView {

    private SmartRefreshLayout refreshlayout;

    private LinearLayout layout_cotent;

    private RecyclerView recyclerview_goods;
    private ImageView iv_banner;

    /**
     * Page most recently requested; 1 means the next reply replaces the list, any higher value
     * means it is appended.
     */
    private int page = 1;

    /**
     * Created in initStaticData and shared with the grid adapter by reference.
     */
    private List<GoodSuitResponse> goodSuitList;

    private GoodSuitListAdapter goodSuitListAdapter;

    /**
     * Received from the intent and handed on to each GoodSuitActivity started from here.
     */
    private SmallShopInfoResponse shopInfo;



    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsuit;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        createPresenter(new GoodsSuitPresenterCompl(this));

        initToolBar("体验项目家居装");

        iv_banner = findViewById(R.id.iv_banner);

        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview_goods = findViewById(R.id.recyclerview_goods);
        // Three cells per row.
        recyclerview_goods.setLayoutManager(new GridLayoutManager(this, 3));


        //禁止下拉刷新
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        // Footer pulls are routed to onLoadMore on this activity.
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        EasyGlide.loadImage(this,"http://203.0.113.10/images/shopimg/shopai/default/miniShopJiajuPackage.jpg",iv_banner);

        // A missing extras bundle makes this line throw NullPointerException; no id is read here
        // because the project list is not filtered.
        shopInfo=(SmallShopInfoResponse)intent.getExtras().getSerializable("shopInfo");

        // Uses the unfiltered list request, unlike GoodSuitActivity, which asks for one item's
        // goods.
        mPresenter.goodsSuit(page);

        goodSuitList = new ArrayList<>();
        goodSuitListAdapter = new GoodSuitListAdapter(this,goodSuitList,R.layout.item_goodssuit_list1);
        recyclerview_goods.setAdapter(goodSuitListAdapter);
        goodSuitListAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Becomes GoodSuitActivity's "id" extra, which it sends as item_id when it loads
                // that project's goods.
                bundle.putString("id",goodSuitList.get(position).id);
                bundle.putSerializable("shopInfo",shopInfo);
                startActivity(GoodSuitActivity.class, bundle);
            }
        });

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (goodSuitList.size() > 0 && goodSuitList.size() % 10 == 0) {
            page = goodSuitList.size() / 10 + 1;
            mPresenter.goodsSuit(page);
        }
        // Ends the footer animation at once, without waiting for the reply.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void goodsSuit(List<GoodSuitResponse> datas) {
        if (page == 1)
            goodSuitList.clear();

        if (datas != null && datas.size() > 0) {
            goodSuitList.addAll(datas);

            goodSuitListAdapter.notifyDataSetChanged();
        }

        if (goodSuitList.size() <= 0) {
            // Old children are removed first so repeated empty replies show one no-result view.
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview_goods.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage("暂无相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview_goods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goodsEnjoy(String enjoyNum) {

    }
}

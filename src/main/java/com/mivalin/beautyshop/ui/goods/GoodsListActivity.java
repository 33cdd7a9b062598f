/*
 * Shows a paged list of goods: the presenter fetches pages of ten, updateUI merges each page into
 * goodsList, and GoodsListAdapter renders that same list object. Pull-to-refresh is switched off,
 * so later pages arrive only through onLoadMore, which works out the next page number from how
 * many items are already held. Tapping a row builds a detail URL whose store or staff parameter
 * depends on the saved isStaffCreator flag, and opens GoodsShareWebActivity with it. updateUI also
 * swaps the content area between the list and an empty-result page.
 */
package com.mivalin.beautyshop.ui.goods;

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
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity<GoodsListPresenterCompl> implements OnRefreshLoadMoreListener,IGoodsListContacts.IGoodsListView{

    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;

    private List<GoodsInfoResponse> goodsList;
    /**
     * Page last requested; updateUI clears goodsList only while this is 1, so a first-page result
     * replaces the list and later pages append to it.
     */
    private int page = 1;
    
    private GoodsListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new GoodsListPresenterCompl(this));
        initToolBar("商品分享");
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // Pull-down refresh is disabled, so a pull never reaches the empty onRefresh and only the
        // load-more footer drives paging.
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        goodsList = new ArrayList<>();
        // updateUI uses adapter, so this request relies on its response arriving after the adapter
        // is created and attached below.
        mPresenter.getGoodsList(page);

        // The adapter gets the same list instance, so the clear and addAll calls in updateUI
        // change what it shows once notifyDataSetChanged runs.
        adapter = new GoodsListAdapter(GoodsListActivity.this, goodsList, R.layout.item_goodslist);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Shop creators (flag 1) get a URL with the store id and staff_id=0; everyone else
                // gets store_id=0 and their staff id, with the flag defaulting to 0 when unset.
                if(PreUtils.getInt("isStaffCreator",0) == 1){
                    bundle.putString("url", "http://web.shop.example/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" + goodsList.get(position).id + "&store_id=" + StatusUtils.getStore_id()
                        + "&staff_id=0");
                }else{
                    bundle.putString("url", "http://web.shop.example/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" + goodsList.get(position).id + "&store_id=0"
                            + "&staff_id=" + StatusUtils.getStaff_id());
                }
                bundle.putString("title",  "商品详情");
                bundle.putString("id",goodsList.get(position).id);
                startActivity(GoodsShareWebActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is requested only when the held count is a non-zero multiple of the page
        // size of 10: 10 items gives page 2 and 20 gives page 3, while 15 (a short last page) or 0
        // requests nothing.
        if(goodsList.size()>0&&goodsList.size()%10==0) {
            page=goodsList.size()/10+1;
            mPresenter.getGoodsList(page);
        }
        // Runs whether or not a request was made, so the footer stops before any response arrives.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void updateUI(List<GoodsInfoResponse> goodsInfoResponse) {
        if(page == 1) {
            goodsList.clear();;
        }
        if (goodsInfoResponse != null && goodsInfoResponse.size() > 0) {
            goodsList.addAll(goodsInfoResponse);
            adapter.notifyDataSetChanged();
        }
        // The recyclerview is detached and re-added each time, so exactly one child, either the
        // list or the empty page, stays in layout_cotent.
        layout_cotent.removeAllViews();
        if (goodsList.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "空空如也~"));
        }
    }
}

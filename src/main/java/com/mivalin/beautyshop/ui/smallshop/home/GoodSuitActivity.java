/*
 * Shows a paged vertical list of the goods that belong to one item, identified by the "id" extra,
 * and opens a product detail web page when a row is tapped. initStaticView builds the views and
 * registers the presenter. initStaticData then reads the extras, requests page 1 and attaches the
 * adapter to the goodSuit list. The presenter answers through goodsSuit, which adds each page to
 * that list and switches between the list and a no-result view. Pull-to-refresh is off, and
 * further pages come only from footer pulls handled in onLoadMore, with the page field linking
 * each request to how goodsSuit treats its reply.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

//项目体验家居装
public class GoodSuitActivity extends BaseActivity<GoodsSuitPresenterCompl> implements OnLoadMoreListener, GoodsSuitContects.IGoodsSuitView {

    private SmartRefreshLayout refreshlayout;

    private LinearLayout layout_cotent;

    private RecyclerView recyclerview_goods;
    private ImageView iv_banner;

    /**
     * Page most recently requested; while it is 1, goodsSuit replaces the list instead of
     * appending, and onLoadMore recomputes it from the list size.
     */
    private int page = 1;

    /**
     * Same list object the adapter reads, so changing it and calling notifyDataSetChanged is how
     * rows update; created in initStaticData.
     */
    private List<GoodSuitResponse> goodSuit;

    private GoodSuitAdapter goodsAdapter;

    /**
     * Taken from the intent and passed on unchanged to the detail screen in each tap's bundle.
     */
    private SmallShopInfoResponse shopInfo;

    /**
     * Item id from the intent, sent with every page request for this screen.
     */
    private String id;

    /**
     * Rebuilt on every tap from the tapped row and sent to the detail screen.
     */
    private SmallShopGoodsResponse goodsData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsuit;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        // Registers the presenter that initStaticData and onLoadMore call through mPresenter.
        createPresenter(new GoodsSuitPresenterCompl(this));

        initToolBar("项目体验家居装");

        iv_banner = findViewById(R.id.iv_banner);

        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview_goods = findViewById(R.id.recyclerview_goods);
        // Single vertical column, one goods row per line.
        recyclerview_goods.setLayoutManager(new LinearLayoutManager(this));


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

        EasyGlide.loadImage(this,"http://203.0.113.10/images/shopimg/shopai/default/miniShopJiajuPackageList.jpg",iv_banner);

        // With no extras bundle getExtras() returns null and this line throws
        // NullPointerException, so callers must pass "id" and "shopInfo".
        id= intent.getExtras().getString("id");
        shopInfo=(SmallShopInfoResponse)intent.getExtras().getSerializable("shopInfo");

        // Requests page 1 for this item; the rows arrive later in goodsSuit.
        mPresenter.getGoodsSuit(id, page);

        goodSuit = new ArrayList<>();
        goodsAdapter = new GoodSuitAdapter(this, goodSuit, R.layout.item_goodssuit);
        recyclerview_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();

                // The detail URL always carries the tapped row's id; when the stored
                // isStaffCreator flag is 1 it sends the store id with staff_id 0, otherwise
                // store_id 0 with the staff id.
                if (PreUtils.getInt("isStaffCreator",0)==1){
                    bundle.putString("url","http://web.shop.example/shopnew/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id="+goodSuit.get(position).id+"&store_id="+ StatusUtils.getStore_id()+"&staff_id=0");
                }else {
                    bundle.putString("url","http://web.shop.example/shopnew/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id="+goodSuit.get(position).id+"&store_id=0&staff_id="+ StatusUtils.getStaff_id());
                }
                bundle.putString("title","产品详情");
                bundle.putString("id",goodSuit.get(position).id);
                bundle.putSerializable("shopInfo",shopInfo);

                // Copies the tapped row's display and price fields into a goods object so the
                // detail screen gets them under "goodsData" without another request.
                goodsData=new SmallShopGoodsResponse();
                goodsData.setId(goodSuit.get(position).id);
                goodsData.setIcon(goodSuit.get(position).icon);
                goodsData.setName(goodSuit.get(position).name);
                goodsData.setPrice(goodSuit.get(position).price);
                goodsData.setOriPrice(goodSuit.get(position).oriPrice);
                goodsData.setMyBuy(goodSuit.get(position).mybuy);
                goodsData.setShareBuy(goodSuit.get(position).sharebuy);
                bundle.putSerializable("goodsData",goodsData);


                startActivity(GoodsShareWebActivity.class, bundle);
            }
        });

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (goodSuit.size() > 0 && goodSuit.size() % 10 == 0) {
            page = goodSuit.size() / 10 + 1;
            mPresenter.getGoodsSuit(id, page);
        }
        // Ends the footer animation at once in every case, without waiting for the reply.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void goodsSuit(List<GoodSuitResponse> datas) {
        // Only page 1 replaces earlier rows; once onLoadMore has raised page, every reply is
        // appended.
        if (page == 1)
            goodSuit.clear();

        if (datas != null && datas.size() > 0) {
            goodSuit.addAll(datas);

            goodsAdapter.notifyDataSetChanged();
        }

        if (goodSuit.size() <= 0) {
            // Removing old children first keeps repeated empty replies from stacking several
            // no-result views.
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

/*
 * Shows one goods category as a two-column grid, loaded ten items per page, with a banner image
 * above it. The intent supplies the category id, the toolbar title and a shop info object.
 * initStaticData sends the first page request through the presenter, and the presenter answers
 * through GoodsByCategoryId or noDatas. Both callbacks share page and goodsData: a response for
 * page 1 replaces the list, a later page appends to it, and each callback switches between the
 * grid and an empty-result placeholder. Tapping an item opens a web detail screen, passing it the
 * item and the shop info.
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
import com.mivalin.beautyshop.bean.response.smallshop.GoodsSearchResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsTypeResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class GoodsTypeActivity extends BaseActivity<GoodsTypePresenterCompl> implements OnLoadMoreListener ,SmallShopGoodsContects.ISmallShopGoodsView{

    private ImageView iv_banner;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview_goods;
    private SmartRefreshLayout refreshlayout;
    /**
     * Backing list for goodsAdapter; it is filled in place so that the adapter, which was given
     * this same reference, sees each change after a notify.
     */
    private List<SmallShopGoodsResponse> goodsData;
    private SmallShopGoodsAdapter goodsAdapter;


    private int id;
    /**
     * Last page requested, starting at 1; GoodsByCategoryId and noDatas read it to decide whether
     * to clear goodsData first.
     */
    private int page=1;
    private String name;
    private SmallShopInfoResponse shopInfo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_type;
    }
    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter must exist before initStaticData runs, because that method uses mPresenter
        // to send the first request.
        createPresenter(new GoodsTypePresenterCompl(this));
        iv_banner=findViewById(R.id.iv_banner);
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview_goods = findViewById(R.id.recyclerview_goods);
        recyclerview_goods.setLayoutManager(new GridLayoutManager(this, 2));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));

        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // Only pulling up to load more is enabled, so page 1 is fetched just once, when the screen
        // opens.
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The intent extras must hold "shopInfo", "id" and "name"; getExtras() returns null when
        // the intent has no extras at all.
        shopInfo=(SmallShopInfoResponse)intent.getExtras().getSerializable("shopInfo");
        id=intent.getExtras().getInt("id");
        name=intent.getExtras().getString("name");
        initToolBar(name);

        // The request goes out before goodsData and the adapter are created below, and the
        // callbacks use both of them, so this order depends on the response being delivered after
        // this method returns.
        mPresenter.selectGoodsByCategoryId(id,page);

        goodsData = new ArrayList<>();
        goodsAdapter=new SmallShopGoodsAdapter(this,goodsData,R.layout.item_smallshop_goods);
        recyclerview_goods.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                Bundle bundle=new Bundle();
                // Staff creators send the store id with staff_id=0; everyone else sends store_id=0
                // with their own staff id.
                if(PreUtils.getInt("isStaffCreator",0)==1){
                    bundle.putString("url","http://web.store.example/shop/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id="+goodsData.get(position).id+"&store_id="+ StatusUtils.getStore_id()+"&staff_id=0");
                }else {

                    bundle.putString("url","http://web.store.example/shop/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id="+goodsData.get(position).id+"&store_id=0&staff_id="+ StatusUtils.getStaff_id());
                }

                bundle.putString("title","商品详情");
                bundle.putString("id",goodsData.get(position).id);
                bundle.putSerializable("shopInfo",shopInfo);
                // The cast needs SmallShopGoodsResponse to implement Serializable.
                bundle.putSerializable("goodsData",(Serializable) goodsData.get(position));
                startActivity(GoodsShareWebActivity.class,bundle);
            }
        });
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // only request the next page when the loaded pages were full
        if(goodsData.size()>0&&goodsData.size()%10==0){
            // For example, 20 loaded items gives 20 % 10 == 0, so page 3 is requested; 25 items
            // means the last page was short, so nothing is requested.
            page=goodsData.size()/10+1;
            mPresenter.selectGoodsByCategoryId(id,page);
        }
        // The footer is closed straight away, even when no request was sent, rather than waiting
        // for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void searchLabelDetail(GoodsSearchResponse searchResponse) {

    }

    @Override
    public void GoodsByCategoryId(SmallShopGoodsTypeResponse datas) {
        // A response for page 1 replaces the list instead of appending to it.
        if(page==1){
            goodsData.clear();
        }
        if(datas!=null){
            // The banner is reloaded on every page response, not only for the first page.
            EasyGlide.loadImage(this,datas.banner,iv_banner);
            if(datas.list!=null&&datas.list.size()>0){
                goodsData.addAll(datas.list);
                goodsAdapter.notifyDataSetChanged();
            }
        }

        if(goodsData.size()<=0){
            // Old views are removed first, so repeated empty results do not stack several
            // placeholders.
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview_goods.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage("暂无相关数据~"));
        }else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview_goods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchShopGoods(List<SmallShopGoodsResponse> datas) {

    }

    @Override
    public void noDatas() {
        // When a later page returns no data, the items already loaded stay on screen and only page
        // 1 clears them.
        if(page==1){
            goodsData.clear();
        }
        if(goodsData.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview_goods.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage("暂无相关数据~"));
        }else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview_goods.setVisibility(View.VISIBLE);
        }
    }
}

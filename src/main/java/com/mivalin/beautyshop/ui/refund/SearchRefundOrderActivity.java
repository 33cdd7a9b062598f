/*
 * A search screen for refund orders that shows either item refunds or goods refunds in one
 * RecyclerView and switches the adapter by type. The type comes from the launching intent and can
 * be changed in a bottom dialog opened by tapping the title. The search button, pull-to-refresh
 * and load-more all call the presenter's keyword search for the current type and page. Results
 * come back through refundItemOrder or refundGoodsOrder, which replace the list on page 1 and
 * append on later pages. They also switch between the list and an empty-result view held in
 * layout_cotent. Tapping a row opens RefundOrdeDetailsActivity with the type and the row's id.
 */
package com.mivalin.beautyshop.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderGoodsResponse;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderItemResponse;
import com.mivalin.beautyshop.ui.refund.adapter.RefundOrderGoodsAdapter;
import com.mivalin.beautyshop.ui.refund.adapter.RefundOrderItemAdapter;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the refresh listener and the presenter's view, so gesture handlers and
 * response callbacks all read and change the same type, page and list fields.
 */
public class SearchRefundOrderActivity extends BaseActivity<RefundOrderPresenterCompl> implements OnRefreshLoadMoreListener,RefundOrderContacts.IRefundOrderContactsView{


    private ImageView iv_back;
    private TextView tv_title;
    private EditText et_content;
    private TextView tv_search;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    private RefundOrderItemAdapter itemAdapter;
    /**
     * Given to itemAdapter at construction and afterwards only cleared or appended, never
     * reassigned, so notifyDataSetChanged reflects its contents.
     */
    private List<RefundOrderItemResponse> itemDatas;

    private RefundOrderGoodsAdapter goodsAdapter;
    /**
     * Handled like itemDatas, but for goodsAdapter.
     */
    private List<RefundOrderGoodsResponse> goodsDatas;

    /**
     * type 1项目退款 type 2商品退款
     */
    private int type=1;

    /**
     * The page last requested for the current type; a response that arrives while this is 1
     * replaces the list instead of extending it.
     */
    private int page=1;
    /**
     * Holds the no-result view and is shown in place of the RecyclerView whenever the current
     * type's list is empty.
     */
    private LinearLayout layout_cotent;

    /**
     * Built once in initStaticData and shown from the title tap.
     */
    private CenterDialog centerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_refundorder;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        createPresenter(new RefundOrderPresenterCompl(this));
        iv_back=findViewById(R.id.iv_back);
        tv_title=findViewById(R.id.tv_title);
        et_content=findViewById(R.id.et_content);
        tv_search=findViewById(R.id.tv_search);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        orderRlview=findViewById(R.id.recyclerview);
        layout_cotent=findViewById(R.id.layout_cotent);

        orderRlview.setLayoutManager(new LinearLayoutManager(this));
        // One listener handles both pull-to-refresh and load-more.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);

        // Clicks go to onClick below, which calls the BaseActivity handler first.
        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_search.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // getExtras() must be non-null, so the launching intent has to carry a Bundle; when the
        // "type" key is missing, type falls back to 1.
        type=intent.getExtras().getInt("type",1);
        itemDatas=new ArrayList<>();
        goodsDatas=new ArrayList<>();

        itemAdapter=new RefundOrderItemAdapter(this,itemDatas,R.layout.item_item_refundorder);

        itemAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                // Item rows send their detailId under "detailId", with type 1.
                bundle.putInt("detailId",itemDatas.get(position).detailId);
                startActivity(RefundOrdeDetailsActivity.class,bundle);
            }
        });


        goodsAdapter=new RefundOrderGoodsAdapter(this,goodsDatas,R.layout.item_goods_refundorder);

        goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",2);
                // Goods rows put goodsId under the same "detailId" key with type 2, so both kinds
                // of row use one extra name.
                bundle.putInt("detailId",goodsDatas.get(position).goodsId);
                startActivity(RefundOrdeDetailsActivity.class,bundle);
            }
        });


        // Any type other than 1 gets the goods title and adapter here, but the search paths act
        // only when type is exactly 1 or 2.
        if (type==1){
            tv_title.setText("项目退款订单");
            orderRlview.setAdapter(itemAdapter);
        }else{
            tv_title.setText("商品退款订单");
            orderRlview.setAdapter(goodsAdapter);
        }

        // A bottom-aligned dialog whose two clickable ids choose item orders or goods orders.
        centerDialog=new CenterDialog(this,R.layout.dialog_refundorder_type,new int[]{R.id.tv_itemorder,R.id.tv_goodsorder},
                Gravity.BOTTOM,null);

        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // Switching type always swaps the adapter, but it resets to page 1 and searches
                // again only when the box has text; with an empty box the chosen type's list stays
                // as it was.
                switch (view.getId()){
                    case R.id.tv_itemorder:
                        tv_title.setText("项目退款订单");
                        type=1;
                        orderRlview.setAdapter(itemAdapter);

                        if (!et_content.getText().toString().equals("")){
                            page=1;
                            // type was set to 1 just above, so this branch is the one taken.
                            if (type==1){
                                itemDatas.clear();
                                mPresenter.getProAfterSalesListBySearch(et_content.getText().toString(),page);
                            }else if (type==2){
                                goodsDatas.clear();
                                mPresenter.getGoodsAfterSalesListBySearch(et_content.getText().toString(),page);
                            }
                        }
                        break;

                    case R.id.tv_goodsorder:
                        tv_title.setText("商品退款订单");
                        type=2;
                        orderRlview.setAdapter(goodsAdapter);
                        if (!et_content.getText().toString().equals("")){
                            page=1;
                            if (type==1){
                                itemDatas.clear();
                                mPresenter.getProAfterSalesListBySearch(et_content.getText().toString(),page);
                            }else if (type==2){
                                goodsDatas.clear();
                                mPresenter.getGoodsAfterSalesListBySearch(et_content.getText().toString(),page);
                            }
                        }
                        break;
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_search:

                // Only an empty box is refused; nothing is trimmed, so a lone space still runs a
                // search.
                if (!et_content.getText().toString().equals("")){
                    page=1;
                    if (type==1){
                        itemDatas.clear();
                        // Notifying now empties the visible list while the request is still
                        // pending.
                        itemAdapter.notifyDataSetChanged();
                        mPresenter.getProAfterSalesListBySearch(et_content.getText().toString(),page);
                    }else if (type==2){
                        goodsDatas.clear();
                        goodsAdapter.notifyDataSetChanged();
                        mPresenter.getGoodsAfterSalesListBySearch(et_content.getText().toString(),page);
                    }
                }else{
                    ToastUtils.showLong("请输入搜索内容~");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Tapping the title is how the user changes between item and goods orders.
            case R.id.tv_title:
                centerDialog.show();
                break;
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page is reset even when no search runs, so the next response is treated as a fresh first
        // page.
        page=1;
        if (et_content.getText().toString().equals("")){
            refreshLayout.finishRefresh();
            return;
        }
        if (type==1){
            mPresenter.getProAfterSalesListBySearch(et_content.getText().toString(),page);
        }else if (type==2){
            mPresenter.getGoodsAfterSalesListBySearch(et_content.getText().toString(),page);
        }
        // This runs as soon as the request is sent, not when the response arrives, so the spinner
        // stops before the data is in.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        if (type==1){
            // More is requested only when the list holds whole pages of 10; 20 rows gives page
            // 20/10+1 = 3, while 0 rows or 23 rows request nothing.
            if (itemDatas.size()>0&&itemDatas.size()% 10==0){
                page = itemDatas.size() / 10 + 1;
                mPresenter.getProAfterSalesListBySearch(et_content.getText().toString(),page);
            }
        }else if (type==2){
            if (goodsDatas.size()>0&&goodsDatas.size()% 10==0){
                page = goodsDatas.size() / 10 + 1;
                mPresenter.getGoodsAfterSalesListBySearch(et_content.getText().toString(),page);
            }
        }

        // Called on every path, including when no request was made, so the footer never stays
        // spinning.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refundItemOrder(List<RefundOrderItemResponse> refundOrderItemResponse) {
        // After a new search or a refresh page is 1 and the old rows are dropped; on a failed
        // request the list stays until noData runs.
        if (page==1)itemDatas.clear();

        // A null or empty page adds nothing and does not notify the adapter.
        if (refundOrderItemResponse!=null&&refundOrderItemResponse.size()>0){
            itemDatas.addAll(refundOrderItemResponse);
            itemAdapter.notifyDataSetChanged();
        }

        // The choice depends on the whole accumulated list, so an empty later page keeps the
        // existing rows on screen.
        if (itemDatas.size()<=0){
            layout_cotent.setVisibility(View.VISIBLE);
            orderRlview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            // Removing the old children first keeps repeated empty results from stacking up
            // several no-result views.
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            orderRlview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refundGoodsOrder(List<RefundOrderGoodsResponse> refundOrderGoodsResponse) {
        // Same page-1 rule as refundItemOrder, applied to goodsDatas.
        if (page==1)goodsDatas.clear();

        if (refundOrderGoodsResponse!=null&&refundOrderGoodsResponse.size()>0){
            goodsDatas.addAll(refundOrderGoodsResponse);
            // Unlike the item path, the goods adapter is attached again on every non-empty result.
            orderRlview.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
        }

        if (goodsDatas.size()<=0){
            layout_cotent.setVisibility(View.VISIBLE);
            orderRlview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            orderRlview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * This screen only asks for search pages, so the detail and review callbacks of the shared
     * view contract do nothing here.
     */
    @Override
    public void refundItemOrderDetails(RefundOrderItemResponse refundOrderItemResponse) {

    }

    @Override
    public void refundGoodsOrderDetails(RefundOrderGoodsResponse refundOrderGoodsResponse) {

    }

    @Override
    public void refundproExamine() {

    }

    /**
     * Called by the presenter when a list failure's message is "1000"; it clears nothing, so the
     * empty view appears only if the current type's list is already empty, as after the search
     * button cleared it.
     */
    @Override
    public void noData() {
        if (type==1){
            if (itemDatas.size()<=0){
                layout_cotent.setVisibility(View.VISIBLE);
                orderRlview.setVisibility(View.GONE);
                layout_cotent.removeAllViews();
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
            }else{
                layout_cotent.setVisibility(View.GONE);
                orderRlview.setVisibility(View.VISIBLE);
            }
        }else if (type==2){
            if (goodsDatas.size()<=0){
                layout_cotent.setVisibility(View.VISIBLE);
                orderRlview.setVisibility(View.GONE);
                layout_cotent.removeAllViews();
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
            }else{
                layout_cotent.setVisibility(View.GONE);
                orderRlview.setVisibility(View.VISIBLE);
            }
        }


    }


}

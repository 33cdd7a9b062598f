/*
 * Searches orders by a typed keyword within one of five categories and shows the paged results in
 * a single RecyclerView with pull-to-refresh and load-more. The active category is held in `type`,
 * read from the launching Intent and changeable through a bottom dialog opened from the title; it
 * decides which of the four lists and adapters is bound and which presenter search call runs. Each
 * request goes through the presenter with the current query text and `page`. Results come back
 * through the update callbacks, which replace the list when `page` is 1 and append otherwise. When
 * the active list is empty, the RecyclerView is hidden and a no-result page is shown in
 * layout_cotent.
 */
package com.mivalin.beautyshop.ui.order;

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
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;
import com.mivalin.beautyshop.ui.order.adapter.BossOrderAdapter;
import com.mivalin.beautyshop.ui.order.adapter.BossPrivilegeOrderAdapter;
import com.mivalin.beautyshop.ui.order.adapter.GoodsOrderAdapter;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for SearchOrderPresenterCompl and as the SmartRefreshLayout listener;
 * mPresenter is assigned by createPresenter in initStaticView, so every search call depends on
 * that having run.
 */
public class SearchOrderActivity extends BaseActivity<SearchOrderPresenterCompl> implements OnRefreshLoadMoreListener, IOrderContacts.ISearchItemOrderView {

    private ImageView iv_back;
    private TextView tv_title, tv_search;
    private EditText et_content;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView orderRlview;
    /**
     * Bottom-gravity dialog listing the five categories; it is built in initStaticData and shown
     * when the title is tapped.
     */
    private CenterDialog centerDialog;
    //默认
    private int type = 1, page = 1, vipType;
    private BossOrderAdapter itemAdapter;
    /**
     * Two instances of the same adapter class, each given its own list, so type 2 and type 5
     * results are kept apart.
     */
    private GoodsOrderAdapter goodsAdapter, imeiyouyouyGoodsAdapter;

    /**
     * Shared by types 3 and 4; both fill privilegeInfos, and SetVipType switches the adapter
     * between them when the category changes.
     */
    private BossPrivilegeOrderAdapter privilegeOrderAdapter;
    private List<ProjectInfo> projectInfos;//项目订单
    private List<BossGoodsOrderResponse> orderGoodsList;//商品订单
    private List<BossGoodsOrderResponse> orderImeiyouyouGoodsList;//i美优优订单
    private List<ProjectInfo> privilegeInfos;//特权订单
    //没有数据的时候
    private LinearLayout layout_cotent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter gets this activity as its ISearchItemOrderView, so its search calls report
        // back into the update callbacks and noData below.
        createPresenter(new SearchOrderPresenterCompl(this));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_search = (TextView) findViewById(R.id.tv_search);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        orderRlview = (RecyclerView) findViewById(R.id.recyclerview);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        orderRlview.setLayoutManager(new LinearLayoutManager(this));
        // This activity receives both refresh and load-more events; see onRefresh and onLoadMore.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));//设置 经典Header
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));//设置 经典Footer
        //设置一些默认的样式
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        // All three clicks are routed to onClick below, which dispatches on the view id.
        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // type defaults to 1 when the extra is absent. Values outside 1 to 5 bind no adapter and
        // leave the title unchanged, and the search, refresh and load-more branches then issue no
        // request.
        type = intent.getExtras().getInt("type", 1);
        // Each list is handed to its adapter below. After that the code only clears and refills
        // these lists and never reassigns the fields.
        projectInfos = new ArrayList<>();
        orderGoodsList = new ArrayList<>();
        orderImeiyouyouGoodsList = new ArrayList<>();
        privilegeInfos = new ArrayList<>();
        // vipType is 1 for type 3 and 2 for every other type. It is used only by the privilege
        // adapter and getVipOrderListBySearch, so a screen opened with type 4 already has 2 set.
        if (type == 3) {
            vipType = 1;
        } else {
            vipType = 2;
        }
        itemAdapter = new BossOrderAdapter(this, projectInfos, R.layout.item_boss_order, type);
        // Opens the project detail for the tapped row, passing the current type as tabId and the
        // row's yuyueId.
        itemAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("tabId", type);
                bundle.putInt("yuyueId", projectInfos.get(position).getYuyueId());
                startActivity(ProOrderDetailActivity.class, bundle);
            }
        });
        goodsAdapter = new GoodsOrderAdapter(this, orderGoodsList, R.layout.item_goods_order);
        // Passes the whole tapped response object as a Serializable extra, together with its
        // status string.
        goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("statusStr", orderGoodsList.get(position).getStatusStr());
                bundle.putSerializable("goodsResponse", (Serializable) orderGoodsList.get(position));
                startActivity(GoodsOrderDetailActivity.class, bundle);
            }
        });
        privilegeOrderAdapter = new BossPrivilegeOrderAdapter(this, privilegeInfos, R.layout.item_boss_privilegeorder, vipType);
        privilegeOrderAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The flow type label is the same for both privilege categories. payMoney is sent
                // under the key incomeMoney, and orderId under detailId.
                bundle.putString("flowTypeStr", "99特权");
                bundle.putInt("orderStatus", privilegeInfos.get(position).orderStatus);
                bundle.putInt("incomeMoney", privilegeInfos.get(position).payMoney);
                bundle.putInt("detailId", privilegeInfos.get(position).orderId);
                startActivity(PrivilegeOrderDetailActivity.class, bundle);
            }
        });
        imeiyouyouyGoodsAdapter = new GoodsOrderAdapter(this, orderImeiyouyouGoodsList, R.layout.item_goods_order);
        // Opens the same detail screen with the same extras as goodsAdapter, read from the type 5
        // list instead.
        imeiyouyouyGoodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("statusStr", orderImeiyouyouGoodsList.get(position).getStatusStr());
                bundle.putSerializable("goodsResponse", (Serializable) orderImeiyouyouGoodsList.get(position));
                startActivity(GoodsOrderDetailActivity.class, bundle);
            }
        });
        // The title text and bound adapter follow type; types 3 and 4 share privilegeOrderAdapter
        // and differ only in their title and vipType.
        if (type == 1) {
            tv_title.setText("项目订单");
            orderRlview.setAdapter(itemAdapter);
        } else if (type == 2) {
            tv_title.setText("商品订单");
            orderRlview.setAdapter(goodsAdapter);
        } else if (type == 3) {
            tv_title.setText("特权订单");
            orderRlview.setAdapter(privilegeOrderAdapter);
        } else if (type == 4) {
            tv_title.setText("体验特权订单");
            orderRlview.setAdapter(privilegeOrderAdapter);
        } else if (type == 5) {
            tv_title.setText("i美优优商品订单");
            orderRlview.setAdapter(imeiyouyouyGoodsAdapter);
        }
        // The int array lists the clickable item ids inside dialog_type, one per category; the
        // listener below matches on these ids.
        centerDialog = new CenterDialog(this, R.layout.dialog_type, new int[]{R.id.tv_itemorder, R.id.tv_goodsorder, R.id.tv_privilegeorder, R.id.tv_typrivilegeorder, R.id.tv_xiaodianorder}, Gravity.BOTTOM, null);
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // Each case sets the title, type and adapter first, so the category switches even
                // when the query is empty. Only a non-empty query resets page to 1, clears that
                // category's list and starts a new search. Lists of the other categories are left
                // untouched.
                switch (view.getId()) {
                    case R.id.tv_itemorder:
                        tv_title.setText("项目订单");
                        type = 1;
                        orderRlview.setAdapter(itemAdapter);
                        if (!et_content.getText().toString().equals("")) {
                            page = 1;
                            projectInfos.clear();
                            mPresenter.getProgramsBySearch(et_content.getText().toString(), page);
                        }
                        break;
                    case R.id.tv_goodsorder:
                        tv_title.setText("商品订单");
                        type = 2;
                        orderRlview.setAdapter(goodsAdapter);
                        if (!et_content.getText().toString().equals("")) {
                            page = 1;
                            orderGoodsList.clear();
                            mPresenter.getGoodsBySearch(et_content.getText().toString(), page);
                        }
                        break;
                    case R.id.tv_privilegeorder:
                        tv_title.setText("特权订单");
                        type = 3;
                        vipType = 1;
                        // The adapter receives the new vipType before it is rebound, because one
                        // adapter serves both privilege categories.
                        privilegeOrderAdapter.SetVipType(vipType);
                        orderRlview.setAdapter(privilegeOrderAdapter);
                        if (!et_content.getText().toString().equals("")) {
                            page = 1;
                            privilegeInfos.clear();
                            mPresenter.getVipOrderListBySearch(et_content.getText().toString(), vipType, page);
                        }
                        break;
                    case R.id.tv_typrivilegeorder:
                        tv_title.setText("体验特权订单");
                        type = 4;
                        // vipType 2 is what separates this category from type 3, both in the
                        // adapter and in the presenter call.
                        vipType = 2;
                        privilegeOrderAdapter.SetVipType(vipType);
                        orderRlview.setAdapter(privilegeOrderAdapter);
                        if (!et_content.getText().toString().equals("")) {
                            page = 1;
                            privilegeInfos.clear();
                            mPresenter.getVipOrderListBySearch(et_content.getText().toString(), vipType, page);
                        }
                        break;
                    case R.id.tv_xiaodianorder:
                        tv_title.setText("i美优优商品订单");
                        type = 5;
                        orderRlview.setAdapter(imeiyouyouyGoodsAdapter);
                        if (!et_content.getText().toString().equals("")) {
                            page = 1;
                            orderImeiyouyouGoodsList.clear();
                            mPresenter.getIMeiYouYouListsSearch(et_content.getText().toString(), page);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                // An empty query only shows a toast; no request is made and page is left
                // unchanged.
                if (!et_content.getText().toString().equals("")) {
                    page = 1;
                    // Types 1 and 2 clear their list and notify the adapter before the request, so
                    // old rows disappear at once. Types 3 to 5 keep their old rows until the
                    // response arrives; because page is 1, the update callback then clears the
                    // list.
                    if (type == 1) {
                        projectInfos.clear();
                        itemAdapter.notifyDataSetChanged();
                        mPresenter.getProgramsBySearch(et_content.getText().toString(), page);
                    } else if (type == 2) {
                        orderGoodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                        mPresenter.getGoodsBySearch(et_content.getText().toString(), page);
                    } else if (type == 3 || type == 4) {
                        mPresenter.getVipOrderListBySearch(et_content.getText().toString(), vipType, page);
                    }else if(type==5){
                        mPresenter.getIMeiYouYouListsSearch(et_content.getText().toString(), page);
                    }
                } else {
                    ToastUtils.showLong("请输入搜索内容~");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // The category picker opens from the title rather than from a separate button.
                centerDialog.show();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page returns to 1 before the empty check, so the next response is treated as a first
        // page.
        page = 1;
        if (et_content.getText().toString().equals("")) {
            // With no query there is nothing to reload, so the header is closed at once.
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            mPresenter.getProgramsBySearch(et_content.getText().toString(), page);
        } else if (type == 2) {
            mPresenter.getGoodsBySearch(et_content.getText().toString(), page);
        } else if (type == 3 || type == 4) {
            mPresenter.getVipOrderListBySearch(et_content.getText().toString(), vipType, page);
        }else if(type==5){
            mPresenter.getIMeiYouYouListsSearch(et_content.getText().toString(), page);
        }
        // The header is closed right after the request is issued, not when its callback arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // a full page of 10 means more results may follow
        if (type == 1) {
            // A worked example: 20 project rows are two full pages, so page moves from 2 to 3 and
            // the next batch is fetched. 15 rows mean the last page was short, so nothing is
            // requested. An empty list never loads more, so the first page must come from a search
            // or a refresh.
            if (projectInfos.size() > 0) {
                if (projectInfos.size() % 10 == 0) {
                    page += 1;
                    mPresenter.getProgramsBySearch(et_content.getText().toString(), page);
                }
            }
        } else if (type == 2) {
            if (orderGoodsList.size() > 0) {
                if (orderGoodsList.size() % 10 == 0) {
                    page += 1;
                    mPresenter.getGoodsBySearch(et_content.getText().toString(), page);
                }
            }
        } else if (type == 3 || type == 4) {
            // Types 3 and 4 share privilegeInfos, so they page through one list with one counter.
            if (privilegeInfos.size() > 0) {
                if (privilegeInfos.size() % 10 == 0) {
                    page += 1;
                    mPresenter.getVipOrderListBySearch(et_content.getText().toString(), vipType, page);
                }
            }
        }else if(type==5){
            if (orderImeiyouyouGoodsList.size() > 0) {
                if (orderImeiyouyouGoodsList.size() % 10 == 0) {
                    page += 1;
                    mPresenter.getIMeiYouYouListsSearch(et_content.getText().toString(), page);
                }
            }
        }
        // The footer is closed whether or not a request went out.
        refreshLayout.finishLoadMore();
    }


    @Override
    public void updateItemOrder(List<ProjectInfo> projectInfo) {
        // On page 1 the list is replaced; on later pages the results are appended. A null or empty
        // reply adds nothing and skips notifyDataSetChanged.
        if (page == 1) {
            projectInfos.clear();
        }
        if (projectInfo != null && projectInfo.size() > 0) {
            projectInfos.addAll(projectInfo);
            itemAdapter.notifyDataSetChanged();
        }
        // Visibility depends on the list's total size, not on the reply. An empty later page
        // therefore keeps the earlier rows on screen.
        if (projectInfos.size() <= 0) {
            layout_cotent.setVisibility(View.VISIBLE);
            orderRlview.setVisibility(View.GONE);
            // The no-result view is inflated again after removeAllViews, so repeated empty
            // searches never stack copies in layout_cotent.
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            orderRlview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void updateGoodsOrder(List<BossGoodsOrderResponse> goodsOrderResponses) {
        if (page == 1) {
            orderGoodsList.clear();
        }
        if (goodsOrderResponses != null && goodsOrderResponses.size() > 0) {
            orderGoodsList.addAll(goodsOrderResponses);
            goodsAdapter.notifyDataSetChanged();
        }
        if (orderGoodsList.size() <= 0) {
            layout_cotent.setVisibility(View.VISIBLE);
            orderRlview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            orderRlview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateVipOrder(List<ProjectInfo> projectInfos) {
        if (page == 1) {
            privilegeInfos.clear();
        }
        if (projectInfos != null && projectInfos.size() > 0) {
            privilegeInfos.addAll(projectInfos);
            privilegeOrderAdapter.notifyDataSetChanged();
        }
        if (privilegeInfos.size() <= 0) {
            layout_cotent.setVisibility(View.VISIBLE);
            orderRlview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            orderRlview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateImeiyouyouOrder(List<BossGoodsOrderResponse> goodsOrderResponses) {
        if (page == 1) {
            orderImeiyouyouGoodsList.clear();
        }
        if (goodsOrderResponses != null && goodsOrderResponses.size() > 0) {
            orderImeiyouyouGoodsList.addAll(goodsOrderResponses);
            imeiyouyouyGoodsAdapter.notifyDataSetChanged();
        }
        if (orderImeiyouyouGoodsList.size() <= 0) {
            layout_cotent.setVisibility(View.VISIBLE);
            orderRlview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            orderRlview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noData() {
        //没数据的时候处理
        if (type == 1) {
            // For example, if a first search filled 10 rows and a later call lands here, the rows
            // stay visible; only a list that is still empty shows the no-result page.
            if (projectInfos.size() <= 0) {
                layout_cotent.setVisibility(View.VISIBLE);
                orderRlview.setVisibility(View.GONE);
                layout_cotent.removeAllViews();
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
            } else {
                layout_cotent.setVisibility(View.GONE);
                orderRlview.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            if (orderGoodsList.size() <= 0) {
                layout_cotent.setVisibility(View.VISIBLE);
                orderRlview.setVisibility(View.GONE);
                layout_cotent.removeAllViews();
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
            } else {
                layout_cotent.setVisibility(View.GONE);
                orderRlview.setVisibility(View.VISIBLE);
            }
        } else if (type == 3 || type == 4) {
            if (privilegeInfos.size() <= 0) {
                layout_cotent.setVisibility(View.VISIBLE);
                orderRlview.setVisibility(View.GONE);
                layout_cotent.removeAllViews();
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
            } else {
                layout_cotent.setVisibility(View.GONE);
                orderRlview.setVisibility(View.VISIBLE);
            }
        } else if (type == 5) {
            if (orderImeiyouyouGoodsList.size() <= 0) {
                layout_cotent.setVisibility(View.VISIBLE);
                orderRlview.setVisibility(View.GONE);
                layout_cotent.removeAllViews();
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "没有搜索到相关订单~"));
            } else {
                layout_cotent.setVisibility(View.GONE);
                orderRlview.setVisibility(View.VISIBLE);
            }
        }
    }

}

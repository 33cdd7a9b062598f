/*
 * Shows a staff member's customers as a paged list, filtered by store, by customer category tab
 * and, for the second category, by a status sub-tab. The filter state lives in the fields
 * store_id, page, keyword, type and tab, and responseData sends them to the presenter. Tab clicks,
 * store picks, pull-to-refresh, load-more and results from child screens each change those fields
 * and then call it. The presenter answers through upDateStore, upDateCustom, noData and noStore,
 * which refill the shared lists, set tab counts and swap the content area between the list and an
 * empty page.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;
import com.mivalin.beautyshop.bean.response.customer.BeaucitionCustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.BeautifulCustomResponse;
import com.mivalin.beautyshop.bean.response.customer.CustomOrderResponse;
import com.mivalin.beautyshop.bean.response.customer.SearchCustomResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.customer.adapter.BeaucitionCustomerAdapter;
import com.mivalin.beautyshop.ui.customer.adapter.TextAdapter;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.widget.adapter.PopListAdapter;
import com.mivalin.beautyshop.widget.pop.MyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
    美容师--我的顾客页
 */
public class BeaucitianCustomerActivity1 extends BaseActivity<BeaucitianCustomerPresenterCompl> implements OnRefreshLoadMoreListener, ICustomerContacts.IBeaucitionView {

    private TextView tv_storename;
    private ImageView iv_search;
    /**
     * recyclerview is not kept in the layout permanently; upDateCustom and noData remove it from
     * layout_cotent and add it back only when there are customers.
     */
    private RecyclerView recyclerview,tabTitleRecycleView,subTabTitleRecycleView;
    private SmartRefreshLayout refreshlayout;

    private BeaucitionCustomerAdapter adapter;
    /**
     * Backs the store popup through popAdapter; upDateStore puts an extra "all stores" entry in
     * front of the server's stores.
     */
    private List<BaseTagRsponse> storeInfos;
    /**
     * Collects customers across pages: page 1 replaces the contents, later pages append to them.
     */
    private List<CustomOrderResponse> customers;

    private LinearLayout layout_cotent;

    private PopListAdapter popAdapter;
    /**
     * Each tab entry keeps its label in name, its customer count in id and its category code in
     * storeId, as set by getTabTitle.
     */
    private ArrayList<BaseTagRsponse> tabList;
    private List<BaseTagRsponse> subTabList;
    private TextAdapter textAdapter,subTextAdapter;


    /**
     * Sent with every customer request; changed only by picking a store in the popup.
     */
    private int store_id = 0;//门店id
    /**
     * One-based page number; onLoadMore derives it from how many customers are loaded.
     */
    private int page = 1;//页码
    private String keyword = "";//关键词
    /**
     * Holds the category code of the selected tab, not its position.
     */
    private int type = 1;//用户类型，默认选未消费
    /**
     * Sub-tab code; the presenter sends it only when type is 2 or 4.
     */
    private int tab = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_customer;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("我的推广顾客");
        // The presenter must exist before initStaticData, which calls it straight away.
        createPresenter(new BeaucitianCustomerPresenterCompl(this));

        tv_storename = (TextView) findViewById(R.id.tv_storename);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tabTitleRecycleView = (RecyclerView) findViewById(R.id.tabTitleRecycleView);
        subTabTitleRecycleView = (RecyclerView) findViewById(R.id.subTabTitleRecycleView);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        tabTitleRecycleView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        subTabTitleRecycleView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);

        // Both clicks are handled in onClick, which switches on the view id.
        tv_storename.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    private void responseData() {
        mPresenter.getMyCustoms(type, page,store_id,tab,keyword);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Both requests are sent before the lists and adapters below are built, so their callbacks
        // depend on those fields being set by the time they run.
        mPresenter.getMyStores();
        responseData();
        storeInfos = new ArrayList<>();
        customers = new ArrayList<>();
        tabList = new ArrayList<>();
        subTabList = new ArrayList<>();
        //初始化数据
        tabList.add(getTabTitle("未消费", 0, true, 1));
        tabList.add(getTabTitle("初次消费", 0, false, 2));
        tabList.add(getTabTitle("老客户", 0, false, 3));
        tabList.add(getTabTitle("特权用户", 0, false, 4));
        tabList.add(getTabTitle("体验特权", 0, false, 6));
        tabList.add(getTabTitle("粉丝", 0, false, 5));

        // The first sub-tab starts checked with code 1, which matches the initial value of tab.
        subTabList.add(getTabTitle("全部", 0, true, 1));
        subTabList.add(getTabTitle("已付款", 0, false, 2));
        subTabList.add(getTabTitle("预约中", 0, false, 3));
        subTabList.add(getTabTitle("服务完成", 0, false, 4));

        textAdapter = new TextAdapter(this, tabList, R.layout.item_text,1);
        tabTitleRecycleView.setAdapter(textAdapter);

        subTextAdapter = new TextAdapter(this, subTabList, R.layout.sub_item_tab,2);
        subTabTitleRecycleView.setAdapter(subTextAdapter);

        textAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a category clears every check, takes the tab's code as type (for example
                // position 4 gives type 6), and resets page and the sub-tab to their first values.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).setIscheck(false);
                }
                type = tabList.get(position).getStoreId();
                page = 1;
                tab = 1;
                for (int i = 0; i < subTabList.size(); i++) {
                    subTabList.get(i).setIscheck(i == 0);
                }
                tabList.get(position).setIscheck(true);
                textAdapter.notifyDataSetChanged();

                // The customer adapter gets the tab position, not its category code.
                adapter.setSubTab(position);

                // The sub-tab row is shown only for position 1, whose code is 2.
                if (position == 1) {
                    subTabTitleRecycleView.setVisibility(View.VISIBLE);
                } else {
                    subTabTitleRecycleView.setVisibility(View.GONE);
                }
                responseData();
            }
        });

        subTextAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a sub-tab keeps the category and restarts paging from page 1 with the
                // new code.
                for (int i = 0; i < subTabList.size(); i++) {
                    subTabList.get(i).setIscheck(false);
                }
                tab = subTabList.get(position).getStoreId();
                page = 1;
                subTabList.get(position).setIscheck(true);
                subTextAdapter.notifyDataSetChanged();
                responseData();
            }
        });

        // The popup adapter shares the storeInfos list, so upDateStore only has to call
        // notifyDataSetChanged for the popup to show new stores.
        popAdapter = new PopListAdapter(this, storeInfos);
        adapter = new BeaucitionCustomerAdapter(this, customers, R.layout.item_beaucitian_customer);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen for the tapped customer; onActivityResult reloads the
                // list when that screen returns result code 202 or MSG.CUSTOMER_NOTE.
                bundle.putSerializable("ctm_id", customers.get(position).getCtm_id());
                startActivityForResult(BeaucitianCustomerInfoActivity.class, bundle,200);
            }
        });
    }

    /*
        由列表中的顾客数据构建顾客详情对象
     */
    private BeaucitionCustomerInfoResponse responseFromData(CustomOrderResponse searchCustomResponse) {
        BeaucitionCustomerInfoResponse customerInfoResponse = new BeaucitionCustomerInfoResponse();
        customerInfoResponse.setCtmId(searchCustomResponse.getCtm_id());
        customerInfoResponse.setCusAvatar(searchCustomResponse.getCustom_photo());
        customerInfoResponse.setCusName(searchCustomResponse.getCustom_name());
        customerInfoResponse.setSpecial(searchCustomResponse.getSpecial());
        customerInfoResponse.setCusNote(searchCustomResponse.getNote());
        customerInfoResponse.setCusPhone(searchCustomResponse.getCustom_phone());
        customerInfoResponse.setIsVip(searchCustomResponse.getVip_status());
        customerInfoResponse.setCusNameBak(searchCustomResponse.getNote_name());
        // The last contact time is converted only when present; DateUtils.dateToStamp returns a
        // string that Long.valueOf parses, and when the time is missing the recent consumption
        // date stays unset.
        if (searchCustomResponse.getLinkLastTime()!=null){
            customerInfoResponse.setRecentConsuDate(Long.valueOf(DateUtils.dateToStamp(searchCustomResponse.getLinkLastTime())));
        }


        return customerInfoResponse;
    }


    /**
     * Reuses BaseTagRsponse as a tab model: name is the label, id the count and storeId the
     * category or sub-tab code.
     */
    private BaseTagRsponse getTabTitle(String name, int id, boolean isCheck,int type) {
        BaseTagRsponse baseTagRsponse = new BaseTagRsponse();
        baseTagRsponse.setName(name);
        baseTagRsponse.setId(id);
        baseTagRsponse.setStoreId(type);
        baseTagRsponse.setIscheck(isCheck);
        return baseTagRsponse;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_storename://显示pop选择门店
                // The popup opens only once stores have loaded.
                if (storeInfos.size()>0) showPop();
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                // The search screen gets the current store; request code 100 is not checked when
                // the result comes back.
                bundle.putInt("store_id", store_id);
                startActivityForResult(BeaucitianSearchCustomActivity.class, bundle,100);
                break;
        }
    }

    private void showPop() {
        if (storeInfos.size()>0){
            // A new popup is built on each open, but all of them share popAdapter and its list.
            MyPopWindow pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
            pop.iniPopWindow();
            pop.showPopupWindow(tv_storename);
            pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only one store stays checked at a time.
                    for (int i = 0; i < storeInfos.size(); i++) {
                        storeInfos.get(i).setIscheck(false);
                    }
                    storeInfos.get(position).setIscheck(true);
                    popAdapter.notifyDataSetChanged();
                    store_id = storeInfos.get(position).getStoreId();
                    tv_storename.setText(storeInfos.get(position).getStoreName());

                    //切换门店，其他条件置为初始状态
                    page = 1;
                    keyword = "";
                    responseData();
                    pop.dismiss();
                }
            });
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes upDateCustom replace the list instead of appending to it.
        page = 1;
        responseData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page size is 10, matching the perPage the presenter sends: with 20 customers loaded
        // the next request is page 3, while a count of 0 or 15 means the last page was short, so
        // nothing is requested.
        if (customers.size() > 0 && customers.size() % 10 == 0) {
            page = customers.size() / 10 + 1;
            responseData();
        }
        // The load-more spinner is stopped at once, whether or not a request went out.
        refreshLayout.finishLoadMore();
    }


    @Override
    public void upDateStore(List<BaseTagRsponse> beaucitianStoreInfo) {
        // Clears on page 1 only; getMyStores is called once, while page still holds its initial
        // value of 1.
        if (page == 1) {
            storeInfos.clear();
        }
        // The "all stores" entry is added only when the server returns at least one store.
        if (beaucitianStoreInfo.size() > 0) {
            BaseTagRsponse data = new BaseTagRsponse(true, 0, "全部店铺");
            storeInfos.add(data);
            storeInfos.addAll(beaucitianStoreInfo);
            popAdapter.notifyDataSetChanged();
        }
        if (storeInfos.size()<=0){
           tv_storename.setText("暂无");
        }
    }

    @Override
    public void upDateCustom(BaseResponse<BeautifulCustomResponse> beautifulCustomResponse) {
        // The refresh spinner is stopped first so it ends even when the response has no data.
        refreshlayout.finishRefresh();
        if (beautifulCustomResponse.getData() != null) {


            if (page == 1) {
                customers.clear();
            }
            // Counts go to fixed indexes that must stay in line with the tab order built in
            // initStaticData.
            tabList.get(0).setId(beautifulCustomResponse.getData().getNoExpense());
            tabList.get(1).setId(beautifulCustomResponse.getData().getNewNum());
            tabList.get(2).setId(beautifulCustomResponse.getData().getOld());
            tabList.get(3).setId(beautifulCustomResponse.getData().getSpecial());//特权用户
            tabList.get(4).setId(beautifulCustomResponse.getData().getExpSpecial());//体验特权用户
            tabList.get(5).setId(beautifulCustomResponse.getData().getFans());

            subTabList.get(0).setId(beautifulCustomResponse.getData().getAll());
            subTabList.get(1).setId(beautifulCustomResponse.getData().getPay());
            subTabList.get(2).setId(beautifulCustomResponse.getData().getYuyue());
            subTabList.get(3).setId(beautifulCustomResponse.getData().getFuwu());

            subTextAdapter.notifyDataSetChanged();
            textAdapter.notifyDataSetChanged();

            // An empty list on a later page leaves the loaded customers as they are.
            if (beautifulCustomResponse.getData().getList().size() > 0) {
                customers.addAll(beautifulCustomResponse.getData().getList());
                adapter.notifyDataSetChanged();
            }

            // The content area holds exactly one child: the list, or the empty page when no
            // customers are loaded.
            layout_cotent.removeAllViews();
            if (customers.size() > 0) {
                layout_cotent.addView(recyclerview);
            } else {
                layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "空空如也~"));
            }

        }
    }

    @Override
    public void noData() {
        // On a request error, page 1 empties the list, while a failed later page keeps the pages
        // already shown.
        if (page == 1){
            customers.clear();
        }
        refreshlayout.finishRefresh();
        layout_cotent.removeAllViews();
        if (customers.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "空空如也~"));
        }
    }


    @Override
    public void noStore() {
        tv_storename.setText("暂无");
    }

    @Override
    public void updataSearchCustom(List<SearchCustomResponse> searchCustomResponses) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen with these result codes reloads page 1; requestCode is not checked.
        if (resultCode == MSG.CUSTOMER_NOTE || resultCode == 202){
            page = 1;
            responseData();
        }
    }

}

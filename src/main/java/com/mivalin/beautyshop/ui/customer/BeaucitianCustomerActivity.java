/*
 * Lists a beautician's promoted customers, filtered by store, by a main tab type and, for two of
 * the types, by a sub tab, with pull-to-refresh and paging. Every request goes through
 * responseData, which sends the current type, page, store_id, tab and keyword fields, so each
 * click handler updates those fields and then calls it. The presenter answers with upDateStore for
 * the store pop-up, and with upDateCustom or noData for the list. upDateCustom also writes the
 * per-tab counts and rebuilds the sub tab strip for the current type. When a detail or search
 * screen returns with certain result codes, the list reloads from page 1.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

public class BeaucitianCustomerActivity extends BaseActivity<BeaucitianCustomerPresenterCompl> implements OnRefreshLoadMoreListener, ICustomerContacts.IBeaucitionView {

    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private LinearLayout layout_cotent;
    private BeaucitionCustomerAdapter adapter;
    /**
     * Store filter sent with each request. It is set from the pop-up choice and also passed on to
     * the search screen.
     */
    private int store_id=0;
    private int page=1;
    /**
     * Keyword sent with each request; choosing a store clears it.
     */
    private String keyword="";
    private List<CustomOrderResponse> customers;
    private ImageView iv_search;
    private TextView tv_storename;
    private List<BaseTagRsponse> storeInfos;
    private PopListAdapter popAdapter;
    private RecyclerView tabTitleRecycleView,subTabTitleRecycleView;
    /**
     * Main tabs: each entry keeps its tab type in storeId and its customer count in id.
     * upDateCustom fills the counts by list position.
     */
    private ArrayList<BaseTagRsponse> tabList;
    /**
     * subTabList is the list the sub tab strip shows. upDateCustom refills it from
     * firstPurchaseSubTabs when type is 2 and from privilegeSubTabs when type is 4, and leaves it
     * empty for any other type.
     */
    private List<BaseTagRsponse> subTabList,firstPurchaseSubTabs,privilegeSubTabs;
    /**
     * Main tab type, copied from the chosen tab's storeId. It starts at 1, which matches the tab
     * checked first.
     */
    private int type=1;
    /**
     * Sub tab type. It starts at 1 and goes back to 1 whenever the main tab changes.
     */
    private int tab=1;
    private TextAdapter textAdapter,subTextAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_customer;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("我的推广顾客");
        createPresenter(new BeaucitianCustomerPresenterCompl(this));
        tv_storename = findViewById(R.id.tv_storename);
        iv_search = findViewById(R.id.iv_search);
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        tabTitleRecycleView = findViewById(R.id.tabTitleRecycleView);
        subTabTitleRecycleView = findViewById(R.id.subTabTitleRecycleView);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        tabTitleRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subTabTitleRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        tv_storename.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    /**
     * Single entry point for list requests, so each request carries the current filters and page
     * together.
     */
    private void  responseData(){
        mPresenter.getMyCustoms(type,page,store_id,tab,keyword);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.getMyStores();
        responseData();
        storeInfos=new ArrayList<>();
        customers=new ArrayList<>();
        tabList = new ArrayList<>();
        subTabList = new ArrayList<>();
        firstPurchaseSubTabs = new ArrayList<>();
        privilegeSubTabs = new ArrayList<>();
        // Types do not follow position: the fifth tab has type 6 and the sixth has type 5. The
        // count mapping in upDateCustom therefore goes by position, not by type.
        tabList.add(getTabTitle("未消费",0,true,1));
        tabList.add(getTabTitle("初次消费",0,false,2));
        tabList.add(getTabTitle("老客户",0,false,3));
        tabList.add(getTabTitle("特权用户",0,false,4));
        tabList.add(getTabTitle("体验特权",0,false,6));
        tabList.add(getTabTitle("粉丝",0,false,5));
        tabList.add(getTabTitle("开通i美优优",0,false,7));
        firstPurchaseSubTabs.add(getTabTitle("全部",0,true,1));
        firstPurchaseSubTabs.add(getTabTitle("已付款",0,false,2));
        firstPurchaseSubTabs.add(getTabTitle("预约中",0,false,3));
        firstPurchaseSubTabs.add(getTabTitle("服务完成",0,false,4));
        privilegeSubTabs.add(getTabTitle("本店开通",0,true,1));
        privilegeSubTabs.add(getTabTitle("逆行者活动",0,false,2));
        privilegeSubTabs.add(getTabTitle("小店转介绍",0,false,3));
        textAdapter = new TextAdapter(this, tabList, R.layout.item_text,1);
        tabTitleRecycleView.setAdapter(textAdapter);
        // Bound to subTabList, which stays empty until the first response for type 2 or 4.
        subTextAdapter = new TextAdapter(this, subTabList, R.layout.sub_item_tab,2);
        subTabTitleRecycleView.setAdapter(subTextAdapter);
        textAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < tabList.size(); i++) {//遍历列表设置未选中
                    tabList.get(i).setIscheck(false);
                }
                // The request type comes from the tab's storeId, not from its position.
                type = tabList.get(position).getStoreId();
                tabList.get(position).setIscheck(true);
                // A new main tab starts again from its first sub tab.
                tab=1;
                // Resets both sub tab lists so that their first entry is checked, matching tab =
                // 1.
                for (int i = 0; i < firstPurchaseSubTabs.size(); i++) {
                    firstPurchaseSubTabs.get(i).setIscheck(i == 0);
                }
                for (int i = 0; i < privilegeSubTabs.size(); i++) {
                    privilegeSubTabs.get(i).setIscheck(i == 0);
                }
                textAdapter.notifyDataSetChanged();
                // The customer adapter receives the tab's list position, not its type.
                adapter.setSubTab(position);
                // Only types 2 and 4 have sub tabs, matching the two lists that upDateCustom can
                // copy into subTabList.
                if(type==2||type==4){
                    subTabTitleRecycleView.setVisibility(View.VISIBLE);
                }else {
                    subTabTitleRecycleView.setVisibility(View.GONE);
                }
                page=1;
                responseData();
            }
        });
        subTextAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < subTabList.size(); i++) {//遍历列表设置未选中
                    subTabList.get(i).setIscheck(false);
                }
                // tab is the chosen sub entry's storeId: 1 to 4 for the first list, 1 to 3 for the
                // second.
                tab = subTabList.get(position).getStoreId();
                subTabList.get(position).setIscheck(true);
                subTextAdapter.notifyDataSetChanged();
                page=1;
                responseData();
            }
        });

        popAdapter = new PopListAdapter(this, storeInfos);
        adapter = new BeaucitionCustomerAdapter(this, customers, R.layout.item_beaucitian_customer);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // Only the customer id is passed. Request code 200 lets onActivityResult reload
                // when the detail screen finishes.
                bundle.putSerializable("ctm_id",customers.get(position).getCtm_id());
                startActivityForResult(BeaucitianCustomerInfoActivity.class,bundle,200);
            }
        });
    }

    /**
     * 顾客列表数据转顾客详情数据
     *
     * @param searchCustomResponse 顾客列表数据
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
        // The last contact time is converted with DateUtils.dateToStamp and parsed as a Long only
        // when it is present, so a null time leaves the recent date unset.
        if (searchCustomResponse.getLinkLastTime() != null)
            customerInfoResponse.setRecentConsuDate(Long.valueOf(DateUtils.dateToStamp(searchCustomResponse.getLinkLastTime())));
        return customerInfoResponse;
    }

    /**
     * 设置tab属性
     *
     * @param name    tab名
     * @param id      tab数量
     * @param isCheck 默认是否选中
     * @param type    tab类型，存入storeId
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
            case R.id.tv_storename:
                // The pop-up can open only after upDateStore has put entries into storeInfos.
                if (storeInfos.size() > 0) {
                    showPop();
                }
                break;
            case R.id.iv_search:
                Bundle bundle=new Bundle();
                // The search screen receives the current store filter and is started with request
                // code 100.
                bundle.putInt("store_id",store_id);
                startActivityForResult(BeaucitianSearchCustomActivity.class,bundle,100);
                break;
        }
    }

    private void showPop() {
        if (storeInfos.size() > 0) {
            MyPopWindow pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
            pop.iniPopWindow();
            pop.showPopupWindow(tv_storename);
            pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice: every mark is cleared, then the tapped store is marked.
                    for (int i = 0; i < storeInfos.size(); i++) {
                        storeInfos.get(i).setIscheck(false);
                    }
                    storeInfos.get(position).setIscheck(true);
                    popAdapter.notifyDataSetChanged();
                    store_id=storeInfos.get(position).getStoreId();
                    tv_storename.setText(storeInfos.get(position).getStoreName());
                    // A new store resets paging and the keyword before reloading, and the pop-up
                    // then closes.
                    page=1;
                    keyword="";
                    responseData();
                    pop.dismiss();
                }
            });
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down reloads from page 1 with the current filters; upDateCustom or noData finishes
        // the header.
        page=1;
        responseData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same 10-row page rule as elsewhere. For example, 30 customers requests page 4, while 35
        // or 0 requests nothing.
        if (customers.size() > 0 && customers.size() % 10 == 0) {
            page = customers.size() / 10 + 1;
            responseData();
        }
        refreshLayout.finishLoadMore();
    }


    @Override
    public void upDateStore(List<BaseTagRsponse> beaucitianStoreInfo) {
        // storeInfos is cleared only while the customer page is 1. When stores arrive, an extra
        // entry built with true and 0 goes at the head, ahead of the returned stores.
        if (page == 1) {
            storeInfos.clear();
        }
        if(beaucitianStoreInfo.size()>0){
            BaseTagRsponse data=new BaseTagRsponse(true,0,"全部店铺");
            storeInfos.add(data);
            storeInfos.addAll(beaucitianStoreInfo);
            popAdapter.notifyDataSetChanged();
        }
        // With no stores at all, the name label shows the placeholder text.
        if(storeInfos.size()<=0){
            tv_storename.setText("暂无");
        }
    }

    @Override
    public void upDateCustom(BaseResponse<BeautifulCustomResponse> beautifulCustomResponse) {
        // The header is finished before the null check, so it closes even when the data is null.
        refreshlayout.finishRefresh();
        if(beautifulCustomResponse.getData()!=null){
            if (page == 1) {
                customers.clear();
            }
            // Counts are written by position. Position 4 therefore gets the count for type 6 and
            // position 5 the count for type 5, matching the order built in initStaticData.
            tabList.get(0).setId(beautifulCustomResponse.getData().getNoExpense());
            tabList.get(1).setId(beautifulCustomResponse.getData().getNewNum());
            tabList.get(2).setId(beautifulCustomResponse.getData().getOld());
            tabList.get(3).setId(beautifulCustomResponse.getData().getSpecial());
            tabList.get(4).setId(beautifulCustomResponse.getData().getExpSpecial());
            tabList.get(5).setId(beautifulCustomResponse.getData().getFans());
            tabList.get(6).setId(beautifulCustomResponse.getData().getSmallshop());
            // The sub strip is rebuilt on each response from the current type. The same entry
            // objects are reused, so their counts and check marks carry over between responses.
            subTabList.clear();
            if(type==2){
                firstPurchaseSubTabs.get(0).setId(beautifulCustomResponse.getData().getAll());
                firstPurchaseSubTabs.get(1).setId(beautifulCustomResponse.getData().getPay());
                firstPurchaseSubTabs.get(2).setId(beautifulCustomResponse.getData().getYuyue());
                firstPurchaseSubTabs.get(3).setId(beautifulCustomResponse.getData().getFuwu());
                subTabList.addAll(firstPurchaseSubTabs);
            }else if(type==4){
                privilegeSubTabs.get(0).setId(beautifulCustomResponse.getData().getSpecial1());
                privilegeSubTabs.get(1).setId(beautifulCustomResponse.getData().getSpecial2());
                privilegeSubTabs.get(2).setId(beautifulCustomResponse.getData().getSpecial3());
                subTabList.addAll(privilegeSubTabs);
            }
            subTextAdapter.notifyDataSetChanged();
            textAdapter.notifyDataSetChanged();
            // Rows are appended only when the page returned any; page 1 was already cleared above.
            if(beautifulCustomResponse.getData().getList().size()>0){
                customers.addAll(beautifulCustomResponse.getData().getList());
                adapter.notifyDataSetChanged();
            }
            // layout_cotent holds either the list view itself or the no-result page, so its
            // children are removed and one of the two is added on each response.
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
        // A failed or empty first page drops the old rows; on a later page the rows already shown
        // stay.
        if (page == 1) {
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

    /**
     * 返回结果为108或202时刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when a child screen returns MSG.CUSTOMER_NOTE or 202, whichever
        // request code started it.
        if (resultCode == MSG.CUSTOMER_NOTE || resultCode==202) {
            page = 1;
            responseData();
        }
    }
}

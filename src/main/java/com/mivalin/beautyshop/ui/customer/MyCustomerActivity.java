/*
 * Shows a shop's customer list as filterable tabs: one row of staff, one of customer categories,
 * and one of privilege types that is shown only for a certain category. Each tab click resets
 * paging and asks the presenter again, passing the current type, page, staff_id and specialType.
 * Results come back through the two updateUI overloads: the customer list overload fills the main
 * list, and the tagged overload rebuilds one of the three tab rows. These handlers share the page
 * counter and the selection fields, so a request always uses whatever filters were last chosen.
 */
package com.mivalin.beautyshop.ui.customer;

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
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.InStoreCusResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffResponse;
import com.mivalin.beautyshop.ui.customer.adapter.MyCustomerAdapter;
import com.mivalin.beautyshop.ui.customer.adapter.TextAdapter;
import com.mivalin.beautyshop.widget.MyHorizontalScrollView;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCustomerActivity extends BaseActivity<CustomerPresenterCompl> implements ICustomerContacts.ICustomerView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private ArrayList<CustomerInfoResponse> datas;
    private MyCustomerAdapter adapter;

    private RecyclerView scouseRecycleView;
    private RecyclerView privilegeRecycleView;
    private RecyclerView cusRecycleView;

    private List<BaseTagRsponse> staffList;
    private List<BaseTagRsponse> cusTypeList;
    private List<BaseTagRsponse> privilegeTypeList;
    private TextAdapter cusTypeAdapter;
    private TextAdapter textAdapter;
    private TextAdapter privilegeAdapter;

    private MyHorizontalScrollView privilege_scrollView;
    /**
     * One-based page number sent with each customer list request; updateUI treats page 1 as a
     * fresh result that replaces the list.
     */
    private int page = 1;

    /**
     * Storage id of the selected customer category tab, sent as the type filter; 0 until a
     * category tab is clicked.
     */
    private int type = 0;
    /**
     * Storage id of the selected staff tab; 0 until a staff tab is clicked, even though the first
     * staff tab is drawn as checked.
     */
    private int staff_id = 0;
    /**
     * Index of the last clicked category tab, kept so a rebuilt category row keeps that tab
     * checked.
     */
    private int position = 0;
    /**
     * Privilege filter sent with every customer list request; it starts at 51 and is replaced by a
     * clicked privilege tab or by the first entry of a privilege list update.
     */
    private int specialType = 51;

    @Override
    public int getLayoutId() {

        return R.layout.activity_my_customer;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CustomerPresenterCompl(this));
        initToolBar("本店客户", new MyToolBar.ImageAction(R.drawable.icon_customer_search) {
            @Override
            public void performAction(View view) {
                startActivity(SearchCustomerActivity.class);
            }
        });
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        scouseRecycleView = findViewById(R.id.scouseRecycleView);
        privilege_scrollView= findViewById(R.id.privilege_scrollView);
        privilegeRecycleView=findViewById(R.id.privilegeRecycleView);
        cusRecycleView= findViewById(R.id.cusRecycleView);
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        this.refreshlayout.setOnRefreshLoadMoreListener(this);
        // Pull-down refresh is switched off, so only the load-more footer can trigger
        // onRefreshLoadMoreListener callbacks from the user.
        this.refreshlayout.setEnableRefresh(false);
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        scouseRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cusRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        privilegeRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Nested scrolling is turned off for the horizontal tab rows so they do not take part in
        // the refresh layout's nested scroll handling.
        scouseRecycleView.setNestedScrollingEnabled(false);
        cusRecycleView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Requests the customer list and the category types with the initial filters before the
        // list and adapter fields below are created.
        responseData();
        mPresenter.getStaffList();
        datas = new ArrayList<>();
        staffList = new ArrayList<>();
        cusTypeList=new ArrayList<>();
        cusTypeAdapter=new TextAdapter(this,cusTypeList, R.layout.item_text,1);
        cusRecycleView.setAdapter(cusTypeAdapter);
        textAdapter = new TextAdapter(this, staffList, R.layout.item_text,1);
        scouseRecycleView.setAdapter(textAdapter);
        adapter = new MyCustomerAdapter(this, datas, R.layout.item_mycustomer);
        this.recyclerview.setAdapter(this.adapter);
        this.adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The customer item is cast to Serializable so it can go into the bundle for the
                // detail screen.
                bundle.putSerializable("cus_info", (Serializable) datas.get(position));
                startActivity(MyCustomerInfoActivity.class, bundle);
            }
        });

        textAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only one staff tab may be checked, so every flag is cleared before the clicked
                // one is set.
                for (int i = 0; i < staffList.size(); i++) {
                    staffList.get(i).setIscheck(false);
                }
                // getTabTitle stores the staff id in storeId, so this reads back the staff id of
                // the clicked tab.
                staff_id=staffList.get(position).getStoreId();
                staffList.get(position).setIscheck(true);
                textAdapter.notifyDataSetChanged();
                page = 1;
                responseData();
            }
        });

        cusTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The index is saved so a later category update keeps this tab checked.
                MyCustomerActivity.this.position=position;
                type=cusTypeList.get(position).getStoreId();
                // Category 5 takes a separate path: it clears the customer list, shows the
                // privilege row and asks for that category's privilege types instead of calling
                // responseData; any other category hides the row and reloads page 1.
                if(cusTypeList.get(position).getStoreId()==5){
                    for (int i = 0; i < cusTypeList.size(); i++) {
                        cusTypeList.get(i).setIscheck(false);
                    }
                    cusTypeList.get(position).setIscheck(true);
                    cusTypeAdapter.notifyDataSetChanged();
                    page = 1;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    privilege_scrollView.setVisibility(View.VISIBLE);
                    mPresenter.storeSpecialCtmType2020(staff_id,type);
                }else{
                    privilege_scrollView.setVisibility(View.GONE);
                    page = 1;
                    responseData();
                }
            }
        });

        privilegeTypeList=new ArrayList<>();
        privilegeAdapter=new TextAdapter(this,privilegeTypeList, R.layout.item_text,1);
        privilegeRecycleView.setAdapter(privilegeAdapter);

        privilegeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < privilegeTypeList.size(); i++) {
                    privilegeTypeList.get(i).setIscheck(false);
                }
                // The privilege tab's storeId holds the privilege id, which becomes the
                // specialType filter for the reload.
                specialType=privilegeTypeList.get(position).getStoreId();
                privilegeTypeList.get(position).setIscheck(true);
                privilegeAdapter.notifyDataSetChanged();
                page = 1;
                responseData();
            }
        });
    }

    /**
     * Builds one tab entry. An empty or null name becomes "", the id is always 0 here, and the
     * type argument is stored as storeId, which is the value each click handler reads back.
     */
    private BaseTagRsponse getTabTitle(String tabName, int defSelectPosition, boolean iscurr, int type) {
        BaseTagRsponse tabTitle = new BaseTagRsponse();
        tabTitle.setName(tabName == null || "".equals(tabName) ? "" : tabName);
        tabTitle.setId(defSelectPosition);
        tabTitle.setStoreId(type);
        tabTitle.setIscheck(iscurr);
        return tabTitle;
    }

    @Override
    public void updateUI(List<CustomerInfoResponse> customerlist) {

        // A page 1 result replaces the old list, while later pages are appended after the existing
        // rows.
        if (page == 1) {
            datas.clear();
        }

        if (customerlist != null && customerlist.size() > 0) {
            datas.addAll(customerlist);
            adapter.notifyDataSetChanged();
        }
        // If nothing is left after merging, the list is hidden and an empty-result page is put
        // into layout_cotent, with old children removed first so they do not stack up.
        if (datas.size() <= 0) {

            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关客户~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateUI(List<StaffResponse> staffResponse,int type) {
        // The type argument says which tab row to rebuild: 1 for staff, 2 for customer categories,
        // 3 for privilege types; other values and a null list are ignored.
        if(staffResponse != null){
            //获取美容师
            if(type == 1){
                staffList.clear();

                for (int i=0;i<staffResponse.size();i++){
                    if(i==0)
                        staffList.add(getTabTitle(staffResponse.get(i).getStaff_name(),0,true,staffResponse.get(i).getStaff_id()));
                    else
                        staffList.add(getTabTitle(staffResponse.get(i).getStaff_name(),0,false,staffResponse.get(i).getStaff_id()));
                }
                textAdapter.notifyDataSetChanged();
            }
            //获取客户类别
            else if(type == 2){
                cusTypeList.clear();

                for (int i=0;i<staffResponse.size();i++){
                    // The category row is rebuilt with the previously clicked index checked, so
                    // after clicking index 2 the rebuilt row keeps index 2 checked.
                    if(i==position)
                        cusTypeList.add(getTabTitle(staffResponse.get(i).getName(),0,true,staffResponse.get(i).getId()));
                    else
                        cusTypeList.add(getTabTitle(staffResponse.get(i).getName(),0,false,staffResponse.get(i).getId()));
                }
                cusTypeAdapter.notifyDataSetChanged();
            }
            else if(type == 3){
                privilegeTypeList.clear();

                for (int i=0;i<staffResponse.size();i++){
                    if(i==0) {
                        // The first privilege entry becomes the checked tab, and its id becomes
                        // specialType without a reload.
                        specialType=staffResponse.get(i).getId();
                        privilegeTypeList.add(getTabTitle(staffResponse.get(i).getName(),0,true,staffResponse.get(i).getId()));
                    } else
                        privilegeTypeList.add(getTabTitle(staffResponse.get(i).getName(),0,false,staffResponse.get(i).getId()));
                }
                privilegeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void storeIntoShopCtm(InStoreCusResponse inStoreCusResponse) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getCustomerList(type, page,staff_id,specialType);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for another page only when the row count is a non-zero multiple of 10: with 20 rows
        // the page becomes 20 / 10 + 1 = 3, while 15 rows means the last page came back partial,
        // so nothing is sent.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            mPresenter.getCustomerList(type, page,staff_id,specialType);
        }
        refreshLayout.finishLoadMore();
    }
    /**
     * Reloads both the customer list and the category types with the current filters; callers set
     * page to 1 first so the result replaces the list.
     */
    private void responseData(){
        mPresenter.getCustomerList(type, page,staff_id,specialType);
        mPresenter.getCustomType(staff_id);
    }
}

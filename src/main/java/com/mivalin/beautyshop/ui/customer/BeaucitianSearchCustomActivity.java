/*
 * Lets a beautician search a store's customers by name, with pull-to-refresh and paged load-more.
 * Four actions reset page to 1 and ask the presenter for results: the keyboard search action, the
 * search button, a refresh, and a CUSTOMER_NOTE result from the detail screen. Load-more asks for
 * the next page. The presenter answers through updataSearchCustom or noData. Both clear the list
 * on page 1, append any new rows and swap either the list or an empty-result page into the content
 * container. Tapping a row opens the customer detail screen for a result, and leaving through back
 * or the toolbar sets result code 202.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;
import com.mivalin.beautyshop.bean.response.customer.BeaucitionCustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.BeautifulCustomResponse;
import com.mivalin.beautyshop.bean.response.customer.SearchCustomResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.customer.adapter.SearchCustomerAdapter;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容师搜索顾客
 */
public class BeaucitianSearchCustomActivity extends BaseActivity<BeaucitianCustomerPresenterCompl> implements OnRefreshLoadMoreListener, ICustomerContacts.IBeaucitionView {

    private RecyclerView recyclerview;
    private SearchCustomerAdapter adapter;
    /**
     * Backing list shared with the adapter. It is only cleared and appended in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<SearchCustomResponse> customers;


    /**
     * Read from the launching intent's extras. None of the search calls here pass it.
     */
    private int store_id;
    /**
     * Page of the latest request, starting at 1. On page 1 a result replaces the list; on later
     * pages it extends it.
     */
    private int page = 1;
    private MyToolBar initoolbar;
    private EditText et_custom_name;
    private TextView tv_search;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    /**
     * Last submitted query. Load-more resends this value instead of the field's current text, so
     * later pages follow the first page's query.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_beaucitian_searchcustom;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initoolbar = initToolBar("我的顾客");
        // The presenter is created before any listener that can call mPresenter is registered.
        createPresenter(new BeaucitianCustomerPresenterCompl(this));

        et_custom_name = findViewById(R.id.et_custom_name);
        tv_search = findViewById(R.id.tv_search);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // The activity serves as both the combined refresh/load-more listener and the plain
        // refresh listener.
        refreshlayout.setOnRefreshListener(this);
        // The click goes to this activity's onClick, which handles only the tv_search id.
        tv_search.setOnClickListener(this);

        et_custom_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the editor's default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Empty input only shows a toast. Non-empty input becomes the new keyword and
                    // restarts at page 1.
                    if("".equals(et_custom_name.getText().toString())){
                        ToastUtils.showLong("请输入搜索内容");
                    }else{
                        page = 1;
                        keyword = et_custom_name.getText().toString();
                        mPresenter.searchCustom(keyword, page);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        initoolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        // The caller must supply extras; otherwise getExtras yields null before getInt is reached.
        store_id = bundle.getInt("store_id");
        customers = new ArrayList<>();
        // The list and adapter are built here, after initStaticView has found the recycler view.
        adapter = new SearchCustomerAdapter(this,customers,R.layout.item_beaucitian_customer);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The customer id is passed under "ctm_id". Request code 200 marks the launch, and
                // onActivityResult reacts only to the returned result code.
                bundle.putSerializable("ctm_id",customers.get(position).getId());
                startActivityForResult(BeaucitianCustomerInfoActivity.class,bundle,200);
            }
        });
    }

    /**
     * Copies a search row into the customer-info bean field by field. The recent consumption date
     * is set only when the last-contact time is non-null. In that case the time is turned into a
     * stamp string by DateUtils and parsed as a long.
     */
    private BeaucitionCustomerInfoResponse responseFromData(SearchCustomResponse data){
        BeaucitionCustomerInfoResponse response  = new BeaucitionCustomerInfoResponse();
        response.setCtmId(data.getId());
        response.setCusAvatar(data.getCustom_photo());
        response.setCusName(data.getCustom_name());
        response.setCusNote(data.getNote());
        response.setCusPhone(data.getCustom_phone());
        response.setIsVip(data.getVip_status());
        response.setCusNameBak(data.getNote_name());
        if(data.getLinkLastTime() != null){
            response.setRecentConsuDate(Long.valueOf(DateUtils.dateToStamp(data.getLinkLastTime())));
        }
        return response;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_search:
                // Same rule as the keyboard search action: a toast for empty text, otherwise a
                // fresh page-1 search.
                if("".equals(et_custom_name.getText().toString())){
                    ToastUtils.showLong("请输入搜索内容");
                }else{
                    page = 1;
                    keyword = et_custom_name.getText().toString();
                    mPresenter.searchCustom(keyword, page);
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1 ;
        // An empty field ends the refresh at once, because no request will arrive to end it. A
        // real search leaves the header spinning until updataSearchCustom or noData finishes it.
        if("".equals(et_custom_name.getText().toString())){
            ToastUtils.showLong("请输入搜索内容");
            refreshLayout.finishRefresh();
        }else{
            keyword = et_custom_name.getText().toString();
            mPresenter.searchCustom(keyword, page);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is derived from the rows already loaded at 10 per page. For example, 30
        // rows request page 4. With 25 rows the last page was short, and with 0 rows nothing was
        // found, so no request is sent in either case.
        if(customers.size() > 0 && customers.size()%10 == 0){
            page=customers.size()/10+1;
            if("".equals(et_custom_name.getText().toString())){
                ToastUtils.showLong("请输入搜索内容");
            }else{
                mPresenter.searchCustom(keyword, page);
            }
        }
        // The footer is finished at once on every branch, without waiting for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void upDateStore(List<BaseTagRsponse> beaucitianStoreInfo) {

    }

    @Override
    public void upDateCustom(BaseResponse<BeautifulCustomResponse> beautifulCustomResponse) {

    }

    @Override
    public void noData() {
        // An empty answer on page 1 wipes the old results. On a later page the rows already shown
        // are kept.
        if (page == 1)
            customers.clear();
        refreshlayout.finishRefresh();
        // The container is emptied and then refilled with either the list or the empty-result
        // page, so only one of them is ever attached.
        layout_cotent.removeAllViews();
        if(customers.size()>0){
            layout_cotent.addView(recyclerview);
        }else{
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata,"未搜到该顾客的相关信息，请检查用户名是否输入有误"));
        }
    }

    @Override
    public void noStore() {

    }

    @Override
    public void updataSearchCustom(List<SearchCustomResponse> searchCustomResponses) {
        refreshlayout.finishRefresh();
        // A page-1 result replaces the list and later pages append to it. The adapter is notified
        // only when rows were added, and an empty page-1 result shows the empty-result page
        // instead of the list.
        if(page == 1){
            customers.clear();
        }
        if(searchCustomResponses.size()>0){
            customers.addAll(searchCustomResponses);
            adapter.notifyDataSetChanged();
        }
        layout_cotent.removeAllViews();
        if(customers.size()>0){
            layout_cotent.addView(recyclerview);
        }else{
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata,"未搜到该顾客的相关信息，请检查用户名是否输入有误"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CUSTOMER_NOTE result code reloads page 1 with the last keyword. Any other result
        // leaves the list as it is.
        if(resultCode == MSG.CUSTOMER_NOTE){
            page = 1 ;
            mPresenter.searchCustom(keyword, page);
        }
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    private void goback(){
        // Result code 202 is set before finishing, for both the back key and the toolbar's left
        // button.
        setResult(202);
        finish();
    }
}

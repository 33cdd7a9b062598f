/*
 * Shows the user's partners in a list with load-more only, and tapping a row opens
 * PartnerInfoActivity with that row's id and special_time. Setup works like the fans screen: first
 * the views and presenter, then the list, adapter, click listener and a request for page 1.
 * partnerList appends each non-empty response and puts the response's num into the toolbar title.
 * partnerInfo does nothing here.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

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
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerResponse;
import com.mivalin.beautyshop.bean.response.smallshop.PartnerInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerActivity extends BaseActivity<MyPartnerPresenterCompl> implements OnLoadMoreListener, MyPartnerContects.IMyPartnerView {

    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private PartnerAdapter adapter;
    /**
     * The backing list shared with PartnerAdapter. It is appended in place, and the click listener
     * indexes into it.
     */
    private List<PartnerInfo> datas;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_partner;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MyPartnerPresenterCompl(this));
        initToolBar("我的伙伴");
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        datas = new ArrayList<>();
        adapter = new PartnerAdapter(this,datas,R.layout.item_partner);
        recyclerview.setAdapter(adapter);
                //item监听
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Indexing datas with the clicked position works because the adapter shows this
                // same list.
                bundle.putString("id",datas.get(position).id);
                bundle.putString("special_time",datas.get(position).special_time);
                startActivity(PartnerInfoActivity.class,bundle);

            }
        });
        mPresenter.myPartner(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more check assumes pages of 10 rows. For example, 10 rows requests page 2, and
        // 7 rows requests nothing.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            mPresenter.myPartner(page);
        }
        refreshLayout.finishLoadMore();
    }


    @Override
    public void partnerList(MyPartnerResponse myPartnerResponse) {
        // Each non-empty list is appended as is: nothing is cleared, and there is no row-count
        // check like the fans screen's. The title shows the response's num, so num 23 gives
        // "我的伙伴(23)".
        if(myPartnerResponse!=null&&myPartnerResponse.list!=null&&myPartnerResponse.list.size()>0){
            datas.addAll(myPartnerResponse.list);
            initToolBar("我的伙伴("+myPartnerResponse.num+")");
            adapter.notifyDataSetChanged();
        }if (datas.size()<=0){
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "暂无相关数据~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Required by IMyPartnerView, but this screen does nothing with partner details.
     */
    @Override
    public void partnerInfo(MyPartnerInfoResponse myPartnerInfoResponse) {

    }

}

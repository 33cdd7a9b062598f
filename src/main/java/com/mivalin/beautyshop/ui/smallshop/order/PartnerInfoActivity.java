/*
 * Shows one partner's header and a paged list of that partner's orders. initStaticView builds the
 * views and the presenter. initStaticData reads the id and special_time extras, sets up the
 * adapter over the shared datas list and requests page 1. Each partnerInfo callback fills the
 * header, appends the returned orders and switches between the list and an empty-state view.
 * onLoadMore requests the next page only while the list holds whole 10-item pages.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerResponse;
import com.mivalin.beautyshop.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class PartnerInfoActivity extends BaseActivity<MyPartnerPresenterCompl> implements OnLoadMoreListener, MyPartnerContects.IMyPartnerView {
    private ImageView iv_photo;
    private TextView tv_name, tv_time, tv_money;
    private MyPartnerOrderAdapter adapter;
    /**
     * The adapter shares this list: partnerInfo appends to it, and every page number is computed
     * from its size.
     */
    private List<MyPartnerInfoResponse.PartnerOrder> datas;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;

    /**
     * Holds the 1-based page of the last request and is recomputed from datas.size() in
     * onLoadMore.
     */
    private int page = 1;
    private String id;
    /**
     * This value comes from the launching Intent and is shown in the header instead of any time in
     * the response.
     */
    private String special_time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_info;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // initStaticData uses mPresenter and recyclerview, so it depends on this method having run
        // first.
        createPresenter(new MyPartnerPresenterCompl(this));
        initToolBar("伙伴详情");
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_money = (TextView) findViewById(R.id.tv_money);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so the only paging gesture is load-more at the bottom.
        refreshlayout.setEnableRefresh(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // getExtras() must not be null, so the caller has to put "id" and "special_time" into the
        // Intent.
        id = intent.getExtras().getString("id");
        special_time = intent.getExtras().getString("special_time");
        datas = new ArrayList<>();
        adapter = new MyPartnerOrderAdapter(this, datas, R.layout.item_partner_order);
        recyclerview.setAdapter(adapter);

        mPresenter.myPartnerInfo(id, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A size that is a whole multiple of 10 means more pages may exist. For example, 20 items
        // gives page 20/10+1 = 3, while 25 or 0 items send no request.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            mPresenter.myPartnerInfo(id, page);
        }
        // This is called at once rather than when the response arrives, so the footer stops before
        // the next page is added.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void partnerList(MyPartnerResponse myPartnerResponse) {

    }

    @Override
    public void partnerInfo(MyPartnerInfoResponse myPartnerInfoResponse) {
        if (myPartnerInfoResponse != null) {
            if (myPartnerInfoResponse.ctmRow != null) {
                EasyGlide.loadCircleImage(this, myPartnerInfoResponse.ctmRow.custom_photo, iv_photo);
                tv_name.setText(myPartnerInfoResponse.ctmRow.custom_name);
                tv_time.setText(special_time);
                tv_money.setText(NumberUtils.resetPrice(Integer.valueOf(myPartnerInfoResponse.ctmRow.money)));
            }
            // Orders are only ever appended here and never cleared.
            if (myPartnerInfoResponse.list != null && myPartnerInfoResponse.list.size() > 0) {
                datas.addAll(myPartnerInfoResponse.list);
                adapter.notifyDataSetChanged();
            }
        }
        // This check also runs after a null response, so when no earlier rows exist the empty page
        // is shown.
        if (datas.size() <= 0) {
            // Removing the old views first stops repeated calls from stacking several empty-state
            // views.
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }
}

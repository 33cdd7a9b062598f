/*
 * Shows one customer's profile header, balance and coupon summary, plus a paged order list with
 * three tabs, and keeps them current through presenter callbacks. initStaticView binds the views
 * and routes clicks and refresh gestures to this object; initStaticData reads the customer id,
 * asks for the balance, and opens the default tab through setAdapterType. The tab in type and the
 * request page in page are shared by every request and callback: onRefresh, onLoadMore, the tab
 * clicks and returning screens set them and issue requests. CustomInfo, upDateItemOrder,
 * upDateGoodsOrder and noData then clear page-1 data or append later pages and swap the list or an
 * empty placeholder into layout_cotent.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.customer.CtmInfoItemOrderRespnse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoItemOrderResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffCtmCapitalDetailResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.customer.adapter.CustomerInfoItemOrderAdapter;
import com.mivalin.beautyshop.ui.customer.adapter.CustomerInfoYuyueOrderAdapter;
import com.mivalin.beautyshop.ui.order.BeauticianItemOrdDetailsActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.ui.order.adapter.GoodsOrderAdapter;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Serves as the click listener, the refresh and load-more listener, and the presenter's view. The
 * onClick override implies BaseActivity already handles View clicks, which is why
 * setOnClickListener(this) compiles.
 */
public class BeaucitianCustomerInfoActivity extends BaseActivity<CustomerOrderPresenterCompl> implements OnRefreshLoadMoreListener, ICustomerContacts.ICustomerOrderView {
    private ImageView iv_image, iv_privilege,iv_edit,iv_phone,iv_fans;
    private TextView tv_custom_name, tv_tag, tv_tag1,tv_tag3, tv_buycard_text, tv_buycard_time, tv_service_count, tv_end_time, tv_item, tv_yuyue, tv_goods;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent,layout_iteminfo,linear_buycard_time;
    private RecyclerView recyclerview;
    private TextView tv_paycount,tv_waitconfirm_count,tv_yuyue_count,tv_waitservice_count,tv_service_count2,tv_connect_count,tv_connect_time;
    private TextView tv_realmoney,tv_couponnum;
    private LinearLayout layout_coupon;
    /**
     * The three lists are created once in initStaticData and handed to adapters; afterwards they
     * are only cleared or appended to, each time followed by notifyDataSetChanged.
     */
    private List<CustomerInfoItemOrderResponse> yuyueOrders;
    private List<BossGoodsOrderResponse> goodsOrders;
    private List<CtmInfoItemOrderRespnse.ItemOrderList> itemOrderLists;
    private CustomerInfoYuyueOrderAdapter yuyueAdapter;
    private GoodsOrderAdapter goodsAdapter;
    private CustomerInfoItemOrderAdapter itemOrderAdapter;
    private MyToolBar toolbar;

    /**
     * Selected tab: 0 is the tv_yuyue tab, 1 the tv_goods tab, 2 the tv_item tab. It starts at 2,
     * so the screen opens on the tv_item tab.
     */
    private int type = 2;
    /**
     * Page of the most recent request, counted from 1. Callbacks read it to decide between
     * replacing the list (page 1) and appending to it.
     */
    private int page = 1;
    /**
     * Set by CustomInfo when the server sends a non-empty name, or by a returned note name. It
     * stays null until then, and that null is what the note screen gets if opened early.
     */
    private String customName;
    /**
     * Used by the phone button; null until CustomInfo has run.
     */
    private String customPhone;
    private int ctm_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beaucitian_customerinfo;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        toolbar = initToolBar("我的顾客");
        // The presenter must exist before initStaticData issues its first requests through
        // mPresenter.
        createPresenter(new CustomerOrderPresenterCompl(this));
        iv_image = findViewById(R.id.iv_image);
        iv_privilege = findViewById(R.id.iv_privilege);
        tv_custom_name = findViewById(R.id.tv_custom_name);
        iv_edit = findViewById(R.id.iv_edit);
        iv_phone = findViewById(R.id.iv_phone);
        tv_tag = findViewById(R.id.tv_tag);
        tv_tag1 = findViewById(R.id.tv_tag1);
        tv_tag3 = findViewById(R.id.tv_tag3);
        linear_buycard_time = findViewById(R.id.linear_buycard_time);
        tv_buycard_text = findViewById(R.id.tv_buycard_text);
        tv_buycard_time = findViewById(R.id.tv_buycard_time);
        tv_service_count = findViewById(R.id.tv_service_count);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_item = findViewById(R.id.tv_item);
        tv_yuyue = findViewById(R.id.tv_yuyue);
        tv_goods = findViewById(R.id.tv_goods);
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        iv_fans = findViewById(R.id.iv_fans);
        layout_iteminfo = findViewById(R.id.layout_iteminfo);
        tv_paycount = findViewById(R.id.tv_paycount);
        tv_waitconfirm_count = findViewById(R.id.tv_waitconfirm_count);
        tv_yuyue_count = findViewById(R.id.tv_yuyue_count);
        tv_waitservice_count = findViewById(R.id.tv_waitservice_count);
        tv_service_count2 = findViewById(R.id.tv_service_count2);
        tv_connect_count = findViewById(R.id.tv_connect_count);
        tv_connect_time = findViewById(R.id.tv_connect_time);
        tv_realmoney = findViewById(R.id.tv_realmoney);
        layout_coupon = findViewById(R.id.layout_coupon);
        tv_couponnum = findViewById(R.id.tv_couponnum);

        // With nested scrolling off, the list moves with the refresh layout's content instead of
        // scrolling on its own.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        // Each of these views is handled by the switch in onClick.
        iv_edit.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        tv_item.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        layout_coupon.setOnClickListener(this);

        // The toolbar back arrow goes through goback, so the caller gets the same result as with
        // the system back key.
        toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goback();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Needs a non-null extras bundle; Bundle.getInt returns 0 if "ctm_id" is absent.
        ctm_id = intent.getExtras().getInt("ctm_id");
        ctm_id = intent.getExtras().getInt("ctm_id");
        yuyueOrders = new ArrayList<>();
        goodsOrders = new ArrayList<>();
        itemOrderLists = new ArrayList<>();
        // Balance and coupon count are requested only here, not on pull-to-refresh; the reply
        // arrives in StaffCtmCapitalDetail.
        mPresenter.getStaffCtmCapitalDetail(ctm_id);
        setAdapterType();
    }

    /**
     * Resets page to 1, colours the chosen tab 6bbedc and the other two 333333, sends the page-1
     * request for that tab, and sets a new adapter over that tab's list. The list is not cleared
     * here, so rows kept from an earlier visit stay visible until the page-1 reply clears them.
     */
    private void setAdapterType() {
        page = 1;
        if (type == 0) {
            tv_item.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_yuyue.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            tv_goods.setTextColor(getResources().getColor(R.color.txt_color_333333));
            // Rows for this tab arrive in upDateItemOrder, which fills yuyueOrders.
            mPresenter.getHistoryItemOrders(ctm_id, type, page);
            // This adapter, unlike the other two, is handed the presenter.
            yuyueAdapter = new CustomerInfoYuyueOrderAdapter(this, yuyueOrders, R.layout.item_customer_yuyueorder,mPresenter);
            recyclerview.setAdapter(yuyueAdapter);
            yuyueAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("yuyueId", yuyueOrders.get(position).getYuyueId());
                    bundle.putInt("detailId", yuyueOrders.get(position).getDetailId());
                    // Request code 200; onActivityResult ignores it and looks only at the result
                    // code.
                    startActivityForResult(BeauticianOrdDetailsActivity.class, bundle, 200);
                }
            });

        } else if (type == 1) {
            tv_item.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_yuyue.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_goods.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            mPresenter.getHistoryGoodsOrders(ctm_id, type, page);
            goodsAdapter = new GoodsOrderAdapter(this, goodsOrders, R.layout.item_customer_goodsorder);
            recyclerview.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ord_num",goodsOrders.get(position).getOrderNum());
                    bundle.putString("status",goodsOrders.get(position).getStatusStr());
                    // Goods details are opened without expecting a result.
                    startActivity(BeauticianGoodsOrdDetailsActivity.class,bundle);
                }
            });
        }else if (type == 2) {
            tv_item.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            tv_yuyue.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_goods.setTextColor(getResources().getColor(R.color.txt_color_333333));
            // The reply comes back through CustomInfo, which fills the header as well as
            // itemOrderLists.
            mPresenter.CustomInfo(ctm_id,page);
            itemOrderAdapter = new CustomerInfoItemOrderAdapter(this, itemOrderLists, R.layout.item_customer_itemorder);
            recyclerview.setAdapter(itemOrderAdapter);
            itemOrderAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",itemOrderLists.get(position).id);
                    startActivityForResult(BeauticianItemOrdDetailsActivity.class,bundle,200);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One bundle is built per click; only the note and coupon branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.iv_edit:
                bundle.putString("cusnamebak",customName);
                bundle.putInt("cus_id",ctm_id);
                startActivityForResult(BeaucitianCustomerNoteActivity.class,bundle,200);//跳转客户备注信息界面
                break;
            case R.id.iv_phone://拨打客户的电话
                BindPhonePresenterCompl bindPhonePresenterCompl = new BindPhonePresenterCompl(this);
                // Hands customPhone to BindPhonePresenterCompl.midNumBind.
                bindPhonePresenterCompl.midNumBind(customPhone);
                break;
            case R.id.layout_coupon:
                // The key here is spelled "ctm_Id", unlike the "ctm_id" extra read in
                // initStaticData.
                bundle.putInt("ctm_Id",ctm_id);
                startActivity(MyCustomerCouponActivity.class,bundle);
                break;
            // Each tab button only sets type and lets setAdapterType do the reset and the request.
            case R.id.tv_item:
                type = 2;
                setAdapterType();
                break;
            case R.id.tv_yuyue:
                type = 0;
                setAdapterType();
                break;
            case R.id.tv_goods:
                type = 1;
                setAdapterType();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if (type == 0) {
            mPresenter.getHistoryItemOrders(ctm_id, type, page);
        } else if(type == 1) {
            mPresenter.getHistoryGoodsOrders(ctm_id, type, page);
        }else if(type == 2){
            mPresenter.CustomInfo(ctm_id,page);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (type == 0) {
            if (yuyueOrders.size() > 0 && yuyueOrders.size() % 10 == 0) {
                page = yuyueOrders.size() / 10 + 1;
                mPresenter.getHistoryItemOrders(ctm_id, type, page);
            }
        } else if(type == 1){
            if (goodsOrders.size() > 0 && goodsOrders.size() % 10 == 0) {
                page = goodsOrders.size() / 10 + 1;
                mPresenter.getHistoryGoodsOrders(ctm_id, type, page);
            }
        }else if(type == 2) {
            if (itemOrderLists.size() > 0 && itemOrderLists.size() % 10 == 0) {
                page = itemOrderLists.size() / 10 + 1;
                mPresenter.CustomInfo(ctm_id, page);
            }
        }
        // The footer is closed right away, without waiting for the reply.
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == MSG.CUSTOMER_NOTE){//接收客户信息界面改变的备注名
            // An empty name keeps the name already shown.
            if(!"".equals(data.getExtras().getString("name"))){
                customName = data.getExtras().getString("name");
                tv_custom_name.setText(customName);
            }
            // Passes the note result up, so this screen's caller also learns the name may have
            // changed.
            setResult(MSG.CUSTOMER_NOTE);
        }else if(resultCode == MSG.COMMENT_REPLY_CODE||resultCode ==MSG.CANCELORDER_RESULT||resultCode ==MSG.REFUSEORDER_RESULT){
            page = 1;
            if (type == 0) {
                mPresenter.getHistoryItemOrders(ctm_id, type, page);
            }else if (type == 1) {
                mPresenter.getHistoryGoodsOrders(ctm_id, type, page);
            }else if (type == 2) {
                mPresenter.CustomInfo(ctm_id, page);
            }
        }
    }

    @Override
    public void noData() {
        if(page == 1) {
            if (type == 0) {
                yuyueOrders.clear();
            }else{
                goodsOrders.clear();
            }
        }
        refreshlayout.finishRefresh();
        // layout_cotent holds one child, either the list or the placeholder. Removing all children
        // first also detaches recyclerview, so adding it again does not fail because it already
        // has a parent.
        layout_cotent.removeAllViews();
        if(type == 0) {
            if (yuyueOrders.size() > 0) {
                layout_cotent.addView(recyclerview);
            } else {
                layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关订单~"));
            }
        }else{
            if (goodsOrders.size() > 0) {
                layout_cotent.addView(recyclerview);
            } else {
                layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关订单~"));
            }
        }
    }

    @Override
    public void CustomInfo(CtmInfoItemOrderRespnse ctmInfoItemOrderRespnse) {
        refreshlayout.finishRefresh();
        if(page == 1){
            itemOrderLists.clear();
        }
        if(ctmInfoItemOrderRespnse!=null){
            // The iv_fans badge shows only when is_focus is 1.
            if(ctmInfoItemOrderRespnse.is_focus == 1){//是否关注
                iv_fans.setVisibility(View.VISIBLE);
            }else{
                iv_fans.setVisibility(View.GONE);
            }
            // The count block is hidden when itemNum is 0 or less.
            if(ctmInfoItemOrderRespnse.itemNum>0){//项目下没订单则隐藏此模块
                layout_iteminfo.setVisibility(View.VISIBLE);
                tv_paycount.setText("购买项目总数："+ctmInfoItemOrderRespnse.itemNum);
                tv_yuyue_count.setText("待预约："+ctmInfoItemOrderRespnse.itemNum1);
                tv_waitconfirm_count.setText("待确认："+ctmInfoItemOrderRespnse.itemNum2);
                tv_waitservice_count.setText("待服务："+ctmInfoItemOrderRespnse.itemNum3);
                tv_service_count2.setText("已服务："+ctmInfoItemOrderRespnse.itemNum4);
            }else{
                layout_iteminfo.setVisibility(View.GONE);
            }
            tv_connect_count.setText("沟通总次数："+ctmInfoItemOrderRespnse.linkNum);
            // A null last-contact time and the value "0" both show the fallback text.
            if(ctmInfoItemOrderRespnse.linkLastTime!=null&&!ctmInfoItemOrderRespnse.linkLastTime.equals("0"))
                tv_connect_time.setText("最后沟通时间："+ctmInfoItemOrderRespnse.linkLastTime);
            else
                tv_connect_time.setText("最后沟通时间：暂无");

            if(ctmInfoItemOrderRespnse.orderList!=null&&ctmInfoItemOrderRespnse.orderList.size()>0){
                itemOrderLists.addAll(ctmInfoItemOrderRespnse.orderList);
                itemOrderAdapter.notifyDataSetChanged();
            }
            layout_cotent.removeAllViews();
            if (itemOrderLists.size() > 0) {
                layout_cotent.addView(recyclerview);
            } else {
                layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关订单~"));
            }

            // Assumes ctmInfo is non-null. The photo loads as a circle with a 1-unit border in
            // 6bbedc.
            EasyGlide.loadCircleWithBorderImage(this,ctmInfoItemOrderRespnse.ctmInfo.custom_photo,1,getResources().getColor(R.color.txt_color_6bbedc),iv_image);
            // A non-empty server name is shown and stored in customName. Otherwise the phone,
            // formatted by NumberUtils.getPhone, is shown and customName keeps its previous value.
            if(ctmInfoItemOrderRespnse.ctmInfo.custom_name!=null&&!"".equals(ctmInfoItemOrderRespnse.ctmInfo.custom_name)){
                customName = ctmInfoItemOrderRespnse.ctmInfo.custom_name;
                tv_custom_name.setText(ctmInfoItemOrderRespnse.ctmInfo.custom_name);
            }else{
                tv_custom_name.setText(NumberUtils.getPhone(ctmInfoItemOrderRespnse.ctmInfo.custom_phone));
            }
            customPhone = ctmInfoItemOrderRespnse.ctmInfo.custom_phone;
            // vip_status picks the badges. Statuses 2 and 3 show iv_privilege and the buy-time
            // row; 4, 5 and 6 show only tv_tag with a label and gradient; any other value falls to
            // the last branch. Where renewYears is positive, the label gets renewYears + 1 years:
            // renewYears 2 shows 3, while 0 adds no year text.
            if(ctmInfoItemOrderRespnse.ctmInfo.vip_status == 2){
                iv_privilege.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.VISIBLE);
                if(ctmInfoItemOrderRespnse.ctmInfo.renewYears>0){
                    tv_tag.setText("99特权"+(ctmInfoItemOrderRespnse.ctmInfo.renewYears+1)+"年");
                }else{
                    tv_tag.setText("99特权");
                }
                tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
                iv_privilege.setBackground(getResources().getDrawable(R.drawable.icon_99privilege));
                linear_buycard_time.setVisibility(View.VISIBLE);
                tv_buycard_time.setText(ctmInfoItemOrderRespnse.ctmInfo.specialTime);
                tv_buycard_text.setText("开通99特权：");
            }else if(ctmInfoItemOrderRespnse.ctmInfo.vip_status == 3){
                iv_privilege.setVisibility(View.VISIBLE);
                linear_buycard_time.setVisibility(View.VISIBLE);
                // Status 3 hides tv_tag, so only the icon and the buy-time row show.
                tv_tag.setVisibility(View.GONE);
                tv_buycard_time.setText(ctmInfoItemOrderRespnse.ctmInfo.specialTime);
                tv_buycard_text.setText("开通99体验特权：");
                iv_privilege.setBackground(getResources().getDrawable(R.drawable.icon_typrivilege));
            }else if(ctmInfoItemOrderRespnse.ctmInfo.vip_status == 4){
                linear_buycard_time.setVisibility(View.GONE);
                iv_privilege.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                if(ctmInfoItemOrderRespnse.ctmInfo.renewYears>0){
                    tv_tag.setText("逆行者特权"+(ctmInfoItemOrderRespnse.ctmInfo.renewYears+1)+"年");
                }else{
                    tv_tag.setText("逆行者特权");
                }
                tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_96d8ff_gradient));
            }else if(ctmInfoItemOrderRespnse.ctmInfo.vip_status == 5){
                linear_buycard_time.setVisibility(View.GONE);
                iv_privilege.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                if(ctmInfoItemOrderRespnse.ctmInfo.renewYears>0){
                    tv_tag.setText("i美优优特权"+(ctmInfoItemOrderRespnse.ctmInfo.renewYears+1)+"年");
                }else{
                    tv_tag.setText("i美优优特权");
                }
                tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
            }else if (ctmInfoItemOrderRespnse.ctmInfo.vip_status == 6){//转入客户
                linear_buycard_time.setVisibility(View.GONE);
                iv_privilege.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                if(ctmInfoItemOrderRespnse.ctmInfo.renewYears>0){
                    tv_tag.setText("转入客户特权"+(ctmInfoItemOrderRespnse.ctmInfo.renewYears+1)+"年");
                }else{
                    tv_tag.setText("转入客户特权");
                }
                tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_f7cc6f_gradient));
            }else{
                linear_buycard_time.setVisibility(View.GONE);
                iv_privilege.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("普通客户");
                tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_d7e2e4_gradient));
            }
            // tv_tag1 shows only when is_smallshop is 1.
            if(ctmInfoItemOrderRespnse.ctmInfo.is_smallshop == 1){
                tv_tag1.setVisibility(View.VISIBLE);
                tv_tag1.setText("i美优优");
                tv_tag1.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
            }else{
                tv_tag1.setVisibility(View.GONE);
            }

            // tv_tag3 shows only when special is 1.
            if (ctmInfoItemOrderRespnse.special == 1){
                tv_tag3.setVisibility(View.VISIBLE);
                tv_tag3.setText("专属特权");
                tv_tag3.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_7d7d7d_gradient));
            }else {
                tv_tag3.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void StaffCtmCapitalDetail(StaffCtmCapitalDetailResponse capitalDetailResponse) {
        tv_realmoney.setText("剩余平台美容金金额："+ NumberUtils.resetPrice(capitalDetailResponse.realMoney));
        tv_couponnum.setText(capitalDetailResponse.couponNum+"张 >");
    }

    @Override
    public void upDateItemOrder(List<CustomerInfoItemOrderResponse> customerInfoItemOrderResponse) {
        refreshlayout.finishRefresh();
        if (page == 1) {
            yuyueOrders.clear();
        }
        if (customerInfoItemOrderResponse.size() > 0) {
            yuyueOrders.addAll(customerInfoItemOrderResponse);
            yuyueAdapter.notifyDataSetChanged();
        }
        layout_cotent.removeAllViews();
        if (yuyueOrders.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关订单~"));
        }
    }

    @Override
    public void upDateGoodsOrder(List<BossGoodsOrderResponse> goodsOrderResponse) {
        refreshlayout.finishRefresh();
        if (page == 1) {
            goodsOrders.clear();
        }
        if (goodsOrderResponse.size() > 0) {
            goodsOrders.addAll(goodsOrderResponse);
            goodsAdapter.notifyDataSetChanged();
        }
        layout_cotent.removeAllViews();
        if (goodsOrders.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关订单~"));
        }
    }

    @Override
    public void refuseOrderResult(BaseResponse baseResponse) {
        page = 1;
        if (type == 0) {
            mPresenter.getHistoryItemOrders(ctm_id, type, page);
        }
    }

    @Override
    public void cancelOrderResult(BaseResponse baseResponse) {
        page = 1;
        if (type == 0) {
            mPresenter.getHistoryItemOrders(ctm_id, type, page);
        }
    }

    @Override
    public void confirmOrderResult(BaseResponse baseResponse) {
        page = 1;
        if (type == 0) {
            mPresenter.getHistoryItemOrders(ctm_id, type, page);
        }
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * Always reports CUSTOMER_NOTE, whether or not the note changed, so the caller can refresh
     * each time this screen closes.
     */
    private void goback(){
        setResult(MSG.CUSTOMER_NOTE);
        finish();
    }
}

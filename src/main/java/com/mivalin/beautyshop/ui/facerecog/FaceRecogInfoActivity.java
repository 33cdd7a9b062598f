/*
 * Shows one recognised customer's detail screen: a header built from the serialized customer
 * passed in the intent, a list of recent store visit dates filtered by period, and a paged list of
 * that customer's service-item or goods orders. Taps on the period and order-type tabs change the
 * dateType and type fields and request fresh data from the presenter. Results come back through
 * the IFaceRecogView callbacks and fill the shared lists behind the two adapters. A customer with
 * cusType 1 gets no presenter requests at all; the order area shows the empty-result page instead.
 */
package com.mivalin.beautyshop.ui.facerecog;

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
import com.mivalin.beautyshop.bean.RecycleViewTypeData;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusTypeResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.order.GoodsInfo;
import com.mivalin.beautyshop.inter.OnItemClickListener;
import com.mivalin.beautyshop.ui.facerecog.adapter.FaceRecogOrderAdapter;
import com.mivalin.beautyshop.ui.facerecog.adapter.FaceRecogTimeAdapter;
import com.mivalin.beautyshop.ui.order.GoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class FaceRecogInfoActivity extends BaseActivity<FaceRecogPresenterCompl> implements FaceRecogContacts.IFaceRecogView, OnLoadMoreListener {


    private SmartRefreshLayout refreshlayout;
    private ImageView bg_cusimg;
    private ImageView iv_cusimg;
    private TextView tv_custom_name;
    private TextView tv_custype;
    private LinearLayout layout_staff;
    private TextView tv_staff;
    private TextView tv_time_type;
    private TextView tv_time;
    private TextView tv_all;
    private TextView tv_week;
    private TextView tv_month;
    private TextView tv_count;
    private TextView tv_store_time;
    private RecyclerView time_recyclerview;
    private TextView tv_more;
    private LinearLayout layout_more;
    private TextView tv_item;
    private TextView tv_goods;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private ImageView iv_down;
    /**
     * storeTimes is the list the time adapter displays: either the first three entries of
     * allStoreTimes or all of them, depending on isOpen. allStoreTimes holds every date from the
     * last date-list callback.
     */
    private List<String> storeTimes, allStoreTimes;//最近门店消费时间
    private FaceRecogCusResponse cusResponse;//传入的客户信息
    /**
     * Every entry wraps a FaceRecogOrderResponse; view type 1 marks service-item orders and 2
     * marks goods orders.
     */
    private List<RecycleViewTypeData> contentList;//订单数据
    private int dateType = 0;//0：全部[默认]1：最近一周2：最近一个月
    private int type = 0;//0：服务项目1：商品
    private FaceRecogTimeAdapter timeAdapter;
    private FaceRecogOrderAdapter orderAdapter;
    /**
     * The 1-based page of order results; a value of 1 tells the order callback to replace
     * contentList instead of appending to it.
     */
    private int page = 1;
    private boolean isOpen = false;//是否展开

    @Override
    public int getLayoutId() {
        return R.layout.activity_facerecog_info;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        // This local variable shadows the mPresenter that the later methods call; those calls
        // depend on createPresenter having registered it.
        FaceRecogPresenterCompl mPresenter = new FaceRecogPresenterCompl(this);
        createPresenter(mPresenter);
        initToolBar("客户详情");
        refreshlayout = findViewById(R.id.refreshlayout);
        bg_cusimg = findViewById(R.id.bg_cusimg);
        iv_cusimg = findViewById(R.id.iv_cusimg);
        tv_custom_name = findViewById(R.id.tv_custom_name);
        tv_custype = findViewById(R.id.tv_custype);
        layout_staff = findViewById(R.id.layout_staff);
        tv_staff = findViewById(R.id.tv_staff);
        tv_time_type = findViewById(R.id.tv_time_type);
        tv_time = findViewById(R.id.tv_time);
        tv_all = findViewById(R.id.tv_all);
        tv_week = findViewById(R.id.tv_week);
        tv_month = findViewById(R.id.tv_month);
        tv_count = findViewById(R.id.tv_count);
        tv_store_time = findViewById(R.id.tv_store_time);
        time_recyclerview = findViewById(R.id.time_recyclerview);
        tv_more = findViewById(R.id.tv_more);
        layout_more = findViewById(R.id.layout_more);
        tv_item = findViewById(R.id.tv_item);
        tv_goods = findViewById(R.id.tv_goods);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        iv_down = findViewById(R.id.iv_down);

        // The activity is the click listener for all six tabs and toggles; onClick tells them
        // apart by view id.
        tv_all.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        layout_more.setOnClickListener(this);
        tv_item.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        time_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both lists sit inside the refresh layout's content, so their own nested scrolling is
        // turned off and the outer layout does the scrolling.
        time_recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        //区头，区尾
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        //加载完成后滚动内容
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        //下拉时内容跟随头部移动
        refreshlayout.setEnableHeaderTranslationContent(true);
        //上拉时内容跟随尾部移动
        refreshlayout.setEnableFooterTranslationContent(true);

        refreshlayout.setOnLoadMoreListener(this);
        // Pull-down refresh is off; only load-more paging is active, handled in onLoadMore.
        refreshlayout.setEnableRefresh(false);//禁止下拉刷新
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        cusResponse = (FaceRecogCusResponse) intent.getExtras().getSerializable("cusdata");
        setTitleData();
        storeTimes = new ArrayList<>();
        allStoreTimes = new ArrayList<>();
        // The adapters keep references to storeTimes and contentList, so later code changes these
        // same lists and calls notifyDataSetChanged rather than assigning new ones.
        timeAdapter = new FaceRecogTimeAdapter(this, storeTimes, R.layout.item_store_time);
        time_recyclerview.setAdapter(timeAdapter);

        contentList = new ArrayList<>();
        orderAdapter = new FaceRecogOrderAdapter(this, contentList);
        recyclerview.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The branch follows the current type tab, not the tapped row's view type, which
                // assumes contentList was loaded for that tab. A service order opens its detail
                // screen by yuyueId.
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("yuyueId", ((FaceRecogOrderResponse) contentList.get(position).getT()).yuyueId);
                    startActivity(ProOrderDetailActivity.class, bundle);
                } else if (type == 1) {
                    setData(position);
                }
            }
        });
    }

    /**
     * Turns a goods-order row into a BossGoodsOrderResponse with a GoodsInfo list, the form
     * GoodsOrderDetailActivity receives under "goodsResponse"; statusStr is also sent as a
     * separate extra.
     */
    private void setData(int position) {
        BossGoodsOrderResponse data = new BossGoodsOrderResponse();
        data.setAddTime(((FaceRecogOrderResponse) contentList.get(position).getT()).addTime);
        data.setBrandName(((FaceRecogOrderResponse) contentList.get(position).getT()).brandName);
        data.setOrderNum(((FaceRecogOrderResponse) contentList.get(position).getT()).orderNum);
        data.setStatusStr(((FaceRecogOrderResponse) contentList.get(position).getT()).statusStr);
        data.setTotalPrice(((FaceRecogOrderResponse) contentList.get(position).getT()).totalPrice);
        data.setTotalCount(((FaceRecogOrderResponse) contentList.get(position).getT()).totalCount);
        data.setSubmitTime(((FaceRecogOrderResponse) contentList.get(position).getT()).submitTime);
        data.setOrderSource(((FaceRecogOrderResponse) contentList.get(position).getT()).orderSource);
        data.setSource(((FaceRecogOrderResponse) contentList.get(position).getT()).source);
        List<GoodsInfo> goodsInfos = new ArrayList<>();
        // Each goods entry's priceTotal goes into the GoodsInfo totalPrice; goodsInfoList must not
        // be null or the loop throws.
        for (int i = 0; i < ((FaceRecogOrderResponse) contentList.get(position).getT()).goodsInfoList.size(); i++) {
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setGoodsDetails(((FaceRecogOrderResponse) contentList.get(position).getT()).goodsInfoList.get(i).goodsDetails);
            goodsInfo.setGoodsImg(((FaceRecogOrderResponse) contentList.get(position).getT()).goodsInfoList.get(i).goodsImg);
            goodsInfo.setGoodsName(((FaceRecogOrderResponse) contentList.get(position).getT()).goodsInfoList.get(i).goodsName);
            goodsInfo.setTotalPrice(((FaceRecogOrderResponse) contentList.get(position).getT()).goodsInfoList.get(i).priceTotal);
            goodsInfos.add(goodsInfo);
        }
        data.setGoodsInfoList(goodsInfos);
        Bundle bundle = new Bundle();
        bundle.putString("statusStr", ((FaceRecogOrderResponse) contentList.get(position).getT()).statusStr);
        bundle.putSerializable("goodsResponse", data);
        startActivity(GoodsOrderDetailActivity.class, bundle);
    }

    /**
     * 设置头部数据
     */
    private void setTitleData() {
        // The same avatar fills both the background image and the round-cornered foreground image,
        // the second with radius 10.
        EasyGlide.loadImage(this, cusResponse.cusAvatar, bg_cusimg);
        EasyGlide.loadRoundCornerImage(this, cusResponse.cusAvatar, 10, 0, iv_cusimg);
        if (cusResponse.cusName != null) {
            tv_custom_name.setText(cusResponse.cusName + "  |");
        }
        // vipStatus 2 picks the "99 privilege" label and 3 the trial-privilege label; every other
        // value, 0 or 1 included, shows the ordinary-user label.
        if (cusResponse.vipStatus == 2) {
            tv_custype.setText("99特权");
        } else if (cusResponse.vipStatus == 3) {
            tv_custype.setText("体验特权");
        } else {
            tv_custype.setText("普通用户");
        }
        // The staff row shows only when a staff name exists; otherwise GONE removes it from the
        // layout.
        if (cusResponse.staffName != null) {
            layout_staff.setVisibility(View.VISIBLE);
            tv_staff.setText(cusResponse.staffName);
        } else {
            layout_staff.setVisibility(View.GONE);
        }

        // For cusType 1 the time label reads as the entry time; for all other types it reads as
        // the latest purchase time.
        if (cusResponse.cusType == 1) {
            tv_time_type.setText("进店时间：");
        } else {
            tv_time_type.setText("最近消费时间：");
        }

        tv_time.setText(cusResponse.timeStr);
        // A cusType 1 customer counts as one visit at timeStr and has no orders, so the empty page
        // is shown and no presenter requests go out. Other customers trigger two requests, one for
        // dates and one for orders, using the defaults dateType 0, type 0 and page 1.
        if (cusResponse.cusType == 1) {
            tv_store_time.setText(cusResponse.timeStr);
            tv_count.setText("1");
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关订单~"));
        } else {
            //获取门店消费时间
            mPresenter.getFaceRecognDateList(cusResponse.ctmId, dateType);
            //获取订单数据
            mPresenter.getStoreHistoryOrders(cusResponse.ctmId, type, page);
        }


    }

    /**
     * The period tabs set dateType before calling setSelectDate, and the order tabs set type
     * before calling setOrder, since both methods read those fields.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all:
                dateType = 0;
                setSelectDate();
                break;
            case R.id.tv_week:
                dateType = 1;
                setSelectDate();
                break;
            case R.id.tv_month:
                dateType = 2;
                setSelectDate();
                break;
            case R.id.tv_item:
                type = 0;
                setOrder();
                break;
            case R.id.tv_goods:
                type = 1;
                setOrder();
                break;
            case R.id.layout_more:
                // The expand/collapse toggle rebuilds storeTimes from allStoreTimes. Collapsing
                // reads indices 0–2 and so relies on the toggle being visible only when
                // faceRecognDateList received more than three dates.
                storeTimes.clear();
                if (isOpen) {
                    for (int i = 0; i < 3; i++) {
                        storeTimes.add(allStoreTimes.get(i));
                    }
                    tv_more.setText("展开");
                    iv_down.setBackground(getResources().getDrawable(R.drawable.icon_cus_down));
                    isOpen = false;
                } else {
                    isOpen = true;
                    tv_more.setText("收起");
                    iv_down.setBackground(getResources().getDrawable(R.drawable.icon_cus_up));
                    storeTimes.addAll(allStoreTimes);
                }
                timeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 切换订单类型
     */
    private void setOrder() {
        page = 1;
        if (type == 0) {
            tv_item.setTextColor(getResources().getColor(R.color.txt_color_f33434));
            tv_goods.setTextColor(getResources().getColor(R.color.txt_color_666666));
        } else if (type == 1) {
            tv_item.setTextColor(getResources().getColor(R.color.txt_color_666666));
            tv_goods.setTextColor(getResources().getColor(R.color.txt_color_f33434));
        }
        if (cusResponse.cusType == 1) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关订单~"));
        } else {
            mPresenter.getStoreHistoryOrders(cusResponse.ctmId, type, page);
        }
    }

    /**
     * 选择消费时间
     */
    private void setSelectDate() {
        if (dateType == 0) {
            tv_all.setBackground(getResources().getDrawable(R.drawable.radius_left5dp_color_2db3d4));
            tv_all.setTextColor(getResources().getColor(R.color.white));
            tv_week.setBackgroundColor(getResources().getColor(R.color.txt_color_f4f4f4));
            tv_week.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_month.setBackground(getResources().getDrawable(R.drawable.radius_right5dp_color_f4f4f4));
            tv_month.setTextColor(getResources().getColor(R.color.txt_color_333333));
        } else if (dateType == 1) {
            tv_all.setBackground(getResources().getDrawable(R.drawable.radius_left5dp_color_f4f4f4));
            tv_all.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_week.setBackgroundColor(getResources().getColor(R.color.txt_color_2DB3D4));
            tv_week.setTextColor(getResources().getColor(R.color.white));
            tv_month.setBackground(getResources().getDrawable(R.drawable.radius_right5dp_color_f4f4f4));
            tv_month.setTextColor(getResources().getColor(R.color.txt_color_333333));
        } else if (dateType == 2) {
            tv_all.setBackground(getResources().getDrawable(R.drawable.radius_left5dp_color_f4f4f4));
            tv_all.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_week.setBackgroundColor(getResources().getColor(R.color.txt_color_f4f4f4));
            tv_week.setTextColor(getResources().getColor(R.color.txt_color_333333));
            tv_month.setBackground(getResources().getDrawable(R.drawable.radius_right5dp_color_2db3d4));
            tv_month.setTextColor(getResources().getColor(R.color.white));
        }
        mPresenter.getFaceRecognDateList(cusResponse.ctmId, dateType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (contentList.size() > 0 && contentList.size() % 10 == 0) {
            page = page + 1;
            mPresenter.getStoreHistoryOrders(cusResponse.ctmId, type, page);
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void cusTypeList(List<FaceRecogCusTypeResponse> cusTypeResponse) {

    }

    @Override
    public void cusList(List<FaceRecogCusResponse> faceRecogCusResponses) {

    }

    @Override
    public void faceRecognDateList(List<String> dateList) {
        allStoreTimes.clear();
        storeTimes.clear();
        layout_more.setVisibility(View.GONE);
        if (dateList != null && dateList.size() > 0) {
            allStoreTimes.addAll(dateList);
            if (allStoreTimes.size() > 3) {
                layout_more.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    storeTimes.add(allStoreTimes.get(i));
                }
            } else {
                layout_more.setVisibility(View.GONE);
                storeTimes.addAll(allStoreTimes);
            }

            // Index 0 is shown as the most recent store time, which assumes the callback delivers
            // dates newest first.
            tv_store_time.setText(allStoreTimes.get(0));
        }
        timeAdapter.notifyDataSetChanged();
        tv_count.setText(String.valueOf(allStoreTimes.size()));
    }

    @Override
    public void noCusType() {

    }

    @Override
    public void noDatas(int type) {
        if (type == 1) {
            faceRecognDateList(null);
            tv_store_time.setText("无");
            layout_more.setVisibility(View.GONE);
        } else {
            // An empty result on a later page keeps the rows already loaded; only an empty first
            // page clears the list and shows the placeholder.
            if (page == 1) {
                contentList.clear();
                layout_cotent.removeAllViews();
                layout_cotent.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关订单~"));
            }
        }

    }

    @Override
    public void getStoreHistoryOrders(List<FaceRecogOrderResponse> faceRecogOrderResponses) {
        // Page 1 replaces the list and later pages append to it. The view type comes from the type
        // field at the time the callback runs: 1 for service items, 2 for goods.
        if (page == 1) {
            contentList.clear();
        }
        if (faceRecogOrderResponses != null && faceRecogOrderResponses.size() > 0) {
            if (type == 0) {
                for (int i = 0; i < faceRecogOrderResponses.size(); i++) {
                    contentList.add(new RecycleViewTypeData<FaceRecogOrderResponse>(faceRecogOrderResponses.get(i), 1));
                }
            } else {
                for (int i = 0; i < faceRecogOrderResponses.size(); i++) {
                    contentList.add(new RecycleViewTypeData<FaceRecogOrderResponse>(faceRecogOrderResponses.get(i), 2));
                }
            }
            orderAdapter.notifyDataSetChanged();
        }
        // Visibility depends on the accumulated list, not on this response, so an empty later page
        // still leaves earlier rows showing.
        if (contentList.size() > 0) {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关订单~"));
        }
    }
}

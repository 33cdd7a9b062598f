/*
 * Shows one customer's detail screen: a header with avatar, name, membership label and tags; the
 * staff who served them; a money summary; and a paged order history that switches between two
 * tabs. initStaticView binds the views and sets up load-more. initStaticData then reads the
 * customer from the intent, fills the header and sends three presenter requests, whose results
 * come back through the IMyCusInfoView callbacks below. The fields type and page are shared by the
 * tab clicks, onLoadMore and the order callback, so each order response is handled using whatever
 * type and page hold when it arrives. Staff rows live in allstaffDatas, and staffDatas holds the
 * subset the adapter shows.
 */
package com.mivalin.beautyshop.ui.customer;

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
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.RecycleViewTypeData;
import com.mivalin.beautyshop.bean.response.customer.CtmCapitalDetailResponse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceDetailsResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceStaffsResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.order.GoodsInfo;
import com.mivalin.beautyshop.inter.OnItemClickListener;
import com.mivalin.beautyshop.ui.customer.adapter.ServiceStaffsAdapter;
import com.mivalin.beautyshop.ui.facerecog.adapter.FaceRecogOrderAdapter;
import com.mivalin.beautyshop.ui.order.GoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 我的客户详情
 */
public class MyCustomerInfoActivity extends BaseActivity<MyCustomerInfoPresenterCompl> implements ICustomerContacts.IMyCusInfoView,
        OnLoadMoreListener {

    /**
     * Used only for load-more paging, since pull-to-refresh is turned off at the end of
     * initStaticView.
     */
    private SmartRefreshLayout refreshlayout;

    //titleView
    private ImageView bg_cusimg, iv_cusimg, iv_phone;
    private TextView tv_custom_name, tv_tag, tv_tag1, tv_tag3, tv_custype;

    //服务员工
    private LinearLayout layout_staff, layout_time, layout_more;
    private TextView tv_staff, tv_time_type, tv_time, tv_more;
    private RecyclerView staff_recyclerview;
    /**
     * staffDatas is the adapter's backing list; allstaffDatas keeps every staff member received,
     * and staffDatas holds either its first three entries or all of them, depending on isOpen.
     */
    private List<ServiceStaffsResponse> staffDatas, allstaffDatas;
    private ServiceStaffsAdapter staffsAdapter;
    /**
     * True while the staff list is expanded to show every entry.
     */
    private boolean isOpen = false;

    //订单信息
    private TextView tv_item, tv_goods;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;


    //资金信息
    private TextView tv_comeTime, tv_serviceTime, tv_paymoney, tv_realmoney, tv_couponnum;
    private LinearLayout layout_coupon, ll_smallshop, ll_privilege;
    private TextView tv_smallshop_time, tv_smallshop_store, tv_smallshop_source;
    private TextView tv_privilege_time, tv_privilege_store, tv_privilege_source;

    /**
     * Rows for orderAdapter; each wraps a FaceRecogOrderResponse with view type 1 when loaded
     * under tab 0 and view type 2 under tab 1.
     */
    private List<RecycleViewTypeData> contentList;
    private FaceRecogOrderAdapter orderAdapter;
    /**
     * type 0 is the tv_item tab, whose rows open ProOrderDetailActivity, and 1 is the tv_goods
     * tab, whose rows open GoodsOrderDetailActivity; page is the 1-based page sent with
     * getStoreHistoryOrders.
     */
    private int type = 0;
    private int page = 1;

    /**
     * Set from the intent in initStaticData; every request and most click handlers read the
     * customer id from it, so it must be set before any of them run.
     */
    private CustomerInfoResponse customeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycustomer_info;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here so that mPresenter exists by the time initStaticData sends
        // its requests.
        createPresenter(new MyCustomerInfoPresenterCompl(this));
        initToolBar("客户详情");

        refreshlayout = (SmartRefreshLayout)findViewById(R.id.refreshlayout);

        //titleView
        bg_cusimg = (ImageView) findViewById(R.id.bg_cusimg);
        iv_cusimg = (ImageView) findViewById(R.id.iv_cusimg);
        tv_custom_name = (TextView) findViewById(R.id.tv_custom_name);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_tag1 = (TextView) findViewById(R.id.tv_tag1);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);
        tv_custype = (TextView) findViewById(R.id.tv_custype);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);

        //服务员工
        layout_staff = (LinearLayout) findViewById(R.id.layout_staff);
        tv_staff = (TextView) findViewById(R.id.tv_staff);
        tv_time_type = (TextView) findViewById(R.id.tv_time_type);
        layout_time = (LinearLayout) findViewById(R.id.layout_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        staff_recyclerview = (RecyclerView) findViewById(R.id.staff_recyclerview);
        layout_more = (LinearLayout) findViewById(R.id.layout_more);
        tv_more = (TextView) findViewById(R.id.tv_more);

        //订单信息
        tv_item = (TextView) findViewById(R.id.tv_item);
        tv_goods = (TextView) findViewById(R.id.tv_goods);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        //资金信息
        tv_comeTime = (TextView) findViewById(R.id.tv_comeTime);
        tv_serviceTime = (TextView) findViewById(R.id.tv_serviceTime);
        tv_paymoney = (TextView) findViewById(R.id.tv_paymoney);
        tv_realmoney = (TextView) findViewById(R.id.tv_realmoney);
        layout_coupon = (LinearLayout) findViewById(R.id.layout_coupon);
        tv_couponnum = (TextView) findViewById(R.id.tv_couponnum);
        //特权信息
        ll_privilege = (LinearLayout) findViewById(R.id.ll_privilege);
        tv_privilege_time = (TextView) findViewById(R.id.tv_privilege_time);
        tv_privilege_store = (TextView) findViewById(R.id.tv_privilege_store);
        tv_privilege_source = (TextView) findViewById(R.id.tv_privilege_source);
        //小店信息
        ll_smallshop = (LinearLayout) findViewById(R.id.ll_smallshop);
        tv_smallshop_time = (TextView) findViewById(R.id.tv_smallshop_time);
        tv_smallshop_store = (TextView) findViewById(R.id.tv_smallshop_store);
        tv_smallshop_source = (TextView) findViewById(R.id.tv_smallshop_source);

        // Each of these views sends its clicks to onClick in this activity, which switches on the
        // view id.
        tv_item.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        layout_coupon.setOnClickListener(this);
        layout_more.setOnClickListener(this);

        staff_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        //header
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The extras must carry the customer as a Serializable under the key cus_info; everything
        // after this line reads from it.
        customeInfo = (CustomerInfoResponse) intent.getExtras().getSerializable("cus_info");

        setTitleData();
        // All three requests use the same customer id, and the order request starts with type 0
        // and page 1, so the tv_item tab is the one shown first.
        mPresenter.getServiceStaffs(customeInfo.getCtm_id());
        mPresenter.getCtmCapitalDetail(customeInfo.getCtm_id());
        mPresenter.getStoreHistoryOrders(customeInfo.getCtm_id(), type, page);

        // The adapter shares this list instance, so later code changes contentList in place and
        // then calls notifyDataSetChanged instead of creating a new list.
        contentList = new ArrayList<>();
        orderAdapter = new FaceRecogOrderAdapter(this, contentList);
        recyclerview.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The branch depends on the tab active at click time: tab 0 passes only the row's
                // yuyueId, while tab 1 rebuilds the whole goods order in setData.
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("yuyueId", ((FaceRecogOrderResponse)contentList.get(position).getT()).yuyueId);
                    startActivity(ProOrderDetailActivity.class, bundle);
                } else if (type == 1) {
                    setData(position);
                }
            }
        });

        //服务员工
        staffDatas = new ArrayList<>();
        allstaffDatas = new ArrayList<>();
        staffsAdapter = new ServiceStaffsAdapter(this, staffDatas, R.layout.item_servicestaff);
        staff_recyclerview.setAdapter(staffsAdapter);
        staffsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes staffDatas, the visible list, and the detail screen gets both
                // the clicked staff member and the whole customer.
                bundle.putSerializable("staffData", (Serializable) staffDatas.get(position));
                bundle.putSerializable("ctmData", customeInfo);
                startActivity(ServiceDetailsActivity.class, bundle);
            }
        });
    }


    /**
     * 商品订单详情
     */
    private void setData(int position) {
        // Copies the clicked row's FaceRecogOrderResponse field by field into a
        // BossGoodsOrderResponse, the form GoodsOrderDetailActivity reads under the key
        // goodsResponse.
        BossGoodsOrderResponse data = new BossGoodsOrderResponse();
        data.setAddTime(((FaceRecogOrderResponse)contentList.get(position).getT()).addTime);
        data.setBrandName(((FaceRecogOrderResponse)contentList.get(position).getT()).brandName);
        data.setOrderNum(((FaceRecogOrderResponse)contentList.get(position).getT()).orderNum);
        data.setStatusStr(((FaceRecogOrderResponse)contentList.get(position).getT()).statusStr);
        data.setTotalPrice(((FaceRecogOrderResponse)contentList.get(position).getT()).totalPrice);
        data.setTotalCount(((FaceRecogOrderResponse)contentList.get(position).getT()).totalCount);
        data.setSubmitTime(((FaceRecogOrderResponse)contentList.get(position).getT()).submitTime);
        data.setOrderSource(((FaceRecogOrderResponse)contentList.get(position).getT()).orderSource);
        data.setSource(((FaceRecogOrderResponse)contentList.get(position).getT()).source);

        List<GoodsInfo> goodsInfos = new ArrayList<>();
        // Copies each goods entry's details, image and name, and maps its priceTotal to
        // totalPrice; an empty goodsInfoList gives an empty list.
        for (int i = 0; i < ((FaceRecogOrderResponse)contentList.get(position).getT()).goodsInfoList.size(); i ++) {
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setGoodsDetails(((FaceRecogOrderResponse)contentList.get(position).getT()).goodsInfoList.get(i).goodsDetails);
            goodsInfo.setGoodsImg(((FaceRecogOrderResponse)contentList.get(position).getT()).goodsInfoList.get(i).goodsImg);
            goodsInfo.setGoodsName(((FaceRecogOrderResponse)contentList.get(position).getT()).goodsInfoList.get(i).goodsName);
            goodsInfo.setTotalPrice(((FaceRecogOrderResponse)contentList.get(position).getT()).goodsInfoList.get(i).priceTotal);
            goodsInfos.add(goodsInfo);
        }
        data.setGoodsInfoList(goodsInfos);

        Bundle bundle = new Bundle();
        // The status text is passed twice: once on its own under statusStr and once inside data.
        bundle.putString("statusStr", ((FaceRecogOrderResponse)contentList.get(position).getT()).statusStr);
        bundle.putSerializable("goodsResponse", data);
        startActivity(GoodsOrderDetailActivity.class, bundle);
    }




    /**
     * 设置头像和其它信息
     */
    private void setTitleData() {

        // The same avatar URL fills both views: the full image as the background and a copy with
        // 10-pixel rounded corners in the foreground.
        EasyGlide.loadImage(this, customeInfo.getCusAvatar(), bg_cusimg);
        EasyGlide.loadRoundCornerImage(this, customeInfo.getCusAvatar(), 10, 0, iv_cusimg);

        //设置姓名和类型
        if (customeInfo.getCusName() != null) {
            // Two spaces and a bar are appended so the name reads as separate from the type label
            // in tv_custype.
            tv_custom_name.setText(customeInfo.getCusName() + "  |");
        }
        // VIP statuses 2, 4, 5 and 6 get the privilege label and every other status gets the plain
        // label. When renewYears is above zero, the year count shown is renewYears + 1; for
        // example, renewYears 2 shows 3.
        if (customeInfo.getVip_status() == 2 || customeInfo.getVip_status() == 4 ||
                customeInfo.getVip_status() == 5 || customeInfo.getVip_status() == 6) {
            if (customeInfo.getRenewYears() > 0) {
                tv_custype.setText("99特权族" + (customeInfo.getRenewYears() + 1) + "年");
            } else {
                tv_custype.setText("99特权族");
            }
        } else {
            tv_custype.setText("普通用户");
        }

        //设置类型标签
        if (customeInfo.getIs_smallshop() == 1) {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setText("i美优优");
            tv_tag1.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else {
            tv_tag1.setVisibility(View.GONE);
        }
        if (customeInfo.getIs_exclusive() == 1) {
            tv_tag3.setVisibility(View.VISIBLE);
            tv_tag3.setText("专属特权");
            tv_tag3.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_7d7d7d_gradient));
        } else {
            tv_tag3.setVisibility(View.GONE);
        }

        // Only statuses 4, 5 and 6 set text and a background here, and they do not change
        // visibility, so tv_tag keeps its layout visibility. Any other status, including 2, hides
        // it. Status 6 uses the same renewYears + 1 year count as above.
        if (customeInfo.getVip_status() == 4) {
            tv_tag.setText("逆行者特权");
            tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_96d8ff_gradient));
        } else if (customeInfo.getVip_status() == 5) {
            tv_tag.setText("i美优优特权");
            tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else if (customeInfo.getVip_status() == 6) {
            if (customeInfo.getRenewYears() > 0) {
                tv_tag.setText("转入客户特权" + (customeInfo.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("转入客户特权");
            }
            tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_10dp_color_f7cc6f_gradient));
        } else {
            tv_tag.setVisibility(View.GONE);
        }

        //成为客户时间
        if (customeInfo.getPay_time() != null) {
            tv_time.setText(customeInfo.getPay_time());
        } else {
            tv_time.setText("无");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_phone:
                // This local BindPhonePresenterCompl hides the activity's mPresenter inside this
                // case and receives the customer's phone through midNumBind.
                BindPhonePresenterCompl mPresenter = new BindPhonePresenterCompl(this);
                mPresenter.midNumBind(customeInfo.getCusPhone());
                break;
            // Collapsing copies the first three entries of allstaffDatas and expanding copies them
            // all. layout_more is made visible only when there are more than three staff, so
            // collapsing always has three entries to copy.
            case R.id.layout_more:
                if (isOpen) {
                    staffDatas.clear();
                    for (int i = 0; i < 3; i++) {
                        staffDatas.add(allstaffDatas.get(i));
                    }
                    tv_more.setText("展开更多");
                    isOpen = false;
                } else {
                    isOpen = true;
                    tv_more.setText("收起");
                    staffDatas.clear();
                    staffDatas.addAll(allstaffDatas);
                }
                staffsAdapter.notifyDataSetChanged();
                break;
            // type must be set before setOrder, which reads it for both the tab colours and the
            // request.
            case R.id.tv_item:
                type = 0;
                setOrder();
                break;
            case R.id.tv_goods:
                type = 1;
                setOrder();
                break;
            case R.id.layout_coupon:
                Bundle bundle = new Bundle();
                // The coupon screen gets only the customer id, under the key ctm_Id.
                bundle.putInt("ctm_Id", customeInfo.getCtm_id());
                startActivity(MyCustomerCouponActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the selected tab in red and greys the other. It then requests the order list for
     * the new type from page 1, so the new tab's rows replace the other tab's.
     */
    private void setOrder() {
        if (type == 0) {
            tv_item.setTextColor(getResources().getColor(R.color.txt_color_f33434));
            tv_goods.setTextColor(getResources().getColor(R.color.txt_color_666666));
        } else if (type == 1){
            tv_item.setTextColor(getResources().getColor(R.color.txt_color_666666));
            tv_goods.setTextColor(getResources().getColor(R.color.txt_color_f33434));
        }
        page = 1;
        mPresenter.getStoreHistoryOrders(customeInfo.getCtm_id(), type, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for another page only when the list is non-empty and its size is a multiple of 10,
        // taking a full last page as a sign that more may follow. For example, 20 rows requests
        // page 3, while 17 rows requests nothing. The footer is finished at once, without waiting
        // for the response.
        if (contentList.size() > 0) {
            if (contentList.size() % 10 == 0) {
                page ++;
                mPresenter.getStoreHistoryOrders(customeInfo.getCtm_id(), type, page);
            }
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getStoreHistoryOrders(List<FaceRecogOrderResponse> faceRecogOrderResponses) {
        // A page-1 response replaces the current rows, for example after a tab switch, and later
        // pages are appended.
        if (page == 1) {
            contentList.clear();
        }

        // A null or empty result changes nothing in this method; the empty-page display for page 1
        // is handled in noDatas.
        if (faceRecogOrderResponses != null && faceRecogOrderResponses.size() > 0) {
            if (type == 0) {
                for (int i = 0; i < faceRecogOrderResponses.size(); i++) {
                    contentList.add(new RecycleViewTypeData(faceRecogOrderResponses.get(i), 1));
                }
            } else {
                for (int i = 0; i < faceRecogOrderResponses.size(); i++) {
                    contentList.add(new RecycleViewTypeData(faceRecogOrderResponses.get(i), 2));
                }
            }

            // Rows have just been added, so the list is shown and the empty-page container is
            // hidden.
            if (contentList.size() > 0) {
                layout_cotent.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            } else {
                layout_cotent.removeAllViews();
                layout_cotent.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page,
                        R.drawable.icon_nulldata, "还没有相关订单~"));
            }

            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 服务员工
     */
    @Override
    public void getServiceStaffs(List<ServiceStaffsResponse> staffsResponses) {
        // Received staff are appended to allstaffDatas. With more than three, only the first three
        // are shown and the expand control appears; for example, 5 staff show 3 with layout_more
        // visible. With three or fewer, all are shown and the control is hidden.
        if (staffsResponses != null && staffsResponses.size() > 0) {
            allstaffDatas.addAll(staffsResponses);
            if (allstaffDatas.size() > 3) {
                layout_more.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    staffDatas.add(allstaffDatas.get(i));
                }
            } else {
                layout_more.setVisibility(View.GONE);
                staffDatas.addAll(allstaffDatas);
            }
            staffsAdapter.notifyDataSetChanged();
        }

        // The summary line uses only the first staff member: their name, plus a suffix when
        // staffOn is not 1. A placeholder is shown when there is no staff member or the name is
        // null.
        if (allstaffDatas.size() > 0) {
            if (allstaffDatas.get(0).staffName != null) {
                if (allstaffDatas.get(0).staffOn == 1) {
                    tv_staff.setText(allstaffDatas.get(0).staffName);
                } else {
                    tv_staff.setText(allstaffDatas.get(0).staffName + "（离职）");
                }
            } else {
                tv_staff.setText("无");
            }
        } else {
            tv_staff.setText("无");
        }
    }

    /**
     * Left empty: this screen does not request service details, but the view interface declares
     * the callback.
     */
    @Override
    public void getStaffServiceInfo(List<ServiceDetailsResponse> serviceDetailsResponses) {

    }


    @Override
    public void noDatas() {
        // Acts only when the first page is empty. It clears the rows and shows the no-result page
        // with its message. An empty later page leaves the loaded rows as they are.
        if (page == 1) {
            contentList.clear();
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page,
                    R.drawable.icon_nulldata, "还没有相关订单~"));
        }
    }

    @Override
    public void noServiceStaffs() {
        // Hides only the expand control; tv_staff keeps whatever text it already has.
        layout_more.setVisibility(View.GONE);
    }

    @Override
    public void getCtmCapitalDetail(CtmCapitalDetailResponse ctmCapitalDetailResponse) {

        // The amounts are formatted through NumberUtils.resetPrice, and the coupon count gets a
        // unit and arrow suffix.
        tv_comeTime.setText(ctmCapitalDetailResponse.comeTime);
        tv_serviceTime.setText(ctmCapitalDetailResponse.serviceTime);
        tv_paymoney.setText(NumberUtils.resetPrice(ctmCapitalDetailResponse.payMoney));
        tv_realmoney.setText(NumberUtils.resetPrice(ctmCapitalDetailResponse.realMoney));
        tv_couponnum.setText(ctmCapitalDetailResponse.couponNum + "张 >");

        // The small-shop and privilege sections are made visible only when their nested object is
        // non-null. Nothing here hides them, so when an object is null the section keeps its
        // layout visibility.
        if (ctmCapitalDetailResponse.smallshop != null) {
            ll_smallshop.setVisibility(View.VISIBLE);
            tv_smallshop_time.setText(ctmCapitalDetailResponse.smallshop.smallshopTime);
            tv_smallshop_store.setText(ctmCapitalDetailResponse.smallshop.storeName);
            tv_smallshop_source.setText(ctmCapitalDetailResponse.smallshop.inviteName);
        }
        if (ctmCapitalDetailResponse.vip != null) {
            ll_privilege.setVisibility(View.VISIBLE);
            tv_privilege_time.setText(ctmCapitalDetailResponse.vip.ptime);
            tv_privilege_store.setText(ctmCapitalDetailResponse.vip.storeName);
            tv_privilege_source.setText(ctmCapitalDetailResponse.vip.inviteName);
        }
    }

}

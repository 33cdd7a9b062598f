/*
 * Shows a store owner's home dashboard: a notice line, a picture banner, a grid of management
 * tools, a grid of sales tools and a set of statistic tiles for a chosen period. Two presenter
 * requests feed it. getBossHomeIcon returns through updateBossHomeIcon, which refills the banner
 * and both grids, and getMineInfo returns through updateMineInfo, which fills the tiles. The
 * period state (dateType, mCurrentFirstDay, mCurrentLastDay) is set by the picker and the calendar
 * dialog, sent with every statistics request, and forwarded to the detail screens that the tiles
 * open. initData uses views found in initView, so initView must run first, and the broadcast
 * receiver registered in initData is released in onDestroy.
 */
package com.mivalin.beautyshop.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.home.HomeIconResponse;
import com.mivalin.beautyshop.bean.response.home.HomeMineInfoResponse;
import com.mivalin.beautyshop.bean.response.push.PushResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.service.LocalNotificationManager;
import com.mivalin.beautyshop.ui.bigitem.BigItemOrderActivity;
import com.mivalin.beautyshop.ui.comment.BCommentManagerActivity;
import com.mivalin.beautyshop.ui.customer.InStoreCustomerActivity;
import com.mivalin.beautyshop.ui.customer.MyCustomerActivity;
import com.mivalin.beautyshop.ui.customer.NewCustomerActivity;
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerActivity;
import com.mivalin.beautyshop.ui.moneymanager.TransactionListActivity;
import com.mivalin.beautyshop.ui.notice.NoticeListActivity;
import com.mivalin.beautyshop.ui.order.BOrderMangerActivity;
import com.mivalin.beautyshop.ui.recruit.RecruitActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrderActivity;
import com.mivalin.beautyshop.ui.service.ServiceCountActivity;
import com.mivalin.beautyshop.ui.service.ServiceNumActivity;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.ui.share.StoreShareManagerActivity_1;
import com.mivalin.beautyshop.ui.storebeautician.StoreBeauticianActivity;
import com.mivalin.beautyshop.ui.storecode.StorePosterActivity;
import com.mivalin.beautyshop.ui.yuyue.YuyueListActivity;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.GlideImageLoader_Banner;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.CalendarDialog;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.TextPickerDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家端店铺首页
 */
public class BStoreFagment extends BaseFragment<BossHomePresenterCompl> implements TextPickerDialog.OnPickerClickListener, BossHomeContacts.IBossHomeContactsView, OnBannerListener {

    private LinearLayout layout_notice;
    private TextView tv_notice;
    private TextView tv_dynamic;
    private TextView tv_date;
    private MyToolBar toolbar;
    private LinearLayout layout_money;
    private TextView tv_money;
    private TextView tv_service_count;
    private RecyclerView recycler_managertools;
    private RecyclerView recycler_salestools;
    /**
     * Adapters keep references to managerTools and saleTools, which updateBossHomeIcon clears and
     * refills in place, so notifyDataSetChanged is enough to redraw the grids.
     */
    private HomeToolsAdapter managerToolsAdapter;
    private HomeToolsAdapter saleToolsAdapter;
    /**
     * Read by position in the grid click listeners, so an item's index here must match its
     * position on screen.
     */
    private List<HomeIconResponse.HomeImageInfo> managerTools;
    private List<HomeIconResponse.HomeImageInfo> saleTools;
    private CalendarDialog calendarDialog;
    private TextPickerDialog pickerDialog;
    private LinearLayout layout_transnum;
    private TextView tv_transnum;
    private TextView tv_visits_ount;
    private LinearLayout layout_service_count;
    private LinearLayout layout_appointmentorder;
    private TextView tv_appointmentorder_count;
    private LinearLayout layout_service_num;
    private TextView tv_service_num;
    private LinearLayout layout_newcustome;
    private TextView tv_newcustome_count;
    /**
     * Kept as a field so that onDestroy can unregister the same instance that
     * registerMessageReceiver registered.
     */
    private MessageReceiver mMessageReceiver;
    private ImageView iv_new_cus;

    private LocalNotificationManager localNotificationManager;
    /**
     * Picture URLs last passed to the banner. It is null until the first icon response, so that
     * first response always calls banner.update, even with an empty list.
     */
    private List<String> arrayList;
    private Banner banner;
    /**
     * Same order as the banner pictures, so OnBannerClick can index it with the clicked position.
     */
    private List<HomeIconResponse.HomeImageInfo> bannerList;
    private CenterDialog helpDialog;
    private ImageView iv_money_help;
    private CenterDialog refundHintDialog;
    /**
     * Set to true once the refund hint has been shown and never reset here, so the hint appears at
     * most once per fragment instance, even though icons are reloaded on every resume.
     */
    private boolean dialogIsShow;

    /**
     * OnPickerView stores the picker's newVal directly as dateType, so each label's index is its
     * dateType code: index 4, the last label, is the custom range.
     */
    private String[] dateTypeArray = {"本日", "本周", "本月", "全部", "自定义"};
    /**
     * Toolbar image action that opens the store poster screen.
     */
    MyToolBar.ImageAction codeAction = new MyToolBar.ImageAction(R.drawable.icon_store_code) {
        @Override
        public void performAction(View view) {
            startActivity(StorePosterActivity.class);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_store;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created here because onResume, the calendar callback and the push
        // handler all call mPresenter.
        createPresenter(new BossHomePresenterCompl(mActivity));
        // The store name is read again in onResume, so a changed name shows when the fragment
        // returns.
        toolbar = initoolbar(StatusUtils.getStoreName(), 0, codeAction);
        toolbar.setDividerHeight(0);
        toolbar.setBackground(getResources().getDrawable(R.drawable.icon_home_titlebar));
        banner = findViewById(R.id.banner);
        layout_notice = findViewById(R.id.layout_notice);
        tv_notice = findViewById(R.id.tv_notice);
        tv_dynamic = findViewById(R.id.tv_dynamic);
        tv_date = findViewById(R.id.tv_date);
        layout_money = findViewById(R.id.layout_money);
        tv_money = findViewById(R.id.tv_money);
        tv_service_count = findViewById(R.id.tv_service_count);
        recycler_managertools = findViewById(R.id.recycler_managertools);
        recycler_salestools = findViewById(R.id.recycler_salestools);
        layout_transnum = findViewById(R.id.layout_transnum);
        tv_transnum = findViewById(R.id.tv_transnum);
        tv_visits_ount = findViewById(R.id.tv_visits_ount);
        layout_service_count = findViewById(R.id.layout_service_count);
        tv_service_count = findViewById(R.id.tv_service_count);
        layout_appointmentorder = findViewById(R.id.layout_appointmentorder);
        tv_appointmentorder_count = findViewById(R.id.tv_appointmentorder_count);
        layout_service_num = findViewById(R.id.layout_service_num);
        tv_service_num = findViewById(R.id.tv_service_num);
        layout_newcustome = findViewById(R.id.layout_newcustome);
        tv_newcustome_count = findViewById(R.id.tv_newcustome_count);
        iv_new_cus = findViewById(R.id.iv_new_cus);
        iv_money_help = findViewById(R.id.iv_money_help);
        // Four columns per row. With the split in updateBossHomeIcon, eight management icons give
        // two rows and four sales icons give one.
        recycler_managertools.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recycler_salestools.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The fragment itself handles these clicks, and onClick dispatches on the view id.
        layout_notice.setOnClickListener(this);
        layout_money.setOnClickListener(this);
        tv_dynamic.setOnClickListener(this);
        layout_transnum.setOnClickListener(this);
        layout_service_count.setOnClickListener(this);
        layout_appointmentorder.setOnClickListener(this);
        layout_service_num.setOnClickListener(this);
        layout_newcustome.setOnClickListener(this);
        findViewById(R.id.layout_custom).setOnClickListener(this);
        iv_money_help.setOnClickListener(this);
        banner.setOnBannerListener(this);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // The lists are created once and never replaced, because the adapters built below hold
        // these exact instances.
        managerTools = new ArrayList<>();
        saleTools = new ArrayList<>();
        bannerList = new ArrayList<>();
        managerToolsAdapter = new HomeToolsAdapter(mActivity, managerTools, R.layout.item_homeicon);
        recycler_managertools.setAdapter(managerToolsAdapter);
        // Maps the tapped item's url code to a screen. Codes "1" and "3" open the same order
        // manager with type 1 or 2. Codes "2" and "5" always pass dateType 0, not the current
        // filter, and any other code, such as "7", does nothing. Each item's url must be non-null,
        // since equals is called on it.
        managerToolsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (managerTools.get(position).url.equals("1")) {
                    bundle.putInt("type", 1);
                    startActivity(BOrderMangerActivity.class, bundle);
                } else if (managerTools.get(position).url.equals("2")) {
                    bundle.putInt("dateType",0);
                    startActivity(YuyueListActivity.class, bundle);
                } else if (managerTools.get(position).url.equals("13")) {
                    startActivity(BigItemOrderActivity.class);
                } else if (managerTools.get(position).url.equals("3")) {
                    bundle.putInt("type", 2);
                    startActivity(BOrderMangerActivity.class, bundle);
                } else if (managerTools.get(position).url.equals("4")) {
                    startActivity(RefundOrderActivity.class);
                } else if (managerTools.get(position).url.equals("5")) {
                    bundle.putInt("dateType",0);
                    startActivity(NewMoneyManagerActivity.class, bundle);
                } else if (managerTools.get(position).url.equals("6")) {
                     startActivity(MyCustomerActivity.class);
                } else if (managerTools.get(position).url.equals("8")) {
                    startActivity(StoreBeauticianActivity.class);
                }
            }
        });
        saleToolsAdapter = new HomeToolsAdapter(mActivity, saleTools, R.layout.item_home_saleicon);
        recycler_salestools.setAdapter(saleToolsAdapter);
        // Sales grid codes: "9" and "10" open the share manager with type 1 or 2, "11" opens
        // comment management and "12" opens recruiting. Other codes are ignored.
        saleToolsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (saleTools.get(position).url.equals("9")) {
                    bundle.putInt("type",1);
                    startActivity(StoreShareManagerActivity_1.class, bundle);
                } else if (saleTools.get(position).url.equals("10")) {
                    bundle.putInt("type",2);
                    startActivity(StoreShareManagerActivity_1.class, bundle);
                } else if (saleTools.get(position).url.equals("11")) {
                    startActivity(BCommentManagerActivity.class);
                } else if (saleTools.get(position).url.equals("12")) {
                    startActivity(RecruitActivity.class);
                }
            }
        });
        // Shown only after the custom picker entry is chosen. dateType is already 4 by then, so
        // the reload in the callback asks for the custom range.
        calendarDialog = new CalendarDialog(mActivity);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                tv_date.setVisibility(View.VISIBLE);
                // The yyyy-MM-dd form is what getMineInfo receives and what onClick forwards to
                // detail screens. The longer form is only for display in tv_date.
                mCurrentFirstDay=DateUtils.longToString(selectstartDate,"yyyy-MM-dd");
                mCurrentLastDay=DateUtils.longToString(selectEndDate,"yyyy-MM-dd");
                tv_date.setText(DateUtils.longToString(selectstartDate, "yyyy年MM月dd日") + "-" + DateUtils.longToString(selectEndDate, "yyyy年MM月dd日"));
                mPresenter.getMineInfo(dateType,mCurrentFirstDay,mCurrentLastDay);
            }
        });
        //设置图片轮播时间
        banner.setDelayTime(2000);
        //设置轮播要显示的图片
        List<String> images = new ArrayList<>();
        // Started with an empty list. The real pictures arrive later through banner.update in
        // updateBossHomeIcon.
        banner.setImages(images).setImageLoader(new GlideImageLoader_Banner()).start();
        // Paired with the unregister call in onDestroy. Registering it elsewhere would need the
        // matching change there.
        registerMessageReceiver();

        // onClick fills the title and message through entries 0 and 1 of getViewList().
        helpDialog = new CenterDialog(mActivity, R.layout.dailog_moneymanager_hint, new int[]{R.id.tv_title, R.id.dialog_message, R.id.btn_enter});
        helpDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.bottom_button_view:
                        helpDialog.dismiss();
                        break;
                }
            }
        });
        // Its button closes the hint and opens the refund order list. updateBossHomeIcon fills the
        // message through entry 0 of getViewList().
        refundHintDialog = new CenterDialog(mActivity, R.layout.dialog_refundhint, new int[] { R.id.dialog_message, R.id.btn_enter});
        refundHintDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        refundHintDialog.dismiss();
                        startActivity(RefundOrderActivity.class);
                        break;
                }
            }
        },false);
    }


    /**
     * Listens through LocalBroadcastManager, so only in-process broadcasts carrying
     * MSG.MESSAGE_RECEIVED_ACTION reach the receiver.
     */
    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MSG.MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Only push type 100 has an effect. The badge check uses the count from the previous
     * updateMineInfo, before the reload below returns. For example, a stored "3" shows the badge,
     * while the initial "0" does not. The reload keeps the current period.
     */
    private void setCostomMsg(int msgtype) {
        if (msgtype==100) {
            if (Integer.parseInt(newCusCount)>0) iv_new_cus.setVisibility(View.VISIBLE);
            mPresenter.getMineInfo(dateType,mCurrentFirstDay,mCurrentLastDay);
        }
    }

    /**
     * Stored as the string the server returned, and parsed by setCostomMsg. Starting at "0" keeps
     * that parse valid before the first statistics response.
     */
    private String newCusCount = "0";
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getBossHomeIcon();
        toolbar.setTitle(StatusUtils.getStoreName());
        mPresenter.getMineInfo(dateType,mCurrentFirstDay,mCurrentLastDay);
    }


    /**
     * 日期筛选触发类型：0=今天，1=本周，2=本月，3=全部，4=自定义
     */
    private int dateType = 0;
    /**
     * Both stay "0" until a custom range is chosen and keep their last range after the user
     * switches back to a preset. They are sent with every getMineInfo call but forwarded to detail
     * screens only when dateType is 4.
     */
    private String mCurrentFirstDay= "0";
    private String mCurrentLastDay= "0";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_custom:
                bundle.putInt("dateType",dateType);
                if(dateType==4){
                    bundle.putString("mCurrentFirstDay",mCurrentFirstDay);
                    bundle.putString("mCurrentLastDay",mCurrentLastDay);
                }
                startActivity(InStoreCustomerActivity.class, bundle);
                break;
            // The money tile and the transaction count tile open the same transaction list.
            case R.id.layout_money:
            case R.id.layout_transnum:
                bundle.putInt("dateType",dateType);
                if(dateType==4){
                    bundle.putString("mCurrentFirstDay",mCurrentFirstDay);
                    bundle.putString("mCurrentLastDay",mCurrentLastDay);
                }
                startActivity(TransactionListActivity.class, bundle);
                break;
            case R.id.layout_notice:
                startActivity(NoticeListActivity.class);
                break;
            case R.id.tv_dynamic:
                // A new picker is built on each tap. This fragment receives the choice in
                // OnPickerView.
                pickerDialog = new TextPickerDialog(mActivity, true);
                pickerDialog.setOnPickerClickListener(this);
                pickerDialog.showDialog(dateTypeArray);
                break;
            case R.id.iv_money_help:
                // The title and message are set on every tap, after the dialog has been shown.
                helpDialog.show();
                TextView tv_title = helpDialog.getViewList().get(0).findViewById(R.id.tv_title);
                TextView dialogMessage = helpDialog.getViewList().get(1).findViewById(R.id.dialog_message);
                tv_title.setText("提示");
                dialogMessage.setText("总交易:店铺该时段的总流水");
                break;
            case R.id.layout_service_count:
                bundle.putInt("dateType",dateType);
                if(dateType==4){
                    bundle.putString("mCurrentFirstDay",mCurrentFirstDay);
                    bundle.putString("mCurrentLastDay",mCurrentLastDay);
                }
                startActivity(ServiceCountActivity.class, bundle);
                break;

            case R.id.layout_appointmentorder:
                bundle.putInt("dateType",dateType);
                if(dateType==4){
                    bundle.putString("mCurrentFirstDay",mCurrentFirstDay);
                    bundle.putString("mCurrentLastDay",mCurrentLastDay);
                }
                startActivity(YuyueListActivity.class, bundle);
                break;

            case R.id.layout_service_num:
                bundle.putInt("dateType",dateType);
                if(dateType==4){
                    bundle.putString("mCurrentFirstDay",mCurrentFirstDay);
                    bundle.putString("mCurrentLastDay",mCurrentLastDay);
                }
                startActivity(ServiceNumActivity.class, bundle);
                break;

            case R.id.layout_newcustome:
                // Tapping the tile clears the new-customer badge that a type-100 push may have
                // shown.
                iv_new_cus.setVisibility(View.GONE);
                bundle.putInt("dateType",dateType);
                if(dateType==4){
                    bundle.putString("mCurrentFirstDay",mCurrentFirstDay);
                    bundle.putString("mCurrentLastDay",mCurrentLastDay);
                }
                startActivity(NewCustomerActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, while mActivity is still available for the manager
        // lookup.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void OnPickerView(String content, int newVal) {
        // dateType is set before branching, so the calendar callback and the immediate reload both
        // read the new value. For 4, statistics wait until a range is confirmed. For other values,
        // the date line is hidden and statistics reload at once.
        dateType = newVal;
        if (newVal == 4) {
            tv_dynamic.setText(content);
            calendarDialog.show();
        } else {
            tv_dynamic.setText(content);
            tv_date.setVisibility(View.GONE);
            mPresenter.getMineInfo(dateType,mCurrentFirstDay,mCurrentLastDay);
        }
    }


    /**
     * Parses the "key_extras" JSON into PushResponse and passes its type on. Any exception is
     * caught and dropped, leaving the screen unchanged, including missing extras (a null
     * pushResponse) or a non-numeric newCusCount inside setCostomMsg.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MSG.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String extras = intent.getStringExtra("key_extras");
                    PushResponse pushResponse = new Gson().fromJson(extras, PushResponse.class);
                    setCostomMsg(pushResponse.getType());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void updateMineInfo(HomeMineInfoResponse mineInfoResponse) {
        if (mineInfoResponse!=null){
            newCusCount=mineInfoResponse.newCusCount;
            // storeIncome is parsed with Integer.valueOf before NumberUtils.resetPrice formats it,
            // so it must be an integer string.
            tv_money.setText(NumberUtils.resetPrice(Integer.valueOf(mineInfoResponse.storeIncome)));
            tv_service_count.setText(mineInfoResponse.serviceCount);
            tv_appointmentorder_count.setText(mineInfoResponse.orderCount);
            tv_transnum.setText(mineInfoResponse.transNum);
            tv_service_num.setText(mineInfoResponse.serviceCtmCount);
            tv_newcustome_count.setText(mineInfoResponse.newCusCount);
            // Only the visit count gets a unit suffix appended.
            tv_visits_ount.setText(mineInfoResponse.visitsCount+"次");
        }
    }

    /**
     * Rebuilds the notice, banner and both tool grids from one response. The grids are redrawn
     * after every response.
     */
    @Override
    public void updateBossHomeIcon(HomeIconResponse iconResponse) {
        // The lists are cleared before the null check, so a null response empties both grids after
        // the notify calls at the end.
        bannerList.clear();
        managerTools.clear();
        saleTools.clear();
        if (iconResponse!=null){
            tv_notice.setText(iconResponse.noticeTitle);
            bannerList.addAll(iconResponse.swiperImgs);
            // Banner pictures are reset whenever they differ from those shown. bannerList is
            // refilled on every response, and banner clicks read that latest list.
            List<String> pics = new ArrayList<>();
            // Built in swiperImgs order, the same order as bannerList, so a banner position
            // selects the matching entry there.
            for (int i=0;i<iconResponse.swiperImgs.size();i++){
                pics.add(i,iconResponse.swiperImgs.get(i).pic);
            }
            if (!pics.equals(arrayList)){
                arrayList = pics;
                banner.update(arrayList);
            }
            // When iconImgs is empty, both grids stay empty after the clear above.
            if(iconResponse.iconImgs.size()>0){
                // Up to twelve icons are consumed once the list is non-empty. Indices 0–7 go to
                // the management grid and 8–11 to the sales grid. Entries past index 11 are
                // ignored.
                for (int i = 0; i < 12 && i < iconResponse.iconImgs.size(); i++) {
                    if (i < 8) {
                        managerTools.add(iconResponse.iconImgs.get(i));
                    } else {
                        saleTools.add(iconResponse.iconImgs.get(i));
                    }
                }
                // The hint is checked only when all eight management slots are filled, using the
                // count of the eighth. For example, a count of 3 shows a message with 3
                // highlighted as HTML, and a count of 0 shows nothing.
                if (managerTools.size()==8) {
                    if (managerTools.get(7).count>0 && dialogIsShow==false) {
                        refundHintDialog.show();
                        TextView dialog_message = refundHintDialog.getViewList().get(0).findViewById(R.id.dialog_message);
                        String str = "您有<font color=#F74F4F><big><big>" + managerTools.get(7).count + "</big></big></font>个待审核的退款订单，请于<font color=#F74F4F>5个工作日</font>内及时处理";
                        dialog_message.setText(Html.fromHtml(str));
                        dialogIsShow=true;
                    }
                }
            }
        }
        // Runs on every path, including a null response, so the grids always reflect the cleared
        // or refilled lists.
        managerToolsAdapter.notifyDataSetChanged();
        saleToolsAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnBannerClick(int position) {
        Bundle bundle = new Bundle();
        if (bannerList.get(position).url.equals("fenxiang")){
            bundle.putInt("type",1);
            startActivity(StoreShareManagerActivity_1.class,bundle);
        }else if (bannerList.get(position).url.equals("erweima")){
            startActivity(StorePosterActivity.class);
        }else if (bannerList.get(position).url.equals("tequan")){
            bundle.putString("url", "http://web.shop.example/appnew/application/h5/ai/nines/index.html#/?is_bottom=0");
            bundle.putString("title","99特权");
            startActivity(ShareWebActivity.class, bundle);
        } else if (bannerList.get(position).url.equals("nixingzhe")){
            bundle.putString("url","http://web.shop.example/appnew/application/h5/ai/againstShare/againstShare.html#/?is_bottom=1");
            bundle.putString("title","活动海报");
            startActivity(ShareWebActivity.class, bundle);
        }else if (bannerList.get(position).url.equals("jieshao")){
            startActivity(NewPeopleSpecialActivity1.class);
        } else if (bannerList.get(position).url.equals("yimei")){
            bundle.putInt("type",2);
            bundle.putInt("tabIndex",4);
            startActivity(StoreShareManagerActivity_1.class,bundle);
        }
    }
}

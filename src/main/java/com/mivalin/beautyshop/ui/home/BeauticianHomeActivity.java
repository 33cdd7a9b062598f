/*
 * Runs the beautician's home screen: three order tabs with counters, a paged order list, a side
 * drawer of shortcuts, and prompts for opening a small shop or binding a store. Tab switches,
 * pull-to-refresh, load-more, results from other screens, order actions and push messages all set
 * `type` and `page`, then call the presenter's getHomeData. The presenter answers through
 * updateBeauticianHomeData or homeDataNoOrd, which fill the shared `orderData` list and swap the
 * content area between the list and an empty page. Receivers and the EventBus subscription are
 * registered during setup and released in onDestroy. Saved preferences carry profile values, the
 * new-message flag, the full-time flag and the small-shop flag between screens.
 */
package com.mivalin.beautyshop.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.BeauticiaHomeOrderResponse;
import com.mivalin.beautyshop.bean.response.push.PushResponse;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.global.StackManager;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.service.AlarmReceiver;
import com.mivalin.beautyshop.service.GlobalValues;
import com.mivalin.beautyshop.service.LocalNotificationManager;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.comment.CommentManageActivity;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerActivity;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerInfoActivity;
import com.mivalin.beautyshop.ui.goods.GoodsListActivity;
import com.mivalin.beautyshop.ui.home.adapter.BeauticianHomeOrderAdapter;
import com.mivalin.beautyshop.ui.home.adapter.SmallShopStoreAdapter;
import com.mivalin.beautyshop.ui.income.BeauticianIncomeNewActivity;
import com.mivalin.beautyshop.ui.map.BeaucitianStoreMapActivity;
import com.mivalin.beautyshop.ui.message.MessageCenterActivity;
import com.mivalin.beautyshop.ui.mypage.MyPageActivity;
import com.mivalin.beautyshop.ui.opinion.OpinionActivity;
import com.mivalin.beautyshop.ui.order.BeauticianHistoryOrderActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.ui.setting.SettingActivity;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.ui.share.StoreShareManagerActivity_1;
import com.mivalin.beautyshop.ui.smallshop.SmallShopActivity;
import com.mivalin.beautyshop.ui.store.BeaucitianMyStoreActivity;
import com.mivalin.beautyshop.ui.timemanage.TimeManageActivity;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ScreenInfoUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;
import com.mivalin.beautyshop.util.ViewUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.zxing.activity.StartServiceResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the view side of the home presenter, the listener for pull-to-refresh and
 * load-more, and the AlarmReceiver callback that shows the customer notification dialog.
 */
public class BeauticianHomeActivity extends BaseActivity<BeauticianHomePresenterCompl> implements HomeContacts.IBeauticianHomeView, OnRefreshListener, OnRefreshLoadMoreListener, AlarmReceiver.NotificationAfter {
    /**
     * iv_unmsg is the unread-message dot and layout_newmsg is the new-message banner; iv_close_msg
     * only hides that banner.
     */
    private ImageView iv_user, iv_msg, iv_unmsg,iv_close_msg;
    private LinearLayout layout_newmsg, layout_store, layout_revenue, layout_sign, layout_popularizecode, layout_custom, layout_newtask, layout_wait_service, layout_waitreply, layout_cotent;
    private SmartRefreshLayout refreshlayout;
    private TextView tv_newtask_count, tv_service_count, tv_waitreply_count, tv_bind_store;
    private View view_statusbar, view_line1, view_line2, view_line3;
    private RecyclerView recyclerview;
    private Button btn_smallshop;
    // 抽屉布局
    private DrawerLayout drawerLayout;
    // 头像
    private ImageView iv_head;
    // 用户名和账号等级
    private TextView tv_name, tv_rank;
    // 我的收益 我的订单 分享免单 我的评价 在线客服 我的页面 时间管理 设置
    private LinearLayout ll_my_income, ll_order, ll_itemshare, ll_goodsshare, ll_evaluate, ll_service, ll_mypage, ll_setting, ll_opinion, ll_timemanage;
    // 99大特权按钮和逆行者分享按钮
    private ImageView img_privilege_share, img_nixingzhe_share;
    /**
     * fl_smallshop and btn_smallshop share one click path that checks the saved small-shop flag.
     */
    private FrameLayout fl_smallshop;
    //订单类型标识
    private int type = 0;
    //页码标识
    private int page = 1;
    //个人信息
    private TextView tv_invitationcode, tv_copycode;
    /**
     * dialog picks a store for opening the small shop, bindStoreDialog asks the user to bind a
     * store first, and notificationDialog shows an alarm notification that can lead to a
     * customer's details.
     */
    private CenterDialog dialog, bindStoreDialog, notificationDialog;
    private BeauticiaHomeOrderResponse data;
    /**
     * The same list instance is handed to the order adapter, so clearing it or adding to it and
     * then notifying the adapter is how the list on screen changes.
     */
    private List<BeauticiaHomeOrderResponse.Orders> orderData;
    private BeauticianHomeOrderAdapter adapter;
    private List<BeaucitianStoreResponse> storeDatas;
    private SmallShopStoreAdapter storeAdapter;
    /**
     * Holds the store id that the tv_complete button sends. upDateStore sets it to the first
     * store, and each tap on a store row replaces it.
     */
    private int bindstoreId;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long time;
    /**
     * Filled from each home response and copied to the clipboard by tv_copycode. It stays null
     * until the first response arrives.
     */
    private String inviteCode;
    //服务时间
    private String starttime, endtime;

    /**
     * 是否全职
     **/
    private int isWork;

    //推送服务
    private MessageReceiver mMessageReceiver;
    /**
     * localNotificationManager and receiver are created in registerMessageReceiver; receiver is
     * unregistered in onDestroy.
     */
    private LocalNotificationManager localNotificationManager;
    private AlarmReceiver receiver;
    //客户id
    private int ctm_id=0;
    // 关闭抽屉
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message what 1 closes every open drawer. Drawer items post it before starting their
            // screen, so the drawer closes after the click has been handled.
            switch (msg.what) {
                case 1:
                    drawerLayout.closeDrawers();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_home;
    }

    /**
     * Binds all views, sets up the drawer, refresh layout and click listeners, and registers the
     * receivers. It must run before initStaticData, which uses the presenter and the views created
     * here.
     */
    @Override
    protected void initStaticView() {
        super.initStaticView();

        // Translucent status is cleared and full-screen layout is requested instead, so the
        // content draws under the status bar; view_statusbar is then padded by the status bar
        // height to push the header below it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The presenter is created before anything calls mPresenter; initStaticData relies on it
        // already being present.
        createPresenter(new BeauticianHomePresenterCompl(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        view_statusbar = (View) findViewById(R.id.view_statusbar);
        drawerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        view_statusbar.setPadding(0, ScreenInfoUtils.getStatusBarHeight(this), 0, 0);

        iv_user = (ImageView) findViewById(R.id.iv_user);
        iv_msg = (ImageView) findViewById(R.id.iv_msg);
        iv_unmsg = (ImageView) findViewById(R.id.iv_unmsg);
        layout_newmsg = (LinearLayout) findViewById(R.id.layout_newmsg);
        iv_close_msg = (ImageView) findViewById(R.id.iv_close_msg);
        layout_store = (LinearLayout) findViewById(R.id.layout_store);
        layout_revenue = (LinearLayout) findViewById(R.id.layout_revenue);
        layout_popularizecode = (LinearLayout) findViewById(R.id.layout_popularizecode);
        layout_custom = (LinearLayout) findViewById(R.id.layout_custom);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        layout_newtask = (LinearLayout) findViewById(R.id.layout_newtask);
        tv_newtask_count = (TextView) findViewById(R.id.tv_newtask_count);
        view_line1 = (View) findViewById(R.id.view_line1);
        layout_wait_service = (LinearLayout) findViewById(R.id.layout_wait_service);
        tv_service_count = (TextView) findViewById(R.id.tv_service_count);
        view_line2 = (View) findViewById(R.id.view_line2);
        layout_waitreply = (LinearLayout) findViewById(R.id.layout_waitreply);
        tv_waitreply_count = (TextView) findViewById(R.id.tv_waitreply_count);
        view_line3 = (View) findViewById(R.id.view_line3);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        layout_sign = (LinearLayout) findViewById(R.id.layout_sign);

        fl_smallshop = (FrameLayout) findViewById(R.id.fl_smallshop);
        btn_smallshop = (Button) findViewById(R.id.btn_smallshop);

        //头像
        iv_head = (ImageView) findViewById(R.id.iv_head);
        //用户名和账号等级
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        // 我的收益 我的订单 我的评价 分享免单 分享服务 在线客服 我的页面 系统设置
        ll_my_income = (LinearLayout) findViewById(R.id.ll_my_income);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        ll_itemshare = (LinearLayout) findViewById(R.id.ll_itemshare);
        ll_goodsshare = (LinearLayout) findViewById(R.id.ll_goodsshare);
        ll_mypage = (LinearLayout) findViewById(R.id.ll_mypage);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
        img_privilege_share = (ImageView) findViewById(R.id.img_privilege_share);
        ll_opinion = (LinearLayout) findViewById(R.id.ll_opinion);
        ll_timemanage = (LinearLayout) findViewById(R.id.ll_timemanage);
        tv_invitationcode = (TextView) findViewById(R.id.tv_invitationcode);
        tv_copycode = (TextView) findViewById(R.id.tv_copycode);
        img_nixingzhe_share = (ImageView) findViewById(R.id.img_nixingzhe_share);
        // 列表布局
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //设置头像以及昵称
        EasyGlide.loadCircleImage(this, PreUtils.getString("staffPhoto", ""), iv_head, R.drawable.ic_head);
        // An empty saved nickname falls back to the staff name. backRefresh repeats the same rule
        // when the nickname changes.
        if (PreUtils.getString("nickName", "").equals("")) {
            tv_name.setText(PreUtils.getString("staffName", ""));
        } else {
            tv_name.setText(PreUtils.getString("nickName", ""));
        }
        tv_rank.setText(PreUtils.getString("rankName", ""));
        //抽屉
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0);
        // The toggle is built with 0 for both description resources and its default indicator is
        // turned off, so the drawer opens from the custom icon or from iv_user.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparency_black)); //设置颜色和透明度
        toggle.setDrawerIndicatorEnabled(false);//不使用默认图标
        toggle.setHomeAsUpIndicator(R.drawable.icon_user);//设置图片
        //显示icon
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置手动点击的监听. 手动打开抽屉.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        // The footer drives onLoadMore and the header drives onRefresh. Header and footer
        // translation make the content move while the user drags.
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));//不显示上次刷新时间
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refreshlayout.setOnRefreshLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);

        // Every view shares this activity's onClick, which dispatches on the view id.
        layout_revenue.setOnClickListener(this);
        layout_newmsg.setOnClickListener(this);
        layout_store.setOnClickListener(this);
        layout_popularizecode.setOnClickListener(this);
        layout_custom.setOnClickListener(this);
        layout_newtask.setOnClickListener(this);
        layout_wait_service.setOnClickListener(this);
        layout_waitreply.setOnClickListener(this);
        iv_user.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        iv_close_msg.setOnClickListener(this);
        fl_smallshop.setOnClickListener(this);
        btn_smallshop.setOnClickListener(this);
        layout_sign.setOnClickListener(this);

        // 抽屉
        iv_head.setOnClickListener(this);               // 头像
        ll_my_income.setOnClickListener(this);          // 我的收益
        ll_order.setOnClickListener(this);              // 我的订单
        ll_evaluate.setOnClickListener(this);           // 我的评价
        ll_itemshare.setOnClickListener(this);          // 分享免单
        ll_goodsshare.setOnClickListener(this);         // 商品橱窗
        ll_mypage.setOnClickListener(this);             // 我的页面
        ll_service.setOnClickListener(this);            // 在线客服
        ll_setting.setOnClickListener(this);            // 系统设置
        img_privilege_share.setOnClickListener(this);   // 99大特权
        img_nixingzhe_share.setOnClickListener(this);   //逆行者分享

        ll_opinion.setOnClickListener(this);            // 意见反馈
        ll_timemanage.setOnClickListener(this);         // 时间管理
        tv_copycode.setOnClickListener(this);
        // Milliseconds are divided by 1000 so the current time is in seconds, the same unit as the
        // fixed compare value.
        long currentTime = DateUtils.getCurrentMillis()/1000;      //当前时间
        long compareTime = 1593532799;      //比较时间
        // Before the compare time the share image is made visible. At or after it, nothing is set,
        // so the visibility from the layout applies.
        if (currentTime < compareTime){//超过比较时间,不显示分享图片
            img_nixingzhe_share.setVisibility(View.VISIBLE);
        }

        /**
         * 刘海屏适配
         */
        NotchFit.fit(BeauticianHomeActivity.this, new OnNotchCallBack() {
            @Override
            public void onNotchReady(@NonNull NotchProperty notchProperty) {
                // With a notch, the avatar's top margin becomes 40dp plus the notch height. For
                // example, on a device where 40dp is 120px and the notch is 80px, the margin is
                // 200px. Without a notch, the margin from the layout is kept.
                if (notchProperty.isNotchEnable()) {//判断手机有没有刘海以及有没有加成刘海屏
                    ViewGroup.MarginLayoutParams iv_head_params = (ViewGroup.MarginLayoutParams) iv_head.getLayoutParams();
                    iv_head_params.topMargin = ViewUtils.dip2px(BeauticianHomeActivity.this,40) + notchProperty.getNotchHeight();
                    iv_head.requestLayout();
                }
            }
        });

        // Registers both receivers at setup; onDestroy unregisters both, so the pair must stay in
        // step.
        registerMessageReceiver();  // used for receive msg
    }

    /**
     * Registers for EventBus, builds the order list and its adapter, loads the first page, and
     * prepares the three dialogs and the store picker.
     */
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // backRefresh receives String events only while the activity is registered here; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        checkVersion();
        // Requests page 1 of the current tab. setTextColor further down requests it again after
        // the adapter exists.
        mPresenter.getHomeData(type, page);
        storeDatas = new ArrayList<>();
        orderData = new ArrayList<>();
        // The adapter receives the presenter as well as the shared orderData list.
        adapter = new BeauticianHomeOrderAdapter(this, orderData, R.layout.item_beautician_order, mPresenter);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen gets both the appointment id and the detail id of the tapped
                // row. Its result comes back through onActivityResult, which branches on the
                // result code, not on request code 200.
                bundle.putInt("yuyueId", orderData.get(position).getYuyueId());
                bundle.putInt("detailId", orderData.get(position).getDetailId());
                startActivityForResult(BeauticianOrdDetailsActivity.class, bundle, 200);
            }
        });

        setTextColor();

        // Only iv_note and iv_close react to clicks. iv_note opens customer info only when
        // notificationAfter has stored a non-zero customer id.
        notificationDialog = new CenterDialog(this, R.layout.dialog_notification, new int[]{R.id.iv_note,R.id.iv_close});
        notificationDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()){
                    case R.id.iv_close:
                        BeauticianHomeActivity.this.dismiss();
                        break;
                    case R.id.iv_note:
                        if (ctm_id!=0){
                            Bundle bundle=new Bundle();
                            bundle.putInt("ctm_id",ctm_id);
                            startActivity(BeaucitianCustomerInfoActivity.class,bundle);
                        }

                        break;
                }
            }
        });
        // The unread dot follows the saved have_newmsg flag at startup. It is not re-evaluated
        // later in this class.
        if (PreUtils.getBoolean("have_newmsg", false)) {
            iv_unmsg.setVisibility(View.VISIBLE);
        } else {
            iv_unmsg.setVisibility(View.GONE);
        }

        // The order of this id array matters: upDateStore reads the store RecyclerView at index 1
        // and tv_bind_store at index 2 of the dialog's view list.
        dialog = new CenterDialog(this, R.layout.dialog_beautician_smallshop, new int[]{R.id.iv_close, R.id.dialog_recyclerview, R
                .id.tv_bind_store, R.id.tv_cancel, R.id.tv_complete});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                    case R.id.tv_cancel:
                        BeauticianHomeActivity.this.dismiss();
                        break;
                    case R.id.tv_complete:
                        // Opens the shop at the store chosen in the picker; that is the first
                        // store unless the user tapped another row.
                        mPresenter.storeAndStaffOpenShop(bindstoreId);
                        break;
                }
            }
        });
        storeAdapter = new SmallShopStoreAdapter(this, storeDatas, R.layout.item_dialog_store);
        storeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: every store is unchecked, then only the tapped one is checked.
                // For example, tapping row 2 of 3 leaves only row 2 checked and stores its id in
                // bindstoreId.
                for (int i = 0; i < storeDatas.size(); i++) {
                    storeDatas.get(i).setCheck(false);
                }
                // tv_bind_store is assigned in upDateStore before the dialog's list can be tapped,
                // so the hint text can be updated here.
                bindstoreId = storeDatas.get(position).getStoreId();
                tv_bind_store.setText("*已选中" + storeDatas.get(position).getStoreName() + "，点击确定完成绑定后不可更改。");
                storeDatas.get(position).setCheck(true);
                storeAdapter.notifyDataSetChanged();
            }
        });

        // noData relies on index 0 being the message view and index 1 the enter button.
        bindStoreDialog = new CenterDialog(this, R.layout.dailog_moneymanager_hint, new int[]{R.id.dialog_message, R.id
                .btn_enter});
        bindStoreDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        startActivity(BeaucitianStoreMapActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Dispatches every click by view id. Tab rows change the tab, header items and drawer items
     * open screens, and the small-shop entry branches on the saved flag.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One bundle is built per click; only the share entries and the small-shop share put
        // values into it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_user:
                // iv_user opens the left drawer the same way as the toggle's navigation listener,
                // and only when the drawer is closed.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case R.id.iv_close_msg:
                layout_newmsg.setVisibility(View.GONE);
                break;
            case R.id.iv_msg:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.layout_revenue:
                startActivity(BeauticianIncomeNewActivity.class);
                break;
            case R.id.layout_popularizecode:
                startActivity(BeauticianCodeActivity.class);
                break;
            case R.id.layout_custom:
                startActivity(BeaucitianCustomerActivity.class);
                break;
            case R.id.layout_sign:
                startActivity(BeaucitianMyStoreActivity.class);
                break;
            // The store entry and the new-message banner lead to the same store map screen.
            case R.id.layout_store:
            case R.id.layout_newmsg:
                startActivity(BeaucitianStoreMapActivity.class);
                break;
            // Tab ids map to type values: new tasks 0, waiting for service 1, waiting for reply 2.
            // setTextColor then reloads the list.
            case R.id.layout_newtask:
                type = 0;
                setTextColor();
                break;
            case R.id.layout_wait_service:
                type = 1;
                setTextColor();
                break;
            case R.id.layout_waitreply:
                type = 2;
                setTextColor();
                break;
            case R.id.fl_smallshop:
            case R.id.btn_smallshop:
                // 点击入驻美丽小店按钮的操作
                // A staff without a shop first picks the store to open it at (upDateStore's dialog).
                if (PreUtils.getInt("isSmallShop", 0) == 1) {
                    startActivity(SmallShopActivity.class);
                } else {
                    mPresenter.getMyStores();
                }
                break;
            case R.id.tv_copycode:
                // 点击复制邀请码
                Utils.CopyText(this, inviteCode);
                // The toast is shown whatever inviteCode holds at the time of the click.
                ToastUtils.showLong("复制成功");
                break;
            case R.id.iv_head:
            case R.id.ll_mypage:
                // 我的页面
                handler.sendEmptyMessage(1);
                // The avatar and the My Page item both open MyPageActivity after the drawer-close
                // message is posted.
                startActivity(MyPageActivity.class);
                break;
            case R.id.ll_my_income:
                // 我的收益
                handler.sendEmptyMessage(1);
                startActivity(BeauticianIncomeNewActivity.class);
                break;
            case R.id.ll_order:
                // 我的订单
                handler.sendEmptyMessage(1);
                startActivity(BeauticianHistoryOrderActivity.class);
                break;
            case R.id.ll_evaluate:
                // 我的评价
                handler.sendEmptyMessage(1);
                startActivity(CommentManageActivity.class);
                break;
            case R.id.ll_itemshare:
                // 分享免单
                handler.sendEmptyMessage(1);
                // Type 3 is passed to the share manager screen; this file gives that value no
                // other meaning.
                bundle.putInt("type", 3);
                startActivity(StoreShareManagerActivity_1.class, bundle);
                break;
            case R.id.ll_goodsshare:
                // 商品橱窗
                handler.sendEmptyMessage(1);
                // The goods screen receives the still-empty bundle.
                startActivity(GoodsListActivity.class, bundle);
                break;
            case R.id.ll_service:
                // 在线客服
                handler.sendEmptyMessage(1);
                startActivity(CustomerServiceActivity.class);
                break;
            case R.id.ll_timemanage:
                // 时间管理
                handler.sendEmptyMessage(1);
                startActivity(TimeManageActivity.class);
                break;
            case R.id.ll_opinion:
                // 意见反馈
                handler.sendEmptyMessage(1);
                startActivity(OpinionActivity.class);
                break;
            case R.id.ll_setting:
                // 系统设置
                handler.sendEmptyMessage(1);
                startActivity(SettingActivity.class);
                break;
            case R.id.img_nixingzhe_share:
                //逆行者分享
                handler.sendEmptyMessage(1);
                // Both share images open ShareWebActivity with a page address and a title in the
                // bundle.
                bundle.putString("url", "http://web.beauty.example/application/h5/ai/againstShare/againstShare.html#/?is_bottom=1");
                bundle.putString("title", "活动海报");
                startActivity(ShareWebActivity.class, bundle);
                break;
            case R.id.img_privilege_share:
                // 99大特权助手中心
                handler.sendEmptyMessage(1);
                bundle.putString("url", "http://web.beauty.example/application/h5/ai/nines/index.html#/?is_bottom=0");
                bundle.putString("title", "99特权");
                startActivity(ShareWebActivity.class, bundle);
                break;
        }
    }

    private void setTextColor() {
        if (type == 0) {
            view_line1.setVisibility(View.VISIBLE);
            view_line2.setVisibility(View.GONE);
            view_line3.setVisibility(View.GONE);
        } else if (type == 1) {
            view_line1.setVisibility(View.GONE);
            view_line2.setVisibility(View.VISIBLE);
            view_line3.setVisibility(View.GONE);
        } else if (type == 2) {
            view_line1.setVisibility(View.GONE);
            view_line2.setVisibility(View.GONE);
            view_line3.setVisibility(View.VISIBLE);
        }
        // The list is emptied before the request so rows from the previous tab never mix with the
        // new tab's first page.
        page = 1;
        if (orderData != null) {
            orderData.clear();
            adapter.notifyDataSetChanged();
        }
        mPresenter.getHomeData(type, page);
    }

    /**
     * Reloads page 1 only when the returned result code affects the visible tab. A work-time
     * change affects every tab; starting or cancelling service affects tab 1; confirming or
     * refusing affects tab 0; a comment reply affects tab 2. Any other code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only page is reset here; orderData is cleared when the page 1 response arrives in
        // updateBeauticianHomeData.
        if (resultCode == MSG.SET_WOEKTIME_CODE) {
            page = 1;
            mPresenter.getHomeData(type, page);
        } else if (resultCode == MSG.QRCODE_STARTSERVICE) {
            if (type == 1) {
                page = 1;
                mPresenter.getHomeData(type, page);
            }
        } else if (resultCode == MSG.CONFIRMORDER_RESULT || resultCode == MSG.REFUSEORDER_RESULT) {
            if (type == 0) {
                page = 1;
                mPresenter.getHomeData(type, page);
            }
        } else if (resultCode == MSG.CANCELORDER_RESULT) {
            if (type == 1) {
                page = 1;
                mPresenter.getHomeData(type, page);
            }
        } else if (resultCode == MSG.COMMENT_REPLY_CODE) {
            if (type == 2) {
                page = 1;
                mPresenter.getHomeData(type, page);
            }
        }
    }
    // 更新信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh(String id) {
        // Avatar and name changes posted on EventBus are read back from saved preferences, not
        // from the event, since the event carries only a String id.
        if (id.equals(MSG.SET_AVATAR)) {//头像更新
            EasyGlide.loadCircleImage(this, PreUtils.getString("staffPhoto", ""), iv_head, R.drawable.ic_head);
        } else if (id.equals(MSG.SET_NICKNAME)) {//名字修改
            if (PreUtils.getString("nickName", "").equals("")) {
                tv_name.setText(PreUtils.getString("staffName", ""));
            } else {
                tv_name.setText(PreUtils.getString("nickName", ""));
            }
        }
    }

    /**
     * Handles each home response. Page 1 replaces the list and later pages append to it. It
     * updates the tab counters, saves the full-time and small-shop flags, and chooses between the
     * list and the empty page.
     */
    @Override
    public void updateBeauticianHomeData(BeauticiaHomeOrderResponse beauticiaOrderResponse) {
        refreshlayout.finishRefresh();
        // Clearing happens even when the response is null, so a failed page 1 reload shows the
        // empty page.
        if (page == 1) {
            orderData.clear();
        }
        if (beauticiaOrderResponse != null) {

            tv_newtask_count.setText(String.valueOf(beauticiaOrderResponse.getTaskCount()));
            tv_service_count.setText(String.valueOf(beauticiaOrderResponse.getServiceCount()));
            tv_waitreply_count.setText(String.valueOf(beauticiaOrderResponse.getCommentCount()));
            // An empty or missing order array leaves the list as it was. For example, if page 3
            // comes back empty, the 20 rows already shown stay.
            if (beauticiaOrderResponse.getOrders() != null&&beauticiaOrderResponse.getOrders().size() > 0) {
                orderData.addAll(beauticiaOrderResponse.getOrders());
                adapter.notifyDataSetChanged();
            }

            //是否全职美容师
            isWork = beauticiaOrderResponse.getIsWork();
            // isWork is saved for other screens; the work times are saved only for full-time staff
            // (isWork 1) and only when both times are present.
            PreUtils.putInt("isWork", beauticiaOrderResponse.getIsWork());
            data = beauticiaOrderResponse;

            //全职美容师存储服务时间
            if (isWork == 1 && data.getStartTime() != null && data.getEndTime() != null) {
                starttime = data.getStartTime();
                endtime = data.getEndTime();
                PreUtils.putString("work_starttime", data.getStartTime());
                PreUtils.putString("work_endtime", data.getEndTime());
            }
        }

        if (beauticiaOrderResponse != null) {
            // This flag decides the small-shop click path in onClick.
            PreUtils.putInt("isSmallShop", beauticiaOrderResponse.getIsSmallShop());
        }

        // The content area holds either the RecyclerView or the empty page. removeAllViews
        // detaches the RecyclerView, so it is added back whenever there are rows.
        layout_cotent.removeAllViews();
        if (orderData.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关订单~"));
        }
        //邀请码
        if (beauticiaOrderResponse != null) {
            inviteCode = beauticiaOrderResponse.getInviteCode();
            tv_invitationcode.setText(inviteCode);
        }
    }

    /**
     * Handles an answer with no orders. It stops the refresh animation and shows the empty page
     * only when nothing is loaded, so pages already shown stay visible.
     */
    @Override
    public void homeDataNoOrd() {
        refreshlayout.finishRefresh();
        if (orderData.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关订单~"));
        }
    }

    /**
     * Refuse, cancel and confirm all reload page 1 of the current tab so the changed order moves
     * to its new tab and the counters update.
     */
    @Override
    public void refuseOrderResult(BaseResponse baseResponse) {
        page = 1;
        mPresenter.getHomeData(type, page);
    }

    @Override
    public void cancelOrderResult(BaseResponse baseResponse) {
        page = 1;
        mPresenter.getHomeData(type, page);
    }

    @Override
    public void confirmOrderResult(BaseResponse baseResponse) {
        page = 1;
        mPresenter.getHomeData(type, page);
    }

    /**
     * After service starts, the user gets a toast and page 1 of the current tab is reloaded.
     */
    @Override
    public void serviceOver(StartServiceResponse startServiceResponse) {
        ToastUtils.showLong("您已确认开始服务");
        page = 1;
        mPresenter.getHomeData(type, page);
    }

    /**
     * Fills the store picker with the stores the presenter returned, preselects the first one and
     * shows the dialog. A null or empty list leaves the dialog hidden and storeDatas empty.
     */
    @Override
    public void upDateStore(List<BeaucitianStoreResponse> beaucitianStoreResponse) {
        // storeDatas is the list instance held by storeAdapter, so it is cleared in place and
        // never replaced.
        if (storeDatas.size() > 0) {
            storeDatas.clear();
        }
        if (beaucitianStoreResponse != null && beaucitianStoreResponse.size() > 0) {
            storeDatas.addAll(beaucitianStoreResponse);
            storeDatas.get(0).setCheck(true);
            bindstoreId = storeDatas.get(0).getStoreId();
            storeAdapter.notifyDataSetChanged();
            // The dialog is shown first and its views are looked up afterwards, through the
            // indices fixed by the id array in initStaticData.
            dialog.show();

            // The layout manager and adapter are attached again on every call, which binds the
            // picker to the freshly filled storeDatas.
            RecyclerView dialog_recyclerview = (RecyclerView) dialog.getViewList().get(1).findViewById(R.id.dialog_recyclerview);
            dialog_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            dialog_recyclerview.setAdapter(storeAdapter);
            // tv_bind_store is kept in a field because the store row click listener rewrites its
            // text.
            tv_bind_store = (TextView) dialog.getViewList().get(2).findViewById(R.id.tv_bind_store);
            tv_bind_store.setText("*已选中" + storeDatas.get(0).getStoreName() + "，点击确定完成绑定后不可更改。");
        }
    }

    /**
     * Shown when the user has no bound store: the message is centred and the button, labelled to
     * bind, opens the store map through the bindStoreDialog listener.
     */
    @Override
    public void noData() {
        bindStoreDialog.show();
        ((TextView) bindStoreDialog.getViewList().get(0).findViewById(R.id.dialog_message)).setText("您还没有绑定店铺，请先绑定接单店铺");
        ((TextView) bindStoreDialog.getViewList().get(0).findViewById(R.id.dialog_message)).setGravity(Gravity.CENTER);
        ((Button) bindStoreDialog.getViewList().get(1).findViewById(R.id.btn_enter)).setText("去绑定");
    }

    /**
     * Pull-down reload of page 1 of the current tab. updateBeauticianHomeData clears the list and
     * stops the header animation when the answer arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getHomeData(type, page);
    }

    /**
     * Pages hold 10 orders. Another page is requested only when the row count is a non-zero
     * multiple of 10: 20 rows gives page 3, while 15 rows means the last page was short and
     * nothing is requested.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (orderData.size() > 0 && orderData.size() % 10 == 0) {
            page = orderData.size() / 10 + 1;
            mPresenter.getHomeData(type, page);
        }
        // The footer is stopped at once, without waiting for the response; new rows show up when
        // updateBeauticianHomeData appends them.
        refreshLayout.finishLoadMore();
    }

    /**
     * Registers two receivers. The push receiver listens on local broadcasts for
     * MESSAGE_RECEIVED_ACTION. The AlarmReceiver is registered on the context for both timer
     * actions, with this activity as its callback, so alarms reach notificationAfter.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);//设置优先级最高
        filter.addAction(MSG.MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);

        localNotificationManager = new LocalNotificationManager();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalValues.TIMER_ACTION_REPEATING);
        intentFilter.addAction(GlobalValues.TIMER_ACTION);
        receiver = new AlarmReceiver();
        registerReceiver(receiver, intentFilter);
        receiver.NotificationAfterListen(this);
        // Called with this activity as the context after the alarm receiver is registered.
        localNotificationManager.updateNotifiDate(this);

    }

    //收到消息处理
    private void setCostomMsg(int msgtype) {

        // Push type 0 also reveals the new-message banner. Every type, 0 included, reloads page 1
        // of the current tab.
        if (msgtype == 0) {
            layout_newmsg.setVisibility(View.VISIBLE);
        }

        page = 1;
        mPresenter.getHomeData(type, page);
    }

    //消息提醒
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The push payload is the JSON string in key_extras, parsed with Gson into
                // PushResponse, and its type is passed to setCostomMsg. If parsing or reading the
                // type throws, the catch stops handling and nothing is refreshed.
                if (MSG.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String extras = intent.getStringExtra("key_extras");
                    PushResponse pushResponse = new Gson().fromJson(extras, PushResponse.class);
                    setCostomMsg(pushResponse.getType());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Undoes the three registrations made at setup: EventBus, the local push receiver and the
     * context-registered alarm receiver.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Keeps the latest customer id and shows the notification dialog only if it is not already
     * showing, so repeated alarms refresh the id without stacking dialogs.
     */
    @Override
    public void notificationAfter(String content,int ctm_id) {
        this.ctm_id=ctm_id;
        if (!notificationDialog.isShowing()){
            notificationDialog.show();
        }

    }


    /**
     * Double press to exit. A press more than 2000 ms after the last recorded one shows the toast
     * and records the time. A press within 2000 ms clears the activity stack and finishes. For
     * example, presses 1500 ms apart exit, while presses 2500 ms apart only show the toast again.
     */
    @Override// 防止误触，按两次退出应用
    public void onBackPressed() {
        if ((System.currentTimeMillis() - time) > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
            // The stack is cleared before this activity finishes, so the other open screens close
            // too.
            StackManager.getInstance().clearAllActivitys();
            finish();
        }
    }
}

/*
 * Drives the small shop home screen: a header with the owner's photo, name and fan count, a
 * banner, category and suit grids, and a paged two-column goods list with a filter drawer on the
 * right. initData fires presenter requests, and the presenter answers through the view callbacks
 * (ShopInfo, GoodsCategory, QueryCondition, QueryConditionGoods, noDatas, goodsSuit,
 * smallShopEnjoy, smallshopClose), which fill the lists behind each adapter. Sort taps, the filter
 * drawer and load-more all re-query with the same shared fields: page, sellCountSort, the five
 * code strings and the two money bounds. Because a page-1 response replaces the goods list, page
 * must be set before each query is sent. The share dialog renders the stored QR string and saves
 * it as an image once for later shares.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.smallshop.BigBrandGoodResponse;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsType;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopQueryConditionResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.GlideImageLoader_Banner;
import com.mivalin.beautyshop.util.OneKeyShareUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.widget.SpaceItemDecoration;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SmallShopHomeFragment extends BaseFragment<SmallShopHomePresenterCompl> implements OnBannerListener, SmallShopHomeContects.ISmallShopView, OnLoadMoreListener {
    private DrawerLayout drawerLayout;
    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_fans;
    private LinearLayout layout_share;
    private Banner banner;
    private CardView cardview_search;
    private TextView tv_search;
    private RecyclerView recyclerview_goodstype;
    private List<SmallShopGoodsType> goodsTypeDatas;
    private SmallShopGoodsTypeAdapter goodsTypeadapter;
    private ImageView iv_suit_go;
    private RecyclerView recyclerview_suit;
    private TextView tv_ynthetical;
    private TextView tv_sales;
    private LinearLayout layout_screen;
    private TextView tv_screen;
    private ImageView iv_screen;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview_goods;
    private EditText et_low_price;
    private EditText et_high_price;
    private RecyclerView rv_screen;
    private TextView tv_reset;
    private TextView tv_complete;
    /**
     * Page number of the goods query, starting at 1; QueryConditionGoods and noDatas clear the
     * list only when this is 1, so every fresh query resets it first.
     */
    private int page = 1;
    private List<SmallShopQueryConditionResponse> conditionResponses;
    private QueryConditionAdapter queryConditionAdapter;
    /**
     * Comma-joined codes per filter group, sent to the presenter as they are; null until the
     * drawer's complete button runs, after which a group with nothing checked holds an empty
     * string instead.
     */
    private String brandCode = null;
    private String catesCode = null;
    private String importedCode = null;
    private String skinsCode = null;
    private String suitsCode = null;
    /**
     * Sort mode sent with every goods query: -1 after the composite tab is chosen (and at start),
     * 0 after the sales tab; filter changes keep the current value.
     */
    private int sellCountSort = -1;
    /**
     * Price bounds are the entered whole numbers times 100, so "50" becomes 5000; an empty field
     * maps to 0, the same value the first unfiltered query sends.
     */
    private int maxMoney = 0;
    private int minMoney = 0;
    private List<SmallShopGoodsResponse> goodsData;
    private SmallShopGoodsAdapter goodsAdapter;
    /**
     * Stays null until smallShopEnjoy receives a non-null string; the share button shows the
     * dialog only once this is set.
     */
    private String qrCode;
    private CenterDialog dialog;
    private OneKeyShareUtils shareUtils;
    /**
     * Image saved from the QR dialog on the first share tap and reused by every later share in
     * this fragment.
     */
    private File file;
    private String customPhoto;
    private String customName;
    private CenterDialog hintDialog;
    private SmallShopInfoResponse shopInfo;
    private List<GoodSuitResponse> goodSuitList;
    private HomeGoodSuitListAdapter goodSuitListAdapter;
    private RecyclerView rv_bigbrand;
    private BigBrandGoodsAdapter brandGoodsAdapter;
    private List<BigBrandGoodResponse> brandGoodList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smallshop_home;
    }

    /**
     * Binds the views, wires clicks to onClick, and sets up the drawer, the grids, the banner and
     * the refresh layout; adapters are attached later in initData.
     */
    @Override
    protected void initView() {
        super.initView();
        createPresenter(new SmallShopHomePresenterCompl(mActivity));
        initToolBar("示例美妆小店");
        drawerLayout = findViewById(R.id.drawer_layout);
        //设置侧滑布局宽度
        ViewGroup.LayoutParams mLayoutParams = drawerLayout.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        mLayoutParams.width = widthPixels;
        drawerLayout.setLayoutParams(mLayoutParams);
        drawerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        iv_photo = findViewById(R.id.iv_photo);
        tv_name = findViewById(R.id.tv_name);
        tv_fans = findViewById(R.id.tv_fans);
        layout_share = findViewById(R.id.layout_share);
        banner = findViewById(R.id.banner);
        cardview_search = findViewById(R.id.cardview_search);
        tv_search = findViewById(R.id.tv_search);
        recyclerview_goodstype = findViewById(R.id.recyclerview_goodstype);
        iv_suit_go = findViewById(R.id.iv_suit_go);
        recyclerview_suit = findViewById(R.id.recyclerview_suit);
        tv_ynthetical = findViewById(R.id.tv_ynthetical);
        tv_sales = findViewById(R.id.tv_sales);
        layout_screen = findViewById(R.id.layout_screen);
        tv_screen = findViewById(R.id.tv_screen);
        iv_screen = findViewById(R.id.iv_screen);
        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview_goods = findViewById(R.id.recyclerview_goods);
        et_low_price = findViewById(R.id.et_low_price);
        et_high_price = findViewById(R.id.et_high_price);
        rv_screen = findViewById(R.id.rv_screen);
        tv_reset = findViewById(R.id.tv_reset);
        tv_complete = findViewById(R.id.tv_complete);
        layout_share.setOnClickListener(this);
        cardview_search.setOnClickListener(this);
        iv_suit_go.setOnClickListener(this);
        tv_ynthetical.setOnClickListener(this);
        tv_sales.setOnClickListener(this);
        layout_screen.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        // The zero arguments are the open/close description resource ids passed to the toggle.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(mActivity, drawerLayout, 0, 0);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Locked closed so a swipe cannot open the drawer; it opens only through openDrawer calls
        // from the toolbar navigation click or the screen button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawerLayout.setScrimColor(getResources().getColor(R.color.transparency_black));//设置蒙板颜色

        // With the drawer indicator turned off, the toolbar navigation click goes to the listener
        // below instead of the toggle's own handling.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The END drawer is the filter panel; the check avoids reopening it while it is
                // already open.
                if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
            }
        });


        // Category grid of five columns, suit grid of three with spacing, goods grid of two
        // columns.
        recyclerview_goodstype.setLayoutManager(new GridLayoutManager(mActivity, 5));

        recyclerview_suit.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerview_suit.addItemDecoration(new SpaceItemDecoration(10));

        recyclerview_goods.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // Not focusable so the filter list does not pull focus away from the price fields in the
        // drawer.
        rv_screen.setFocusable(false);
        rv_screen.setLayoutManager(new LinearLayoutManager(mActivity));

        // The banner starts with an empty image list and is filled later by banner.update in
        // ShopInfo.
        banner.setOnBannerListener(this);
        banner.setDelayTime(2000);
        List<String> images = new ArrayList<>();
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader_Banner())
                .start();

        refreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshlayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        // Only pulling up to load more is enabled; pull-down refresh is off, so new pages come
        // through onLoadMore alone.
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);//是否启用下拉刷新功能
    }

    /**
     * Sends the six startup requests, then builds the lists, adapters and dialogs that the
     * responses fill.
     */
    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // GoodsCategory, QueryCondition, goodsSuit and QueryConditionGoods add into lists that are
        // only created further down, so their results must be delivered after this method returns.
        mPresenter.getShopInfo();
        mPresenter.selectGoodsCategory();
        mPresenter.getQueryCondition();
        mPresenter.goodsSuit();
        mPresenter.smallShopEnjoy();
        // First goods query: no filters, both bounds 0, page 1 and the default sort -1.
        mPresenter.queryShopGoodsByCondition(null, null, null, 0, 0, page, sellCountSort, null, null);

        goodsTypeDatas = new ArrayList<>();
        goodsTypeadapter = new SmallShopGoodsTypeAdapter(mActivity, goodsTypeDatas, R.layout.item_smallshop_goodstype);
        recyclerview_goodstype.setAdapter(goodsTypeadapter);
        goodsTypeadapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("name", goodsTypeDatas.get(position).name);
                bundle.putInt("id", goodsTypeDatas.get(position).id);
                bundle.putSerializable("shopInfo",shopInfo);
                startActivity(GoodsTypeActivity.class, bundle);
            }
        });


        conditionResponses = new ArrayList<>();
        queryConditionAdapter = new QueryConditionAdapter(mActivity, conditionResponses, R.layout.item_querycondition);
        rv_screen.setAdapter(queryConditionAdapter);

        goodsData = new ArrayList<>();
        goodsAdapter = new SmallShopGoodsAdapter(mActivity, goodsData, R.layout.item_smallshop_goods);
        recyclerview_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (PreUtils.getInt("isStaffCreator", 0) == 1) {
                    bundle.putString("url", "http://web.shop.example/shopnew/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" + goodsData.get(position).id + "&store_id=" + StatusUtils.getStore_id() + "&staff_id=0");
                } else {
                    bundle.putString("url", "http://web.shop.example/shopnew/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" + goodsData.get(position).id + "&store_id=0&staff_id=" + StatusUtils.getStaff_id());
                }
                bundle.putString("title", "产品详情");
                bundle.putString("id", goodsData.get(position).id);
                bundle.putSerializable("shopInfo",shopInfo);
                // The goods item is cast to Serializable so the whole object can travel in the
                // bundle with the shop info.
                bundle.putSerializable("goodsData", (Serializable) goodsData.get(position));
                startActivity(GoodsShareWebActivity.class, bundle);
            }
        });

        shareUtils = new OneKeyShareUtils(mActivity);
        // The id array lists the dialog views in order, so getViewList indexes follow it: 1 photo,
        // 2 name, 3 QR image, 6 the QR layout that is saved as an image.
        dialog = new CenterDialog(mActivity, R.layout.dialog_smallshop_qrcode,
                new int[]{R.id.iv_close, R.id.iv_dialog_photo, R.id.tv_dialog_name, R.id.iv_qrcode, R.id.layout_wechat, R.id.layout_wechatmoments, R.id.layout_qrcode}, Gravity.BOTTOM);
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        dialog.dismiss();
                        break;
                    case R.id.layout_wechat:
                        LinearLayout layout_qrcode;
                        // The first share tap renders layout_qrcode to a bitmap and saves it under
                        // the app image path with a timestamp name; later taps, from either share
                        // button, reuse the same file.
                        if (file == null) {
                            layout_qrcode = dialog.getViewList().get(6).findViewById(R.id.layout_qrcode);
                            file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString.IMAGEPATH, getPhotoFileName());
                        }
                        shareUtils.weChatShareImage(file.getPath());
                        break;
                    case R.id.layout_wechatmoments:
                        if (file == null) {
                            layout_qrcode = dialog.getViewList().get(6).findViewById(R.id.layout_qrcode);
                            file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString.IMAGEPATH, getPhotoFileName());
                        }
                        shareUtils.weChatMomentsShareImage(file.getPath());
                        break;
                }
            }
        });

        goodSuitList = new ArrayList<>();
        goodSuitListAdapter = new HomeGoodSuitListAdapter(mActivity, goodSuitList, R.layout.item_goodssuit_list);
        recyclerview_suit.setAdapter(goodSuitListAdapter);
        goodSuitListAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", goodSuitList.get(position).id);
                bundle.putSerializable("shopInfo",shopInfo);
                startActivity(GoodSuitActivity.class, bundle);
            }
        });

        // Hint shown when the shop is not opened; its only button closes the hint and finishes the
        // host activity.
        hintDialog = new CenterDialog(mActivity, R.layout.dailog_moneymanager_hint,
                new int[]{R.id.dialog_message, R.id.btn_enter});
        hintDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        hintDialog.dismiss();
                        mActivity.finish();
                        break;
                }
            }
        }, false);



        // Brand goods list and adapter are created with an empty click handler.
        brandGoodList = new ArrayList<>();
        brandGoodsAdapter = new BigBrandGoodsAdapter(mActivity, brandGoodList, R.layout.item_bigbrand_goods);
        brandGoodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }


    /**
     * Dispatches every click wired in initView; the three sort and filter tabs swap highlight
     * colours and the screen icon before acting.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_share:
                // With no QR string yet the tap only requests it again, so the dialog opens on a
                // later tap after smallShopEnjoy has stored it.
                if (qrCode!=null){
                    dialog.show();
                    ImageView ivphoto = dialog.getViewList().get(1).findViewById(R.id.iv_dialog_photo);
                    TextView tvName = dialog.getViewList().get(2).findViewById(R.id.tv_dialog_name);
                    ImageView ivqrcode = dialog.getViewList().get(3).findViewById(R.id.iv_qrcode);
                    EasyGlide.loadCircleImage(mActivity, customPhoto, ivphoto);
                    tvName.setText(customName);
                    // A data-URI string has its image prefix removed before base64 decoding; a
                    // bare base64 string is decoded directly.
                    if (qrCode.contains("data:image/png;base64")){
                        ivqrcode.setImageBitmap(BitmapUtils.base64ToBitmap(qrCode.replace("data:image/png;base64","")));
                    }else {
                        ivqrcode.setImageBitmap(BitmapUtils.base64ToBitmap(qrCode));
                    }
                }else {
                mPresenter.smallShopEnjoy();
                }


                break;
            case R.id.tv_complete:
                // Reads the drawer state into the query fields, closes the drawer and sends a
                // page-1 query.
                queryShopGoodsByCondition();
                conditionResponses.size();
                break;
            case R.id.cardview_search:
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopInfo",shopInfo);
                startActivity(GoodSearchActivity.class,bundle);
                break;
            case R.id.iv_suit_go:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("shopInfo",shopInfo);
                startActivity(GoodsSuitListActivity.class,bundle1);
                break;
            // Composite sort: back to page 1 with sort -1, keeping any filters already applied.
            case R.id.tv_ynthetical://综合
                page = 1;
                sellCountSort = -1;
                tv_ynthetical.setTextColor(getResources().getColor(R.color.txt_color_6cbedb));
                tv_sales.setTextColor(getResources().getColor(R.color.txt_color_666666));
                tv_screen.setTextColor(getResources().getColor(R.color.txt_color_666666));
                iv_screen.setBackground(getResources().getDrawable(R.drawable.icon_smallshop_screen_nor));
                mPresenter.queryShopGoodsByCondition(brandCode, catesCode, importedCode, maxMoney, minMoney, page, sellCountSort, skinsCode, suitsCode);
                break;
            // Sales sort: page 1 with sort 0, keeping any filters already applied.
            case R.id.tv_sales://销量
                page = 1;
                sellCountSort = 0;
                tv_ynthetical.setTextColor(getResources().getColor(R.color.txt_color_666666));
                tv_sales.setTextColor(getResources().getColor(R.color.txt_color_6cbedb));
                tv_screen.setTextColor(getResources().getColor(R.color.txt_color_666666));
                iv_screen.setBackground(getResources().getDrawable(R.drawable.icon_smallshop_screen_nor));
                mPresenter.queryShopGoodsByCondition(brandCode, catesCode, importedCode, maxMoney, minMoney, page, sellCountSort, skinsCode, suitsCode);
                break;
            // Highlights the filter tab and opens the drawer; no query is sent until complete or
            // reset is tapped.
            case R.id.layout_screen:
                tv_ynthetical.setTextColor(getResources().getColor(R.color.txt_color_666666));
                tv_sales.setTextColor(getResources().getColor(R.color.txt_color_666666));
                tv_screen.setTextColor(getResources().getColor(R.color.txt_color_6cbedb));
                iv_screen.setBackground(getResources().getDrawable(R.drawable.icon_smallshop_screen_sel));
                if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
            case R.id.tv_reset:
                // Clears every checked option in every group so the drawer shows no selection
                // after the adapter refresh.
                for (int i = 0; i < conditionResponses.size(); i++) {
                    for (int j = 0; j < conditionResponses.get(i).list.size(); j++) {
                        if (conditionResponses.get(i).list.get(j).ischeck) {
                            conditionResponses.get(i).list.get(j).setIscheck(false);
                        }
                    }
                }
                queryConditionAdapter.notifyDataSetChanged();
                // Reset nulls all codes and both bounds and empties the price fields, but keeps
                // the chosen sort and leaves the drawer open while it re-queries page 1.
                page = 1;
                brandCode = null;
                catesCode = null;
                importedCode = null;
                skinsCode = null;
                suitsCode = null;
                maxMoney = 0;
                minMoney = 0;
                et_high_price.setText("");
                et_low_price.setText("");
                mPresenter.queryShopGoodsByCondition(brandCode, catesCode, importedCode, maxMoney, minMoney, page, sellCountSort, skinsCode, suitsCode);

                break;

            default:
                break;
        }
    }


    /**
     * Turns the drawer's price fields and checked options into the shared query fields and sends
     * page 1.
     */
    private void queryShopGoodsByCondition() {
        // The drawer close is posted to the handler, so it runs on a later pass of the message
        // loop rather than inside this click.
        handler.sendEmptyMessage(1);
        page = 1;
        // Each non-empty field must parse as an int or parseInt throws; the value is then scaled
        // by 100, so a high price of "200" sends 20000.
        if (!et_high_price.getText().toString().equals("")) {
            maxMoney = Integer.parseInt(et_high_price.getText().toString()) * 100;
        } else {
            maxMoney = 0;
        }

        if (!et_low_price.getText().toString().equals("")) {
            minMoney = Integer.parseInt(et_low_price.getText().toString()) * 100;
        } else {
            minMoney = 0;
        }

        // For each group, checked codes are joined with commas in list order: checked "a" and "b"
        // give "a,b", none checked gives "".
        for (int i = 0; i < conditionResponses.size(); i++) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < conditionResponses.get(i).list.size(); j++) {
                if (conditionResponses.get(i).list.get(j).ischeck) {
                    if (sb.toString().equals("")) {
                        sb.append(conditionResponses.get(i).list.get(j).code);
                    } else {
                        sb.append(",").append(conditionResponses.get(i).list.get(j).code);
                    }
                }
            }
            // The group's queryCode chooses which field receives the joined codes; a group with
            // any other queryCode is ignored.
            if (conditionResponses.get(i).queryCode.equals("brandCode")) {
                brandCode = sb.toString();
            } else if (conditionResponses.get(i).queryCode.equals("catesCode")) {
                catesCode = sb.toString();
            } else if (conditionResponses.get(i).queryCode.equals("importedCode")) {
                importedCode = sb.toString();
            } else if (conditionResponses.get(i).queryCode.equals("skinsCode")) {
                skinsCode = sb.toString();
            } else if (conditionResponses.get(i).queryCode.equals("suitsCode")) {
                suitsCode = sb.toString();
            }
        }
        mPresenter.queryShopGoodsByCondition(brandCode, catesCode, importedCode, maxMoney, minMoney, page, sellCountSort, skinsCode, suitsCode);
    }

    /**
     * Created without an explicit looper, so messages run on the thread that built the fragment;
     * only message 1 does anything, closing all open drawers.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    drawerLayout.closeDrawers();
                    break;
            }
        }
    };

    /**
     * Every banner position opens the same web page, passing the bind id saved by ShopInfo, or 0
     * if shop info has not arrived.
     */
    @Override
    public void OnBannerClick(int position) {

        Bundle bundle = new Bundle();
        bundle.putString("url", "http://web.shop.example/shopnew/application/h5/ai/nines/index.html#/?is_bottom=0");
        bundle.putString("title", "99特权");
        bundle.putInt("bindId", PreUtils.getInt("bind_id", 0));
        startActivity(ShareWebActivity.class, bundle);
    }

    /**
     * A null response changes nothing; otherwise shop and bind ids go to preferences, and the
     * photo and name are kept for the share dialog.
     */
    @Override
    public void ShopInfo(SmallShopInfoResponse smallShopInfoResponse) {
        if (smallShopInfoResponse != null) {
            shopInfo = smallShopInfoResponse;
            PreUtils.putInt("shop_id", smallShopInfoResponse.shopId);
            PreUtils.putInt("bind_id", smallShopInfoResponse.bindStoreId);
            customPhoto = smallShopInfoResponse.customPhoto;
            EasyGlide.loadCircleImage(mActivity, smallShopInfoResponse.customPhoto, iv_photo);
            customName = smallShopInfoResponse.customName;
            tv_name.setText(smallShopInfoResponse.customName);
            tv_fans.setText("粉丝：" + smallShopInfoResponse.fans);
            tv_search.setText("大家都在搜：" + smallShopInfoResponse.hostGoogs);
            banner.update(smallShopInfoResponse.banners);
        }
    }

    /**
     * Categories are appended, not replaced, so a repeated response would list each category
     * twice.
     */
    @Override
    public void GoodsCategory(List<SmallShopGoodsType> smallShopGoodsType) {
        if (smallShopGoodsType != null&&smallShopGoodsType.size()>0) {
            goodsTypeDatas.addAll(smallShopGoodsType);
            goodsTypeadapter.notifyDataSetChanged();
        }
    }

    /**
     * Filter groups are appended as received; each carries a queryCode and a list of options with
     * a checked flag that the drawer toggles.
     */
    @Override
    public void QueryCondition(List<SmallShopQueryConditionResponse> datas) {
        conditionResponses.addAll(datas);
        queryConditionAdapter.notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the list and later pages append; when the list ends up empty the content
     * area shows the no-result page in place of the grid.
     */
    @Override
    public void QueryConditionGoods(List<SmallShopGoodsResponse> datas) {
        if (page==1){

            goodsData.clear();
        }
        if (datas != null&&datas.size()>0) {
            goodsData.addAll(datas);
            goodsAdapter.notifyDataSetChanged();
        }

        if (goodsData.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview_goods.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage("暂无相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview_goods.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same page-1 clearing and empty-state switch as QueryConditionGoods, used when the presenter
     * reports no data.
     */
    @Override
    public void noDatas() {
        if (page==1){

            goodsData.clear();
        }
        if (goodsData.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview_goods.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage("暂无相关数据~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview_goods.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the hint dialog with its message centred; entry 0 of its view list is the message
     * view, the first id passed at construction.
     */
    @Override
    public void smallshopClose() {
        hintDialog.show();
        TextView tv = hintDialog.getViewList().get(0).findViewById(R.id.dialog_message);
        tv.setText("小店暂未开通");
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    /**
     * A null result leaves any QR string already stored in place.
     */
    @Override
    public void smallShopEnjoy(String baseResponse) {
     if (baseResponse!=null){
         qrCode = baseResponse;
     }
    }

    /**
     * Suits are appended as received and ignored when null or empty.
     */
    @Override
    public void goodsSuit(List<GoodSuitResponse> datas) {
        if (datas != null&&datas.size()>0) {
            goodSuitList.addAll(datas);
            goodSuitListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Treats pages as ten items: a list size that is a non-zero multiple of ten requests the next
     * page, so 20 items ask for page 3, while 25 items or an empty list send nothing. The footer
     * is finished at once either way.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (goodsData.size() > 0 && goodsData.size() % 10 == 0) {
            page = goodsData.size() / 10 + 1;
            mPresenter.queryShopGoodsByCondition(brandCode, catesCode, importedCode, maxMoney, minMoney, page, sellCountSort, skinsCode, suitsCode);
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * 使用当前系统时间作为二维码图片的名称
     */
    public String getPhotoFileName() {
        // The quoted literal and underscores give names of the form Qr_yyyyMMdd_HHmmss.jpg, unique
        // to the second.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Qr'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}

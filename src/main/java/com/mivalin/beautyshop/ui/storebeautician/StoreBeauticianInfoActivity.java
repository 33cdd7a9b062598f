/*
 * Shows one beautician's detail page: profile, sales figures, skill tags, good-at items, photos
 * and a paged list of customer comments. initStaticView finds the views and sets up a refresh
 * layout that only loads more, and initStaticData reads staffId from the intent, binds adapters to
 * lists the activity keeps, then asks the presenter for the details and for comment page 1. The
 * presenter answers through upDateStoreStaffDetails, upDateStoreStaffComments and noData, which
 * fill those same lists in place and notify the adapters. Pulling up the footer asks for the next
 * comment page of three, and the two clickable views open the comment list or the rest-time
 * calendar for the same staffId.
 */
package com.mivalin.beautyshop.ui.storebeautician;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.mypage.MyPageItemResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentTagResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianInfoResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianResponse;
import com.mivalin.beautyshop.ui.mypage.adapter.MyPageItemAdapter;
import com.mivalin.beautyshop.ui.timemanage.RestTimeCalendarActivity;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.RatingBar;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class StoreBeauticianInfoActivity extends BaseActivity<StoreBeauticianPresenterCompl> implements StoreBeauticianContacts.IStoreBeauticianView, OnLoadMoreListener {
    private TextView tv_staff_name,//美容师名字
            tv_staff_rank,//美容师等级
            tv_staff_year,//从业年限
            tv_staff_age,//美容师年龄
            tv_staff_star,//美容师星级
            tv_addtime,//加入时间
            tv_bindtime,//绑定时间
            tv_custom_count,//客户数量
            tv_service_count,//累计服务次数
            tv_allmoney,//美容师的累计业绩
            tv_goods_money,//售卖产品金额
            tv_projectmoney;//项目金额
    private MyToolBar toolbar;
    private SmartRefreshLayout refreshlayout;
    private ImageView iv_staffsvatar;//美容师头像
    private TagFlowLayout fl_skill;//美容师特长
    private TagAdapter<String> tagAdapter;
    /**
     * Backing list of tagAdapter, whose getView reads it by position, so it must be changed in
     * place and followed by notifyDataChanged.
     */
    private List<String> skillTags;
    private RatingBar ratingbar;
    private TextView tv_sttafIntro,//美容师简介
            tv_sttafstate;//美容师休假状态
    private LinearLayout layout_item,
            layout_photo,
            layout_comment,
            layout_sttafstate;
    private RecyclerView recycler_item,
            recycler_photo,
            recycler_comment;
    private TextView tv_comment,//顾客评价(0)
            tv_comment_more;//查看更多评价
    private MyPageItemAdapter itemAdapter;
    /**
     * itemDatas, photos and comments are handed to their adapters in initStaticData and afterwards
     * only mutated, never reassigned, so each adapter keeps reading the list that gets filled.
     */
    private List<MyPageItemResponse> itemDatas;
    private StoreBeauticianInPhotoAdapter photoAdapter;
    private List<String> photos;
    private StoreBeauticianCommentAdapter commentAdapter;
    private List<StoreBeauticianCommentResponse.Records> comments;
    /**
     * Comment page last requested, counted from 1; upDateStoreStaffComments clears the list only
     * while it is 1, and onLoadMore derives the next value from how many comments are loaded.
     */
    private int page = 1;
    /**
     * Sent unchanged as the type segment of every comment request; nothing in this class changes
     * it from 0.
     */
    private int type = 0;
    /**
     * Read once from the launching intent and reused for every request and for both screens opened
     * from onClick.
     */
    private int staffId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_storebeautician_info;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Registers the presenter that initStaticData later calls through mPresenter.
        createPresenter(new StoreBeauticianPresenterCompl(this));
        toolbar = initoolbar("美容师详情", R.drawable.icon_white_back, null);
        toolbar.setDividerHeight(0);
        toolbar.setBackground(getResources().getDrawable(R.drawable.bg_storebeautician_titlebar));
        refreshlayout = findViewById(R.id.refreshlayout);
        iv_staffsvatar = findViewById(R.id.iv_staffsvatar);
        tv_staff_name = findViewById(R.id.tv_staff_name);
        tv_staff_rank = findViewById(R.id.tv_staff_rank);
        tv_staff_year = findViewById(R.id.tv_staff_year);
        tv_staff_age = findViewById(R.id.tv_staff_age);
        tv_staff_star = findViewById(R.id.tv_staff_star);
        ratingbar = findViewById(R.id.ratingbar);
        tv_addtime = findViewById(R.id.tv_addtime);
        tv_bindtime = findViewById(R.id.tv_bindtime);
        tv_custom_count = findViewById(R.id.tv_custom_count);
        tv_service_count = findViewById(R.id.tv_service_count);
        tv_allmoney = findViewById(R.id.tv_allmoney);
        tv_projectmoney = findViewById(R.id.tv_projectmoney);
        tv_goods_money = findViewById(R.id.tv_goods_money);
        tv_sttafIntro = findViewById(R.id.tv_sttafIntro);
        fl_skill = findViewById(R.id.fl_skill);
        layout_item = findViewById(R.id.layout_item);
        recycler_item = findViewById(R.id.recycler_item);
        layout_photo = findViewById(R.id.layout_photo);
        recycler_photo = findViewById(R.id.recycler_photo);
        layout_comment = findViewById(R.id.layout_comment);
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment_more = findViewById(R.id.tv_comment_more);
        recycler_comment = findViewById(R.id.recycler_comment);
        layout_sttafstate = findViewById(R.id.layout_sttafstate);
        tv_sttafstate = findViewById(R.id.tv_sttafstate);
        // Both views route to this activity's onClick, which tells them apart by view id.
        tv_comment_more.setOnClickListener(this);
        layout_sttafstate.setOnClickListener(this);
        // Good-at items scroll sideways in one row, photos sit in a three-column grid and comments
        // stack vertically.
        recycler_item.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_photo.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_comment.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        // Only the footer gesture is live: pull-to-refresh is switched off below, so new data
        // arrives only through onLoadMore.
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The launching intent must carry extras; Bundle.getInt returns 0 when the staffId key is
        // absent, and that 0 would then be sent in every request.
        staffId = intent.getExtras().getInt("staffId");
        skillTags = new ArrayList<>();
        // Each tag view is inflated from the skill-tag layout and filled with the string at its
        // position in skillTags.
        tagAdapter = new TagAdapter<String>(skillTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with a null parent means the item layout's root layout params are not
                // applied.
                View view = LayoutInflater.from(StoreBeauticianInfoActivity.this).inflate(R.layout.item_storebeauticianinfo_skilltag, null);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(skillTags.get(position));
                return view;
            }
        };
        // The views used here must already have been found by initStaticView, or setAdapter would
        // run on null.
        fl_skill.setAdapter(tagAdapter);
        itemDatas = new ArrayList<>();
        itemAdapter = new MyPageItemAdapter(this, itemDatas, R.layout.item_item);
        recycler_item.setAdapter(itemAdapter);
        photos = new ArrayList<>();
        photoAdapter = new StoreBeauticianInPhotoAdapter(this, photos, R.layout.item_img_110);
        recycler_photo.setAdapter(photoAdapter);
        comments = new ArrayList<>();
        commentAdapter = new StoreBeauticianCommentAdapter(this, comments, R.layout.item_storebeautician_comment);
        recycler_comment.setAdapter(commentAdapter);
        // Details and the first comment page are requested separately; the responses can arrive in
        // either order, which is harmless because each fills different views.
        mPresenter.getStoreStaffDetails(staffId);
        mPresenter.getStoreStaffComments(staffId, type, page);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle;
        // Both branches pass the same staffId, so the opened screen refers to the same beautician.
        switch (view.getId()) {
            case R.id.tv_comment_more:
                bundle = new Bundle();
                bundle.putInt("staffId", staffId);
                startActivity(StoreBeauticianCommentListActivity.class, bundle);
                break;
            case R.id.layout_sttafstate:
                bundle = new Bundle();
                bundle.putInt("staffId", staffId);
                bundle.putBoolean("isClick", false);
                startActivity(RestTimeCalendarActivity.class, bundle);
                break;
        }
    }

    @Override
    public void upDateStoreStaffDetails(StoreBeauticianInfoResponse storeBeauticianInfoResponse) {
        // A null payload leaves every view as laid out; otherwise fields are read straight from
        // the response.
        if (null != storeBeauticianInfoResponse) {
            EasyGlide.loadCircleImage(this, storeBeauticianInfoResponse.staffPhoto, iv_staffsvatar);
            tv_staff_name.setText(storeBeauticianInfoResponse.staffName);
            tv_staff_rank.setText(storeBeauticianInfoResponse.staffRank);
            tv_staff_year.setText("从业年限：" + storeBeauticianInfoResponse.staffYear + "年");
            // Age is left blank when absent, since string concatenation would otherwise print the
            // word null before the years suffix.
            if (null != storeBeauticianInfoResponse.age) {
                tv_staff_age.setText(storeBeauticianInfoResponse.age + "岁");
            }
            tv_staff_star.setText(String.valueOf(storeBeauticianInfoResponse.staffStar));
            // The same staffStar value drives both the numeric label and the star widget.
            ratingbar.setStar(storeBeauticianInfoResponse.staffStar);
            tv_addtime.setText(storeBeauticianInfoResponse.addTime);
            tv_bindtime.setText(storeBeauticianInfoResponse.bindTime);
            tv_custom_count.setText(storeBeauticianInfoResponse.ctmNum);
            tv_service_count.setText(storeBeauticianInfoResponse.serviceNum);
            tv_allmoney.setText(NumberUtils.disTwoResetPrice(storeBeauticianInfoResponse.allmoney));
            // intValue truncates, so any amount whose integer part is 0, such as 0.4, takes the ¥0
            // branch; larger amounts are formatted by NumberUtils.resetPrice after the currency
            // sign.
            if (storeBeauticianInfoResponse.projectMoney.intValue() == 0) {
                tv_projectmoney.setText("¥0");
            } else {
                tv_projectmoney.setText("¥" + NumberUtils.resetPrice(storeBeauticianInfoResponse.projectMoney));
            }
            // A null goodsMoney is treated like zero and also shows ¥0.
            if (storeBeauticianInfoResponse.goodsMoney == null || storeBeauticianInfoResponse.goodsMoney.intValue() == 0) {
                tv_goods_money.setText("¥0");
            } else {
                tv_goods_money.setText("¥" + NumberUtils.resetPrice(storeBeauticianInfoResponse.goodsMoney));
            }
            // A missing introduction shows the placeholder text instead.
            if (null != storeBeauticianInfoResponse.sttafIntro) {
                tv_sttafIntro.setText(storeBeauticianInfoResponse.sttafIntro);
                tv_sttafIntro.setText(storeBeauticianInfoResponse.sttafIntro);
            } else {
                tv_sttafIntro.setText("暂无");
            }
            // Tags are appended to skillTags, and the flow layout is notified only when there is
            // at least one; with none it stays empty.
            if (storeBeauticianInfoResponse.specialty.size() > 0) {
                skillTags.addAll(storeBeauticianInfoResponse.specialty);
                tagAdapter.notifyDataChanged();
            }
            // Each list section is shown only when its data is non-empty and hidden otherwise, so
            // an empty list removes the whole section from the page.
            if (storeBeauticianInfoResponse.goodAtItems.size() > 0) {
                layout_item.setVisibility(View.VISIBLE);
                itemDatas.addAll(storeBeauticianInfoResponse.goodAtItems);
                itemAdapter.notifyDataSetChanged();
            } else {
                layout_item.setVisibility(View.GONE);
            }
            if (storeBeauticianInfoResponse.staffImgs.size() > 0) {
                layout_photo.setVisibility(View.VISIBLE);
                photos.addAll(storeBeauticianInfoResponse.staffImgs);
                photoAdapter.notifyDataSetChanged();
            } else {
                layout_photo.setVisibility(View.GONE);
            }
            // The rest-status text sits in the row whose click opens the rest-time calendar.
            tv_sttafstate.setText(storeBeauticianInfoResponse.restStatusStr);
        }
    }

    @Override
    public void upDateStoreStaffComments(StoreBeauticianCommentResponse commentResponse) {
        // Page 1 replaces whatever is shown, while later pages append below it.
        if (1 == page) {
            comments.clear();
        }
        // A null response, or one with no records, hides the comment section only when no comments
        // are loaded.
        if (null != commentResponse && commentResponse.records.size() > 0) {
            layout_comment.setVisibility(View.VISIBLE);
            // The heading shows the server's total, which can exceed the number of records loaded
            // so far.
            tv_comment.setText("顾客评价(" + commentResponse.totle + ")");
            comments.addAll(commentResponse.records);
            commentAdapter.notifyDataSetChanged();
        } else if (comments.size() <= 0) {
            layout_comment.setVisibility(View.GONE);
        }
    }

    /**
     * This screen never requests comment tags, so the callback ignores them.
     */
    @Override
    public void upStoreStaffCommentsTag(StoreBeauticianCommentTagResponse tagResponse) {

    }

    @Override
    public void upDateStaffList(List<StoreBeauticianResponse> storeBeauticianResponses) {

    }

    @Override
    public void noData() {
        // Called when a comment request reports no data; the section is hidden only if nothing was
        // loaded before, so an empty later page leaves earlier comments visible.
        if (comments.size() <= 0) {
            layout_comment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested only when the loaded count is a positive multiple of the page
        // size of 3. Any other count is treated as the last page.
        if (comments.size() > 0 && comments.size() % 3 == 0) {
            // Example: with 6 comments loaded, pages 1 and 2 are full, so page becomes 6 / 3 + 1 =
            // 3; with 7 loaded the last page was short and no request is made. If page 3 comes
            // back empty the count stays at 6, so a later pull asks for page 3 again.
            page = comments.size() / 3 + 1;
            mPresenter.getStoreStaffComments(staffId, type, page);
        }
        // The footer is closed at once without waiting for the asynchronous request; the list
        // grows later when upDateStoreStaffComments runs.
        refreshLayout.finishLoadMore();
    }
}

/*
 * Shows a staff member's own profile page: avatar and photo strip, stats, introduction, skill
 * tags, a horizontal item list and a paged comment list. Loading runs as a chain. initStaticData
 * calls the presenter's getMineInfo, and upDatePageInfo fills the header and then requests the
 * items and the first comment page, whose results arrive in upDatePros and upDateComments. Later
 * comment pages come from pull-up load-more. The screen fetches again after the settings screen
 * returns certain result codes, and it listens on EventBus for avatar and nickname changes so it
 * can update those two views in place.
 */
package com.mivalin.beautyshop.ui.mypage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.mivalin.beautyshop.bean.response.mypage.MyPageItemResponse;
import com.mivalin.beautyshop.bean.response.mypage.MyPageResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.comment.adapter.CommentAdapter;
import com.mivalin.beautyshop.ui.mypage.adapter.MyPageItemAdapter;
import com.mivalin.beautyshop.ui.setting.InfoSettingActivity;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;
import com.liji.imagezoom.util.ImageZoom;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view and as the refresh layout's load-more listener. Every data
 * list below is created once and shared with its adapter, so the lists are cleared and refilled
 * rather than replaced.
 */
public class MyPageActivity extends BaseActivity<MyPagePresenterCompl> implements MyPageContacts.IMyPageView, OnLoadMoreListener {

    private ImageView iv_back;
    private TextView tv_edit;
    private SmartRefreshLayout refreshlayout;

    private LinearLayout layout_photo;
    private ImageView iv_photo1, iv_photo2, iv_photo3, iv_photo4;
    private TextView tv_photo_count;
    private FrameLayout fl_photo4;

    private TextView tv_name, tv_year, tv_rank, tv_followcount, tv_pleaserate, tv_servicecount;
    private LinearLayout layout_introduction, layout_skilltag;
    private TextView tv_introduction;
    private TagFlowLayout fl_skill_tag;

    private LinearLayout layout_item;
    private RecyclerView recycler_item;

    private LinearLayout linear_comments;
    private RecyclerView recycler_comment;

    private LinearLayout layout_share;

    private TagAdapter<String> tagAdapter;
    private MyPageItemAdapter itemAdapter;
    private CommentAdapter adapter;

    /**
     * avatars holds at most one URL, the one shown by the zoom viewer behind iv_photo1. photos
     * backs iv_photo2 to iv_photo4 and their zoom viewer. skillTags is read directly by
     * tagAdapter.getView.
     */
    private List<String> avatars, photos, skillTags;

    private List<MyPageItemResponse> itemDatas;

    private List<CommentResponse> commentContents;

    /**
     * type is passed to getComments and decides whether the comment section may be shown. page is
     * the comment page last requested and is reset to 1 on each profile load.
     */
    private int type = 0;
    private int page = 0;

    private ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mypage;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // 清除半透明状态栏标志
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Binds the presenter to this activity; all later requests go through mPresenter.
        createPresenter(new MyPagePresenterCompl(this));
        iv_back = findViewById(R.id.iv_back);
        tv_edit = findViewById(R.id.tv_edit);
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_photo = findViewById(R.id.layout_photo);
        iv_photo1 = findViewById(R.id.iv_photo1);
        iv_photo2 = findViewById(R.id.iv_photo2);
        iv_photo3 = findViewById(R.id.iv_photo3);
        fl_photo4 = findViewById(R.id.fl_photo4);
        iv_photo4 = findViewById(R.id.iv_photo4);
        tv_photo_count = findViewById(R.id.tv_photo_count);
        tv_name = findViewById(R.id.tv_name);
        tv_year = findViewById(R.id.tv_year);
        tv_rank = findViewById(R.id.tv_rank);
        tv_followcount = findViewById(R.id.tv_followcount);
        tv_pleaserate = findViewById(R.id.tv_pleaserate);
        tv_servicecount = findViewById(R.id.tv_servicecount);
        layout_introduction = findViewById(R.id.layout_introduction);
        tv_introduction = findViewById(R.id.tv_introduction);
        layout_skilltag = findViewById(R.id.layout_skilltag);
        fl_skill_tag = findViewById(R.id.fl_skill_tag);
        layout_item = findViewById(R.id.layout_item);
        recycler_item = findViewById(R.id.recycler_item);
        linear_comments = findViewById(R.id.linear_comments);
        recycler_comment = findViewById(R.id.recycler_comment);
        layout_share = findViewById(R.id.layout_share);

        // Items scroll sideways, while comments stack vertically.
        recycler_item.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_comment.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);//加载完成时是否滚动内容
        refreshlayout.setEnableHeaderTranslationContent(true);//是否拖动Header的时候滚动下面的内容
        refreshlayout.setEnableFooterTranslationContent(true);//是否拖动Footer的时候滚动下面的内容
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-down refresh is turned off, so only pull-up load-more is active; it is handled by
        // onLoadMore.
        refreshlayout.setEnableRefresh(false);

        // Every one of these clicks goes to the onClick override below.
        iv_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        iv_photo1.setOnClickListener(this);
        iv_photo2.setOnClickListener(this);
        iv_photo3.setOnClickListener(this);
        iv_photo4.setOnClickListener(this);
        layout_share.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Registered here and unregistered in onDestroy. backRefresh receives the String events.
        EventBus.getDefault().register(MyPageActivity.this);
        avatars = new ArrayList<>();
        photos = new ArrayList<>();
        skillTags = new ArrayList<>();
        itemDatas = new ArrayList<>();
        commentContents = new ArrayList<>();

        // The view text comes from the skillTags field, not the s argument, so the field must stay
        // the same list the adapter holds. upDatePageInfo keeps it that way by clearing and
        // refilling the list.
        tagAdapter = new TagAdapter<String>(skillTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(MyPageActivity.this).inflate(R.layout.item_mypage_skilltag, null);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(skillTags.get(position));
                return view;
            }
        };

        fl_skill_tag.setAdapter(tagAdapter);

        itemAdapter = new MyPageItemAdapter(this, itemDatas, R.layout.item_item);
        recycler_item.setAdapter(itemAdapter);

        adapter = new CommentAdapter(this, commentContents, R.layout.item_comment, false);
        recycler_comment.setAdapter(adapter);

        // Starts the load chain. The item and comment requests are sent only from upDatePageInfo,
        // once profile data has arrived.
        mPresenter.getMineInfo();
        shareDialog = new ShareDialog(this, 3);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_share:
                // The dialog is set up again on every click. The page path and the share URL both
                // embed the current staff id from getStaff_id.
                shareDialog.setWxShareImgUrl("http://203.0.113.10/images/testkkmimg/kkmai/default/staffshare.png");
                shareDialog.setImageUrl("http://203.0.113.10/images/testkkmimg/kkmai/default/staffshare.png");
                shareDialog.setShareTitle("发现了一个很棒的美容师，分享给你，快去试试吧~");
                shareDialog.setPagePath("/pages/index/staffDesc/staffDesc?staff_id=" + getStaff_id() + "&is_share=1");
                shareDialog.setTextContent("品质服务，不满意退款，助你轻松美过天际");
                shareDialog.setShareUrl("http://web.beautyshop.example/kkmnew/application/h5/ai/meiDesc/index.html#/?staff_id=" + getStaff_id());
                shareDialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // The result comes back through onActivityResult, which reloads on PHOTO_CODE or
                // SETSKILL_CODE without checking this request code.
                startActivityForResult(InfoSettingActivity.class, 200);
                break;
            // iv_photo1 opens the avatar list. iv_photo2 to iv_photo4 open the photos list at
            // index 0, 1 and 2, the same order in which setPhoto loads them.
            case R.id.iv_photo1:
                ImageZoom.show(this, 0, avatars);
                break;
            case R.id.iv_photo2:
                ImageZoom.show(this, 0, photos);
                break;
            case R.id.iv_photo3:
                ImageZoom.show(this, 1, photos);
                break;
            case R.id.iv_photo4:
                ImageZoom.show(this, 2, photos);
                break;
        }
    }

    @Override
    public void upDatePageInfo(MyPageResponse myPageResponse) {
        // The lists are emptied before the null check. A null response therefore leaves them empty
        // while the views keep their old content.
        if (skillTags.size() > 0)
            skillTags.clear();
        avatars.clear();
        photos.clear();
        if (myPageResponse != null) {
            // The follow-up requests and the page reset happen only for a non-null profile. page
            // is set to 1 before the request so that upDateComments replaces the old comments when
            // the first page arrives.
            mPresenter.getAdeptPros();
            page = 1;
            mPresenter.getComments(type, page);
            if (myPageResponse.avatar != null) {
                avatars.add(myPageResponse.avatar);
                EasyGlide.loadRoundCornerImage(this, myPageResponse.avatar, 8, 0, iv_photo1);
            }
            if (myPageResponse.photos != null && myPageResponse.photos.size() > 0)
                photos.addAll(myPageResponse.photos);
            setPhoto();
            if (myPageResponse.staffName != null)
                tv_name.setText(myPageResponse.staffName);
            tv_year.setText(myPageResponse.staffYear + "年");
            if (myPageResponse.staffRank != null)
                tv_rank.setText(myPageResponse.staffRank);
            tv_followcount.setText(String.valueOf(myPageResponse.followCount));
            if (myPageResponse.pleaseRate != null)
                tv_pleaserate.setText(NumberUtils.disDataTwo(String.valueOf(Double.parseDouble(myPageResponse.pleaseRate) * 100)) + "%");
            tv_servicecount.setText(String.valueOf(myPageResponse.serviceCount));
            if (myPageResponse.introduction != null) {
                layout_introduction.setVisibility(View.VISIBLE);
                tv_introduction.setText(myPageResponse.introduction);
            } else
                layout_introduction.setVisibility(View.GONE);
            if (myPageResponse.skills != null && myPageResponse.skills.size() > 0) {
                layout_skilltag.setVisibility(View.VISIBLE);
                skillTags.addAll(myPageResponse.skills);
                tagAdapter.setData(skillTags);
                tagAdapter.notifyDataChanged();
            } else {
                layout_skilltag.setVisibility(View.GONE);
                // The flow layout is refreshed in the empty branch too, so tags from an earlier
                // load disappear.
                tagAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Fills up to three photo slots from the start of photos and hides the unused ones. With five
     * photos, all three slots show and the counter reads "+ 2" (5 - 3). With two photos, fl_photo4
     * is hidden; with none, all three slots are hidden.
     */
    private void setPhoto() {
        if (photos.size() >= 3) {
            iv_photo2.setVisibility(View.VISIBLE);
            iv_photo3.setVisibility(View.VISIBLE);
            fl_photo4.setVisibility(View.VISIBLE);
            EasyGlide.loadRoundCornerImage(this, photos.get(0), 8, 0, iv_photo2);
            EasyGlide.loadRoundCornerImage(this, photos.get(1), 8, 0, iv_photo3);
            EasyGlide.loadRoundCornerImage(this, photos.get(2), 8, 0, iv_photo4);
            if (photos.size() > 3) {
                tv_photo_count.setVisibility(View.VISIBLE);
                tv_photo_count.setText("+ " + (photos.size() - 3));
            } else
                tv_photo_count.setVisibility(View.GONE);
        } else if (photos.size() == 2) {
            iv_photo2.setVisibility(View.VISIBLE);
            iv_photo3.setVisibility(View.VISIBLE);
            fl_photo4.setVisibility(View.GONE);
            EasyGlide.loadRoundCornerImage(this, photos.get(0), 8, 0, iv_photo2);
            EasyGlide.loadRoundCornerImage(this, photos.get(1), 8, 0, iv_photo3);
        } else if (photos.size() == 1) {
            iv_photo2.setVisibility(View.VISIBLE);
            iv_photo3.setVisibility(View.GONE);
            fl_photo4.setVisibility(View.GONE);
            EasyGlide.loadRoundCornerImage(this, photos.get(0), 8, 0, iv_photo2);
        } else {
            iv_photo2.setVisibility(View.GONE);
            iv_photo3.setVisibility(View.GONE);
            fl_photo4.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it touches views. The new values are read from PreUtils
     * under staffPhoto, nickName and staffName. An empty nickname falls back to the staff name,
     * and any other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh(String eventCode) {
        if (eventCode.equals(MSG.SET_AVATAR)) {
            EasyGlide.loadRoundCornerImage(this, PreUtils.getString("staffPhoto", ""), 8, 0, iv_photo1);
        } else if (eventCode.equals(MSG.SET_NICKNAME)) {
            if (PreUtils.getString("nickName", "").equals(""))
                tv_name.setText(PreUtils.getString("staffName", ""));
            else
                tv_name.setText(PreUtils.getString("nickName", ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so either code reloads the whole profile no matter which
        // request returned.
        if (resultCode == MSG.PHOTO_CODE || resultCode == MSG.SETSKILL_CODE) {
            mPresenter.getMineInfo();
        }
    }

    @Override
    public void upDatePros(List<MyPageItemResponse> myPageItemResponse) {
        // Old items are cleared first. A null or empty result hides the section, and the adapter
        // is notified in both branches so stale items disappear.
        if (itemDatas.size() > 0)
            itemDatas.clear();
        if (myPageItemResponse != null && myPageItemResponse.size() > 0) {
            layout_item.setVisibility(View.VISIBLE);
            itemDatas.addAll(myPageItemResponse);
            itemAdapter.notifyDataSetChanged();
        } else {
            layout_item.setVisibility(View.GONE);
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void upDateComments(List<CommentResponse> responses) {
        // Page 1 replaces the list and later pages append to it. A null or empty response leaves
        // the list as it is and does not hide the section.
        if (page == 1) {
            commentContents.clear();
            adapter.notifyDataSetChanged();
        }
        if (responses != null) {
            if (responses != null && responses.size() > 0) {
                if (type == 0) {
                    linear_comments.setVisibility(View.VISIBLE);
                }
                commentContents.addAll(responses);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is requested only when the loaded count is a positive multiple of 10, the
        // page size the presenter sends. With 20 comments loaded, page becomes 20 / 10 + 1 = 3.
        // With 15, the last page was short, so nothing is fetched. finishLoadMore runs at once in
        // both cases, not when the request returns.
        if (commentContents.size() > 0 && (commentContents.size() % 10 == 0)) {
            page = commentContents.size() / 10 + 1;
            mPresenter.getComments(type, page);
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initStaticData, so events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a paged list of one message type, chosen by the message_type and title extras.
 * initStaticData requests page 1 and builds the adapter over mDatas, and each upDateMsgList result
 * is appended to that list. Pull-to-refresh is off; load-more asks for the next page of ten only
 * when the list holds a whole multiple of ten. Tapping an item marks it read locally and on the
 * server. It then opens a screen chosen by the user's role (StatusUtils.isBoss) and the message
 * type.
 */
package com.mivalin.beautyshop.ui.message;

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
import com.mivalin.beautyshop.bean.response.msg.MsgCenterResponse;
import com.mivalin.beautyshop.bean.response.msg.MsgInfoListResponse;
import com.mivalin.beautyshop.bean.response.msg.adapter.MsgInfoAdapter;
import com.mivalin.beautyshop.ui.income.BeauticianIncomeNewActivity;
import com.mivalin.beautyshop.ui.map.BeaucitianStoreMapActivity;
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.ui.store.BeaucitianMyStoreActivity;
import com.mivalin.beautyshop.util.StatusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @msg 消息列表
 */

public class MessageInfoListActivity extends BaseActivity<MsgPresenterCompl> implements OnRefreshLoadMoreListener, IMsgContacts.IMsgView {
    private SmartRefreshLayout refreshlayout;
    /**
     * Last requested page, starting at 1; onLoadMore recomputes it from the list size.
     */
    private int page = 1;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private MsgInfoAdapter adapter;
    /**
     * Holds every page loaded so far and is shared with the adapter, so appending to it and
     * notifying shows new items.
     */
    private List<MsgInfoListResponse> mDatas;
    private String title;
    /**
     * Message kind from the center screen: 1 store, 2 appointment, 3 income.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_infolist;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MsgPresenterCompl(this));
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        layout_cotent = (LinearLayout) findViewById(R.id.layout_cotent);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //下拉刷新设置
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // Only load-more is active, so the empty onRefresh is never reached by a pull.
        refreshlayout.setEnableRefresh(false);

    }


    @Override
    protected void initStaticData(Intent intent, Bundle saveInstanceState) {
        super.initStaticData(intent, saveInstanceState);
        // The activity must be started with a bundle holding message_type and title; getExtras is
        // dereferenced without a null check.
        type = intent.getExtras().getInt("message_type");
        title = intent.getExtras().getString("title");

        initToolBar(title);

        mPresenter.getMessageList(type, page);
        mDatas = new ArrayList<>();
        this.adapter = new MsgInfoAdapter(this, mDatas, R.layout.item_msginfo);
        recyclerview.setAdapter(adapter);
        this.adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is marked read and only its row is redrawn, so the change shows without
                // waiting for the server.
                mDatas.get(position).setIsRead(1);
                adapter.notifyItemChanged(position);
                mPresenter.readMessage(mDatas.get(position).mesId);
                // For the boss role, types 3 and 1 both open the money manager, while type 2 opens
                // the project order detail with tabId 0 and the item's otherId passed as yuyueId.
                if (StatusUtils.isBoss()) {
                    if (type == 3) {
                        startActivity(NewMoneyManagerActivity.class, new Bundle());
                    } else if (type == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tabId", 0);
                        bundle.putInt("yuyueId", mDatas.get(position).otherId);
                        startActivity(ProOrderDetailActivity.class, bundle);
                    } else if (type == 1) {
                        startActivity(NewMoneyManagerActivity.class, new Bundle());
                    }
                } else {
                    // For other roles, type 3 opens income, type 2 opens order details with
                    // otherId as detailId and the item's own yuyueId, and type 1 depends on
                    // otherId.
                    if (type == 3) {
                        startActivity(BeauticianIncomeNewActivity.class);
                    } else if (type == 2) {
                        Bundle bundle = new Bundle();
                        //美容师跳转消息详情
                        bundle.putInt("detailId", mDatas.get(position).otherId);
                        bundle.putInt("yuyueId", mDatas.get(position).yuyueId);
                        startActivity(BeauticianOrdDetailsActivity.class, bundle);
                    } else if (type == 1) {
                        // 美容师加入的店和未加入的店
                        if (mDatas.get(position).otherId != 0) {
                            startActivity(BeaucitianMyStoreActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("store_Id", mDatas.get(position).storeId);
                            startActivity(BeaucitianStoreMapActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, 20 items gives 20 % 10 == 0, so page becomes 20 / 10 + 1 = 3 and is
        // requested. With 25 items the last page was short, so nothing is requested. With an empty
        // list nothing is requested either.
        if (mDatas.size() > 0 && mDatas.size() % 10 == 0) {
            page = mDatas.size() / 10 + 1;
            mPresenter.getMessageList(type, page);
        }
        // The footer is closed whether or not a request went out; new items appear later through
        // upDateMsgList.
        refreshLayout.finishLoadMore();
    }


    @Override
    public void updateUI(MsgCenterResponse response) {

    }

    @Override
    public void upDateMsgList(List<MsgInfoListResponse> list) {
        // A null or empty page appends nothing and leaves the list unchanged.
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noData() {
        // The content area is rebuilt: the list is kept if any items were loaded, otherwise an
        // empty-state page is shown. The presenter calls this on one list error or after
        // deleteAll.
        layout_cotent.removeAllViews();
        if (mDatas.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关消息~"));
        }

    }
}

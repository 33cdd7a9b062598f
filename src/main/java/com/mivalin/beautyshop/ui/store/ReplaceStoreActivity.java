/*
 * Lists the stores available to the current staff member and switches the active store when
 * another one is tapped. The presenter's storeList response fills storList with the saved store
 * marked as checked; a tap moves the check, remembers the chosen store's id, name and logo, and
 * asks the presenter to switch. Once the switch succeeds, updateUI saves those values, closes
 * every activity except the home screen and posts SWITCH_STORE.
 */
package com.mivalin.beautyshop.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.store.StoreInfo;
import com.mivalin.beautyshop.bean.response.store.StoreListResponse;
import com.mivalin.beautyshop.global.StackManager;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.login.LoginActivity;
import com.mivalin.beautyshop.ui.store.adapter.StoreListAdapter;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReplaceStoreActivity extends BaseActivity<StoreReplacePresenterCompl> implements IStoreContacts.IStoreReplaceView {
    private LinearLayout linear_trade_user;
    private RecyclerView storeListView;
    private StoreListAdapter adapter;
    private ArrayList<StoreInfo> storList;
    /**
     * These three are set on each tap and read in updateUI(), so they describe the store whose
     * switch request is pending.
     */
    private int selectStoreId;
    private String storeName;
    private String storeImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_store;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StoreReplacePresenterCompl(this));
        initToolBar("切换店铺");
        storeListView = (RecyclerView) findViewById(R.id.storeListView);
        linear_trade_user = (LinearLayout) findViewById(R.id.linear_trade_user);
        linear_trade_user.setOnClickListener(this);
        storeListView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The request is sent before storList and the adapter exist; this relies on the response
        // arriving after initStaticData has finished.
        mPresenter.storeList();
        storList = new ArrayList<>();
        adapter = new StoreListAdapter(this, storList,
                R.layout.item_store);
        storeListView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                          @Override
                                          public void onItemClick(View view, int position) {
                                            // Clears every check and then sets only the tapped
                                            // row, so exactly one row is checked afterwards.
                                            for(int i=0;i<storList.size();i++){
                                                storList.get(i).setCheck(false);
                                            }
                                            storList.get(position).setCheck(true);
                                            adapter.notifyDataSetChanged();
                                            selectStoreId=storList.get(position).getId();
                                              storeName=storList.get(position).getStoreName();
                                              storeImg=storList.get(position).getLogoimg();
                                            // Tapping the store that is already active moves the
                                            // check but sends no switch request.
                                            if(selectStoreId!=StatusUtils.getStore_id())
                                            mPresenter.switchStore(selectStoreId);
                                          }
                                      }
        );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linear_trade_user:
                startActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUI(StoreListResponse storeListResponse) {
        // A null or empty list leaves storList unchanged; otherwise entries are appended without
        // clearing storList first.
        if (storeListResponse.getData()!= null && storeListResponse.getData().size() > 0) {
            for (int i = 0; i < storeListResponse.getData().size(); i++) {
                // The saved store id is read with a default of -1, so when nothing is saved no row
                // is checked.
                if(storeListResponse.getData().get(i).getId()==PreUtils.getInt("storeId",-1))
                    storeListResponse.getData().get(i).setCheck(true);
                else
                    storeListResponse.getData().get(i).setCheck(false);
                storList.add(storeListResponse.getData().get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUI() {
        // The values are saved before the activity stack is trimmed and the event posted, so
        // anything reacting to SWITCH_STORE that reads StatusUtils sees the new store.
        StatusUtils.putStoreId(selectStoreId);
        StatusUtils.putStoreName(storeName);
        StatusUtils.putStoreImg(storeImg);
        StackManager.getInstance().popOtherActivitys(BHomeActivity.class);
        EventBus.getDefault().post(MSG.SWITCH_STORE);
    }
}

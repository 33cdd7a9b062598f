/*
 * Shows the staff member's own stores as a list, each with its straight-line distance from the
 * device, and keeps that list in step with location permission and position. The views and adapter
 * are built once; then each onResume checks coarse location permission, restarts the location
 * client and asks the presenter for the stores, and onPause stops the client. The presenter
 * answers through upDateStore or noData, which fill mDatas, measure distances from the stored
 * latitude and longitude, and put either the list or an empty page into layout_cotent. Location
 * fixes update those coordinates and trigger a reload after a move of more than one kilometre, and
 * a sign result with status 1 opens a store summary dialog.
 */
package com.mivalin.beautyshop.ui.store;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.global.MyLocationClient;
import com.mivalin.beautyshop.ui.map.BeaucitianStoreMapActivity;
import com.mivalin.beautyshop.ui.store.adapter.BeaucitianStoreAdapter;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class BeaucitianMyStoreActivity extends BaseActivity<BeaucitianStorePresenterCompl> implements IStoreContacts.IBeaucitianStoreView, MyLocationClient.OnLocationCallBack {
    private MyLocationClient locationClient;// 定位
    private CenterDialog locationDialog;//定位权限弹窗
    private CenterDialog dialog;
    /**
     * Set to true only in onResume when permission is granted, and handed to the adapter in
     * upDateStore.
     */
    private boolean isLocation = false;//是否定位
    private RecyclerView recyclerview;// 列表
    private BeaucitianStoreAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; it is assigned once and then changed in
     * place, so the adapter sees each change after notifyDataSetChanged.
     */
    private List<BeaucitianStoreResponse> mDatas;
    private Button btn_bind;
    /**
     * Both stay 0.0 until a location client or fix supplies values; upDateStore measures stores
     * against them and onLocationChanged compares new fixes against them.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private LinearLayout layout_cotent;
    private View noResultPage;
    private TextView tv_not_txt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beaucitian_mystore;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("我的店铺");
        createPresenter(new BeaucitianStorePresenterCompl(this));
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        // Inflated without a parent so it can later be attached to layout_cotent in place of the
        // list.
        noResultPage = LayoutInflater.from(this).inflate(R.layout.no_result_btn, null);
        tv_not_txt = noResultPage.findViewById(R.id.tv_not_txt);
        tv_not_txt.setText("您还没有店铺哦~");
        btn_bind = noResultPage.findViewById(R.id.btn_bind);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        btn_bind.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // With permission already granted the client is created here and its coordinates read at
        // once; otherwise a dialog offers the app's system settings page so the user can grant it.
        if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationClient = new MyLocationClient(this);
            locationClient.setOnLocationCallback(this);
            latitude = locationClient.getLatitude();
            longitude = locationClient.getLongitude();
        } else {
            locationDialog = new CenterDialog(this, R.layout.dailog_location_setting, new int[]{R.id.tv_cancel, R.id.tv_setting});
            locationDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.tv_setting:
                            // Opens this app's details page in system settings; onResume rechecks
                            // the permission when the user comes back.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                            break;
                    }
                }
            });
            locationDialog.show();
        }

        mDatas = new ArrayList<>();
        // latitude and longitude are doubles passed by value, so the adapter keeps the coordinates
        // as they are at this moment; later fixes reach the list only through the per-store
        // distance set in upDateStore.
        adapter = new BeaucitianStoreAdapter(this, mDatas,
                R.layout.item_beaucitian_store, latitude, longitude, mPresenter);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                          @Override
                                          public void onItemClick(View view, int position) {
                                              Bundle bundle = new Bundle();
                                              bundle.putInt("store_Id", mDatas.get(position).getStoreId());
                                              // Opens the map screen for the tapped store, passing
                                              // its id under the key store_Id with request code
                                              // 200.
                                              startActivityForResult(BeaucitianStoreMapActivity.class, bundle, 200);
                                          }
                                      }
        );
        // Built once and reused by setDialogInfo, which reads the first four of these views
        // through getViewList by index in the order of this array.
        dialog = new CenterDialog(this, R.layout.dialog_staff_sign, new int[]{R.id.iv_img, R.id.tv_name,
                R.id.tv_distance, R.id.tv_address, R.id.btn_enter});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        dismiss();
                        break;

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including from the settings page, so a newly granted
        // permission takes effect here; any earlier client is stopped first so only the new one
        // reports.
        if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            isLocation = true;
            if (locationClient != null) {
                locationClient.destoryLocation();
            }
            locationClient = new MyLocationClient(this);
            locationClient.setOnLocationCallback(this);
            latitude = locationClient.getLatitude();
            longitude = locationClient.getLongitude();
        } else {
            // The null check means the prompt is built and shown here only when initStaticData did
            // not already create it.
            if (locationDialog == null) {
                locationDialog = new CenterDialog(this, R.layout.dailog_location_setting, new int[]{R.id.tv_cancel, R.id.tv_setting});
                locationDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_setting:
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                locationDialog.show();
            }
        }
        // Requested on each resume whether or not location is available; without permission the
        // last stored coordinates, 0.0 at first, are used for distances.
        mPresenter.getMyStores();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The client is released and cleared when the screen leaves the foreground; onResume
        // creates a fresh one.
        if (locationClient != null) {
            locationClient.destoryLocation();
            locationClient = null;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The empty page's button simply closes this screen.
            case R.id.btn_bind:
                finish();
                break;
        }
    }

    @Override
    public void upDateStore(List<BeaucitianStoreResponse> beaucitianStoreResponse) {
        // A null or empty response leaves mDatas untouched, so a list loaded earlier stays visible
        // instead of the empty page.
        if (beaucitianStoreResponse != null && beaucitianStoreResponse.size() > 0) {
            if (mDatas.size() > 0) {
                mDatas.clear();
            }
            mDatas.addAll(beaucitianStoreResponse);
            for (int i = 0; i < mDatas.size(); i++) {
                LatLng myLatLng = new LatLng(latitude, longitude);
                LatLng latLng = new LatLng(mDatas.get(i).getLatitude(), mDatas.get(i).getLongitude());
                // calculateLineDistance returns metres; dividing by 1000 gives kilometres, e.g.
                // 2345 m becomes 2.345, which is passed to NumberUtils.getDecimalOne and the
                // resulting string parsed back into a float for the item.
                float distance = AMapUtils.calculateLineDistance(latLng, myLatLng);
                mDatas.get(i).setDistance(Float.parseFloat(NumberUtils.getDecimalOne(distance / 1000)));
            }
            adapter.setisLocation(isLocation);
            adapter.notifyDataSetChanged();
        }

        // Runs for every call, so layout_cotent ends with one child: the list when mDatas has
        // entries, otherwise the empty page.
        layout_cotent.removeAllViews();
        if (mDatas.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(noResultPage);
        }
    }

    @Override
    public void noData() {
        layout_cotent.removeAllViews();
        if (mDatas.size() > 0) {
            layout_cotent.addView(recyclerview);
        } else {
            layout_cotent.addView(noResultPage);
        }
    }

    @Override
    public void staffSignSuccess(int status, int position) {
        // The refresh is asynchronous, so setDialogInfo below still reads the current mDatas entry
        // at position; only status 1 opens the dialog.
        mPresenter.getMyStores();
        if (status == 1) {
            setDialogInfo(position);
        }

    }

    private void setDialogInfo(int position) {
        // The dialog is shown before its views are filled; position must be a valid index into
        // mDatas.
        dialog.show();
        ImageView iv_img = dialog.getViewList().get(0).findViewById(R.id.iv_img);
        TextView tv_name = dialog.getViewList().get(1).findViewById(R.id.tv_name);
        TextView tv_distance = dialog.getViewList().get(2).findViewById(R.id.tv_distance);
        TextView tv_address = dialog.getViewList().get(3).findViewById(R.id.tv_address);
        EasyGlide.loadRoundCornerImage(this, mDatas.get(position).getLogoimg(), 20, 0, iv_img);
        tv_name.setText(mDatas.get(position).getStoreName());
        // The distance is the kilometre value stored on the item by upDateStore.
        tv_distance.setText("距离" + mDatas.get(position).getDistance() + "km");
        tv_address.setText(mDatas.get(position).getStoreAdress());
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // The previous coordinates are captured before being overwritten so the move can
                // be measured; a null fix or any error code other than 0 changes nothing.
                LatLng lastLatLng = new LatLng(latitude, longitude);
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // For example a move of 1500 m gives 1.5 and reloads, while exactly 1000 m gives 1
                // and does not; the reload makes upDateStore recompute distances from the new
                // position.
                float distance = AMapUtils.calculateLineDistance(latLng, lastLatLng);
                // reload when the position moved more than 1 km
                if (distance / 1000 > 1) {
                    mPresenter.getMyStores();
                }

            }
        }
    }
}

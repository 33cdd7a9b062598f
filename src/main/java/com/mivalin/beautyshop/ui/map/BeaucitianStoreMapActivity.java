/*
 * Shows stores on an AMap map, one marker per store with an icon chosen by bind and booking state,
 * and adds a pulsing marker at the device's location. A detail panel for the chosen store offers
 * navigation and bind or unbind. initStaticData sets up the map, location client and marker
 * listener, then asks the presenter for the city's stores. The presenter answers through
 * upDateStoresCity, notDatas or bindStoreSucess. selectStore is the shared state: marker taps, the
 * "store_Id" extra and bind results set or change it, while onClick and setStoreData read it. The
 * map view is driven through the activity's lifecycle callbacks.
 */
package com.mivalin.beautyshop.ui.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.MyLocation;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.global.MyLocationClient;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.store.BeaucitianMyStoreActivity;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.ViewUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.NativeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.bzcoder.easyglide.EasyGlide;

public class BeaucitianStoreMapActivity extends BaseActivity<BeaucitianStoreMapPresenterCompl> implements IMapNearByBueatyContacts.IBeaucitianStoreMapView, AMap.OnMarkerClickListener, MyLocationClient.OnLocationCallBack {
    private MapView mMapView;
    private AMap aMap;
    /**
     * Store markers added by setMarker and removed from the map by removeMark; the location
     * markers are not kept here.
     */
    private List<Marker> markList;
    private LinearLayout layout_data;
    private ImageView iv_image;
    private TextView tv_storename;
    private TextView tv_address;
    private TextView tv_navigation;
    private TextView tv_service_count;
    private TextView tv_staff_count;
    private Button btn;
    /**
     * Store records searched by id when a marker is tapped or when an id arrives with the intent.
     */
    private List<BeaucitianStoreResponse> storeDatas;
    /**
     * Null until a store is picked by a marker tap or by the intent's store id.
     */
    private BeaucitianStoreResponse selectStore;
    private MyLocationClient locationClient;
    /**
     * Repeats the breathing animation; cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Created on the first location fix; once it is non-null, later fixes add no more location
     * markers.
     */
    private Marker breatheMarker;
    /**
     * -1 means no preselected store; otherwise it is matched against store ids each time stores
     * load.
     */
    private int store_id = -1;
    private MyLocation loc_now, loc_end;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_bueatity_store;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("加盟店铺", new MyToolBar.TextAction("我的店铺") {
            @Override
            public void performAction(View view) {
                startActivity(BeaucitianMyStoreActivity.class);
            }
        });
        createPresenter(new BeaucitianStoreMapPresenterCompl(this));
        mMapView = (MapView) findViewById(R.id.mapview);

        layout_data = (LinearLayout) findViewById(R.id.layout_data);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_navigation = (TextView) findViewById(R.id.tv_navigation);
        tv_service_count = (TextView) findViewById(R.id.tv_service_count);
        tv_staff_count = (TextView) findViewById(R.id.tv_staff_count);
        btn = (Button) findViewById(R.id.btn);
        // The activity's own onClick handles both the bind button and the navigation text.
        btn.setOnClickListener(this);
        tv_navigation.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so extras without "store_Id" set
        // store_id to 0, not -1.
        if (intent.getExtras() != null) {
            store_id = intent.getExtras().getInt("store_Id");
        }
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        locationClient = new MyLocationClient(this);
        locationClient.setOnLocationCallback(this);
        markList = new ArrayList<>();
        // Taps on any marker, the location markers included, arrive at onMarkerClick.
        aMap.setOnMarkerClickListener(this);
        mPresenter.getStoresCity();
        storeDatas = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_navigation://导航
                // Navigation runs from the location client's current coordinates to the selected
                // store; NativeDialog receives both points and the store address.
                loc_now = new MyLocation(locationClient.getLatitude(), locationClient.getLongitude());
                loc_end = new MyLocation(selectStore.getLatitude(), selectStore.getLongitude());
                loc_end.setAddress(selectStore.getStoreAdress());
                NativeDialog msgDialog = new NativeDialog(this, loc_now, loc_end);
                msgDialog.show();
                break;
            case R.id.btn://绑定接单
                // isBind 0 (unbound) asks the presenter to bind with type 1, and any other value
                // asks it to unbind with type 0; the outcome returns through bindStoreSucess.
                if (selectStore.getIsBind() == 0) {
                    mPresenter.bindStore(selectStore.getStoreId(), 1);
                } else {
                    mPresenter.bindStore(selectStore.getStoreId(), 0);
                }
                break;
        }
    }

    //赋值数据
    private void setStoreData() {
        // Fills the detail panel from selectStore and makes it visible. The name is set only when
        // non-null, so a null name leaves the previous text. Button colour and label follow
        // isBind: 0 shows the bind label, and any other value shows the unbind label.
        layout_data.setVisibility(View.VISIBLE);
        EasyGlide.loadRoundCornerImage(mContext, selectStore.getLogoimg(), 20, 0, iv_image);
        if (selectStore.getStoreName() != null) {
            tv_storename.setText(selectStore.getStoreName());
        }
        tv_service_count.setText(selectStore.getServiceCout() + "次");
        tv_staff_count.setText(selectStore.getStaffCout() + "人");
        tv_address.setText(selectStore.getStoreAdress());
        if (selectStore.getIsBind() == 0) {//0是未绑定店铺
            btn.setBackground(getResources().getDrawable(R.drawable.radius_5dp_color_ee176a));
            btn.setText("绑定接单");
        } else {
            btn.setBackground(getResources().getDrawable(R.drawable.radius_5dp_color_69a7ff));
            btn.setText("解绑不接单");
        }
    }

    //删除Marks
    public void removeMark() {
        // Removes each marker in markList from the map; the list itself keeps its entries.
        for (int i = 0; i < markList.size(); i++) {
            Marker marker = markList.get(i);
            marker.remove();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no location fix ever arrived, hence the check before cancelling.
        mMapView.onDestroy();
        locationClient.destoryLocation();
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        // Each non-null fix recentres the camera, but startBreatheAnimation adds markers only on
        // the first fix.
        if (location != null) {
            double bdLat = location.getLatitude();
            double bdLon = location.getLongitude();
            //设置中心点
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(bdLat, bdLon)));
            startBreatheAnimation(bdLat, bdLon);
        }
    }

    /**
     * 添加mark
     */
    public void setMarker(double latitude, double longitude, int markerId, int drawable) {
        // Renders the drawable through an ImageView into a bitmap for the icon. The store id is
        // stored with setObject so onMarkerClick can match it, and it is also passed as the period
        // option.
        ImageView markerIcon = new ImageView(this);
        markerIcon.setImageResource(drawable);
        Bitmap bitmap = ViewUtils.convertViewToBitmap(markerIcon);
        Marker mMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .period(markerId)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        mMarker.setObject(markerId);
        markList.add(mMarker);
    }

    /**
     * Adds two markers with the same icon at the location: the zIndex 1 marker is animated as
     * breatheMarker, and the zIndex 2 marker stays fixed on top. Both are centred by the 0.5
     * anchors.
     */
    private void startBreatheAnimation(double bdLat, double bdLon) {
        if (breatheMarker == null) {
            final LatLng latLng = new LatLng(bdLat, bdLon);
            breatheMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .zIndex(1)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_circle_64)));
            aMap.addMarker(new MarkerOptions().position(latLng)
                    .zIndex(2)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_circle_64)));
            timerTask();
        }
    }

    private void anim() {
        // Each pulse fades alpha from 0.5 to 0 while scaling from 1x to 3.5x over 2000 ms at a
        // linear rate, matching the timer period so pulses follow back to back.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0);
        alphaAnimation.setDuration(2000);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3.5f, 1, 3.5f);
        scaleAnimation.setDuration(2000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        breatheMarker.setAnimation(animationSet);
        breatheMarker.startAnimation();
    }

    private void timerTask() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                anim();
            }
        };
        // First run at once, then every 2000 ms on the Timer's own background thread.
        timer.schedule(timerTask, 0, 2000);
    }

    /**
     * Markers whose object is not an Integer, such as the two location markers, are consumed with
     * no effect. Returning true in every case stops the map's default tap handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        //定位标记没有店铺id
        if (!(marker.getObject() instanceof Integer))
            return true;
        // Linear search by store id, where the last match wins if ids repeat. If nothing matches,
        // selectStore keeps its earlier value and the panel shows that store again.
        for (int i = 0; i < storeDatas.size(); i++) {
            if (storeDatas.get(i).getStoreId() == (int) marker.getObject()) {
                selectStore = storeDatas.get(i);
            }
        }
        if (selectStore != null)
            setStoreData();
        return true;
    }

    /**
     * Clears the current markers. For a non-empty list it appends the records to storeDatas and
     * adds one marker each: isBind 0 gets ic_mark_1, bound with isYuyue 1 gets ic_mark_3, and any
     * other bound store gets ic_mark_2. A null or empty list leaves no store markers on the map.
     */
    @Override
    public void upDateStoresCity(List<BeaucitianStoreResponse> beaucitianStoreResponse) {
        removeMark();
        if (beaucitianStoreResponse != null && beaucitianStoreResponse.size() > 0) {
            storeDatas.addAll(beaucitianStoreResponse);
            for (int i = 0; i < beaucitianStoreResponse.size(); i++) {
                if (beaucitianStoreResponse.get(i).getIsBind() == 0) {
                    setMarker(beaucitianStoreResponse.get(i).getLatitude(), beaucitianStoreResponse.get(i).getLongitude(), beaucitianStoreResponse.get(i).getStoreId(), R.drawable.ic_mark_1);
                } else {
                    if (beaucitianStoreResponse.get(i).getIsYuyue() == 1) {
                        setMarker(beaucitianStoreResponse.get(i).getLatitude(), beaucitianStoreResponse.get(i).getLongitude(), beaucitianStoreResponse.get(i).getStoreId(), R.drawable.ic_mark_3);
                    } else {
                        setMarker(beaucitianStoreResponse.get(i).getLatitude(), beaucitianStoreResponse.get(i).getLongitude(), beaucitianStoreResponse.get(i).getStoreId(), R.drawable.ic_mark_2);
                    }
                }
            }
            // When an id came with the intent, that store is selected and its panel shown; this
            // happens on every non-empty load.
            if (store_id != -1) {
                for (int i = 0; i < storeDatas.size(); i++) {
                    if (storeDatas.get(i).getStoreId() == store_id) {
                        selectStore = storeDatas.get(i);
                    }
                }
                if (selectStore != null)
                    setStoreData();
            }
        }
    }

    @Override
    public void notDatas() {
        // Hides the panel only if a store had been selected, then shows the no-stores toast in
        // every case.
        if (selectStore != null)
            layout_data.setVisibility(View.GONE);
        ToastUtils.showLong("该城市暂无店铺~");
    }

    @Override
    public void bindStoreSucess(int type) {
        // Reports MSG.BIND_STORE as the activity result, updates selectStore's flag and redraws
        // the panel. It then copies the flag to every storeDatas entry with the same id, so later
        // taps show the new state.
        setResult(MSG.BIND_STORE);
        selectStore.setIsBind(type);
        setStoreData();
        for (int i = 0; i < storeDatas.size(); i++) {
            if (selectStore.getStoreId() == storeDatas.get(i).getStoreId()) {
                storeDatas.get(i).setIsBind(type);
            }
        }

    }
}

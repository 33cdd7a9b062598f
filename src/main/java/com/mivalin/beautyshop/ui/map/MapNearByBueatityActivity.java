/*
 * Shows stores from the presenter as markers on an AMap map and, when a marker is tapped, lists
 * that store's beauticians four at a time in a bottom popup. initStaticData sets up the map,
 * location layer, popup and touch handling, then asks the presenter for stores, which come back
 * through updateMapStores. onMarkerClick records the store id, resets page and list, and requests
 * page 1. Pages come back through updateMapBeauticians or notDatas. The inner popup's onLoadMore
 * reads and writes the activity's page and store_id and calls the same presenter request, so both
 * share one paging state per store.
 */
package com.mivalin.beautyshop.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.map.MapBeauticiansResponse;
import com.mivalin.beautyshop.bean.response.map.MapStoresResponse;
import com.mivalin.beautyshop.global.MyLocationClient;
import com.mivalin.beautyshop.ui.map.adapter.MapBueatityAdapter;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MapNearByBueatityActivity extends BaseActivity<MapNearBueatityPresenter> implements
        IMapNearByBueatyContacts.IMapNearBueatityView,
        AMap.OnMarkerClickListener,
        MyLocationClient.OnLocationCallBack,
        LocationSource {

    private MapView mMapView;
    private AMap aMap;
    private UiSettings setting;//终端用户地图SDK界面控制。
    private MyLocationClient locationClient;
    /**
     * Stays true until the first location fix arrives, so the camera reacts to one fix only.
     */
    private boolean isFirstLocation = true;
    /**
     * Listener handed over by AMap in activate and cleared in deactivate; while it is null, fixes
     * are not passed to the map's location layer.
     */
    private OnLocationChangedListener mListener;
    /**
     * Markers added by setMarker, kept so removeMark can take them off the map.
     */
    private List<Marker> markList;
    /**
     * Every beautician row loaded so far for the current store, across pages; the popup gets these
     * rows through notifyAdapter.
     */
    private List<MapBeauticiansResponse> beauticiansList;
    private MapBeautityPopWindow mapCustomPop;
    private LinearLayout linear_content;
    private Marker  breatheMarker;
    /**
     * One-based page number for the beautician request, reset to 1 on each marker click and
     * recomputed in onLoadMore.
     */
    private int page=1;
    /**
     * Store id of the last tapped marker, reused by onLoadMore to fetch further pages of the same
     * store.
     */
    private Integer store_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_nearby_bueatity;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("附近的美容师");
        createPresenter(new MapNearBueatityPresenter(this));
        mMapView = (MapView)findViewById(R.id.mapview);
        linear_content=(LinearLayout)findViewById(R.id.linear_content);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        if(aMap ==null){
            aMap = mMapView.getMap();
        }
        // Registers this activity as the location source, so AMap calls activate and deactivate on
        // it.
        aMap.setLocationSource(this);
        setting = aMap.getUiSettings();
        setting.setLogoBottomMargin(-50);//隐藏logo
        setting.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // Fixes from this client arrive in onLocationChanged.
        locationClient=new MyLocationClient(this);
        locationClient.setOnLocationCallback(this);
        markList=new ArrayList<>();
        aMap.setOnMarkerClickListener(this);
        mapCustomPop=new MapBeautityPopWindow(this);

        // Dismisses the popup when a drag moves below where the last touch was lifted. For
        // example, lifting at y=300 and then dragging at y=420 gives 300 < 420, so the popup
        // closes. upY starts at 0, so before any lift a drag at any positive y closes it.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            public  float upY;
            public float scrollY;
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction(

                )){
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE://在移动
                        scrollY=motionEvent.getY();
                        if (upY<scrollY){
                            mapCustomPop.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upY=motionEvent.getY();
                        break;
                }

            }
        });

        // Starts the store request; its result arrives in updateMapStores.
        mPresenter.getMapStores();
        // Must exist before a marker can be tapped, because onMarkerClick and notDatas use it.
        beauticiansList=new ArrayList<>();
    }

    /**
     * Removes each tracked marker from the map; the references stay in markList.
     */
    public void removeMark(){
        for (int i=0;i<markList.size();i++){
            Marker  marker= markList.get(i);
            marker.remove();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the popup before the activity window goes away, so it is not left attached to a
        // destroyed activity.
        if (mapCustomPop!=null) {
            mapCustomPop.dismiss();
        }
        super.onDestroy();
        mMapView.onDestroy();
    }

    // 监听地图的本身的3个生命周期
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Every fix goes to the location layer; only the first fix moves the camera.
        if (mListener!=null&&location!=null){
            mListener.onLocationChanged(location);
        }
        if (isFirstLocation){
            isFirstLocation=false;
            moveCurrentLocation(location);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener=onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener=null;
    }
    private void moveCurrentLocation(AMapLocation location){
    }

    private void changeCamera(CameraUpdate update) {
        // Animates the move over 1000 ms with no completion callback.
        aMap.animateCamera(update, 1000, null);
    }

    /**
     * latitude and longitude are in LatLng order. markerId is stored on the marker as a boxed
     * Integer, which onMarkerClick casts back.
     */
    public void setMarker(double latitude,double longitude,int markerId,int drawable) {
        // Renders the drawable in an ImageView and converts that view to a bitmap to use as the
        // marker icon.
        ImageView markImage = new ImageView(this);
        markImage.setImageResource(drawable);
        Bitmap customBitmap =  ViewUtils.convertViewToBitmap(markImage);
        Marker  customMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude,longitude))
                .period(markerId).icon(BitmapDescriptorFactory.fromBitmap(customBitmap)));
        customMarker.setObject(markerId);
        markList.add(customMarker);
    }

    private void anim() {
        // Fades the marker from 0.5 alpha to 0 while scaling it from 1 to 3.5 times, both over
        // 2000 ms at a linear rate. breatheMarker must be set before this runs.
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
        alphaAnimation.setDuration(2000);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3.5f, 1, 3.5f);
        scaleAnimation.setDuration(2000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        breatheMarker.setAnimation(animationSet);
        breatheMarker.startAnimation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Kept for onLoadMore, which fetches later pages of this store.
        this.store_id= (Integer) marker.getObject();
        page=1;
        beauticiansList.clear();// another store's rows would silence its "no beauticians" message
        mPresenter.getMapBeauticians((Integer) marker.getObject(),page,4);
        // Returning true tells AMap the click is consumed, so its default marker behaviour does
        // not run.
        return true;
    }

    @Override
    public void updateMapStores(List<MapStoresResponse> mapStoresList) {
        // Clears the previous markers so a new store list does not stack on top of the old one.
        removeMark();
        if (mapStoresList!=null&&mapStoresList.size()>0){
            for (int i=0;i<mapStoresList.size();i++){
                // The store whose id matches getStore_id() gets the camera centred on it at zoom
                // 16; every store gets a marker whose object is its storeIdMap.
                if (mapStoresList.get(i).storeIdMap==getStore_id()){
                    aMap.moveCamera(CameraUpdateFactory.
                            newLatLngZoom(new LatLng(mapStoresList.get(i).latitude,mapStoresList.get(i).longitude),16));
                }
                setMarker(mapStoresList.get(i).latitude,mapStoresList.get(i).longitude,mapStoresList.get(i).storeIdMap,R.drawable.icon_map_staff);
            }

        }
    }

    @Override
    public void updateMapBeauticians(List<MapBeauticiansResponse> beautiList) {
        // Page 1 replaces the rows and later pages append. For example, 4 rows on page 1 and 3 on
        // page 2 leave 7 rows, which are all passed to the popup.
        if (page==1){beauticiansList.clear();}
        if (beautiList!=null&&beautiList.size()>0){
            beauticiansList.addAll(beautiList);
            // The popup is shown and refreshed only when this page has rows; an empty page leaves
            // it as it is.
            mapCustomPop.showAtLocation(linear_content,Gravity.BOTTOM,0,0);
            mapCustomPop.notifyAdapter(beauticiansList);
        }
    }

    @Override
    public void notDatas(String code) {
        // Acts only when nothing has been loaded for the current store and the code is "1000", so
        // an empty later page keeps the rows already shown. code must not be null.
        if (beauticiansList.size()<=0&&code.equals("1000")){
            if (mapCustomPop!=null) {
                mapCustomPop.dismiss();
            }
            ToastUtils.showLong("该店铺暂无美容师");
        }
    }


    /**
     * Non-static inner class, so it reads and sets the activity's page and store_id and calls
     * mPresenter directly.
     */
    public class MapBeautityPopWindow extends PopupWindow implements OnLoadMoreListener {
        private  Context context;
        private  View parentView;
        private  RecyclerView mRecycleView;
        private List<MapBeauticiansResponse> customList;
        private MapBueatityAdapter adapter;
        private SmartRefreshLayout  refreshlayout;
        /** 弹出式窗口视图 */
        public MapBeautityPopWindow(Activity context) {
            this.context=context;
            parentView=LayoutInflater.from(context).inflate(R.layout.pop_recycleview, null);
            mRecycleView=(RecyclerView)parentView.findViewById(R.id.mRecycleView);
            refreshlayout=(SmartRefreshLayout)parentView.findViewById(R.id.refreshlayout);
            // 设置弹出窗体的View
            this.setContentView(parentView);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimDown);
            // The popup is as wide as the screen and half as tall.
            int weith = context.getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
            int height = context.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
            this.setWidth(weith);
            this.setHeight(height/2);
            mRecycleView.setLayoutManager(new LinearLayoutManager(context));
            customList=new ArrayList<>();
            adapter=new MapBueatityAdapter(context,customList, R.layout.item_map_beautity);
            mRecycleView.setAdapter(adapter);

            refreshlayout.setRefreshFooter(new ClassicsFooter(context));
            refreshlayout.setRefreshHeader(new ClassicsHeader(context).setEnableLastTime(false));
            refreshlayout.setEnableScrollContentWhenLoaded(true);
            refreshlayout.setEnableHeaderTranslationContent(true);
            refreshlayout.setEnableFooterTranslationContent(true);
            refreshlayout.setOnLoadMoreListener(this);
            // Pull-to-refresh is off; only the load-more footer is active.
            refreshlayout.setEnableRefresh(false);
        }

        public void notifyAdapter(List<MapBeauticiansResponse> beautiList) {
            // customList is the same list given to the adapter, so clearing and refilling it and
            // then notifying refreshes the rows.
            if (customList!=null){customList.clear();}
            customList.addAll(beautiList);
            if (adapter!=null){adapter.notifyDataSetChanged();}
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // 只有当前页满4条时才加载下一页
            if (customList.size()>0&&customList.size()%4==0){
                // A full last page means more may follow. For example, 8 rows gives page 8/4+1 =
                // 3, while 7 rows sends no request. finishLoadMore runs in both cases so the
                // footer stops loading.
                page=customList.size()/4+1;
                mPresenter.getMapBeauticians(store_id,page,4);
            }
            refreshLayout.finishLoadMore();
        }
    }
}

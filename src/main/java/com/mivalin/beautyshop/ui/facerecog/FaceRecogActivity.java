/*
 * Shows a paged list of customers from face recognition, filtered by a date range and a customer
 * category. The starting date range comes from the launching intent. A row of date tabs, a row of
 * category tabs and the refresh layout share the fields dateType, cusType and page, and every
 * customer reload goes through responseData to the presenter with those three values. Changing the
 * date tab reloads both the categories and the customers, while changing the category reloads only
 * the customers. Presenter results come back through the view callbacks, which replace the list on
 * page 1, append on later pages, and switch to an empty placeholder when no rows remain.
 */
package com.mivalin.beautyshop.ui.facerecog;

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
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusTypeResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.ui.customer.adapter.TextAdapter;
import com.mivalin.beautyshop.ui.facerecog.adapter.FaceRecogCusAdapter;
import com.mivalin.beautyshop.ui.facerecog.adapter.FaceRecogCusTypeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
* 人脸识别
* */
public class FaceRecogActivity extends BaseActivity<FaceRecogPresenterCompl> implements OnRefreshLoadMoreListener, FaceRecogContacts.IFaceRecogView {

    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    /**
     * This is the 1-based page of the current request. Every filter change and pull-to-refresh
     * resets it to 1, which makes cusList replace rather than append.
     */
    private int page = 1;
    private List<FaceRecogCusResponse> cusDatas;
    private FaceRecogCusAdapter cusAdapter;
    private LinearLayout layout_cotent;

    private RecyclerView dateRecycleView, cusRecycleView;//使用时间tab、客户分类
    private List<BaseTagRsponse> timeList;
    private TextAdapter timeAdapter;
    private List<FaceRecogCusTypeResponse> cusTypeData;
    private FaceRecogCusTypeAdapter cusTypeAdapter;

    /**
     * This date range is sent with every request. It is set from the intent, then from the type of
     * the tapped date tab.
     */
    private int dateType = 0;//日期使用
    /**
     * cusType is sent as the filter and is re-selected by its value in cusTypeList.
     */
    private int cusType = 0;//客户分类使用

    @Override
    public int getLayoutId() {
        return R.layout.activity_facerecog;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Creates the presenter that mPresenter refers to in initStaticData and responseData.
        createPresenter(new FaceRecogPresenterCompl(this));
        initToolBar("人脸识别");

        refreshlayout = findViewById(R.id.smartRefreshLayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        dateRecycleView = findViewById(R.id.dateRecycleView);
        cusRecycleView = findViewById(R.id.cusRecycleView);

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        // The header hides its last-refresh time, and both header and footer move the content as
        // they are pulled.
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        dateRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cusRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //关闭嵌套滑动
        dateRecycleView.setNestedScrollingEnabled(false);
        cusRecycleView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initStaticData(Intent bundle, Bundle savedInstanceState) {
        super.initStaticData(bundle, savedInstanceState);
        //表示按时间段，0全部，1当日，2本周，3本月
        dateType = bundle.getExtras().getInt("dateType");

        // Loads the categories for the starting date range, then the first page of customers with
        // cusType 0.
        mPresenter.getFaceRecognCusTypeList(dateType);

        responseData();

        timeList = new ArrayList<>();
        cusTypeData = new ArrayList<>();
        cusDatas = new ArrayList<>();

        // Style 1 of TextAdapter, so date tabs change only their text color when checked.
        timeAdapter = new TextAdapter(this, timeList, R.layout.item_text, 1);
        dateRecycleView.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the already checked tab does nothing; otherwise every tab is unchecked
                // first so exactly one ends up checked.
                if (!timeList.get(position).isIscheck()) {//较前位置是否为同一个位置
                    for (int i = 0; i < timeList.size(); i++) {
                        timeList.get(i).setIscheck(false);
                    }
                    dateType = timeList.get(position).getType();
                    page = 1;

                    timeList.get(position).setIscheck(true);
                    timeAdapter.notifyDataSetChanged();
                    // A new date range triggers a new category fetch along with page 1 of
                    // customers; cusType is kept and re-checked when the new categories arrive.
                    mPresenter.getFaceRecognCusTypeList(dateType);
                    responseData();

                }
            }
        });

        cusTypeAdapter = new FaceRecogCusTypeAdapter(this, cusTypeData, R.layout.item_text);
        cusRecycleView.setAdapter(cusTypeAdapter);
        cusTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // This follows the same single-selection rule as the date tabs, but only the
                // customer list is reloaded.
                if (!cusTypeData.get(position).isCheck()) {//较前位置是否为同一个位置
                    for (int i = 0; i < cusTypeData.size(); i++) {
                        cusTypeData.get(i).setCheck(false);
                    }
                    cusType = cusTypeData.get(position).getCusType();
                    page = 1;
                    //点击哪个就设置哪个为选中
                    cusTypeData.get(position).setCheck(true);
                    cusTypeAdapter.notifyDataSetChanged();
                    responseData();
                }
            }
        });

        cusAdapter = new FaceRecogCusAdapter(this, cusDatas, R.layout.item_face_cus);
        recyclerview.setAdapter(cusAdapter);
        cusAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped customer goes to FaceRecogInfoActivity under the key cusdata; the
                // cast requires the response type to be Serializable.
                bundle.putSerializable("cusdata", (Serializable) cusDatas.get(position));
                startActivity(FaceRecogInfoActivity.class,bundle);
            }
        });


        setAppointTimeList();
    }

    private void setAppointTimeList() {
        // Only dateType 1 pre-checks the second tab; every other value pre-checks the first. Each
        // tab carries its type, 0 to 3, which the click handler copies into dateType.
        if (dateType == 1) {
            BaseTagRsponse data = new BaseTagRsponse("全部", false,0);
            BaseTagRsponse data1 = new BaseTagRsponse("当日", true,1);
            timeList.add(data);
            timeList.add(data1);
        } else {
            BaseTagRsponse data = new BaseTagRsponse("全部", true,0);
            BaseTagRsponse data1 = new BaseTagRsponse("当日", false,1);
            timeList.add(data);
            timeList.add(data1);
        }
        BaseTagRsponse data2 = new BaseTagRsponse("本周", false,2);
        BaseTagRsponse data3 = new BaseTagRsponse("本月", false,3);
        timeList.add(data2);
        timeList.add(data3);
        timeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        responseData();
        // The refresh indicator closes right after the request is sent, not when the data arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages are taken to hold 10 rows. A non-zero multiple of 10 means more may exist, e.g. 20
        // rows gives page 3. Any other count means the last page was partial, so no request is
        // made.
        if (cusDatas.size() > 0 && cusDatas.size() % 10 == 0) {
            page = cusDatas.size() / 10 + 1;
            responseData();
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void cusTypeList(List<FaceRecogCusTypeResponse> cusTypeResponse) {
        // A null or empty response leaves the previous categories in place.
        if (cusTypeResponse != null && cusTypeResponse.size() > 0) {
            cusTypeData.clear();
            cusTypeData.addAll(cusTypeResponse);
            // The previous cusType is re-selected by its value in the new list.
            for (FaceRecogCusTypeResponse item : cusTypeData) {
                if (item.getCusType() == cusType) {
                    item.setCheck(true);
                }
            }
            cusTypeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void cusList(List<FaceRecogCusResponse> faceRecogCusResponses) {
        // Page 1 replaces the list and later pages append; a null or empty later page leaves the
        // rows already shown.
        if(page==1){
            cusDatas.clear();
        }
        if(faceRecogCusResponses!=null && faceRecogCusResponses.size()>0){
            cusDatas.addAll(faceRecogCusResponses);
            cusAdapter.notifyDataSetChanged();
        }
        // With no rows at all, the list is hidden and a fresh no-result view replaces whatever the
        // placeholder container held.
        if (cusDatas.size()<=0){
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            layout_cotent.addView( getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void faceRecognDateList(List<String> dateList) {

    }

    @Override
    public void getStoreHistoryOrders(List<FaceRecogOrderResponse> faceRecogOrderResponses) {

    }

    @Override
    public void noCusType() {
        // Same empty-state handling as cusList, without adding any rows.
        if(page==1){
            cusDatas.clear();
        }
        if (cusDatas.size()<=0){
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            layout_cotent.addView( getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        }else{
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDatas(int type) {
        // Only a first-page request clears the list and shows the placeholder; on later pages the
        // rows already loaded stay visible.
        if(page==1){
            cusDatas.clear();
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
        }
    }

    /**
     * Single path for every customer request, sending the current date range, category and page.
     */
    private void responseData() {
        mPresenter.getFaceRecognList(dateType, cusType, page);
    }

}

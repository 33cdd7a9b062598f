/*
 * Shows one staff member's service history with one customer: a header built from the staff and
 * customer objects passed in the intent, and a list of service records loaded in pages that
 * onLoadMore counts as 10 rows. initStaticData reads both extras, fills the header, then asks the
 * presenter for page 1; later pages come from onLoadMore, and getStaffServiceInfo appends each
 * answer to the shared list.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.customer.CtmCapitalDetailResponse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceDetailsResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceStaffsResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.ui.customer.adapter.ServiceDetailsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**员工为顾客服务的详情界面
 */

public class ServiceDetailsActivity extends BaseActivity<MyCustomerInfoPresenterCompl> implements OnLoadMoreListener,ICustomerContacts.IMyCusInfoView {
    private SmartRefreshLayout refreshlayout;
    private ImageView iv_staffimg;
    private TextView tv_staff_name;
    private TextView tv_rank;
    private TextView tv_custype;
    private ImageView iv_cusimg;
    private TextView tv_custom_name;
    private TextView tv_count;
    private RecyclerView recyclerview;



    private ServiceStaffsResponse staffData;
    private CustomerInfoResponse cusData;
    /**
     * Page of the last request; starts at 1 and is only raised by onLoadMore.
     */
    private int page=1;
    private ServiceDetailsAdapter detailsAdapter;
    /**
     * Shared with the adapter and only ever appended to, so its size tracks how many records have
     * loaded.
     */
    private List<ServiceDetailsResponse> detailsDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_details;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();


        createPresenter(new MyCustomerInfoPresenterCompl(this));
        initToolBar("服务详情");

        refreshlayout = ((SmartRefreshLayout) findViewById(R.id.refreshlayout));
        iv_staffimg = ((ImageView) findViewById(R.id.iv_staffimg));
        tv_staff_name = ((TextView) findViewById(R.id.tv_staff_name));
        tv_rank = ((TextView) findViewById(R.id.tv_rank));
        tv_custype = ((TextView) findViewById(R.id.tv_custype));
        iv_cusimg = ((ImageView) findViewById(R.id.iv_cusimg));
        tv_custom_name = ((TextView) findViewById(R.id.tv_custom_name));
        tv_count = ((TextView) findViewById(R.id.tv_count));
        recyclerview = ((RecyclerView) findViewById(R.id.recyclerview));



        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setEnableRefresh(false);






    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Both extras must be present: a missing bundle or key leaves a null that setData and the
        // first request dereference.
        staffData= (ServiceStaffsResponse) intent.getExtras().getSerializable("staffData");
         cusData= (CustomerInfoResponse) intent.getExtras().getSerializable("ctmData");

        // setData uses the views found in initStaticView, so it relies on that having run first.
        setData();

        detailsDatas=new ArrayList<>();
        detailsAdapter=new ServiceDetailsAdapter(this,detailsDatas,R.layout.item_service_details);
        recyclerview.setAdapter(detailsAdapter);
        // Uses the customer and staff ids from the extras read above.
        mPresenter.getStaffServiceInfo(cusData.getCtm_id(),staffData.staffId,page);
    }

    private void setData() {

        EasyGlide.loadRoundCornerImage(this,staffData.staffAvatar,10,0,iv_staffimg);
        tv_staff_name.setText(staffData.staffName);
        tv_rank.setText(staffData.staffRank);
        // An isVip value of 2 gets the first label; any other value shows the ordinary-user label.
        if (cusData.getIsVip()==2){
            tv_custype.setText("99特权");
        }else {
            tv_custype.setText("普通用户");
        }
        EasyGlide.loadRoundCornerImage(this,cusData.getCusAvatar(),10,0,iv_cusimg);
        tv_custom_name.setText(cusData.getCusName());
        // serviceCount comes from the passed-in staff object, not from the loaded records, so it
        // does not change as pages load.
        tv_count.setText("共服务"+staffData.serviceCount+"次");

    }




    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Asks for another page only when the rows held are a positive multiple of 10: 30 rows
        // gives page 30 / 10 + 1 = 4, while 27 rows sends nothing.
        if (detailsDatas.size()>0&&detailsDatas.size()%10==0){
            page=detailsDatas.size()/10+1;
            mPresenter.getStaffServiceInfo(cusData.getCtm_id(),staffData.staffId,page);
        }


        // Finished at once, before any reply, so the footer stops even when no request is made.
        refreshLayout.finishLoadMore();
    }


    @Override
    public void getStaffServiceInfo(List<ServiceDetailsResponse> serviceDetailsResponses) {
        // Pages are only appended, never cleared; a null or empty reply leaves the list unchanged.
        if (serviceDetailsResponses!=null&&serviceDetailsResponses.size()>0){
            detailsDatas.addAll(serviceDetailsResponses);
            detailsAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void getStoreHistoryOrders(List<FaceRecogOrderResponse> faceRecogOrderResponse) {

    }

    @Override
    public void getServiceStaffs(List<ServiceStaffsResponse> serviceStaffsResponses) {

    }

    @Override
    public void noDatas() {

    }

    @Override
    public void noServiceStaffs() {

    }

    @Override
    public void getCtmCapitalDetail(CtmCapitalDetailResponse ctmCapitalDetailResponses) {

    }
}

/*
 * Shows a store's face-recognition visitor counts for one chosen day. On start, the date label is
 * set to today and the presenter is asked for today's counts. Picking a date in DateDialog updates
 * the label and asks again, and each answer lands in updateStoreFase. The fragment implements the
 * whole IHomeView, but only updateStoreFase changes what it shows. Tapping the card opens
 * FaceRecogActivity.
 */
package com.mivalin.beautyshop.ui.home;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.BHomeStoreIncomeResponse;
import com.mivalin.beautyshop.bean.response.home.LineChartResponse;
import com.mivalin.beautyshop.bean.response.home.NearTeacherResponse;
import com.mivalin.beautyshop.bean.response.home.StoreCountTotalResponse;
import com.mivalin.beautyshop.bean.response.home.StoreFaceResponse;
import com.mivalin.beautyshop.bean.response.home.StoreYuyueResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.ui.facerecog.FaceRecogActivity;
import com.mivalin.beautyshop.widget.dialog.DateDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BossFaceFragment extends BaseFragment<BHomePresenterCompl> implements HomeContacts.IHomeView, DateDialog.DialogListener {

    private DateDialog timerDialog;
    private int year;
    private int month;
    private int dayOfMonth;
    private CardView cardview;
    private TextView tv_calendar;
    private TextView tv_count;
    private TextView tv_newcount;
    private TextView tv_oldcount;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_face;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new BHomePresenterCompl(getActivity()));
        cardview = findViewById(R.id.cardview);
        tv_calendar = findViewById(R.id.tv_calendar);
        tv_count = findViewById(R.id.tv_count);
        tv_newcount = findViewById(R.id.tv_newcount);
        tv_oldcount = findViewById(R.id.tv_oldcount);
        //设置选择默认时间
        setSelectDate();
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // dateType 1 is the only value in the bundle, so the date shown on tv_calendar is
                // not forwarded.
                bundle.putInt("dateType", 1);
                startActivity(FaceRecogActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The dialog is created once and reused. The tv_calendar click listener below is the only
        // place that shows it.
        timerDialog = new DateDialog(getActivity(), true);
        timerDialog.setDialogListener(this);
        // Uses the same yyyy-MM-dd shape that setSelectDate writes to the label, so the first
        // request matches the date on screen.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        mPresenter.getStoreFaceRego(date);

        tv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerDialog.show();
            }
        });
    }


    /**
     * Builds today's date in yyyy-MM-dd form by hand. Calendar.MONTH counts from 0, hence the +1,
     * and single digits get a leading zero, so March 7 becomes 03 and 07.
     */
    private void setSelectDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String mm, dd;
        if (month < 10) {
            mm = "0" + month;
        } else {
            mm = String.valueOf(month);
        }
        if (dayOfMonth < 10) {
            dd = "0" + dayOfMonth;
        } else {
            dd = String.valueOf(dayOfMonth);
        }
        String today = year + "-" + mm + "-" + dd;
        tv_calendar.setText(today);
    }

    @Override
    public void updateHomedataCount(StoreCountTotalResponse storeCountTotalResponse) {

    }

    @Override
    public void updateEveryDayIncome(BHomeStoreIncomeResponse bHomeStoreIncomeResponse) {

    }

    @Override
    public void updateTradingTime(BaseResponse<List<LineChartResponse>> lineChartResponse) {

    }

    @Override
    public void updateNearTeacher(NearTeacherResponse nearTeacherResponse) {

    }

    @Override
    public void updateUI(ShareResponse shareResponse) {

    }

    @Override
    public void updateStoreYuyue(StoreYuyueResponse yuyueResponse) {

    }

    @Override
    public void noStoreYuyue() {

    }

    @Override
    public void updateStoreFase(StoreFaceResponse storeFaceResponse) {
        // A null response leaves the previous counts in place, which matters after a date change.
        if (storeFaceResponse != null) {
            // The total is shown bare, while the old and new customer counts get a suffix
            // character appended.
            tv_count.setText(String.valueOf(storeFaceResponse.getCusCount()));
            tv_oldcount.setText(String.valueOf(storeFaceResponse.getOldCusCount()) + "人");
            tv_newcount.setText(String.valueOf(storeFaceResponse.getNewCusCount()) + "人");
        }
    }

    /**
     * timer is the date string chosen in DateDialog. It goes to the label unchanged and is sent to
     * getStoreFaceRego as is, with no reformatting here.
     */
    @Override
    public void onViewChangeData(String timer) {
        tv_calendar.setText(timer);
        mPresenter.getStoreFaceRego(timer);
    }
}

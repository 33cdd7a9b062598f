/*
 * Shows a store's income for one day, split into a total and six parts: privilege, project, goods,
 * flash-sale, combination and other. initView binds the views, fills the date box and the update
 * time with today through setSelectDate, and wires the formula hint and the finance-manager card.
 * initData builds the date and hint dialogs and asks the presenter for today's income. Picking a
 * date in DateDialog calls onViewChangeData, which asks the presenter again, and the figures are
 * drawn in updateEveryDayIncome. Of the IHomeView callbacks, only updateEveryDayIncome does any
 * work here.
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
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerActivity;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.DateDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @describe: The boss of the shop business
 */
public class BossIncomeFragment extends BaseFragment<BHomePresenterCompl> implements HomeContacts.IHomeView, DateDialog.DialogListener {

    /**
     * Day income
     */
    private TextView tv_today_money;
    /**
     * Time of the last update
     */
    private TextView tv_update_time;
    /**
     * Total privileges
     */
    private TextView tv_privilege;
    /**
     * The total amount on the project
     */
    private TextView tv_project;
    /**
     * The total amount of goods
     */
    private TextView tv_goods;
    /**
     * The total amount of flash sales
     */
    private TextView tv_seckill;
    /**
     * Total amount of combination
     */
    private TextView tv_combination;
    /**
     * Other
     */
    private TextView tv_other;
    /**
     * The selected date of the text box
     */
    private TextView tv_calendar;
    /**
     * Dialog for picking the date
     */
    private DateDialog timerDialog;
    /**
     * Filled by setSelectDate from the device clock, with month already shifted to 1–12; nothing
     * else in this class reads them.
     */
    private int year, month, dayOfMonth;
    private CardView cardview;

    /**
     * Built in initData, not initView, yet read by the tv_update_time click listener, so a tap
     * before initData has run would find it null.
     */
    private CenterDialog hintdialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_store_business;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new BHomePresenterCompl(getActivity()));
        cardview = (CardView) findViewById(R.id.cardview);
        tv_calendar = (TextView) findViewById(R.id.tv_calendar);
        tv_today_money = (TextView) findViewById(R.id.tv_today_money);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        tv_privilege = (TextView) findViewById(R.id.tv_privilege);
        tv_project = (TextView) findViewById(R.id.tv_project);
        tv_goods = (TextView) findViewById(R.id.tv_goods);
        tv_seckill = (TextView) findViewById(R.id.tv_seckill);
        tv_combination = (TextView) findViewById(R.id.tv_combination);
        tv_other = (TextView) findViewById(R.id.tv_other);
        // setSelectDate writes to tv_calendar and tv_update_time, so it must stay after the
        // findViewById calls that bind them.
        setSelectDate();

        //View income formula
        tv_update_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and then given the formula text; index 0 is taken to be the
                // message view, matching R.id.dialog_message being first in the id array passed to
                // CenterDialog in initData.
                hintdialog.show();
                ((TextView) hintdialog.getViewList().get(0)).setText("本店所有完成项目60%金额+售卖商品30%金额");
            }
        });
        //Financial management
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the finance manager with an empty Bundle, so the date chosen here is not
                // passed on.
                startActivity(NewMoneyManagerActivity.class, new Bundle());
            }
        });
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        timerDialog = new DateDialog(getActivity(), true);
        timerDialog.setDialogListener(this);
        // Builds today's date as yyyy-MM-dd, the same shape setSelectDate puts in tv_calendar, so
        // the first load matches the date box; month 3, day 5 end in "-03-05".
        String yMd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        mPresenter.getEveryDayStoreIncome(yMd);

        tv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerDialog.show();
            }
        });

        //Formula of income
        hintdialog = new CenterDialog(getActivity(), R.layout.dailog_one_button, new int[]{R.id.dialog_message, R.id.btn_enter});
        // Only btn_enter is handled, and it just dismisses; clicks on the other view in the id
        // array do nothing.
        hintdialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        hintdialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Shows today as yyyy-MM-dd in tv_calendar and stamps tv_update_time with the current clock
     * time as HH:mm:ss.
     */
    private void setSelectDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); //获取年份
        // Calendar.MONTH runs from 0 to 11, so 1 is added to get the month as written.
        month = c.get(Calendar.MONTH) + 1;
        //获取月份，0表示1月份
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        String selectMonth;
        // Pads one-digit values with a leading zero so the text keeps the yyyy-MM-dd shape; month
        // 3 and day 5 become "03" and "05", while 12 and 25 pass through unchanged.
        if (month < 10) {
            selectMonth = "0" + month;
        } else {
            selectMonth = String.valueOf(month);
        }
        String selectDay;
        if (dayOfMonth < 10) {
            selectDay = "0" + dayOfMonth;
        } else {
            selectDay = String.valueOf(dayOfMonth);
        }
        tv_calendar.setText(year + "-" + selectMonth + "-" + selectDay);
        tv_update_time.setText("更新时间: " + DateUtils.dateToString(new Date(System.currentTimeMillis()), "HH:mm:ss"));
    }

    /**
     * Required by IHomeView; this fragment shows only daily income, so this and the other empty
     * callbacks below ignore their data.
     */
    @Override
    public void updateHomedataCount(StoreCountTotalResponse response) {
    }

    @Override
    public void updateEveryDayIncome(BHomeStoreIncomeResponse response) {
        // A null response leaves the earlier figures on screen; every amount goes through
        // NumberUtils.resetPrice, with the total shown bare and the six parts given a "元" suffix.
        if (response != null) {
            BHomeStoreIncomeResponse.BHomeStoreIncomeResponseDto storeIncomeResponse = response.getData();
            tv_today_money.setText(NumberUtils.resetPrice(Integer.valueOf(storeIncomeResponse.getTotalIncome())));
            tv_privilege.setText(NumberUtils.resetPrice(Integer.valueOf(storeIncomeResponse.getVipAmount())) + "元");
            tv_project.setText(NumberUtils.resetPrice(Integer.valueOf(storeIncomeResponse.getItemAmount())) + "元");
            // The goods row is filled from the response's machine amount, not a field named for
            // goods.
            tv_goods.setText(NumberUtils.resetPrice(Integer.valueOf(storeIncomeResponse.getMachineAmount())) + "元");
            tv_seckill.setText(NumberUtils.resetPrice(Integer.valueOf(storeIncomeResponse.getSeckillAmount())) + "元");
            tv_combination.setText(NumberUtils.resetPrice(Integer.valueOf(storeIncomeResponse.getGroupAmount())) + "元");
            tv_other.setText(NumberUtils.resetPrice(Integer.valueOf(storeIncomeResponse.getOtherAmount())) + "元");
        }
    }

    @Override
    public void updateTradingTime(BaseResponse<List<LineChartResponse>> response) {
    }

    @Override
    public void updateNearTeacher(NearTeacherResponse response) {
    }

    @Override
    public void updateUI(ShareResponse response) {
    }

    @Override
    public void updateStoreYuyue(StoreYuyueResponse response) {
    }

    @Override
    public void noStoreYuyue() {

    }

    @Override
    public void updateStoreFase(StoreFaceResponse response) {
    }

    /**
     * DateDialog's callback for a picked date; the same string is shown in the date box and passed
     * unchanged to the presenter, so it must already be in the form getEveryDayStoreIncome
     * expects, and the update time is reset to now.
     */
    @Override
    public void onViewChangeData(String time) {
        tv_calendar.setText(time);
        tv_update_time.setText("更新时间: " + DateUtils.dateToString(new Date(System.currentTimeMillis()), "HH:mm:ss"));
        mPresenter.getEveryDayStoreIncome(time);
    }
}

/*
 * Shows a nail technician's income screen: withdrawable and non-withdrawable balances, project and
 * goods totals, and a paged list of income and expense rows. Every filter change (date range, row
 * type, withdrawable or not) resets page to 1 and calls the presenter with the same six fields,
 * and upDateStaffIncome either replaces or extends the shared row list depending on page.
 * Pull-to-refresh, load-more, picker choices, the calendar dialog and an EventBus event all run
 * through that one request. The withdrawal button asks the presenter for payout account info, and
 * its callbacks open either the withdrawal screen or the payout setup screen. A toolbar action
 * renders the data area to a JPEG and asks the media scanner to index it.
 */
package com.mivalin.beautyshop.ui.income;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.income.BeaucitianIncomeResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.moneymanager.CashwithdrawalInfoActivity;
import com.mivalin.beautyshop.ui.moneymanager.MoneyGoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.moneymanager.WithdrawalRecordActivity;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.beautyshop.ui.refund.RefundOrdeDetailsActivity;
import com.mivalin.beautyshop.ui.setting.CashWithdrawalSetActivity;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.CalendarDialog;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.TextPickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美甲师收支明细
 */
public class BeauticianIncomeActivity extends BaseActivity<BeauticianIncomePresenterCompl>
        implements BeauticianIncomeContacts.IBeauticianIncomeView, OnRefreshLoadMoreListener, TextPickerDialog.OnPickerClickListener {
    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private LinearLayout layout_data;//保存为图片的区域
    //日期及收支类型选择弹窗
    private TextPickerDialog pickerDialog;
    /**
     * One picker dialog serves two lists, so this is set just before showing it (0 for the date
     * list, 1 for the row type list) and read back in OnPickerView to tell which choice came in.
     */
    private int selectTag;//表示点击的那个子控件
    private CalendarDialog calendarDialog;
    /**
     * Holds a "yyyy-MM-dd" string set only by the calendar callback; it stays null until a custom
     * range is picked and is sent with every request either way.
     */
    private String startDate;
    private String endDate;
    //提现功能！
    private TextView tv_money;//可提现金额
    private TextView tv_unmoney;//不可提现金额
    private Button btn_cash_withdrawal;
    /**
     * Copied from the cash money of the latest income result and passed on to the withdrawal
     * screen.
     */
    private int canUserMoney;//可提现金额！
    //总数下拉条件过滤
    private LinearLayout layout_money;
    private TextView tv_month_day;//显示数据类型
    private ImageView iv_item_help;
    private TextView tv_item_money;
    private ImageView iv_pro_help;
    private TextView tv_goods_money;
    private TextView tv_details_type;//收支明细类型
    private TextView tv_money_type;//商品服务类型
    private TextView tv_all_money;//总额
    private RelativeLayout layout_cotent;//默认页面
    /**
     * Backing list shared with the adapter: cleared when a page-1 result arrives and appended to
     * for later pages, so the adapter must be notified after each change.
     */
    private List<BeaucitianIncomeResponse.StaffBudgetInfos> staffBudgetInfos;
    private BeaucitianBudgetInfosAdapter adapter;
    private TextView tv_money_details;//可提现收支明细
    private TextView tv_unmoney_details;//不可提现收支明细
    private LinearLayout layout_unmoney;//不可提现的显示布局！
    private ImageView iv_help;
    private int dateType = 0;//数据过滤条件（本月）
    private int budgetType = 0;//提现类型：0：总数，1：项目，2：商品，3：已提现总额
    /**
     * Sent with each request and also tested in upDateStaffIncome: 1 means the result replaces the
     * rows, any other value means it appends.
     */
    private int page = 1;
    /**
     * Used by the type picker when cashType is 0; the list for cashType 1 has no withdrawal entry.
     */
    private String proTypeArray[] = {"全部", "项目", "商品", "提现", "退款"};//提现收支明细专用
    private String proTypeArray_1[] = {"全部", "项目", "商品", "退款"};
    private String dateTypeArray[] = {"本日", "本周", "本月", "全部", "自定义"};
    private MyToolBar.ImageAction action = new MyToolBar.ImageAction(R.drawable.icon_income_photo) {
        @Override
        public void performAction(View view) {
            //toolbar上的保存图片功能！
            photoDialog.show();
            // The message view is looked up and its text set on every tap, because the dialog is
            // created without any message.
            TextView tvMessage = (TextView) photoDialog.getViewList().get(0).findViewById(R.id.dialog_message);
            tvMessage.setText("是否确认将收支明细保存图片到相册？");
        }
    };
    private CenterDialog hintdialog;
    private CenterDialog photoDialog;
    private boolean isSetCashwithdrawal;
    private String account;//支付宝
    private String name;//姓名
    private int cashType = 0;//提现明细控制标识：0：可提现，1：未提现

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_income;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("我的营收", action);
        // The presenter is created here, before initStaticData issues the first request through
        // mPresenter.
        createPresenter(new BeauticianIncomePresenterCompl(this));
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_data = findViewById(R.id.layout_data);
        tv_money = findViewById(R.id.tv_money);
        tv_unmoney = findViewById(R.id.tv_unmoney);
        btn_cash_withdrawal = findViewById(R.id.btn_cash_withdrawal);
        layout_money = findViewById(R.id.layout_money);
        tv_month_day = findViewById(R.id.tv_month_day);
        iv_item_help = findViewById(R.id.iv_item_help);
        tv_item_money = findViewById(R.id.tv_item_money);
        iv_pro_help = findViewById(R.id.iv_pro_help);
        tv_goods_money = findViewById(R.id.tv_goods_money);
        tv_details_type = findViewById(R.id.tv_details_type);
        tv_money_type = findViewById(R.id.tv_money_type);
        tv_all_money = findViewById(R.id.tv_all_money);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        tv_money_details = findViewById(R.id.tv_money_details);
        tv_unmoney_details = findViewById(R.id.tv_unmoney_details);
        layout_unmoney = findViewById(R.id.layout_unmoney);
        iv_help = findViewById(R.id.iv_help);
        tv_withdrawal_record = findViewById(R.id.tv_withdrawal_record);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets the list scroll together with the surrounding refresh
        // layout instead of on its own.
        recyclerview.setNestedScrollingEnabled(false);
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        // Disables the "last updated" time line in the pull-down header.
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        //        设置点击监听
        btn_cash_withdrawal.setOnClickListener(this);
        iv_item_help.setOnClickListener(this);
        iv_pro_help.setOnClickListener(this);
        layout_money.setOnClickListener(this);//日期
        tv_unmoney.setOnClickListener(this);
        tv_money_details.setOnClickListener(this);
        tv_unmoney_details.setOnClickListener(this);
        tv_money_type.setOnClickListener(this);
        tv_withdrawal_record.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Registration is paired with the unregister in onDestroy; backRefresh receives events
        // only while the screen is registered.
        EventBus.getDefault().register(this);
        //获取美甲师数据
        mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
        //初始化适配器
        staffBudgetInfos = new ArrayList<>();
        adapter = new BeaucitianBudgetInfosAdapter(this, staffBudgetInfos, R.layout.item_budgetinfo);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's proType chooses the detail screen: 1, 2 and 5 open the order details
                // with type 1; 8 opens withdrawal details; 7 opens the goods order; 10, 11, 13 and
                // 14 open refund details with type 2; 6 opens refund details with type 1. Any
                // other proType does nothing on tap.
                if (staffBudgetInfos.get(position).getProType() == 1 ||
                        staffBudgetInfos.get(position).getProType() == 5 ||
                        staffBudgetInfos.get(position).getProType() == 2) {
                    //项目！
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId", staffBudgetInfos.get(position).getDetailId());
                    bundle.putInt("type", 1);
                    startActivity(BeauticianOrdDetailsActivity.class, bundle);
                } else if (staffBudgetInfos.get(position).getProType() == 8) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId", staffBudgetInfos.get(position).getDetailId());
                    startActivity(CashwithdrawalInfoActivity.class,
                            bundle);
                    //提现详情！
                } else if (staffBudgetInfos.get(position).getProType() == 7) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId", staffBudgetInfos.get(position).getDetailId());
                    startActivity(MoneyGoodsOrderDetailActivity.class, bundle);

                    //跳转商品界面
                } else if (staffBudgetInfos.get(position).getProType() == 10 ||
                        staffBudgetInfos.get(position).getProType() == 11 ||
                        staffBudgetInfos.get(position).getProType() == 13 ||
                        staffBudgetInfos.get(position).getProType() == 14
                        ) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("detailId", staffBudgetInfos.get(position).getDetailId());
                    startActivity(RefundOrdeDetailsActivity.class, bundle);
                } else if (staffBudgetInfos.get(position).getProType() == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("detailId", staffBudgetInfos.get(position).getDetailId());
                    startActivity(RefundOrdeDetailsActivity.class, bundle);
                }
            }
        });
        //初始化选择弹窗！
        pickerDialog = new TextPickerDialog(this, true);
        pickerDialog.setOnPickerClickListener(this);
        //初始化日历弹窗
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setOnCompleteResultCallBack(new CalendarDialog.onDismssResultCallBack() {
            @Override
            public void onCompleteResult(Long selectstartDate, Long selectEndDate) {
                // Stored in "yyyy-MM-dd" for the request, while the label below uses a Chinese
                // year-month-day format for display; dateType is already 3 here because
                // OnPickerView set it before opening the calendar.
                startDate = DateUtils.longToString(selectstartDate, "yyyy-MM-dd");
                endDate = DateUtils.longToString(selectEndDate, "yyyy-MM-dd");
                page = 1;
                tv_month_day.setText(DateUtils.longToString(selectstartDate, "yyyy年MM月dd日") + " - " +
                        DateUtils.longToString(selectEndDate, "yyyy年MM月dd日"));
                // This is the only request made for a custom range, since OnPickerView skips its
                // own fetch when the custom entry is chosen.
                mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
            }
        });
        //帮助弹窗！
        hintdialog = new CenterDialog(BeauticianIncomeActivity.this, R.layout.dailog_one_button,
                new int[]{R.id.dialog_message, R.id.btn_enter});
        hintdialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                if (view.getId() == R.id.btn_enter) {
                    hintdialog.dismiss();
                }
            }
        });
        //保存图片弹窗
        photoDialog = new CenterDialog(this, R.layout.dialog_two_button,
                new int[]{R.id.dialog_message, R.id.btn_left, R.id.btn_right});
        photoDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                if (view.getId() == R.id.btn_left) {
                    photoDialog.dismiss();
                } else if (view.getId() == R.id.btn_right) {
                    // The image is saved before the dialog is dismissed.
                    saveFile();
                    photoDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // This view only receives clicks once a result with a positive non-withdrawable amount
            // has attached the listener in upDateStaffIncome.
            case R.id.iv_help:
                //不可提现金额的提示帮助！
                hintdialog.show();
                TextView tv_mesage = (TextView) hintdialog.getViewList().get(0);
                tv_mesage.setText("此金额为服务完成但未过7天保障期的服务单营收。为保障用户7天消费权益，7天后可提");
                break;
            case R.id.btn_cash_withdrawal:
                //可提现金额！
                //判断是否设置了提现功能！
                mPresenter.getCashWithdrawalInfo();
                break;
            case R.id.tv_withdrawal_record:
                startActivity(WithdrawalRecordActivity.class);
                break;
            case R.id.layout_money:
                selectTag = 0;
                pickerDialog.showDialog(dateTypeArray);
                //选择日期！
                break;
            case R.id.iv_item_help:
                //项目总营收帮助！
                hintdialog.show();
                TextView tv_mesage_item = (TextView) hintdialog.getViewList().get(0);
                tv_mesage_item.setText("项目总营收：您完成服务的项目订单总额。");
                break;
            case R.id.iv_pro_help:
                //商品总营收
                hintdialog.show();
                TextView tv_mesage_pro = (TextView) hintdialog.getViewList().get(0);
                tv_mesage_pro.setText("商品总营收：您的顾客在自助售货机购买商品的订单总额。");
                break;
            case R.id.tv_money_details:
                // Switching to the withdrawable tab also resets the type filter to "all" and
                // highlights this tab's text, while the date filter is kept.
                cashType = 0;
                budgetType = 0;
                page = 1;
                tv_money_type.setText("全部");
                tv_details_type.setText("总收入");
                tv_money_details.setTextColor(getResources().getColor(R.color.txt_color_ec4e53));
                tv_unmoney_details.setTextColor(getResources().getColor(R.color.txt_color_333333));
                mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
                break;
            case R.id.tv_unmoney_details:
                // 未提现

                cashType = 1;
                budgetType = 0;
                page = 1;
                tv_money_type.setText("全部");
                tv_details_type.setText("总收入");
                tv_money_details.setTextColor(getResources().getColor(R.color.txt_color_333333));
                tv_unmoney_details.setTextColor(getResources().getColor(R.color.txt_color_ec4e53));
                mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
                break;
            case R.id.tv_money_type:
                //筛选下拉列表
                selectTag = 1;
                // The list shown depends on cashType, so a given picker index can mean a different
                // entry in each mode.
                if (cashType == 0) {
                    pickerDialog.showDialog(proTypeArray);
                } else {
                    pickerDialog.showDialog(proTypeArray_1);
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the date filter to the default of dateType 0 labeled "this month" and the type
        // filter to "all", while cashType, startDate and endDate keep their last values and are
        // sent with the request.
        dateType = 0;
        budgetType = 0;
        page = 1;
        tv_month_day.setText("本月");
        tv_money_type.setText("全部");
        mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A new page is requested only when the row count is a positive multiple of 10, and the
        // page is derived from it: with 20 rows the request is for page 3. With 15 rows nothing is
        // requested, because the last page held fewer than 10 rows.
        if (staffBudgetInfos.size() > 0 && staffBudgetInfos.size() % 10 == 0) {
            page = staffBudgetInfos.size() / 10 + 1;
            mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
        }
        // The load-more indicator is closed at once, whether or not a request was sent, so it does
        // not wait for the result.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void StaffIncomeNew(NewMoneyManagerRespose newMoneyManagerRespose) {

    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {
        // A non-null response counts as a configured payout account; its account and name are
        // copied into fields before the screen is chosen.
        if (cashWithdrawalInfoResponse != null) {
            account = cashWithdrawalInfoResponse.zfb;
            name = cashWithdrawalInfoResponse.zfbName;
            isSetCashwithdrawal = true;
        } else {
            isSetCashwithdrawal = false;
        }
        Bundle bundle = new Bundle();
        if (isSetCashwithdrawal) {
            bundle.putString("account", account);
            bundle.putString("name", name);
            bundle.putInt("canUserMoney", canUserMoney);
            // The amounts from this response go along with canUserMoney, which comes from the last
            // income result, so the withdrawal screen receives both sources.
            bundle.putInt("money", cashWithdrawalInfoResponse.money);
            bundle.putInt("canTxmoney", cashWithdrawalInfoResponse.canTxmoney);
            startActivity(CashWithdrawalActivity.class, bundle);
        } else {
            bundle.putBoolean("isSetCashwithdrawal", isSetCashwithdrawal);
            // Both a null response here and noCashWithdrawalInfo lead to the setup screen with the
            // flag set to false.
            startActivity(CashWithdrawalSetActivity.class, bundle);
        }
    }

    private File file;

    private void saveFile() {
        // Draws the on-screen data area into a bitmap, so the image shows exactly what that layout
        // currently displays.
        Bitmap bitmap = BitmapUtils.loadBitmapFromView(layout_data);
        file = BitmapUtils.saveFile(bitmap, AppString.IMAGEPATH, getPhotoFileName());
        ToastUtils.showLong("保存成功");
        // The media scanner broadcast asks the system to index the new file so the gallery can
        // list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    @Override
    public void noCashWithdrawalInfo() {
        isSetCashwithdrawal = false;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetCashwithdrawal", isSetCashwithdrawal);
        startActivity(CashWithdrawalSetActivity.class, bundle);
    }

    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'Inconme'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void notResultData() {

    }

    /**
     * 美甲师收支明细
     *
     * @param beaucitianIncomeResponse
     */
    @Override
    public void upDateStaffIncome(BeaucitianIncomeResponse beaucitianIncomeResponse) {
        // Closes the pull-down indicator on every result, including results for later pages.
        refreshlayout.finishRefresh();
        // On a page-1 result the old rows are dropped before the response is checked, so a null
        // response on page 1 leaves the list empty while the container below is left as it was.
        if (page == 1) {
            staffBudgetInfos.clear();
            adapter.notifyDataSetChanged();
        }
        if (beaucitianIncomeResponse != null) {
            tv_money.setText(NumberUtils.resetPrice(beaucitianIncomeResponse.getCashMoney()));
            tv_unmoney.setText(NumberUtils.resetPrice(beaucitianIncomeResponse.getUnCashMoney()));
            // Refreshed on every result, so a later withdrawal always gets the amount from the
            // latest load.
            canUserMoney = beaucitianIncomeResponse.getCashMoney();
            // The help icon and its click listener are switched on only when the non-withdrawable
            // amount is positive.
            if (beaucitianIncomeResponse.getUnCashMoney() > 0) {
                iv_help.setVisibility(View.VISIBLE);
                iv_help.setOnClickListener(this);
            }
            tv_item_money.setText(NumberUtils.resetPrice(beaucitianIncomeResponse.getProgramMoney()));
            tv_goods_money.setText(NumberUtils.resetPrice(beaucitianIncomeResponse.getGoodsMoney()));
            tv_all_money.setText(NumberUtils.resetPrice(beaucitianIncomeResponse.getTotalMoney()) + "元");
            if (beaucitianIncomeResponse.getStaffBudgetInfos() != null &&
                    beaucitianIncomeResponse.getStaffBudgetInfos().size() > 0) {
                staffBudgetInfos.addAll(beaucitianIncomeResponse.getStaffBudgetInfos());
                adapter.notifyDataSetChanged();
            }
            // The container holds either the list or the empty page: removing all children first
            // detaches the RecyclerView so it can be added again without already having a parent.
            layout_cotent.removeAllViews();
            if (staffBudgetInfos.size() > 0) {
                layout_cotent.addView(recyclerview);
            } else {
                //显示空白默认页面！
                layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata, "还没有相关数据~"));
            }
        }
    }

    private TextView tv_withdrawal_record;

    @Override
    public void OnPickerView(String content, int newVal) {
        //selectTag：0：日期筛选，1：收支类型筛选
        if (selectTag == 0) {
            // Maps the picker index to the request code: today (0) to 1, this week (1) to 4, this
            // month (2) to 0, all (3) to 2, and custom (4) to 3. The order of the codes differs
            // from the order of the list.
            if (newVal == 0) {
                dateType = 1;
            } else if (newVal == 1) {
                dateType = 4;
            } else if (newVal == 2) {
                dateType = 0;
            } else if (newVal == 3) {
                dateType = 2;
            } else if (newVal == 4) {
                dateType = 3;
            }
            // For the custom choice the label and the request are left to the calendar callback,
            // which sets the dates first.
            if (newVal == 4) {
                //自定义弹窗
                calendarDialog.show();
            } else {
                tv_month_day.setText(content);
                page = 1;
                mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
            }
        } else if (selectTag == 1) {
            //收支类型筛选！
            budgetType = newVal;
            if (cashType == 0) {
                if (budgetType == 0) {
                    tv_details_type.setText("总收入");
                } else if (budgetType == 1) {
                    tv_details_type.setText("项目总收入");
                } else if (budgetType == 2) {
                    tv_details_type.setText("商品总收入");
                } else if (budgetType == 3) {
                    tv_details_type.setText("已提现总额");
                } else {
                    tv_details_type.setText("退款");
                }
            } else {
                if (budgetType == 0) {
                    tv_details_type.setText("总收入");
                } else if (budgetType == 1) {
                    tv_details_type.setText("项目总收入");
                } else if (budgetType == 2) {
                    tv_details_type.setText("商品总收入");
                } else {
                    tv_details_type.setText("退款");
                }
            }
            tv_money_type.setText(content);
            page = 1;
            mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);
        }
    }

    /**
     * Delivered on the main thread, so the handler can update views and call the presenter
     * directly; string events with any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh(String eventTag) {
        // Reloads with the current filters from the first page, so the result replaces the rows
        // already shown.
        if (eventTag.equals(MSG.CASHWITHDRAWAL_RESULT)) {
            page = 1;
            mPresenter.getStaffIncome(dateType, budgetType, page, startDate, endDate, cashType);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription started in initStaticData, so no event reaches
        // this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a month calendar for one staff member, marks the days that have rest time, and lists the
 * rest entries of the selected day below it. The staff id and the isClick flag come from the
 * launching intent. Each date change, resume or cancel sends queryStaffRestTime through the
 * presenter, with the selected date joined by dashes as year, month plus one, and day. The
 * presenter answers through upDateStaffTimeSets, which refills the shared lists, shows or hides
 * the entry list and rebuilds the calendar hints. initStaticData uses the presenter and the
 * recyclerview that initStaticView creates, so it has to run after it.
 */
package com.mivalin.beautyshop.ui.timemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.PopListData;
import com.mivalin.beautyshop.bean.response.timemanage.RestTimeList;
import com.mivalin.beautyshop.bean.response.timemanage.TimeManageResponse;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.widget.calendar.ScheduleLayout;
import com.mivalin.beautyshop.widget.calendar.ScheduleRecyclerView;
import com.mivalin.beautyshop.widget.calendar.adapter.ScheduleAdapter;
import com.mivalin.beautyshop.widget.calendar.listener.ItemCalendarListener;
import com.mivalin.beautyshop.widget.calendar.listener.OnCalendarClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RestTimeCalendarActivity extends BaseActivity<TimeManagePresenterCompl> implements OnCalendarClickListener, ItemCalendarListener, TimeManageContacts.ITimeManageView {

    /**
     * Month names, indexed by the zero-based Calendar month, so the array needs an entry for each
     * index from 0 to 11.
     */
    private String[] mMonthText;
    private ScheduleLayout slSchedule;
    private ScheduleRecyclerView rvScheduleList;
    private ScheduleAdapter mScheduleAdapter;

    private RecyclerView recyclerview;
    //当前选择年份
    private int mCurrentSelectYear;
    //当前选择月份
    private int mCurrentSelectMonth;
    //当前选择天数
    private int mCurrentSelectDay;
    /**
     * Rest-day date strings from the latest response; setCurrentDate compares them with each day
     * of the selected month.
     */
    private List<String> restTimeList;
    /**
     * One entry per day of the selected month, rebuilt by setCurrentDate after each response.
     */
    private List<RestTimeList> mCurrentDate;
    /**
     * Backing list handed to RestTimeAdapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TimeManageResponse.RestTime> restTime;
    /**
     * Per-day hint data passed to slSchedule.addTaskHints.
     */
    private List<PopListData> typeList;
    private RestTimeAdapter adapter;
    private int staff_id;
    /**
     * Read from the intent and passed to the adapter unchanged.
     */
    private Boolean isClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resttime_calendar;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new TimeManagePresenterCompl(this));
        mMonthText = getResources().getStringArray(R.array.calendar_month);
        slSchedule = (ScheduleLayout) findViewById(R.id.slSchedule);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        slSchedule.setOnCalendarClickListener(this);
        // The activity registers itself through both setters because it implements both
        // OnCalendarClickListener and ItemCalendarListener.
        slSchedule.setmOnCalendarClickListener(this);
        initScheduleList();
    }

    private void initScheduleList() {
        rvScheduleList = slSchedule.getSchedulerRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheduleList.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are switched off, so items updated in place are redrawn without a
        // cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        rvScheduleList.setItemAnimator(itemAnimator);

        mScheduleAdapter = new ScheduleAdapter(this);
        rvScheduleList.setAdapter(mScheduleAdapter);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() must be non-null; TimeManageActivity supplies staffId and isClick, and
        // getInt returns 0 if staffId is missing.
        staff_id = intent.getExtras().getInt("staffId");
        isClick = intent.getExtras().getBoolean("isClick");
        restTime = new ArrayList<>();
        typeList = new ArrayList<>();
        restTimeList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        mCurrentSelectYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0; requests add 1, and resetMainTitleDate
        // uses the raw value as an index.
        mCurrentSelectMonth = calendar.get(Calendar.MONTH);
        mCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);
        adapter = new RestTimeAdapter(this, restTime, R.layout.item_resttime, mPresenter, isClick);
        recyclerview.setAdapter(adapter);

        mCurrentDate = new ArrayList<RestTimeList>();
        // This sends the first query for today's date, and onResume sends the same query again
        // when the screen opens.
        setCurrentSelectDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
        mCurrentDate.clear();
    }

    public void resetMainTitleDate(int year, int month, int day) {
        //重置日期标题
        String currentMonth = String.format(getString(R.string.calendar_year), year);
        // The title is the formatted year string followed directly by the month name from
        // mMonthText.
        initToolBar(String.format("%s%s", currentMonth, mMonthText[month]));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the selected date on every resume so that changes made on other screens
        // appear.
        mPresenter.queryStaffRestTime(staff_id, mCurrentSelectYear + "-" + DateUtils.thanTen((mCurrentSelectMonth + 1)) + "-" + DateUtils.thanTen(mCurrentSelectDay));
    }

    /**
     * 设置当前选择日期
     *
     * @param year
     * @param month
     * @param day
     */
    private void setCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        resetMainTitleDate(year, month, day);
        mPresenter.queryStaffRestTime(staff_id, year + "-" + DateUtils.thanTen((month + 1)) + "-" + DateUtils.thanTen(day));

    }

    @Override
    public void onClickDate(int year, int month, int day) {
        setCurrentSelectDate(year, month, day);
    }

    @Override
    public void onPageChange(int year, int month, int day) {

    }

    @Override
    public void onScrollPage(int year, int month, int day, int position) {

    }

    @Override
    public void onViewChange(int year, int mounth, int day, int position) {
        // Does the same work as setCurrentSelectDate, but also empties the hint lists before the
        // new query is answered.
        mCurrentSelectYear = year;
        mCurrentSelectMonth = mounth;
        mCurrentSelectDay = day;
        resetMainTitleDate(year, mounth, day);
        mCurrentDate.clear();
        typeList.clear();
        restTimeList.clear();
        mPresenter.queryStaffRestTime(staff_id, year + "-" + DateUtils.thanTen((mounth + 1)) + "-" + DateUtils.thanTen(day));

    }

    @Override
    public void upDateStaffTimeSets(TimeManageResponse timeManageResponse) {
        // The lists are emptied and the adapter notified first, so entries from the previous date
        // never stay on screen. On a null response all lists remain empty, no hints are set and
        // the list's visibility is left as it was.
        restTimeList.clear();
        mCurrentDate.clear();
        restTime.clear();
        adapter.notifyDataSetChanged();
        typeList.clear();
        if (timeManageResponse != null) {
            if (timeManageResponse.restTime != null && timeManageResponse.restTime.size() > 0) {
                restTime.addAll(timeManageResponse.restTime);
            }
            if (restTime.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                recyclerview.setVisibility(View.GONE);
            }

            if (timeManageResponse.restTimeList != null && timeManageResponse.restTimeList.size() > 0) {
                restTimeList.addAll(timeManageResponse.restTimeList);
            }
            // setCurrentDate appends to mCurrentDate and typeList, which is why both are cleared
            // at the top of this method.
            setCurrentDate();

        }
    }

    // Marks the rest days of the selected month as hints in the calendar
    private void setCurrentDate() {
        // getDayListOfMonth takes a 1-based month, hence the plus one. It is called again on each
        // pass and in the loop body.
        for (int i = 0; i < DateUtils.getDayListOfMonth(mCurrentSelectYear, mCurrentSelectMonth + 1).size(); i++) {
            RestTimeList dayItem = new RestTimeList();
            dayItem.setDate(DateUtils.getDayListOfMonth(mCurrentSelectYear, mCurrentSelectMonth + 1).get(i));
            for (int j = 0; j < restTimeList.size(); j++) {
                // Plain string equality, so the server's date strings must have exactly the same
                // format as the generated day strings.
                if (dayItem.getDate().equals(restTimeList.get(j))) {
                    // Days with a match get show 1 and type 3; the other days keep the defaults of
                    // a new RestTimeList.
                    dayItem.setShow(1);
                    dayItem.setType(3);
                }
            }
            mCurrentDate.add(dayItem);
        }

        for (int k = 0; k < mCurrentDate.size(); k++) {
            PopListData popListData = new PopListData();
            // The day number is the third dash-separated part parsed as an integer, so a third
            // part of 07 gives 7.
            popListData.setNum(Integer.valueOf(mCurrentDate.get(k).getDate().split("-")[2]));
            popListData.setTag(mCurrentDate.get(k).getShow());
            popListData.setType(mCurrentDate.get(k).getType());
            typeList.add(popListData);
        }

        slSchedule.addTaskHints(typeList);
    }

    @Override
    public void upDateStaffNoTimeSets() {

    }


    @Override
    public void addRestTimeError() {

    }

    @Override
    public void cancelStaffTime() {
        // After a cancel, refetches the selected date so that the cancelled entry and its hint
        // disappear.
        mPresenter.queryStaffRestTime(staff_id, mCurrentSelectYear + "-" + DateUtils.thanTen((mCurrentSelectMonth + 1)) + "-" + DateUtils.thanTen(mCurrentSelectDay));

    }
}

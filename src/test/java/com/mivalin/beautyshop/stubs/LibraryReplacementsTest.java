package com.mivalin.beautyshop.stubs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/** The library replacements the paged lists, the home banner and the date-range dialog rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryReplacementsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void refreshLayoutLoadsMoreAtTheListEnd() {
        final int[] calls = new int[2]; // refreshes, loads
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        layout.addView(list);
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls[0]++;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                calls[1]++;
                refreshLayout.finishLoadMore();
            }
        });
        activity.setContentView(layout);
        idle();

        list.scrollBy(0, 500); // not yet at the end
        assertEquals(0, calls[1]);
        list.scrollBy(0, 5000);
        assertEquals(1, calls[1]);

        layout.setNoMoreData(true);
        pullUp(layout);
        assertEquals(1, calls[1]);

        layout.autoRefresh(); // a refresh starts the list over, so the end loads again
        idle();
        assertEquals(1, calls[0]);
        pullUp(layout);
        assertEquals(2, calls[1]);
    }

    @Test
    public void bannerFillsPagesThroughTheImageLoaderAndReportsTaps() {
        final Map<Object, ImageView> pages = new HashMap<>();
        final int[] tapped = {-1};
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                tapped[0] = position;
            }
        });
        banner.setDelayTime(2000);
        banner.setImages(Arrays.asList()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(android.content.Context context, Object path, ImageView imageView) {
                pages.put(path, imageView);
            }
        }).start();
        banner.update(Arrays.asList("a.png", "b.png", "c.png"));
        idle();
        assertEquals(0, banner.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, banner.getCurrentItem());
        pages.get("b.png").performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void calendarSelectsTheTappedDayAndTurnsMonths() {
        final String[] heard = new String[2];
        CalendarView calendar = new CalendarView(activity);
        activity.setContentView(calendar);
        calendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar day) {
            }

            @Override
            public void onCalendarSelect(Calendar day, boolean isClick) {
                heard[0] = day + " " + isClick + " " + day.getLunar();
            }
        });
        calendar.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                heard[1] = year + "-" + month;
            }
        });
        calendar.scrollToCalendar(2024, 2, 1);
        idle();
        assertEquals("20240201 false 廿二", heard[0]);
        ArrayList<View> days = new ArrayList<>();
        calendar.findViewsWithText(days, "20240210", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        days.get(0).performClick();
        assertEquals("20240210 true 正月", heard[0]);
        assertEquals(new GregorianCalendar(2024, 1, 10).getTimeInMillis(), calendar.getSelectedCalendar().getTimeInMillis());
        calendar.scrollToNext(false);
        assertEquals("2024-3", heard[1]);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pullUp(SmartRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}

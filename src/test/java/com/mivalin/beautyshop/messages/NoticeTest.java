/*
 * Drives the notice screens against canned backend replies and checks both what they request and
 * what they render. The list test first answers with code 1000 and expects the empty-state text.
 * It then replaces that reply with put and builds the activity again, so one row shows; clicking
 * it starts WebActivity with the notice id in the page URL. The native page test passes notice_id
 * 9 and polls until the HTML content has been turned into text. The recruiting test needs no
 * backend at all.
 */
package com.mivalin.beautyshop.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.stats.Ui;
import com.mivalin.beautyshop.ui.notice.NoticeInfoActicity;
import com.mivalin.beautyshop.ui.notice.NoticeListActivity;
import com.mivalin.beautyshop.ui.recruit.RecruitActivity;
import com.mivalin.beautyshop.ui.setting.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices (公告) from the store dashboard: the list to the H5 page, the native notice page; and the recruiting page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void noticeListOpensTheWebPage() throws Exception {
        // A reply with code "1000" and no data must leave the list showing its empty-state text
        // rather than failing.
        BackendStandIn standIn = TestBackend.start("{\"/store/getNoticeList/\":{\"code\":\"1000\"}}");
        Ui.login(true);
        Activity a = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        TestBackend.settle();
        // The first load appends page 1 and page size 10 to the path.
        assertTrue(TestBackend.last("/getNoticeList/").path.endsWith("/store/getNoticeList/1/10"));
        assertTrue(Ui.texts(a).contains("还没有相关内容~"));

        // put only changes replies to later requests, so a second activity is built to load the
        // one-row list.
        standIn.put("/store/getNoticeList/", "{\"code\":\"0\",\"data\":[{\"id\":9,\"title\":\"五一放假通知\",\"addTime\":\"04-28\"}]}");
        a = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(Ui.texts(a).contains("五一放假通知|04-28|"));
        Ui.row(a, R.id.recyclerview, 0).performClick();
        Intent web = Ui.next(a, WebActivity.class);
        assertEquals("公告", web.getStringExtra("title"));
        // The row's id 9 becomes the id query parameter of the H5 page.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/notice/index.html#/?id=9"));
    }

    @Test
    public void nativeNoticePage() throws Exception {
        TestBackend.start("{\"/store/getNoticeInfo/\":{\"code\":\"0\",\"data\":{\"title\":\"五一放假通知\",\"author\":\"总部\",\"addTime\":\"04-28\",\"content\":\"<p>5月1日至3日<b>休息</b></p>\"}}}");
        Ui.login(true);
        Activity a = Robolectric.buildActivity(NoticeInfoActicity.class, new Intent().putExtra("notice_id", 9)).setup().get();
        TestBackend.settle();
        assertTrue(TestBackend.last("/getNoticeInfo/").path.endsWith("/store/getNoticeInfo/9"));
        TextView content = a.findViewById(R.id.tv_content);
        // Waiting is capped at about 200 × 10 ms, two seconds; idling the main looper each round
        // lets a result posted back from that thread reach the view.
        for (int i = 0; i < 200 && content.length() == 0; i++) { // the HTML is parsed on a thread of its own
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The <p> and <b> tags are dropped and only their text is shown.
        assertTrue(Ui.texts(a).contains("五一放假通知|总部|04-28|5月1日至3日休息"));
    }

    @Test
    public void recruitingPage() {
        Activity a = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        assertTrue(Ui.texts(a).startsWith("招聘信息|"));
    }
}

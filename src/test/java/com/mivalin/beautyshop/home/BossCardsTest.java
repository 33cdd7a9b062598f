/*
 * Hosts each boss-home card fragment alone in a bare FragmentActivity, then checks what the card
 * shows and which screen a tap starts. TestBackend is started with replies keyed by request path.
 * settle lets a card's reply reach its views before the texts and the recorded request are
 * checked. tap clicks a view and hands back the intent Robolectric recorded for the next started
 * activity.
 */
package com.mivalin.beautyshop.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.facerecog.FaceRecogActivity;
import com.mivalin.beautyshop.ui.home.BossFaceFragment;
import com.mivalin.beautyshop.ui.home.BossIncomeFragment;
import com.mivalin.beautyshop.ui.home.BossItemShareFragment;
import com.mivalin.beautyshop.ui.home.BossNiXingZheFragment;
import com.mivalin.beautyshop.ui.home.BossPrivilegeFragment;
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerActivity;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.ui.share.StoreShareManagerActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss home's orphan cards, each hosted as a fragment: what they show and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class BossCardsTest {

    /**
     * Builds the activity through setup so it is resumed. commitNow then runs the add at once, so
     * the card's views can be found as soon as this returns.
     */
    private FragmentActivity host(Fragment card) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        return activity;
    }

    /**
     * Returns null when the click starts nothing, and the getComponent call that follows then
     * throws. The recorded intent is consumed, so a second read without a new start yields null.
     */
    private Intent tap(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The face card shows today's visitors of the store and opens face recognition for the week. */
    @Test
    public void faceCard() throws Exception {
        // The card takes its store id from preferences; 7 is the id the request path check below
        // expects.
        PreUtils.putInt("storeId", 7);
        TestBackend.start("{\"/store/getStoreFaceRego/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"cusCount\":12,\"newCusCount\":5,\"oldCusCount\":7}}}");
        FragmentActivity activity = host(new BossFaceFragment());
        // Lets the backend reply reach the card before its request and views are checked.
        TestBackend.settle();
        // Formatted the same way the path suffix is expected, as yyyy-MM-dd of the day the test
        // runs, so the path ends with the store id and then today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(TestBackend.last("/store/getStoreFaceRego/").path.endsWith("/store/getStoreFaceRego/7/" + today));
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        // New and old customer counts get a 人 suffix, while the total on the line above stays
        // bare.
        assertEquals("5人", ((TextView) activity.findViewById(R.id.tv_newcount)).getText().toString());
        assertEquals("7人", ((TextView) activity.findViewById(R.id.tv_oldcount)).getText().toString());
        Intent next = tap(activity, R.id.cardview);
        assertEquals(FaceRecogActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing dateType extra fail the check instead of passing as 0.
        assertEquals(1, next.getIntExtra("dateType", -1));
    }

    /** The income card shows today's store income by kind, explains its formula and opens the fund management. */
    @Test
    public void incomeCard() throws Exception {
        PreUtils.putInt("storeId", 7);
        TestBackend.start("{\"/store/getStoreIncome/\": {\"code\":\"0\",\"msg\":\"\",\"data\":{\"totalIncome\":52800,\"vipAmount\":9900,"
                + "\"itemAmount\":30000,\"machineAmount\":8000,\"seckillAmount\":1900,\"groupAmount\":3000,\"otherAmount\":0}}}");
        FragmentActivity activity = host(new BossIncomeFragment());
        TestBackend.settle();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(TestBackend.last("/store/getStoreIncome/").path.endsWith("/store/getStoreIncome/7/" + today));
        // Amounts arrive as whole numbers and are shown divided by 100: 52800 shows as 528.0, and
        // vipAmount 9900 as 99.0元 on the next line.
        assertEquals("528.0", ((TextView) activity.findViewById(R.id.tv_today_money)).getText().toString());
        assertEquals("99.0元", ((TextView) activity.findViewById(R.id.tv_privilege)).getText().toString());
        assertEquals("300.0元", ((TextView) activity.findViewById(R.id.tv_project)).getText().toString());
        // The update-time label opens the formula dialog, whose message is read from the latest
        // dialog Robolectric saw.
        activity.findViewById(R.id.tv_update_time).performClick();
        assertEquals("本店所有完成项目60%金额+售卖商品30%金额", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(NewMoneyManagerActivity.class.getName(), tap(activity, R.id.cardview).getComponent().getClassName());
    }

    /** The share, privilege and poster cards open their screens. */
    @Test
    public void shareCards() throws Exception {
        // An empty reply map is enough, since these cards are only tapped and no reply is checked.
        TestBackend.start("{}");
        // Each card gets its own fresh host, so every intent is read from the activity whose card
        // was clicked.
        Intent next = tap(host(new BossItemShareFragment()), R.id.layout_cotent);
        assertEquals(StoreShareManagerActivity.class.getName(), next.getComponent().getClassName());

        next = tap(host(new BossPrivilegeFragment()), R.id.layout_cotent);
        assertEquals(ShareWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("99特权", next.getStringExtra("title"));
        // Only a path fragment of the url is checked, not its host.
        assertTrue(next.getStringExtra("url").contains("/nines/"));

        next = tap(host(new BossNiXingZheFragment()), R.id.layout_cotent);
        assertEquals("活动海报", next.getStringExtra("title"));
        assertTrue(next.getStringExtra("url").contains("/againstShare/"));
    }
}

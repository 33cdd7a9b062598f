/*
 * Runs the boss's fund-management screen against canned replies for the fund list and the
 * withdrawal account. It checks the POST parameters of the first load and how the refund row is
 * drawn. It also checks a date, query and income-type filter that is picked in the pop panel and
 * sent on confirm, and the orderId a row click passes on. The toolbar action then asks for account
 * info: code 0 opens the withdrawal with the account's amounts. After the reply is replaced with
 * code 1000, the same action opens the withdrawal settings instead.
 */
package com.mivalin.beautyshop.money;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.income.CashWithdrawalActivity;
import com.mivalin.beautyshop.ui.moneymanager.NewMoneyManagerActivity;
import com.mivalin.beautyshop.ui.setting.CashWithdrawalSetActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

import static com.mivalin.beautyshop.money.MoneyScreens.row;
import static com.mivalin.beautyshop.money.MoneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 资金管理 (NewMoneyManagerActivity, opened from the dashboard grid with dateType 0): totals, filter pop, row detail, 提现. */
@RunWith(RobolectricTestRunner.class)
public class NewMoneyManagerActivityTest {

    @Test
    public void fundsFilterRowAndWithdraw() throws Exception {
        BackendStandIn s = TestBackend.start("{\"/store/getFundManagemenList/\":{\"code\":\"0\",\"data\":{\"comeMoney\":20000,\"outMoney\":1000,\"fundLists\":["
                + "{\"proName\":\"热玛吉\",\"detailId\":41,\"name\":\"热玛吉全脸\",\"dateTime\":\"2024-05-03\",\"allMoney\":19000,\"inMoney\":15000,\"ifIncome\":1},"
                + "{\"proName\":\"项目退款\",\"detailId\":42,\"name\":\"面部护理\",\"dateTime\":\"2024-05-04\",\"allMoney\":1000,\"inMoney\":0,\"ifIncome\":1}]}},"
                + "\"/cashWithdrawal/getCashWithdrawalInfo/\":{\"code\":\"0\",\"data\":{\"zfb\":\"boss@example.com\",\"zfbName\":\"李老板\",\"money\":50000,\"txMoney\":50000,\"waitMoney\":2000}}}");
        // isStaffCreator 1 selects the boss role, so requests carry store id 5.
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 5);
        // dateType 0 matches what the dashboard grid passes.
        Intent in = new Intent(RuntimeEnvironment.application, NewMoneyManagerActivity.class).putExtra("dateType", 0);
        NewMoneyManagerActivity a = Robolectric.buildActivity(NewMoneyManagerActivity.class, in).setup().get();
        TestBackend.settle();
        // Page 1 of size 10 is in the path, and the filters travel as params.
        BackendStandIn.Request r = TestBackend.last("/store/getFundManagemenList/1/10");
        assertEquals("POST 5|0|0|0", r.method + " " + r.param("storeId") + "|" + r.param("fundtype") + "|" + r.param("type") + "|" + r.param("dateType"));
        // comeMoney 20000 → ¥200.0, outMoney 1000 → ¥10.0.
        assertEquals("总交易收入: ¥200.0  已退款: ¥10.0", text(a, R.id.tv_totleMoney));
        View refund = row(a, R.id.recyclerview, 1);
        // The 项目退款 row shows allMoney 1000 as -10.0, labelled 退款, with its amount layout visible.
        assertEquals("-10.0|退款|" + View.VISIBLE, ((TextView) refund.findViewById(R.id.tv_inmoney)).getText() + "|"
                + ((TextView) refund.findViewById(R.id.tv_days)).getText() + "|" + refund.findViewById(R.id.layout_inmoney).getVisibility());

        // 更多筛选: 本月, 已入账, 医美大项目
        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(4).select();
        // The fifth tab opens the filter panel rather than loading a list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_pop).getVisibility());
        row(a, R.id.recyclerview_datetype, 2).performClick();
        row(a, R.id.recyclerview_querytype, 3).performClick();
        row(a, R.id.recyclerview_incometype, 6).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        TestBackend.settle();
        r = TestBackend.last("/store/getFundManagemenList/1/10");
        // The positions picked in the three lists are sent as the values 2, 3 and 6.
        assertEquals("2|3|6", r.param("dateType") + "|" + r.param("fundtype") + "|" + r.param("type"));
        // Query type 3 changes the total's label to 已入账收入.
        assertEquals("已入账收入: ¥200.0  已退款: ¥10.0", text(a, R.id.tv_totleMoney));

        row(a, R.id.recyclerview, 0).performClick();
        // The first row's detailId 41 is passed as the String extra orderId.
        assertEquals("41", shadowOf(a).getNextStartedActivity().getStringExtra("orderId"));

        // 提现 with an account set opens the withdrawal with the account's money; without one (1000) the settings
        MoneyScreens.action(a).performClick();
        TestBackend.settle();
        // The path carries store id 5 and 1 for the boss.
        assertEquals("/cashWithdrawal/getCashWithdrawalInfo/5/1", TestBackend.last("/getCashWithdrawalInfo/").path);
        CashWithdrawalActivity w = MoneyScreens.next(a, CashWithdrawalActivity.class);
        // money 50000 → ¥500.0, waitMoney 2000 → ¥20.0 still being withdrawn.
        assertEquals("支付宝：boss@example.com（李老板）|可提现金额：¥500.0|提现中：¥20.0",
                text(w, R.id.tv_account) + "|" + text(w, R.id.tv_money) + "|" + text(w, R.id.tv_wait_money));
        s.put("/cashWithdrawal/getCashWithdrawalInfo/", "{\"code\":\"1000\",\"msg\":\"\"}");
        MoneyScreens.action(a).performClick();
        TestBackend.settle();
        // next fails unless the settings screen was the one started.
        MoneyScreens.next(a, CashWithdrawalSetActivity.class);
    }
}

/*
 * Runs the beautician income screen and its older copy against canned replies. The first test
 * checks the GET parameters of the first load: staff id from PreUtils, every filter 0 and page 1.
 * It then checks the cents-to-yuan display, a type filter applied through the fifth tab's panel,
 * row and record navigation, and a withdrawal whose success makes the screen request the income
 * again. The second test checks the older screen's filter parameters, totals and a withdrawal row
 * that opens its detail by detailId. Both tests destroy their controller so the activity leaves
 * EventBus before the next test.
 */
package com.mivalin.beautyshop.money;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.income.BeauticianIncomeActivity;
import com.mivalin.beautyshop.ui.income.BeauticianIncomeNewActivity;
import com.mivalin.beautyshop.ui.income.CashWithdrawalActivity;
import com.mivalin.beautyshop.ui.moneymanager.CashwithdrawalInfoActivity;
import com.mivalin.beautyshop.ui.moneymanager.WithdrawalRecordActivity;
import com.mivalin.beautyshop.ui.order.ProOrderDetailActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;

import static com.mivalin.beautyshop.money.MoneyScreens.row;
import static com.mivalin.beautyshop.money.MoneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的营收 of a beautician (BeauticianIncomeNewActivity, opened plainly from the home) and its old copy BeauticianIncomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianIncomeTest {

    @Test
    public void incomeFilterRowsAndWithdrawal() throws Exception {
        BackendStandIn s = TestBackend.start("{\"/staff/getStaffIncomeNew\":{\"code\":\"0\",\"data\":{\"cashMoney\":12050,\"unCashMoney\":3000,\"comeMoney\":20000,\"outMoney\":0,"
                + "\"fundLists\":[{\"proName\":\"项目\",\"detailId\":51,\"name\":\"面部护理\",\"dateTime\":\"2024-05-05\",\"allMoney\":20000,\"inMoney\":12050,\"ifIncome\":1}]}},"
                + "\"/cashWithdrawal/getCashWithdrawalInfo/\":{\"code\":\"0\",\"data\":{\"zfb\":\"wl@example.com\",\"zfbName\":\"王丽\",\"money\":0,\"canTxmoney\":12050}},"
                + "\"/cashWithdrawal/aplly\":{\"code\":\"0\",\"msg\":\"\"}}");
        // isStaffCreator 0 selects the beautician role, and staffId 7 is what both the income
        // request and the withdrawal info path must carry.
        PreUtils.putInt("isStaffCreator", 0);
        PreUtils.putInt("staffId", 7);
        ActivityController<BeauticianIncomeNewActivity> c = Robolectric.buildActivity(BeauticianIncomeNewActivity.class).setup();
        BeauticianIncomeNewActivity a = c.get();
        TestBackend.settle();
        BackendStandIn.Request r = TestBackend.last("/staff/getStaffIncomeNew");
        // Joining the method and the params into one string gives a single assertion whose failure
        // shows every value at once.
        assertEquals("GET 7|0|0|0|1", r.method + " " + r.param("staffId") + "|" + r.param("dateType") + "|" + r.param("fundtype") + "|" + r.param("type") + "|" + r.param("page"));
        // Amounts arrive in cents: cashMoney 12050 → 120.5, unCashMoney 3000 → 30.0, comeMoney
        // 20000 → ¥200.0, outMoney 0 → ¥0.0.
        assertEquals("120.5|30.0|总交易收入: ¥200.0  已退款: ¥0.0", text(a, R.id.tv_money) + "|" + text(a, R.id.tv_unmoney) + "|" + text(a, R.id.tv_totleMoney));

        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(4).select();
        // Row 3 of the income-type list is sent as type 3 only after confirm, and the total's
        // label then changes to 退款中.
        row(a, R.id.recyclerview_incometype, 3).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        TestBackend.settle();
        assertEquals("3", TestBackend.last("/staff/getStaffIncomeNew").param("type"));
        assertEquals("退款中: ¥200.0  已退款: ¥0.0", text(a, R.id.tv_totleMoney));

        row(a, R.id.recyclerview, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The first fund row's detailId 51 is passed to the order detail as yuyueId.
        assertEquals(ProOrderDetailActivity.class.getName() + " 51", detail.getComponent().getClassName() + " " + detail.getIntExtra("yuyueId", 0));
        a.findViewById(R.id.tv_withdrawal_record).performClick();
        // MoneyScreens.next throws if the last started activity is another one or none; taking the
        // intent here also clears the way for the withdrawal check below.
        MoneyScreens.next(a, WithdrawalRecordActivity.class);
        TestBackend.settle();

        // 去提现 → the staff's account → withdrawal; a successful application reloads the income (115)
        a.findViewById(R.id.btn_cash_withdrawal).performClick();
        TestBackend.settle();
        // The path ends with staff id 7 and 0, where the boss's screens send store id 5 and 1.
        assertEquals("/cashWithdrawal/getCashWithdrawalInfo/7/0", TestBackend.last("/getCashWithdrawalInfo/").path);
        CashWithdrawalActivity w = MoneyScreens.next(a, CashWithdrawalActivity.class);
        ((EditText) w.findViewById(R.id.et_money)).setText("100");
        ((EditText) w.findViewById(R.id.et_pwd)).setText("123456");
        // Recording the request count lets the application be found as the first request made
        // after the click.
        int before = s.requests().size();
        w.findViewById(R.id.btn_confirm).performClick();
        TestBackend.settle();
        assertEquals("/cashWithdrawal/aplly", s.requests().get(before).path);
        // The income reload must be logged after the application, proving that success triggers
        // it.
        assertEquals(true, s.requests().indexOf(TestBackend.last("/staff/getStaffIncomeNew")) > before);
        c.destroy(); // unregisters it from EventBus
    }

    @Test
    public void oldCopyShowsIncomeAndOpensWithdrawalDetail() throws Exception {
        // The older screen reads a different endpoint with its own fields: programMoney,
        // totalMoney and staffBudgetInfos.
        TestBackend.start("{\"/staff/getStaffIncome\":{\"code\":\"0\",\"data\":{\"cashMoney\":12050,\"unCashMoney\":0,\"programMoney\":20000,\"goodsMoney\":500,\"totalMoney\":20500,"
                + "\"staffBudgetInfos\":[{\"proType\":8,\"detailId\":77,\"flowTypeStr\":\"提现\",\"dateTime\":\"2024-05-02\",\"flowTotalMoney\":30000,\"incomeMoney\":-30000,\"poundage\":100}]}}}");
        PreUtils.putInt("staffId", 7);
        ActivityController<BeauticianIncomeActivity> c = Robolectric.buildActivity(BeauticianIncomeActivity.class).setup();
        BeauticianIncomeActivity a = c.get();
        TestBackend.settle();
        // All three filters of the older screen start at 0.
        assertEquals("0|0|0", TestBackend.last("/staff/getStaffIncome").param("dateType") + "|" + TestBackend.last("/staff/getStaffIncome").param("budgetType")
                + "|" + TestBackend.last("/staff/getStaffIncome").param("cashType"));
        // cashMoney 12050 → 120.5, programMoney 20000 → 200.0, totalMoney 20500 → 205.0元.
        assertEquals("120.5|200.0|205.0元", text(a, R.id.tv_money) + "|" + text(a, R.id.tv_item_money) + "|" + text(a, R.id.tv_all_money));
        android.view.View r0 = row(a, R.id.recyclerview, 0);
        // The withdrawal row keeps the sign: incomeMoney -30000 → -300.0, and poundage 100 → ¥1.0
        // fee.
        assertEquals("提现|-300.0|手续费：¥1.0", ((android.widget.TextView) r0.findViewById(R.id.tv_type)).getText() + "|"
                + ((android.widget.TextView) r0.findViewById(R.id.tv_income_money)).getText() + "|" + ((android.widget.TextView) r0.findViewById(R.id.tv_fee)).getText());
        r0.performClick();
        // The row's detailId 77 is what the withdrawal detail screen receives.
        assertEquals(77, MoneyScreens.next(a, CashwithdrawalInfoActivity.class).getIntent().getIntExtra("detailId", 0));
        c.destroy(); // unregisters it from EventBus
    }
}

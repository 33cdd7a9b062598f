/*
 * Tests the pending-withdrawal detail screen, built without extras, for the boss. The first test
 * checks the path of the first load, the totals, and a type switch through a NumberPickerView
 * dialog that reloads with type 2 and changes the header. It then checks a row opening the goods
 * detail, the toolbar action opening the withdrawal record, and the apply button fetching the
 * account info before opening the withdrawal. The second test loads a second page by dragging,
 * then pauses and resumes the screen and expects the list reset to page 1's ten rows.
 */
package com.mivalin.beautyshop.money;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.ui.income.CashWithdrawalActivity;
import com.mivalin.beautyshop.ui.moneymanager.MoneyGoodsOrderDetailActivity;
import com.mivalin.beautyshop.ui.moneymanager.UncanApplyPriceActivity;
import com.mivalin.beautyshop.ui.moneymanager.WithdrawalRecordActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.dialog.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.mivalin.beautyshop.money.MoneyScreens.row;
import static com.mivalin.beautyshop.money.MoneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 待提现明细 (UncanApplyPriceActivity, an orphan: opened plainly): totals, type picker, rows, 提现记录, 申请提现. */
@RunWith(RobolectricTestRunner.class)
public class UncanApplyPriceActivityTest {

    @Test
    public void listTypeAndApply() throws Exception {
        TestBackend.start("{\"/store/getStoreUnCashIncomeList/\":{\"code\":\"0\",\"data\":{\"canUserMoney\":8000,\"userMoney\":2000,\"totalMoney\":10000,"
                + "\"fundList\":[{\"proName\":\"商品\",\"detailId\":31,\"name\":\"玻尿酸面膜\",\"dateTime\":\"2024-05-01\",\"inMoney\":8000}]}},"
                + "\"/cashWithdrawal/getCashWithdrawalInfo/\":{\"code\":\"0\",\"data\":{\"zfb\":\"boss@example.com\",\"zfbName\":\"李老板\",\"money\":8000,\"canTxmoney\":8000}}}");
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 5);
        UncanApplyPriceActivity a = Robolectric.buildActivity(UncanApplyPriceActivity.class).setup().get();
        TestBackend.settle();
        // The path segments are store id 5, type 0, page 1 and size 10.
        assertNotNull(TestBackend.last("/store/getStoreUnCashIncomeList/5/0/1/10"));
        // canUserMoney 8000 → 80.0, userMoney 2000 → 20.0.
        assertEquals("可提现：80.0  已提现：20.0", text(a, R.id.tv_canapply_money));
        // inMoney 8000 is shown with a plus sign: +80.0.
        assertEquals("玻尿酸面膜|+80.0", ((TextView) row(a, R.id.mRecycleView, 0).findViewById(R.id.tv_blance_name)).getText() + "|"
                + ((TextView) row(a, R.id.mRecycleView, 0).findViewById(R.id.tv_balnce_price)).getText());

        a.findViewById(R.id.layout_type).performClick();
        ((NumberPickerView) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete).performClick();
        TestBackend.settle();
        assertNotNull(TestBackend.last("/store/getStoreUnCashIncomeList/5/2/1/10"));
        // With a type chosen, the header names it and shows totalMoney 10000 as ¥100.0.
        assertEquals("商品明细|共计：¥100.0", text(a, R.id.tv_all) + "|" + text(a, R.id.tv_canapply_money));

        row(a, R.id.mRecycleView, 0).performClick();
        MoneyScreens.next(a, MoneyGoodsOrderDetailActivity.class);
        MoneyScreens.action(a).performClick();
        MoneyScreens.next(a, WithdrawalRecordActivity.class);
        // The apply button must be visible for the boss before it is pressed.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_apply_withdrawal).getVisibility());
        a.findViewById(R.id.tv_apply_withdrawal).performClick();
        TestBackend.settle();
        // The account info is asked for with store id 5 and 1 before the withdrawal opens.
        assertNotNull(TestBackend.last("/cashWithdrawal/getCashWithdrawalInfo/5/1"));
        // canTxmoney 8000 → ¥80.0.
        assertEquals("可提现金额：¥80.0", text(MoneyScreens.next(a, CashWithdrawalActivity.class), R.id.tv_money));
    }

    /** Back on the screen after a second page, the list is loaded again from page 1, not the second page added again. */
    @Test
    public void resumeReloadsFromFirstPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows fill page 1, so a pull can ask for page 2.
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"proName\":\"商品\",\"detailId\":").append(40 + i).append(",\"inMoney\":100}");
        // Page 2 has its own reply with one row, so the list holds 11 rows after the pull.
        TestBackend.start("{\"/store/getStoreUnCashIncomeList/\":{\"code\":\"0\",\"data\":{\"canUserMoney\":1000,\"userMoney\":0,\"fundList\":[" + rows + "]}},"
                + "\"/store/getStoreUnCashIncomeList/5/0/2/10\":{\"code\":\"0\",\"data\":{\"canUserMoney\":1000,\"userMoney\":0,\"fundList\":[{\"proName\":\"商品\",\"detailId\":50,\"inMoney\":100}]}}}");
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 5);
        ActivityController<UncanApplyPriceActivity> c = Robolectric.buildActivity(UncanApplyPriceActivity.class).setup();
        TestBackend.settle();
        row(c.get(), R.id.mRecycleView, 0); // laid out whole: the pull is at the list's end
        View layout = c.get().findViewById(R.id.smartRefreshLayout);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        TestBackend.settle();
        RecyclerView list = c.get().findViewById(R.id.mRecycleView);
        // Ten rows from page 1 plus one from page 2.
        assertEquals(11, list.getAdapter().getItemCount());
        // Resuming loads again; a count of 10 means page 1 replaced the rows rather than being
        // appended to them.
        c.pause().resume();
        TestBackend.settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

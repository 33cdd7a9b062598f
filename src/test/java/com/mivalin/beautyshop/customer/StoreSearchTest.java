/*
 * Robolectric tests of the boss's two customer searches. Each search refuses an empty keyword with
 * a toast and sends the keyword with store 12. Tapping a result starts the customer detail with
 * the row's customer under cus_info. The store search sends the keyword as a parameter, while the
 * contact book puts it into the path with page and page size. The contact book's next page reuses
 * the keyword of the last search, not the field's current text.
 */
package com.mivalin.beautyshop.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.ui.customer.MyCustomerInfoActivity;
import com.mivalin.beautyshop.ui.customer.SearchCustomerActivity;
import com.mivalin.beautyshop.ui.customer.SearchStoreCustomerActivity;
import com.mivalin.beautyshop.util.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's two customer searches: store customers (SearchCustomerActivity) and the contact book (SearchStoreCustomerActivity). */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {

    @Before
    public void boss() {
        PreUtils.putInt("isStaffCreator", 1);
        PreUtils.putInt("storeId", 12);
    }

    /**
     * Taps the first result, checks that the detail screen was started for the expected customer
     * id, and returns the intent so callers can check more of the passed customer.
     */
    private static Intent assertOpensDetail(Activity a, int ctmId) {
        Screens.row(a, R.id.recyclerview, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ctmId, ((CustomerInfoResponse) next.getSerializableExtra("cus_info")).getCtm_id());
        return next;
    }

    /** Empty: "请输入搜索内容~" and no request; the keyword (button or the keyboard's search key) is sent and the results open the detail. */
    @Test
    public void storeCustomerSearch() throws Exception {
        // This endpoint answers with a plain array of customers.
        TestBackend.start("{\"Custom/bossSearchCtm/\":{\"code\":\"0\",\"data\":[{\"ctm_id\":88,\"custom_name\":\"王丽\"}]}}");
        SearchCustomerActivity a = Robolectric.buildActivity(SearchCustomerActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_content);
        // Tapping search with an empty field only shows the toast.
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容~", ShadowToast.getTextOfLatestToast());
        et.setText("王");
        // The keyboard's search action is expected to send the same request as the button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.settle();
        assertEquals("王", TestBackend.last("/bossSearchCtm/").param("keyword"));
        assertEquals("12", TestBackend.last("/bossSearchCtm/").param("store_id"));
        assertTrue(Screens.texts(a).contains("王丽|"));
        assertOpensDetail(a, 88);
    }

    /** Contact book: empty toasts; the keyword goes Uri-encoded into the path, page 1; an empty answer (code 1000) shows the no-result page. */
    @Test
    public void contactBookSearch() throws Exception {
        // Two replies: the general contact search, and a code 1000 reply for the "zz" path that
        // the last search gets.
        TestBackend.start("{\"/store/getStoreContactsBySearch/\":{\"code\":\"0\",\"data\":[{\"ctmId\":77,\"cusName\":\"李娜\",\"cusPhone\":\"13912345678\"}]},"
                + "\"/store/getStoreContactsBySearch/12/zz\":{\"code\":\"1000\",\"msg\":\"\"}}");
        SearchStoreCustomerActivity a = Robolectric.buildActivity(SearchStoreCustomerActivity.class).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容~", ShadowToast.getTextOfLatestToast());
        // Settling first makes the null result show that no request was made, rather than that one
        // was still pending.
        TestBackend.settle();
        assertNull(TestBackend.last("/getStoreContactsBySearch/"));

        ((EditText) a.findViewById(R.id.et_content)).setText("李 娜");
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        // The keyword is Uri-encoded into the path, so the space becomes "%20". It is followed by
        // page 1 and 10 per page.
        assertTrue(TestBackend.last("/getStoreContactsBySearch/").path.endsWith("/12/" + Uri.encode("李 娜") + "/1/10"));
        assertTrue(Screens.texts(a).contains("李娜|"));
        // The contact reply's cusPhone is carried into the cus_info passed to the detail.
        assertEquals("13912345678", ((CustomerInfoResponse) assertOpensDetail(a, 77).getSerializableExtra("cus_info")).getCusPhone());

        ((EditText) a.findViewById(R.id.et_content)).setText("zz");
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        // A code 1000 answer replaces the list with the 还没有相关客户~ page.
        assertTrue(Screens.texts(a).contains("还没有相关客户~"));
    }

    /** Contact book: the next page is of the searched keyword, not of text typed since without searching. */
    @Test
    public void contactBookNextPageKeepsTheKeyword() throws Exception {
        StringBuilder ten = new StringBuilder();
        // Ten rows fill a page of 10, so scrolling to the end requests page 2.
        for (int i = 1; i <= 10; i++) ten.append(i > 1 ? "," : "").append("{\"ctmId\":").append(i).append(",\"cusName\":\"客").append(i).append("\"}");
        TestBackend.start("{\"/store/getStoreContactsBySearch/\":{\"code\":\"0\",\"data\":[" + ten + "]}}");
        SearchStoreCustomerActivity a = Robolectric.buildActivity(SearchStoreCustomerActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("li");
        a.findViewById(R.id.tv_search).performClick();
        TestBackend.settle();
        ((EditText) a.findViewById(R.id.et_content)).setText("wang");
        ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerview)).scrollBy(0, 100000); // to the end: page 2
        TestBackend.settle();
        // Page 2 is still of "li", even though the field now reads "wang".
        assertTrue(TestBackend.last("/getStoreContactsBySearch/").path.endsWith("/12/li/2/10"));
    }
}

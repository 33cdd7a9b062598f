/*
 * Checks that WebActivity shows its title extra in the toolbar and loads its url extra, and that
 * the customer-service call button starts a dial intent.
 */
package com.mivalin.beautyshop.setting;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.setting.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** WebActivity as its callers open it (title and url extras); the customer-service hotline. */
@RunWith(RobolectricTestRunner.class)
public class WebAndHotlineTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        String url = "http://web.salon-app.example/h5new/application/h5/ai/privacyPolicy/index.html";
        WebActivity a = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("title", "隐私政策").putExtra("url", url)).setup().get();
        // Here the toolbar's second child is the title TextView.
        assertEquals("隐私政策", ((TextView) ((ViewGroup) a.findViewById(R.id.toolbar)).getChildAt(1)).getText().toString());
        // The shadow records the last URL passed to the WebView for loading.
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** "客服中心": the call button dials the hotline. */
    @Test
    public void hotlineDials() {
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        a.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}

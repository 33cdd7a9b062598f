package com.mivalin.beautyshop;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.lzy.okhttputils.OkHttpUtils;

import org.robolectric.shadows.ShadowLooper;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import standin.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Shared test helper: the back-end stand-in for one test, waiting for the app's calls, and what the stand-in received. */
public final class TestBackend {

    // the running stand-in is also kept in the system properties, so a test in another Robolectric sandbox can stop it
    private static final String RUNNING = "beautyshop.standin.running";
    private static BackendStandIn current;

    /** Starts the stand-in with this JSON data ({"/path/key": body, ...}) on port http.proxyPort, stopping the previous one. */
    public static BackendStandIn start(String json) throws Exception {
        // FileProvider keeps the folders of the first test that used it; each test has folders of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Object previous = System.getProperties().get(RUNNING);
        if (previous instanceof Closeable) ((Closeable) previous).close();
        current = new BackendStandIn(json).start(Integer.parseInt(System.getProperty("http.proxyPort")));
        System.getProperties().put(RUNNING, current);
        return current;
    }

    /** Waits (10 s at most) until the app's OkHttp calls are done, idling the main looper until nothing is left to run. */
    public static void settle() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
            main.idle();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0 && main.isIdle()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("calls still running: " + calls.runningCalls());
        }
    }

    /** The last request the stand-in recorded whose path contains this text, or null. */
    public static BackendStandIn.Request last(String pathPart) {
        List<BackendStandIn.Request> all = current.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.contains(pathPart)) return all.get(i);
        }
        return null;
    }
}

package com.mivalin.beautyshop.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the back-end stand-in on stubs/start-data.json and the manifest's launcher
 * activity; given -Dphone and -Dpassword it logs in and shows the home. Prints the texts on the
 * screen and writes it as a PNG (-Dpng, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartTest {

    @Test
    public void start() throws Exception {
        // The file's whole contents are the route-to-reply JSON, read as UTF-8 because the replies
        // hold Chinese text.
        TestBackend.start(new String(Files.readAllBytes(Paths.get("stubs/start-data.json")), StandardCharsets.UTF_8));
        Context app = RuntimeEnvironment.getApplication();
        // The launch Intent comes from the manifest, so the first screen is whatever activity it
        // declares as launcher.
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // Without -Dphone, the launcher screen itself is reported.
        String phone = System.getProperty("phone");
        if (phone != null) {
            ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btn_login).performClick();
            TestBackend.settle();
            // A null next activity means the login did not move on; the login screen is then
            // printed along with any toast.
            Intent home = shadowOf(screen).getNextStartedActivity();
            if (home != null) screen = open(home);
        }

        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Adds a dialog's texts only when it is showing and owned by this screen, so a dialog left
        // over from elsewhere is not printed.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) collect(dialog.getWindow().getDecorView(), texts);
        System.out.println("start: " + screen.getClass().getSimpleName() + (ShadowToast.getTextOfLatestToast() != null ? "  toast: " + ShadowToast.getTextOfLatestToast() : ""));
        for (String t : texts) System.out.println("  " + t);

        View decor = screen.getWindow().getDecorView();
        // visible() in open() attached the window, so the decor has the configured screen's size;
        // a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen written to " + png);
        // Fails only when no text at all was visible.
        assertFalse(texts.isEmpty());
    }

    private static Activity open(Intent intent) throws Exception {
        // Loads the class the Intent names, so any activity, launcher or home, can be opened the
        // same way.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        TestBackend.settle();
        return activity;
    }

    /** The texts of the shown text views, in layout order. */
    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the method returns before visiting
        // any children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each text prints on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

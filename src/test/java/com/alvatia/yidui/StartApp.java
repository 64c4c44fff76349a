package com.alvatia.yidui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatia.yidui.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app: the backend replacement on a loopback port (as the HTTP proxy), then the
 * manifest's launcher Activity with the manifest's Application, following the screens it opens
 * until one stays. Prints that screen and its visible texts and writes target/screens/<name>.png.
 * Run with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        // The proxy is pointed at this backend's port before any screen starts, so the first
        // requests already reach it.
        BackendServer.useAsProxy(backend.port());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("[StartApp] application: " + app.getClass().getName());
            Activity activity = launch(intent);
            // The chain is followed for at most five hand-offs, so screens that keep opening
            // others cannot loop forever.
            for (int step = 0; step < 5; step++) {
                settle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // A null or implicit intent ends the chain at the current screen.
                if (next == null || next.getComponent() == null) break;
                System.out.println("[StartApp] " + activity.getClass().getSimpleName() + " opened "
                        + next.getComponent().getClassName());
                activity = launch(next);
            }
            settle();

            System.out.println("[StartApp] showing: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            printTexts(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog already dismissed, or one without a window, is neither printed nor drawn.
            if (dialog != null && !(dialog.isShowing() && dialog.getWindow() != null)) dialog = null;
            if (dialog != null) {
                System.out.println("[StartApp] dialog: " + dialog.getClass().getName());
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("[StartApp] last toast: " + ShadowToast.getTextOfLatestToast());
            }
            File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
            capture(activity, dialog, png);
            System.out.println("[StartApp] screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[StartApp] launching " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper for about three seconds of clock time while network replies arrive. */
    private static void settle() throws InterruptedException {
        // Thirty steps of 100 ms: about three seconds of real time for replies and three seconds
        // of looper clock for posted work.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Text is shown first; the hint is printed only for an empty field.
            if (text != null && text.length() > 0) {
                System.out.println("[StartApp]" + indent + "\"" + text + "\"");
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[StartApp]" + indent + "(hint) \"" + hint + "\"");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }

    /** Draws the screen, and a showing dialog centred over it on a dimmed background. */
    private static void capture(Activity activity, Dialog dialog, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor that was never laid out is measured and laid out at display size, since a bitmap
        // cannot be created with zero width or height.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            // 0x99 alpha, about 60% black, dims the screen behind the dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centring example: a 1080 px wide screen and a 900 px wide dialog give an x offset of
            // 90.
            canvas.translate((bitmap.getWidth() - box.getWidth()) / 2f, (bitmap.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
            canvas.restore();
        }
        // This creates target/screens when it does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless; the quality value has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.squareup.picasso.Picasso;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import videodownloader.hdvideodownloader.freevideodownloader.TestServers;

/**
 * The start command (README "Start"): launches the app's launcher activity as Android would, with
 * the stand-in servers running and the manifest's content providers created, lets time pass, brings up each activity the app starts, allows the
 * permissions it asks for as a user who taps Allow, prints every screen reached and saves a
 * screenshot of the last. Runs only when asked for with -Dstart=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final long STEP_MS = 100;
    static final long QUIET_MS = 8000;

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("the start command runs with -Dstart=true", Boolean.getBoolean("start"));
        TestServers.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        startProviders();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = bringUp(launch);
        long quiet = 0;
        boolean tappedAllow = false;
        while (quiet < QUIET_MS) {
            pass();
            quiet += STEP_MS;
            Activity activity = current.get();
            ShadowActivity shadow = shadowOf(activity);
            allowRequestedPermissions(activity, shadow);
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (activity.isFinishing()) {
                    current.pause().stop().destroy();
                } else {
                    current.pause().stop();
                }
                current = bringUp(next);
                quiet = 0;
                tappedAllow = false;
            } else if (!tappedAllow && quiet >= QUIET_MS / 2) {
                // A screen that waits for the user: tap its Allow button, as a new user would.
                View allow = find(activity.getWindow().getDecorView(), "Allow");
                if (allow != null) {
                    System.out.println("  (tapping Allow)");
                    allow.performClick();
                    tappedAllow = true;
                    quiet = 0;
                }
            }
        }
        Activity last = current.get();
        File png = new File("target/start/last-screen.png");
        screenshot(last, png);
        System.out.println("Last screen: " + last.getClass().getName() + ", screenshot " + png.getPath());
    }

    /**
     * Creates each content provider that the manifest declares, as Android does when it starts the
     * app's process (Robolectric creates one only when its authority is first resolved). A new
     * process holds no library state, while Robolectric keeps it from an earlier test of the JVM:
     * Picasso's singleton and the process lifecycle's activity counts and dispatcher start anew here.
     */
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        set(Picasso.class, null, "singleton", null);
        Object process = ProcessLifecycleOwner.get();
        set(process.getClass(), process, "mStartedCounter", 0);
        set(process.getClass(), process, "mResumedCounter", 0);
        set(process.getClass(), process, "mPauseSent", true);
        set(process.getClass(), process, "mStopSent", true);
        Field dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        dispatcher.setAccessible(true);
        ((AtomicBoolean) dispatcher.get(null)).set(false);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    ActivityController<? extends Activity> bringUp(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        for (int i = 0; i < 10; i++) {
            pass();
        }
        print(controller.get());
        return controller;
    }

    /** Lets STEP_MS of the app's time pass, and a little real time for the network threads. */
    static void pass() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    ShadowActivity.PermissionsRequest answered;

    /** Answers a pending permission request as a user who taps Allow. */
    void allowRequestedPermissions(Activity activity, ShadowActivity shadow) {
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("  (allowing " + String.join(", ", request.requestedPermissions) + ")");
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  | " + text);
        }
    }

    /** Texts of the views a user sees: shown, and on screen (not a pager's page off to the side). */
    static void texts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    static View find(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view.isClickable() && (label.contentEquals(text == null ? "" : text)
                || label.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

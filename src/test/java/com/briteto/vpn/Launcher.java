package com.briteto.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import backend.BackendServer;

import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.ui.SplashScreenActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric as Android would on a first launch: the replacement backend of
 * stubs/backend runs on loopback and the settings point the app at it, then App and the launcher
 * activity start and the main looper runs until each screen opens the next. The intro's Next and
 * the purchase screen's close are pressed as a user would. Each screen reached is printed and drawn
 * to target/screens/<Activity>.png. Run by name only (mvn -B test -Dtest=Launcher); asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * The same string is given to the backend and, through vpn.secret.key, to the app, so both
     * sides share one key.
     */
    private static final String KEY = "launcher-key-16b";
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = new BackendServer(KEY);
        server.start();
        // Set before launch() builds any activity.
        System.setProperty("vpn.secret.key", KEY);
        System.setProperty("vpn.api.url", server.apiUrl());
        System.setProperty("vpn.list.url", server.listUrl());
        System.out.println("backend: " + server.apiUrl() + " list: " + server.listUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // At most 8 screens, so a loop of screens cannot run forever.
        for (int step = 0; screen != null && step < 8; step++) {
            Intent next = runUntilNextScreen(screen);
            report(screen);
            View forward = screen.findViewById(R.id.intro_next);
            // intro_next comes first, then close, so the intro and then the purchase screen are
            // pushed forward.
            if (forward == null) forward = screen.findViewById(R.id.close);
            // The intro has three pages, so it needs three presses to leave. Five is the cap.
            for (int press = 0; next == null && forward != null && press < 5; press++) {
                forward.performClick();
                next = runUntilNextScreen(screen);
            }
            // A screen that opens nothing ends the walk.
            if (next == null) break;
            // Built from the started intent, so extras such as from_intro and show_gift reach the
            // next screen.
            screen = Robolectric.buildActivity(loadClass(next), next).setup().get();
        }
        // Waits up to 20 s of real time for device registration and for PingTask's premium rows.
        waitFor(() -> server.deviceCount() > 0 && premiumRows() > 0, 20000);
        System.out.println("devices registered at the backend: " + server.deviceCount()
                + ", premium servers stored: " + premiumRows());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper, with time for background work, until the screen starts another. */
    private static Intent runUntilNextScreen(Activity screen) throws InterruptedException {
        // 60 rounds of 500 ms looper time each: about 30 s of simulated time, with 50 ms real
        // sleeps for background threads.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next;
            // Drains every started intent and keeps the first one that names a component.
            while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) return next; // not a system dialog's intent
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done, long millis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static int premiumRows() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        int rows = 0;
        for (com.briteto.vpn.models.VPN country : db.getUniqueCountriesPremium()) { // closes the db
            db.openDB();
            rows += db.queryVPNByCountry(country.getCountryShort(), 1).size();
            db.closeDB();
        }
        return rows;
    }

    private static void report(Activity screen) throws IOException {
        String name = screen.getClass().getSimpleName();
        View root = screen.getWindow().getDecorView();
        // Drawn at a third of 1080x1920, which is 360x640.
        int width = 1080 / 3, height = 1920 / 3;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + name + " -> " + file.getPath());
    }
}

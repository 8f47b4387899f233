/*
 * Drives one cold start under Robolectric against a local Backend. The launcher screen is built, a
 * GPS fix is pushed, then up to two following screens are taken from the intents the app starts,
 * and each is drawn to a PNG. The main looper is idled by hand in every wait, since posted work
 * only runs then.
 */
package com.obmelio.garagedelivery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host as a phone would: MyApplication, the launcher SplashActivity, the
 * permissions a user grants, one location fix, the splash timer, then each screen that opens,
 * saved as target/screens/*.png. Run by name (see README); it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend runs on port 8090 from the seed data and is stopped in finally, even when a
        // screen fails to build.
        Backend backend = Backend.start(8090, "stubs/backend/data.json");
        try {
            Application app = RuntimeEnvironment.getApplication();
            // These are granted up front, as a user would grant them, so the app's permission
            // checks pass.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            save(screen, "1-splash");

            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(29.87);
            fix.setLongitude(121.55);
            fix.setTime(System.currentTimeMillis());
            // The fix goes through the shadow LocationManager to whatever listeners the splash
            // screen registered.
            shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);

            for (int n = 2; n <= 3; n++) {
                Intent next = null;
                // Polls up to 500 times at 20 ms, about ten seconds, idling the looper so that
                // timers and backend answers posted to it can start the next screen.
                for (int i = 0; i < 500 && next == null; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(app).getNextStartedActivity();
                }
                // If no further screen starts within the wait, the run ends without failing.
                if (next == null) {
                    break;
                }
                // The screen is rebuilt from the started intent, so it gets that intent's extras,
                // and its class comes from the intent's component name.
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                // About one second of idling lets the new screen's requests get their answers
                // before it is drawn.
                for (int i = 0; i < 50; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                save(screen, n + "-" + screen.getClass().getSimpleName());
            }
        } finally {
            backend.stop();
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that is not yet laid out has zero size, which createBitmap rejects, so each
        // side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, name + ".png"));
    }
}

/*
 * Drives SplashActivity through launch: the location permission request, the first fix saved to
 * the preferences, and the delayed hand-off to LoginActivity, or to MainActivity when "login" is
 * stored. The private fix() feeds one GPS location at 29.87,121.55 through the shadow
 * LocationManager and then drains the main looper, so the listeners have run before the assertions
 * read their effects.
 */
package com.obmelio.garagedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.obmelio.garagedelivery.login.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

    private void fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.87);
        fix.setLongitude(121.55);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Idling runs the queued location callback, so the saved lat and lng can be read right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app starts its SDKs, the splash asks for location, saves the first fix and opens login 3 s later. */
    @Test
    public void launchAsksLocationSavesTheFixThenOpensLogin() throws Exception {
        assertTrue(app instanceof MyApplication);
        // App-wide setup is checked before any activity opens: a push registration ID exists and
        // the default crash handler comes from the crash reporting package.
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.pgyersdk.crash."));

        // Denied first, so the splash has to ask for the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = open(SplashActivity.class);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked));
        // Robolectric records the request as a started activity with ACTION_REQUEST_PERMISSIONS;
        // taking it here means the later null check sees only real navigation.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No system dialog answers, so the result callback is called by hand with request code
        // 100.
        splash.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        fix();
        assertEquals("29.87", sp.getString("lat", ""));
        assertEquals("121.55", sp.getString("lng", ""));
        // Right after the fix nothing has started yet, so the hand-off is delayed.
        assertNull(shadowOf(app).getNextStartedActivity());
        long fixed = System.currentTimeMillis();
        Intent next = waitForStarted();
        // 2900 rather than 3000 ms leaves slack for the time between the fix and this timestamp.
        assertTrue(System.currentTimeMillis() - fixed >= 2900);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // location refused, the user leaves the splash: it closes without a location client
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A splash closed with location refused must go through pause, stop and destroy without
        // throwing.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
    }

    /** Logged in: the splash opens the map home instead. */
    @Test
    public void launchWhenLoggedInOpensMain() throws Exception {
        sp.edit().putString("login", "1").commit();
        SplashActivity splash = open(SplashActivity.class);
        fix();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

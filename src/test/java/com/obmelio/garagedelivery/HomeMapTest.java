package com.obmelio.garagedelivery;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.obmelio.garagedelivery.bean.IndexDataBean;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home map's part for the map tests: MainActivity started with the seeded parcels
 * around Ningbo, location fixes from the device, the markers the map then holds, taps on them.
 */
public abstract class HomeMapTest extends AppTest {

    /** Where the device is: 29.87,121.55, near the seeded parcels. */
    protected static final LatLng HERE = new LatLng(29.87, 121.55);
    /** Sites S001 (parcels E0001, E0002), S003 (E0003) and driver D1001's seeded position (E0005, E0006). */
    protected static final LatLng S001 = new LatLng(29.8203, 121.5547), S003 = new LatLng(29.8697, 121.5446),
            DRIVER_AT = new LatLng(29.875, 121.55);

    /** The home screen that home() opened. */
    protected ActivityController<MainActivity> homeScreen;

    /** Opens the home screen, gives it the first fix at HERE and waits for this many markers. */
    protected MainActivity home(int markers) throws Exception {
        homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = homeScreen.get();
        fix(HERE);
        waitFor(() -> markers(main).size() == markers);
        return main;
    }

    protected void fix(LatLng at) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at.latitude);
        fix.setLongitude(at.longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.main_map)).getMap();
    }

    /** The markers on the map (the stand-in keeps them as the SDK does, without a getter). */
    protected static List<Marker> markers(MainActivity main) {
        return ReflectionHelpers.getField(map(main), "markers");
    }

    /** The user's pan or pinch: the map moves to this target and zoom. */
    protected static void moveMap(MainActivity main, LatLng target, float zoom) {
        map(main).setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoom).build()));
    }

    /** A finger tap on the map where this point is drawn. */
    protected static void tap(MainActivity main, LatLng at) {
        MapView view = main.findViewById(R.id.main_map);
        android.graphics.Point p = view.getMap().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first marker with this title ("11" is a lone parcel). */
    protected static Marker marker(MainActivity main, String title) {
        for (Marker marker : markers(main)) {
            if (marker.getTitle().equals(title)) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** The parcel numbers a cluster marker holds in its extra "list". */
    @SuppressWarnings("unchecked")
    protected static String numbers(Marker cluster) {
        StringBuilder s = new StringBuilder();
        for (IndexDataBean.ResultBean.ExpressListBean bean
                : (List<IndexDataBean.ResultBean.ExpressListBean>) cluster.getExtraInfo().getSerializable("list")) {
            s.append(s.length() == 0 ? "" : ",").append(bean.getNumber());
        }
        return s.toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

package com.obmelio.garagedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends HomeMapTest {

    /** For the popup test E0006 has another owner, so E0005 (being delivered) stands alone on the map. */
    @Override
    protected String dataFile() throws Exception {
        return test.getMethodName().equals("tappedParcelShowsItsSiteOrItsDriver")
                ? dataWith("\"Number\": \"ZT7300000006\", \"Owner\": \"13800000000\"", "\"Number\": \"ZT7300000006\", \"Owner\": \"13800000002\"")
                : super.dataFile();
    }

    /** Markers and badges of the user's parcels, menu, recenter, refresh, and each fix uploaded while the screen lives. */
    @Test
    public void homeMapShowsParcelsAndBadgesRecentersRefreshesAndUploadsEachFix() throws Exception {
        String driver = login(DRIVER); // D1001, now at HERE with E0005 and E0006
        String user = login(USER);
        MainActivity main = home(2);
        View screen = main.getWindow().getDecorView();
        assertEquals("6", text(screen, R.id.im_sending_num));
        assertEquals("4", text(screen, R.id.im_complete_num));
        assertEquals("10", text(screen, R.id.im_all_num));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_get).getVisibility());

        click(main.findViewById(R.id.im_menu));
        assertEquals(View.VISIBLE, main.findViewById(R.id.re_sending).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.re_complete).getVisibility());
        click(main.findViewById(R.id.im_menu));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.re_sending).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.re_complete).getVisibility());

        // panned to S001 only its two parcels are on screen; recentering brings the fix back to the middle
        moveMap(main, S001, 15);
        assertEquals(1, markers(main).size());
        click(main.findViewById(R.id.im_location));
        View map = main.findViewById(R.id.main_map);
        assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2), map(main).getProjection().toScreenLocation(HERE));
        assertEquals(2, markers(main).size());

        // the driver reports himself at S003: a refresh shows E0003, E0005 and E0006 in one cluster
        sp.edit().putString("token", driver).commit();
        call("GET", "/api/User/DriverLocate?Lat=" + S003.latitude + "&Lng=" + S003.longitude, "");
        sp.edit().putString("token", user).commit();
        click(main.findViewById(R.id.im_refresh));
        waitFor(() -> markers(main).size() == 1);
        assertEquals("ZT7300000003,SF1001000005,ZT7300000006", numbers(markers(main).get(0)));

        // the next fix, a scan span later, is uploaded too: the sites near the user now start at S004, where it is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        fix(new LatLng(29.9010, 121.8440));
        waitFor(() -> call("GET", "/api/User/SiteList", "").getJSONArray("Result").getJSONObject(0)
                .getString("Distance").equals("0m"));

        // closed, the home screen asks for no more fixes
        LocationManager locations = app.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        homeScreen.pause().stop().destroy();
        assertEquals(0, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    /** A single marker's popup shows the site while the parcel waits there, else its driver and a call. */
    @Test
    public void tappedParcelShowsItsSiteOrItsDriver() throws Exception {
        login(USER);
        MainActivity main = home(2);
        tap(main, S003);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("ZT7300000003", text(pop, R.id.tv_order_num));
        assertEquals("等待司机取件", text(pop, R.id.tv_status));
        assertEquals("海曙天一车库站", text(pop, R.id.tv_post_person));
        assertEquals("站点电话：0574-88000003", text(pop, R.id.tv_car_num));
        assertEquals("宁波市海曙区中山西路2号天一广场B2", text(pop, R.id.tv_post_address));
        assertEquals(View.INVISIBLE, pop.findViewById(R.id.tv_score).getVisibility());
        assertFalse(pop.findViewById(R.id.im_call).performClick());

        tap(main, DRIVER_AT);
        pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("SF1001000005", text(pop, R.id.tv_order_num));
        assertEquals("李建国", text(pop, R.id.tv_post_person));
        assertEquals("浙B·A1234", text(pop, R.id.tv_car_num));
        assertEquals("4.5", text(pop, R.id.tv_score));
        assertEquals("宁波市江北区人民路128号3幢501", text(pop, R.id.tv_post_address));
        click(pop.findViewById(R.id.im_call));
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0574-88000001", dial.getDataString());
    }

    /** Badges hide counts below 1, the total too when it is 0; ll_get shows for Identity 1 and 2. */
    @Test
    public void badgesHideCountsBelowOneAndStaffSeeThePickupEntry() throws Exception {
        login(DRIVER); // owns no parcels
        MainActivity driver = open(MainActivity.class);
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog) {
                    return !dialog.isShowing();
                }
            }
            return false;
        });
        assertEquals(View.INVISIBLE, driver.findViewById(R.id.im_sending_num).getVisibility());
        assertEquals(View.INVISIBLE, driver.findViewById(R.id.im_complete_num).getVisibility());
        assertEquals(View.INVISIBLE, driver.findViewById(R.id.im_all_num).getVisibility());
        assertEquals(View.VISIBLE, driver.findViewById(R.id.ll_get).getVisibility());

        login(WAREHOUSE); // E0007 on its way, nothing received
        MainActivity warehouse = open(MainActivity.class);
        waitFor(() -> warehouse.findViewById(R.id.im_all_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(warehouse.getWindow().getDecorView(), R.id.im_sending_num));
        assertEquals(View.INVISIBLE, warehouse.findViewById(R.id.im_complete_num).getVisibility());
        assertEquals("1", text(warehouse.getWindow().getDecorView(), R.id.im_all_num));
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.ll_get).getVisibility());
    }
}

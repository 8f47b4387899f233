/*
 * Covers the driver's booking hall: sites ordered by distance from the location saved in
 * preferences, paging and pull-to-refresh, the gate on sites with nothing free, and
 * MakePackageActivity's steppers, checks and confirm dialog that book a pickup and make the hall
 * reload. Rows are read through Rows.row, which scrolls a position into view and idles the looper
 * first. hallNearBeilun stores a location beside site S004 so that site sorts first; the booking
 * test also seeds seven far sites so that a second page exists, and reads the backend's counts
 * through call afterwards.
 */
package com.obmelio.garagedelivery.driver;

import static com.obmelio.garagedelivery.driver.Rows.row;
import static com.obmelio.garagedelivery.driver.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.adapter.HallListAdapter;
import com.obmelio.garagedelivery.driver.bean.HallListBean;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HallListActivityTest extends AppTest {

    /** The booking test starts with seven more sites far away: the hall then has a second page. */
    @Override
    protected String dataFile() throws Exception {
        // Seven far sites, S95 through S911, all at one point and each with 9 of 9 free; passing
        // dataWith the last seeded fragment and that fragment followed by the list puts them after
        // the seeded sites.
        StringBuilder far = new StringBuilder();
        for (int i = 5; i <= 11; i++) {
            far.append(",{\"SiteID\": \"S9" + i + "\", \"SiteName\": \"远郊" + i + "号站\", \"Lat\": 30.5, \"Lng\": 120.5, \"Area\": [], \"Total\": 9, \"Available\": 9}");
        }
        String last = "\"Booked\": 0, \"Allowance\": 2.0}";
        // Only the booking test gets them: 4 seeded plus 7 gives 11 sites, one more than the 10 a
        // first page holds here.
        return test.getMethodName().equals("bookingAPickupReloadsTheHallAndBooksTheSite") ? dataWith(last, last + far) : super.dataFile();
    }

    /** Sites nearest the saved location first, one short page, refresh; a free site opens booking, a full one toasts. */
    @Test
    public void hallListsSitesNearTheSavedLocationAndOpensBookingForAFreeSite() throws Exception {
        HallListActivity hall = hallNearBeilun();
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        // Row 0 has 30 total, 30 free and 0 booked; row 1 has none free, which is why its tap
        // below only toasts.
        assertSite(row(list, 0), "北仑银泰车库站", "30", "30", "0");
        // The distance is measured from the saved location and shown in metres with an m suffix.
        assertEquals("74m", text(row(list, 0), R.id.tv_distance));
        assertSite(row(list, 1), "江北来福士车库站", "40", "0", "40");
        // Four sites do not fill a page, so the hall reports everything loaded instead of asking
        // for page 2.
        waitForToast("已加载全部");   // 4 sites: a short page, no next one

        HallListAdapter adapter = (HallListAdapter) list.getAdapter();
        // The old bean is kept so the refresh can be detected as a new bean object; the count
        // staying at 4 shows refresh replaces rows rather than appending them.
        HallListBean before = adapter.bean;
        Rows.pullToRefresh(hall);
        waitFor(() -> adapter.bean != before);
        assertEquals(4, adapter.getItemCount());

        // A site with 0 free must toast and start nothing; a free one starts booking with its free
        // count as maxCount, its SiteID and its name.
        click(row(list, 1).findViewById(R.id.tv_make));
        assertEquals("可预约数为0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        click(row(list, 0).findViewById(R.id.tv_make));
        Intent booking = waitForStarted();
        assertEquals(MakePackageActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(30, booking.getIntExtra("maxCount", 0));
        assertEquals("S004", booking.getStringExtra("ID"));
        assertEquals("北仑银泰车库站", booking.getStringExtra("siteName"));

        // no fix stored yet (location refused at launch): the hall still opens and lists the sites
        sp.edit().remove("lat").remove("lng").commit();
        // Opened again with no saved location, the hall must still list all four sites.
        RecyclerView unplaced = open(HallListActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> unplaced.getAdapter() != null);
        assertEquals(4, unplaced.getAdapter().getItemCount());
    }

    /** Steppers, address required, allowance dialog, Book; the hall list reloads and the site's counts changed. */
    @Test
    public void bookingAPickupReloadsTheHallAndBooksTheSite() throws Exception {
        HallListActivity hall = hallNearBeilun();
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        Rows.scrollToEnd(list);
        // Scrolling to the last row of the 10-row first page asks for page 2, which brings the
        // eleventh site.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        click(row(list, 0).findViewById(R.id.tv_make));
        MakePackageActivity make = start(MakePackageActivity.class, waitForStarted()).get();
        assertEquals("北仑银泰车库站", text(make.getWindow().getDecorView(), R.id.tv_address));
        // Count starts at 1 and hour and minute at 0, so two count_add taps give 3 and one tap
        // each on hour and minute gives 1 and 1.
        click(make.findViewById(R.id.count_add));
        click(make.findViewById(R.id.count_add));
        click(make.findViewById(R.id.hour_add));
        click(make.findViewById(R.id.min_add));
        assertShows(make, "3件", "1时", "1分");
        // With no delivery address, submit is refused with a toast before any dialog opens.
        click(make.findViewById(R.id.btn_submit));
        assertEquals("预约送货点不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) make.findViewById(R.id.et_address)).setText("宁波市北仑区新大路88号");
        click(make.findViewById(R.id.btn_submit));
        // The allowance dialog repeats the site, the address and the per-item allowance, the
        // seed's 2.0 formatted as 2.00.
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.tv_tip) != null);
        Dialog allowance = latestDialog();
        assertEquals("站点：北仑银泰车库站\n送货点：宁波市北仑区新大路88号\n每件补贴2.00元", text(allowance.getWindow().getDecorView(), R.id.tv_tip));
        click(allowance.findViewById(R.id.btn_right));
        // Confirming books the site and finishes the screen; only the start of the success toast,
        // site and count, is checked.
        waitFor(make::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("预约成功：北仑银泰车库站 3件，"));
        // Back in the hall, row 0 must show 30 - 3 = 27 free and 3 booked once the reload arrives.
        waitFor(() -> "27".equals(text(row(list, 0), R.id.tv_can)));
        assertEquals("3", text(row(list, 0), R.id.tv_old));
        // 10 rather than 11, because the reload fetches page 1 alone and replaces the list.
        assertEquals(10, list.getAdapter().getItemCount());   // the reload is page 1 again, not the second page appended

        // The backend is queried directly, from a location near the hall's, so the booking is
        // checked as stored and not only as shown.
        JSONObject site = call("GET", "/api/User/SiteList?Lat=29.90&Lng=121.84", "").getJSONArray("Result").getJSONObject(0);
        assertEquals("S004", site.getString("SiteID"));
        assertEquals(27, site.getInt("Available"));
        assertEquals(3, site.getInt("Booked"));
    }

    /** Booking's rules: no zero time; count 1..maxCount, hour 0..12, minute 0..59, a long press repeating up to the bound. */
    @Test
    public void bookingRefusesZeroTimeAndKeepsSteppersWithinBounds() throws Exception {
        login(DRIVER);
        // Started directly with maxCount 3 instead of through the hall, so the count ceiling is
        // low enough to reach.
        Intent intent = new Intent(app, MakePackageActivity.class)
                .putExtra("maxCount", 3).putExtra("ID", "S004").putExtra("siteName", "北仑银泰车库站");
        MakePackageActivity make = start(MakePackageActivity.class, intent).get();
        ((EditText) make.findViewById(R.id.et_address)).setText("宁波市北仑区新大路88号");
        // The default time of 0 hours 0 minutes is refused before any dialog; the booking must be
        // at least a minute ahead.
        click(make.findViewById(R.id.btn_submit));
        assertEquals("请至少预约至一分钟后", ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());

        // At the lower bounds each del leaves its value unchanged.
        click(make.findViewById(R.id.count_del));
        click(make.findViewById(R.id.hour_del));
        click(make.findViewById(R.id.min_del));
        assertShows(make, "1件", "0时", "0分");
        // A 15 s hold keeps stepping until each value stops at its bound: 3 from maxCount, 12
        // hours and 59 minutes.
        longPress(make.findViewById(R.id.count_add));
        longPress(make.findViewById(R.id.hour_add));
        longPress(make.findViewById(R.id.min_add));
        assertShows(make, "3件", "12时", "59分");
        // Holding min_del runs from 59 down to 0 and stops there.
        longPress(make.findViewById(R.id.min_del));
        assertShows(make, "3件", "12时", "0分");
    }

    /** The driver's hall list with the saved location beside the Beilun site (S004). */
    private HallListActivity hallNearBeilun() throws Exception {
        login(DRIVER);
        // These coordinates make S004 sort first at 74m; commit writes them synchronously, so they
        // are stored before the activity reads them.
        sp.edit().putString("lat", "29.9005").putString("lng", "121.8445").commit();
        HallListActivity hall = open(HallListActivity.class);
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        return hall;
    }

    private static void assertSite(View row, String name, String total, String available, String booked) {
        assertEquals(name, text(row, R.id.tv_address));
        assertEquals(total, text(row, R.id.tv_sum));
        assertEquals(available, text(row, R.id.tv_can));
        assertEquals(booked, text(row, R.id.tv_old));
    }

    private static void assertShows(MakePackageActivity make, String count, String hour, String minute) {
        View screen = make.getWindow().getDecorView();
        // The three labels are compared as one joined string, so a failure shows all three values
        // at once.
        assertEquals(count + hour + minute, text(screen, R.id.tv_count) + text(screen, R.id.tv_hour) + text(screen, R.id.tv_min));
    }

    /** A finger held on the button for 15 s, then lifted. */
    private static void longPress(View button) {
        // Down at time 0 and up stamped 15000 ms, with idleFor advancing the looper clock between
        // them so that any delayed repeat callbacks get to run.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 15000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

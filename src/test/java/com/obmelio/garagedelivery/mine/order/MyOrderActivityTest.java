/*
 * Exercises the orders screen under Robolectric against the in-memory HTTP backend. It reaches the
 * screen from the home and mine screens, reads rows of its two tab lists, and presses the call,
 * rate and search controls. It then asks the backend what was recorded. dataFile picks the seed
 * data by the running test's name, so only the paging test gets the 200 extra parcels. The private
 * helpers find each tab's RecyclerView among the activity's fragments, idle the main looper before
 * reading, and scroll a row into view so its holder exists; counts and rows are read through them
 * for that reason.
 */
package com.obmelio.garagedelivery.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.MainActivity;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.mine.MineActivity;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class MyOrderActivityTest extends AppTest {

    /** The paging test's data: 99 more parcels in delivery and 101 more received, 105 of each; ten of each match PG00000001 / PG00000010. */
    @Override
    protected String dataFile() throws Exception {
        // The running test's method name chooses the data: only names starting with "fullPage" get
        // the enlarged parcel list, and every other test keeps the base set.
        if (!test.getMethodName().startsWith("fullPage")) {
            return super.dataFile();
        }
        StringBuilder more = new StringBuilder();
        // i from 0 to 98 gets Status 1 and i from 99 to 199 gets Status 2; with the base 6 in
        // delivery and 4 received this makes 105 per tab, one full page of 100 plus 5. For
        // example, i = 12 yields ID "P012" and Number "PG000000012".
        for (int i = 0; i < 200; i++) {
            // Each object ends in a comma because the objects go in right after the array's
            // opening bracket, ahead of the parcels already listed, and the comma joins the last
            // of them to the first existing entry.
            more.append(String.format("{\"ID\": \"P%03d\", \"Number\": \"PG%09d\", \"Owner\": \"13800000000\", \"Consignee\": \"张小明\","
                    + " \"ConsignPhone\": \"13800000000\", \"ConsignAddress\": \"宁波\", \"Status\": %d, \"SiteID\": \"S001\","
                    + " \"CompanyID\": \"C1\", \"DriverID\": \"D1001\", \"CreateTime\": \"2024-01-01 00:00\"},", i, i, i < 99 ? 1 : 2));
        }
        // The replacement keeps the opening bracket text and appends the generated objects after
        // it, so the rest of the seed data is untouched.
        return dataWith("\"Parcels\": [", "\"Parcels\": [" + more);
    }

    /** Home -> my orders: both tabs by status, driver panel, calls, rating reloads the received tab, search per tab. */
    @Test
    public void ordersShowBothTabsCallRateAndSearch() throws Exception {
        login(USER);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.im_sending));
        // Both entry points, the home send button and the mine order row, ask for the in-delivery
        // tab (position 0); these intents are only read, never started.
        assertEquals(0, waitForStarted().getIntExtra("position", -1));
        click(open(MineActivity.class).findViewById(R.id.re_order_info));
        assertEquals(0, waitForStarted().getIntExtra("position", -1));
        // The completed-parcels button on home launches the orders screen itself, and that intent
        // is started below so the pager's opening page can be checked.
        click(main.findViewById(R.id.im_complete));
        Intent started = waitForStarted();
        assertEquals(MyOrderActivity.class.getName(), started.getComponent().getClassName());
        MyOrderActivity orders = start(MyOrderActivity.class, started).get();
        RecyclerView mailing = list(orders, MailingFragment.class), received = list(orders, CompleteFragment.class);
        // The base data gives 6 parcels in delivery and 4 received; count stays -1 until a list
        // has an adapter, so this wait also covers the adapter not yet being set.
        waitFor(() -> count(mailing) == 6 && count(received) == 4);
        // Opened from the completed button, the pager starts on page 1, the received tab.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());

        // in delivery, newest first: E0004 waits at its site, E0006 is on the way with the driver
        View waiting = row(mailing, 0), moving = row(mailing, 4);
        assertEquals("YT8800000004", text(waiting, R.id.tv_order_num));
        assertEquals("等待司机取件", text(waiting, R.id.tv_status));
        // A parcel still waiting at its site has no driver, so the call button and the expand
        // arrow are hidden with INVISIBLE, which keeps their space in the row.
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.tv_event1).getVisibility());
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.im_show_more).getVisibility());
        assertEquals("派件中", text(moving, R.id.tv_status));
        assertEquals("李建国", text(moving, R.id.tv_driver_name));
        // The arrow toggles the driver panel: the first click shows it and the second click hides
        // it with GONE.
        click(moving.findViewById(R.id.im_show_more));
        assertEquals(View.VISIBLE, moving.findViewById(R.id.ll_driver).getVisibility());
        click(moving.findViewById(R.id.im_show_more));
        assertEquals(View.GONE, moving.findViewById(R.id.ll_driver).getVisibility());
        assertEquals("联系司机", text(moving, R.id.tv_event1));
        click(moving.findViewById(R.id.tv_event1));
        // On a parcel in delivery the first button dials the driver's phone and the second dials
        // the site's phone, each with an ACTION_DIAL intent rather than a direct call.
        assertDial("tel:13800000001");
        click(moving.findViewById(R.id.tv_event2));
        assertDial("tel:0574-88000003");

        // received: E0009 signed (rate it), E0011 rated 4
        View signed = row(received, 0);
        assertEquals("已签收", text(signed, R.id.tv_status));
        assertEquals("2024-05-17 09:45", text(signed, R.id.tv_get_time));
        // Row 2 is already rated, so its score shows "4.0" and the rate button is hidden.
        assertEquals("4.0", text(row(received, 2), R.id.tv_assess_score));
        assertEquals(View.INVISIBLE, row(received, 2).findViewById(R.id.tv_event1).getVisibility());
        // On a received row the second button does not dial at once: it opens a dialog with the
        // site phone, and only the dialog's start-call button dials.
        click(row(received, 0).findViewById(R.id.tv_event2));
        assertEquals("0574-88000001", ((TextView) latestDialog().findViewById(R.id.tv_phone_num)).getText().toString());
        click(latestDialog().findViewById(R.id.tv_start_call));
        assertDial("tel:0574-88000001");

        assertEquals("评价", text(row(received, 0), R.id.tv_event1));
        click(row(received, 0).findViewById(R.id.tv_event1));
        // The rating form is a PopupWindow rather than a dialog, so it is fetched from the
        // application shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("李建国", text(popup.getContentView(), R.id.tv_assess_driver));
        assertEquals("浙B·A1234", text(popup.getContentView(), R.id.tv_assess_car_num));
        ((RatingBar) popup.getContentView().findViewById(R.id.ratingbarId)).setRating(4);
        click(popup.getContentView().findViewById(R.id.tv_assess_commit));
        waitForToast("评价成功");
        assertFalse(popup.isShowing());
        waitFor(() -> "已评价".equals(text(row(received, 0), R.id.tv_status)));
        assertEquals("4.0", text(row(received, 0), R.id.tv_assess_score));
        // The backend is asked directly for this parcel among the received ones: Status 3 (rated)
        // and MyRating 4 show the rating reached the server and was not only drawn on screen.
        JSONObject parcel = call("GET", "/api/User/ExpressList?Delivery=1&Number=SF1001000009", "")
                .getJSONArray("Result").getJSONObject(0);
        assertEquals(3, parcel.getInt("Status"));
        assertEquals(4, parcel.getInt("MyRating"));

        // search by number on the received tab, then on the delivery tab: only the shown tab filters
        search(orders, 1, "SF1001");
        // Only one received parcel's number contains SF1001, and the delivery list keeps its 6
        // because its tab was not shown when the search was sent.
        waitFor(() -> count(received) == 1);
        assertEquals(6, count(mailing));
        search(orders, 0, "SF1001");
        // Searching on the delivery tab narrows it to the 2 matching parcels; the received tab
        // keeps the 1 it was filtered to before.
        waitFor(() -> count(mailing) == 2);
        assertEquals("SF1001000005", text(row(mailing, 1), R.id.tv_order_num));
        assertEquals(1, count(received));
    }

    /**
     * Paging, both tabs: a full page (of 100) asks for the next and appends it; a refresh after it replaces
     * the list and paging works again; so does a search, whose short page stops.
     */
    @Test
    public void fullPageLoadsNextShortPageStopsFirstPageReplaces() throws Exception {
        login(USER);
        // Opened with an empty intent, the screen starts on its default tab; both fragments still
        // load, so each list can be checked in turn.
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent()).get();
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = list(orders, tab == 0 ? MailingFragment.class : CompleteFragment.class);
            // The first page holds 100 of the 105 parcels on this tab.
            waitFor(() -> count(list) == 100);
            // Reaching the end of a full page asks for page 2, which brings the last 5 and appends
            // them, giving 105.
            scrollToEnd(list);
            waitFor(() -> count(list) == 105);
            // The list must be the SwipeRefreshLayout's direct child for this cast to work.
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
            // A refresh reloads page 1 and replaces the list, so the count falls back to 100
            // instead of growing.
            waitFor(() -> count(list) == 100);
            scrollToEnd(list);
            waitFor(() -> count(list) == 105);
            // "PG00000001" matches PG000000010 to PG000000019, which are i = 10 to 19 and all in
            // delivery; "PG00000010" matches PG000000100 to PG000000109, which are i = 100 to 109
            // and all received. Each search therefore finds ten parcels.
            search(orders, tab, tab == 0 ? "PG00000001" : "PG00000010");
            waitFor(() -> count(list) == 10);
            scrollToEnd(list);     // ten found: less than a page, nothing more is asked
            // The test reads "no further request" from the latest dialog not showing after the
            // scroll.
            assertFalse(latestDialog().isShowing());
        }
    }

    /** A first load that failed, then a drag, and answers that come after the screen closed, harm nothing. */
    @Test
    public void failedLoadsAndLateAnswersCrashNothing() throws Exception {
        login(USER);
        // With the backend stopped, every request fails, and the screen must show the
        // network-failure toast.
        backend.stop();
        MyOrderActivity failed = start(MyOrderActivity.class, new Intent()).get();
        waitForToast("网络请求失败，请检查网络");
        for (Class<?> tab : new Class<?>[]{MailingFragment.class, CompleteFragment.class}) {
            RecyclerView list = list(failed, tab);
            // A drag on each empty, failed list must not throw, even though no page has loaded.
            list.smoothScrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The new backend starts from the seed data with no login, so the user logs in again
        // before the screen is opened.
        backend = Backend.start(8090, dataFile());
        login(USER);
        ActivityController<MyOrderActivity> closed = start(MyOrderActivity.class, new Intent());
        waitFor(() -> count(list(closed.get(), CompleteFragment.class)) == 4);
        // The fragments are copied before the activity is destroyed so they can still be reached
        // afterwards.
        List<Fragment> tabs = new ArrayList<>(closed.get().getSupportFragmentManager().getFragments());
        // The activity is driven to destroyed before the answer is delivered, so each fragment
        // receives it with no live view or activity.
        closed.pause().stop().destroy();
        // the answer to a search or refresh sent just before the screen closed
        JSONObject answer = call("GET", "/api/User/ExpressList?Delivery=1", "");
        for (Fragment tab : tabs) {
            // Each tab type has its own onClientSuccess; any other fragment in the manager is
            // skipped.
            if (tab instanceof CompleteFragment) {
                ((CompleteFragment) tab).onClientSuccess("/api/User/ExpressList", answer);
            } else if (tab instanceof MailingFragment) {
                ((MailingFragment) tab).onClientSuccess("/api/User/ExpressList", answer);
            }
        }
    }

    private static RecyclerView list(MyOrderActivity orders, Class<?> tab) {
        // The idle runs pending fragment transactions first, so a fragment created in the meantime
        // is found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // Returns that tab's order list; an uncreated tab ends the test with the
                // AssertionError below instead of a null list.
                return f.getView().findViewById(R.id.order_list);
            }
        }
        throw new AssertionError(tab + " not created");
    }

    private static int count(RecyclerView list) {
        // -1 rather than 0 without an adapter, so a wait for an exact count cannot pass before the
        // list is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row's view once the list has scrolled it into sight. */
    private static View row(RecyclerView list, int position) {
        // A holder exists only for a laid-out row, so the list scrolls there and the looper idles
        // before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the row is still not laid out; text then returns null, so the assert fails
        // with a value instead of a NullPointerException.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The user scrolls to the bottom and flings on: the list's scroll state changes with its last row in sight. */
    private static void scrollToEnd(RecyclerView list) {
        // The last row is brought into sight first, then a drag of one list height makes the
        // scroll state change that the paging code reacts to.
        row(list, count(list) - 1);
        list.smoothScrollBy(0, list.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(MyOrderActivity orders, int tab, String number) {
        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(tab).select();
        ((EditText) orders.findViewById(R.id.ed_search_content)).setText(number);
        // tv_right is the search button; the number typed goes to whichever tab was selected just
        // before.
        click(orders.findViewById(R.id.tv_right));
    }

    private void assertDial(String tel) throws Exception {
        // The next started activity must be a dial screen for exactly this tel: URI.
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getDataString());
    }
}

/*
 * Checks CreditActivity's list of the driver's rated parcels: newest first, each row's user and
 * platform rating shown as text and as stars, and the next page appended on scroll. dataFile()
 * adds nine older rated parcels to the seeded data, so the list spans two loads.
 */
package com.obmelio.garagedelivery.driver;

import static com.obmelio.garagedelivery.driver.Rows.row;
import static com.obmelio.garagedelivery.driver.Rows.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;

import org.junit.Test;

public class CreditActivityTest extends AppTest {

    /** Nine older rated parcels besides the two seeded: a full first page and one more entry. */
    @Override
    protected String dataFile() throws Exception {
        StringBuilder older = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            // Each entry starts with a comma and has day i in January, status 3, driver D1001,
            // MyRating 3 and PlatStar 4; RT1 is the oldest.
            older.append(String.format(",{\"ID\": \"R%d\", \"Number\": \"RT%d\", \"Owner\": \"13800000000\", \"Status\": 3,"
                    + " \"SiteID\": \"S001\", \"CompanyID\": \"C1\", \"DriverID\": \"D1001\", \"CreateTime\": \"2024-01-0%d 10:00\","
                    + " \"ReceiptTime\": \"2024-01-0%d 12:00\", \"MyRating\": 3, \"PlatStar\": 4}", i, i, i, i));
        }
        String last = "\"MyRating\": 4, \"PlatStar\": 4.5}";
        // The rating tail of the last seeded parcel is replaced by itself followed by the nine
        // entries, which puts them into the same array after it.
        return dataWith(last, last + older);
    }

    /** The driver's rated parcels, newest first, each with the user's and the platform's rating; the next page is appended. */
    @Test
    public void creditListsRatedParcelsWithBothRatings() throws Exception {
        login(DRIVER);
        RecyclerView list = open(CreditActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // Eleven rated parcels in all: the first load shows 10 of them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertRow(row(list, 0), "YD3100000011", "韵达快递", "2024-05-03 11:00", "4.0", "4.5");
        assertRow(row(list, 1), "ZT7300000010", "中通快递", "2024-04-29 10:10", "5.0", "4.5");
        Rows.scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The eleventh row is RT1, dated 2024-01-01, the oldest.
        assertEquals("RT1", text(row(list, 10), R.id.tv_order_num));
        // Row 0 is unchanged, so the next page was appended and did not replace the first.
        assertEquals("YD3100000011", text(row(list, 0), R.id.tv_order_num));
    }

    private static void assertRow(View row, String number, String company, String time, String user, String platform) {
        assertEquals(number, text(row, R.id.tv_order_num));
        assertEquals(company, text(row, R.id.tv_name));
        assertEquals(time, text(row, R.id.tv_time));
        assertEquals(user, text(row, R.id.tv_user_average));
        // The stars must match the text value within 0.01, e.g. "4.0" against a rating of 4.0.
        assertEquals(Float.parseFloat(user), ((RatingBar) row.findViewById(R.id.user_rating_bar)).getRating(), 0.01f);
        assertEquals(platform, text(row, R.id.tv_average));
        assertEquals(Float.parseFloat(platform), ((RatingBar) row.findViewById(R.id.rating_bar)).getRating(), 0.01f);
    }
}

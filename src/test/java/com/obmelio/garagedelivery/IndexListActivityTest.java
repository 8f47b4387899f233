/*
 * Checks that a tap on the driver's cluster on the home map opens IndexListActivity listing both
 * clustered parcels, and that each row's call button starts a dial intent.
 */
package com.obmelio.garagedelivery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

public class IndexListActivityTest extends HomeMapTest {

    /** A tap on the cluster of E0005 and E0006 lists both; each row's call button dials. */
    @Test
    public void clusterTapListsItsParcelsAndTheirCallButtonsDial() throws Exception {
        login(USER);
        // Waits for the two markers the fix at HERE yields: the lone parcel at S003 and the
        // cluster at DRIVER_AT.
        MainActivity main = home(2);
        tap(main, DRIVER_AT);
        Intent intent = waitForStarted();
        assertEquals(IndexListActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the tap produced starts IndexListActivity, so the list gets the cluster's
        // extras.
        ListView rows = start(IndexListActivity.class, intent).get().findViewById(R.id.index_list);
        assertEquals(2, rows.getCount());
        String[][] expected = {{"SF1001000005", "tel:0574-88000001"}, {"ZT7300000006", "tel:0574-88000003"}};
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.tv_order_num));
            assertEquals("李建国", text(row, R.id.tv_post_person));
            // Each click is checked before the next row's, so the intent read belongs to that row.
            click(row.findViewById(R.id.im_call));
            Intent dial = waitForStarted();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(expected[i][1], dial.getDataString());
        }
    }
}

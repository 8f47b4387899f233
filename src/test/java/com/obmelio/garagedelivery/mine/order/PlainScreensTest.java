/*
 * Opens four simple screens, including the scanner library's own code-entry screen, and checks
 * that each has its key views; only the order search is also clicked, to show that its search
 * button keeps it open and its back button finishes it.
 */
package com.obmelio.garagedelivery.mine.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.InputCodeActivity;

import org.junit.Test;

public class PlainScreensTest extends AppTest {

    /** The four plain screens open with their layouts; only the order search's back closes it. */
    @Test
    public void plainScreensOpenWithTheirLayouts() throws Exception {
        OrderSearchActivity search = open(OrderSearchActivity.class);
        assertNotNull(search.findViewById(R.id.order_search_list));
        assertNotNull(search.findViewById(R.id.ed_search_content));
        // The search button with an empty field must leave the screen open.
        click(search.findViewById(R.id.tv_right));
        assertFalse(search.isFinishing());
        click(search.findViewById(R.id.im_back));
        assertTrue(search.isFinishing());

        Activity assess = open(AssessActivity.class);
        assertNotNull(assess.findViewById(R.id.ratingbarId));
        assertNotNull(assess.findViewById(R.id.tv_assess_commit));

        Activity driverCode = open(InputCodeActivity.class);
        assertNotNull(driverCode.findViewById(R.id.tv_tip));
        assertNotNull(driverCode.findViewById(R.id.btn_right));

        // The scanner library has its own InputCodeActivity with the same simple name, so it is
        // fully qualified and its views are looked up with the library's R ids.
        Activity scannerCode = open(com.xys.libzxing.zxing.activity.InputCodeActivity.class);
        assertNotNull(scannerCode.findViewById(com.xys.libzxing.R.id.tv_tip));
        assertNotNull(scannerCode.findViewById(com.xys.libzxing.R.id.btn_left));
    }
}

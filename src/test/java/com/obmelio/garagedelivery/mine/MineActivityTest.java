/*
 * Tests the profile screen MineActivity. It first shows the profile cached in shared preferences,
 * then replaces it with the backend's Info answer, stores that answer and loads the avatar; its
 * rows open their screens and the call row offers a dial dialog. The second test checks that a
 * driver's and a warehouse keeper's re_join opens DriverInfoActivity, and that only the warehouse
 * identity Info returns shows the three tool rows. assertOpens clicks a row and checks which
 * activity class it starts.
 */
package com.obmelio.garagedelivery.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.MainActivity;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.DriverInfoActivity;
import com.obmelio.garagedelivery.driver.WalletActivity;
import com.obmelio.garagedelivery.mine.order.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineActivityTest extends AppTest {

    /** Home -> profile shows the stored profile, stores Info's, its rows open their screens, re_call dials. */
    @Test
    public void profileShowsStoredProfileStoresInfoAndOpensRows() throws Exception {
        login(USER);
        // A stale cached name lets the test tell the cached profile apart from the one Info
        // returns.
        sp.edit().putString("Name", "旧昵称").commit();
        click(open(MainActivity.class).findViewById(R.id.im_back));
        // Only create runs at first, so the screen can be read before the Info answer arrives;
        // start, resume and visible follow afterwards.
        ActivityController<MineActivity> profile = Robolectric.buildActivity(MineActivity.class, waitForStarted()).create();
        MineActivity mine = profile.get();
        assertEquals("旧昵称", text(mine, R.id.tv_person_name));    // before Info answers
        assertEquals("加入快递司机", text(mine, R.id.tv_message));
        profile.start().resume().visible();

        waitFor(() -> "张小明".equals(text(mine, R.id.tv_person_name)));    // Info's profile, stored and shown
        assertEquals("张小明", sp.getString("Name", ""));
        assertEquals("http://127.0.0.1:8090/images/avatar_user.png", sp.getString("Image", ""));
        assertEquals("400-800-1234", sp.getString("Phone", ""));
        // The default is true so that a missing key fails the check; Info must have stored false.
        assertFalse(sp.getBoolean("IsApplied", true));

        // A second profile screen shows the name Info stored.
        MineActivity again = open(MineActivity.class);
        assertEquals("张小明", text(again, R.id.tv_person_name));
        ImageView avatar = mine.findViewById(R.id.im_person);
        waitFor(() -> avatar.getDrawable() != null);
        int green = centre(avatar.getDrawable());     // the served avatar's #43A047, as decoded in RGB 565
        // A tolerance of 8 per channel allows for RGB 565 rounding, where red and blue keep 5 bits
        // (steps of 8) and green keeps 6 bits (steps of 4).
        assertEquals(0x43, Color.red(green), 8);
        assertEquals(0xA0, Color.green(green), 8);
        assertEquals(0x47, Color.blue(green), 8);

        // The order row opens MyOrderActivity with position 0. The default of -1 makes a missing
        // extra fail.
        assertEquals(0, assertOpens(again, R.id.re_order_info, MyOrderActivity.class).getIntExtra("position", -1));
        assertOpens(again, R.id.re_join, JoinActivity.class);
        assertOpens(again, R.id.re_my_wallet, WalletActivity.class);
        assertOpens(again, R.id.re_advice, AdviceActivity.class);
        assertOpens(again, R.id.re_set, SetActivity.class);

        click(again.findViewById(R.id.re_call));
        Dialog dialog = latestDialog();
        assertEquals("12345678901", ((TextView) dialog.findViewById(R.id.tv_phone_num)).getText().toString());
        click(dialog.findViewById(R.id.tv_start_call));
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678901", dial.getDataString());
        // The dialog closes once the dial intent is started.
        assertFalse(dialog.isShowing());
    }

    /** Identity rules: 1 opens driver info from re_join with the tools hidden; 2, as Info answers it, also shows the three tool rows. */
    @Test
    public void driverAndWarehouseIdentitiesOpenDriverInfoAndOnlyWarehouseSeesTools() throws Exception {
        login(DRIVER);
        MineActivity driver = open(MineActivity.class);
        assertEquals(View.GONE, driver.findViewById(R.id.re_master).getVisibility());
        assertEquals(View.GONE, driver.findViewById(R.id.re_util).getVisibility());
        assertEquals(View.GONE, driver.findViewById(R.id.re_search).getVisibility());
        assertOpens(driver, R.id.re_join, DriverInfoActivity.class);
        waitFor(() -> "李师傅".equals(sp.getString("Name", "")));    // its Info answer is in before the next login

        login(WAREHOUSE);
        sp.edit().remove("Identity").commit();    // the role comes from Info, e.g. given on the server since the login
        MineActivity warehouse = open(MineActivity.class);
        // The tool rows appear only after Info reports the warehouse identity, so the test waits
        // for them to become visible rather than checking straight away.
        waitFor(() -> warehouse.findViewById(R.id.re_master).getVisibility() == View.VISIBLE);
        assertEquals("我是司机", text(warehouse, R.id.tv_message));
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.re_master).getVisibility());
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.re_util).getVisibility());
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.re_search).getVisibility());
        assertOpens(warehouse, R.id.re_join, DriverInfoActivity.class);
    }

    private Intent assertOpens(Activity screen, int row, Class<?> target) throws Exception {
        click(screen.findViewById(row));
        Intent next = waitForStarted();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The colour in the middle of a drawable as drawn. */
    private static int centre(Drawable drawable) {
        // Drawing into a fixed 96-pixel ARGB bitmap samples the drawable's centre colour whatever
        // its own size or format.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 96, 96);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(48, 48);
    }
}

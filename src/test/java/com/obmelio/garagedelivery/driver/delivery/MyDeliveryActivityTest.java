/*
 * Drives the driver's delivery screen through Robolectric against the test backend from AppTest.
 * Each test logs in as DRIVER, opens MyDeliveryActivity and waits for its tab fragments' lists
 * before acting. The list helper finds a tab's RecyclerView once its adapter is set, and row lays
 * that list out so a given position has a view holder to read or click. Started activities are
 * checked as intents and, where the flow goes on, started by hand, with scanner results handed
 * back through receiveResult.
 */
package com.obmelio.garagedelivery.driver.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.SignatureActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyDeliveryActivityTest extends AppTest {

    /** The list of one tab, once the backend's first page has arrived. */
    private static RecyclerView list(MyDeliveryActivity delivery, Class<? extends Fragment> tab) throws Exception {
        // A one-element array lets the lambda passed to waitFor store the view it finds, because a
        // lambda may only capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : delivery.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) {
                    found[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            // Both conditions are needed: the view exists as soon as the fragment does, but the
            // adapter, and so the row count, is only there once the first page has loaded.
            return found[0] != null && found[0].getAdapter() != null;
        });
        return found[0];
    }

    private static View row(RecyclerView list, int position, int id) {
        // A RecyclerView binds view holders only during layout, so it is measured and laid out at
        // 480 by 4000 pixels first; without this, findViewHolderForAdapterPosition returns null
        // for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Two tabs of the driver's parcels; a scanned parcel opens its sign-off screen; row buttons sign or call. */
    @Test
    public void deliveriesListBothTabsScanOpensTheParcelAndRowsSignOrCall() throws Exception {
        login(DRIVER);
        MyDeliveryActivity delivery = open(MyDeliveryActivity.class);
        RecyclerView ing = list(delivery, DeliveryIngFragment.class);
        // With this seed data the driver has three parcels in the delivering tab and four in the
        // delivered tab; the signing test relies on these counts changing to two and five.
        assertEquals(3, ing.getAdapter().getItemCount());
        assertEquals(4, list(delivery, DeliveryEndFragment.class).getAdapter().getItemCount());
        assertEquals("SF1001000005", ((TextView) row(ing, 2, R.id.tv_order_num)).getText().toString());

        click(delivery.findViewById(R.id.im_right));
        Intent scanner = waitForStarted();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The captured intent is started as a real CaptureActivity so that scan can feed it a
        // code, and that activity's own result code and intent are then handed back to the
        // delivery screen.
        CaptureActivity capture = start(CaptureActivity.class, scanner).get();
        scan(capture, "ZT7300000006");
        shadowOf(delivery).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent info = waitForStarted();
        assertEquals(DeliveryInfoActivity.class.getName(), info.getComponent().getClassName());
        // The scanned tracking number is looked up on the backend, so the info screen receives
        // both the parcel id and the number as extras.
        assertEquals("E0006", info.getStringExtra("ID"));
        assertEquals("ZT7300000006", info.getStringExtra("orderID"));
        assertEquals("中通快递", info.getStringExtra("name"));

        assertEquals("赵德明", ((TextView) row(ing, 0, R.id.tv_nick_name)).getText().toString());
        click(row(ing, 0, R.id.btn_left));
        // Row buttons start their screen directly, so the intent is read straight from the
        // application's started-activity queue.
        Intent sign = shadowOf(app).getNextStartedActivity();
        assertEquals("E0007", sign.getStringExtra("ID"));
        assertEquals("赵德明", sign.getStringExtra("nick_name"));
        click(row(ing, 0, R.id.btn_right));
        // The right button opens a call dialog showing the row's phone. Its call action starts an
        // ACTION_DIAL intent, which only fills in the dialer and places no call.
        assertEquals("13800000002", ((TextView) latestDialog().findViewById(R.id.tv_phone_num)).getText().toString());
        click(latestDialog().findViewById(R.id.tv_start_call));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    /** A cancelled scan asks nothing; a parcel the driver is not delivering shows the backend's refusal. */
    @Test
    public void cancelledOrForeignScansOpenNothing() throws Exception {
        login(DRIVER);
        MyDeliveryActivity delivery = open(MyDeliveryActivity.class);
        list(delivery, DeliveryIngFragment.class);
        click(delivery.findViewById(R.id.im_right));
        Intent scanner = waitForStarted();
        // A cancelled result with null data must start nothing. The two later results check both
        // refusal messages the backend gives for parcels this driver cannot sign.
        shadowOf(delivery).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        shadowOf(delivery).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "E0001"));
        waitForToast("该快件不是您派送的");
        shadowOf(delivery).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "E0008"));
        waitForToast("该快件已签收");
        // Null here means that none of the three results started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Sign on the pad, save, preview, submit: upload, SubmitExpressSign, both lists reload, signed on the backend. */
    @Test
    public void aDrawnSignatureSignsTheParcelOff() throws Exception {
        login(DRIVER);
        MyDeliveryActivity delivery = open(MyDeliveryActivity.class);
        RecyclerView ing = list(delivery, DeliveryIngFragment.class);
        RecyclerView end = list(delivery, DeliveryEndFragment.class);
        click(row(ing, 2, R.id.btn_left));
        DeliveryInfoActivity info = start(DeliveryInfoActivity.class, waitForStarted()).get();
        assertEquals("SF1001000005", ((TextView) info.findViewById(R.id.tv_order_num)).getText().toString());

        // Submitting before a signature exists is refused locally with a toast.
        click(info.findViewById(R.id.btn_submit));
        assertEquals("请输入签名", ShadowToast.getTextOfLatestToast());

        click(info.findViewById(R.id.btn_to_sign));
        SignatureActivity signature = start(SignatureActivity.class, waitForStarted()).get();
        View pad = signature.findViewById(R.id.gsv_signature);
        long t = SystemClock.uptimeMillis();
        // One stroke made of three events, from (20,20) through (120,80) to (200,40). All three
        // share downTime t, so the pad treats them as a single gesture.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 40, 0));
        click(signature.findViewById(R.id.btn_save));
        assertTrue(signature.isFinishing());
        Bitmap preview = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The preview has ink at the stroke's start point and the white background at (20,100),
        // away from the stroke, so it is the drawn signature rather than a blank image.
        assertEquals(Color.BLACK, preview.getPixel(20, 20));
        assertEquals(Color.WHITE, preview.getPixel(20, 100));

        click(info.findViewById(R.id.btn_submit));
        waitForToast("签收成功");
        assertTrue(info.isFinishing());
        // Signing moves the parcel between tabs: delivering drops from three to two and delivered
        // rises from four to five, which needs both lists to reload.
        waitFor(() -> ing.getAdapter().getItemCount() == 2 && end.getAdapter().getItemCount() == 5);
        // The backend now answers with its already-signed refusal for this parcel, so the sign-off
        // was stored on the server and not only shown in the app.
        assertEquals("该快件已签收", call("GET", "/api/User/DriverExpress?ExpressID=E0005", "").getString("Result"));
    }
}

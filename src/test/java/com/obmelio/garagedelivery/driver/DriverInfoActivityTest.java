/*
 * Exercises the driver info screen under Robolectric: the profile entry that opens it, the fields
 * it shows, the QR code and detail screens it leads to, the deposit prompt and amount choice for
 * an unpaid driver, and how the paid flag gates its entry rows. Most tests go through
 * driverScreen, which logs in as the driver and waits until the screen shows the DriverID, because
 * the info is bound after the activity opens. dataFile picks the seed per test, so tests named
 * paid... see a paid driver and the rest see an unpaid one.
 */
package com.obmelio.garagedelivery.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.delivery.MyDeliveryActivity;
import com.obmelio.garagedelivery.mine.MineActivity;

import org.junit.Test;

public class DriverInfoActivityTest extends AppTest {

    /** Tests named paid... start from seed data where D1001 has paid a 200 deposit. */
    @Override
    protected String dataFile() throws Exception {
        // The seed is chosen by the running test's name, so renaming a test into or out of the
        // paid prefix switches its data without any other change.
        return test.getMethodName().startsWith("paid")
                ? dataWith("\"IsPay\": false, \"Deposit\": 0, \"ApplyBack\": false, \"Average\": 4.5",
                        "\"IsPay\": true, \"Deposit\": 200, \"ApplyBack\": false, \"Average\": 4.5")
                : super.dataFile();
    }

    /**
     * Returns only once R.id.text reads D1001, so the info has been bound and the gated rows are
     * in their final state before a test touches them.
     */
    private DriverInfoActivity driverScreen() throws Exception {
        login(DRIVER);
        DriverInfoActivity screen = open(DriverInfoActivity.class);
        waitFor(() -> "D1001".equals(text(screen, R.id.text)));
        return screen;
    }

    /**
     * Dialog and Activity share no findViewById supertype, so the lookup is picked by type; any
     * other object fails the Activity cast, and an absent id ends in a NullPointerException at
     * getText.
     */
    private static String text(Object in, int id) {
        View view = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** A finger tap (touch down, up), which honours setClickable as performClick does not. */
    private static void tap(View view) {
        // Both events share the down time t, and the up is stamped 50 ms later, so the pair reads
        // as a short tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling the main looper runs whatever the up event queued before the caller checks for
        // started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Profile re_join -> driver screen with DriverInfo; unpaid prompt -> deposit options -> pay screen. */
    @Test
    public void driverProfileShowsInfoAndLeadsAnUnpaidDriverToPayment() throws Exception {
        login(DRIVER);
        click(open(MineActivity.class).findViewById(R.id.re_join));
        // The re_join entry must start DriverInfoActivity; that intent is then started for real so
        // its extras reach the screen.
        Intent started = waitForStarted();
        assertEquals(DriverInfoActivity.class.getName(), started.getComponent().getClassName());
        DriverInfoActivity screen = start(DriverInfoActivity.class, started).get();
        // The name appearing is the sign the info has loaded; the other fields are read only after
        // it.
        waitFor(() -> "李建国".equals(text(screen, R.id.tv_name)));
        assertEquals("浙B·A1234", text(screen, R.id.tv_num_card));
        assertEquals("4.5", text(screen, R.id.tv_average));
        assertEquals("D1001", text(screen, R.id.text));
        assertEquals("缴纳保证金", text(screen, R.id.tv_deposit_status));

        // The unpaid info raises a prompt dialog; accepting it with btn_right must close it and
        // open a second dialog that lists the deposit amounts.
        Dialog prompt = latestDialog();
        assertEquals("你还没有缴纳保证金", text(prompt, R.id.tv_tip));
        click(prompt.findViewById(R.id.btn_right));
        assertFalse(prompt.isShowing());
        // Waits for a dialog other than the prompt that carries list_view, which is the options
        // dialog.
        waitFor(() -> latestDialog() != prompt && latestDialog().findViewById(R.id.list_view) != null);
        ListView options = latestDialog().findViewById(R.id.list_view);
        assertEquals(3, options.getAdapter().getCount());
        // Row 1 of the three options is bound straight through the adapter and must show 500;
        // clicking it must start PayCashActivity with CurrentDeposit 500.
        View row = options.getAdapter().getView(1, null, options);
        assertEquals("￥500.0", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        options.performItemClick(row, 1, 1);
        Intent pay = waitForStarted();
        assertEquals(PayCashActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(500f, pay.getFloatExtra("CurrentDeposit", 0), 0);
    }

    /** iv_code -> ShowQrCodeActivity shows the DriverID and a code that decodes to it. */
    @Test
    public void qrCodeScreenShowsAndEncodesTheDriverId() throws Exception {
        click(driverScreen().findViewById(R.id.iv_code));
        ShowQrCodeActivity qr = start(ShowQrCodeActivity.class, waitForStarted()).get();
        assertEquals("D1001", text(qr, R.id.text));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels become a ZXing luminance source, and HybridBinarizer with
        // MultiFormatReader decodes it, so the test checks what is encoded, not only that an image
        // is present.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        assertEquals("D1001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    /** ll_driver -> DriverDetailActivity shows the DriverInfo bean's fields. */
    @Test
    public void driverDetailsShowTheDriverInfoFields() throws Exception {
        click(driverScreen().findViewById(R.id.ll_driver));
        DriverDetailActivity detail = start(DriverDetailActivity.class, waitForStarted()).get();
        assertEquals("李建国", text(detail, R.id.tv_name));
        assertEquals("浙B·A1234", text(detail, R.id.tv_num_card));
        assertEquals("330203198501011234", text(detail, R.id.tv_ID_card));
        assertEquals("宁波市江北区人民路128号", text(detail, R.id.tv_home_address));
        assertEquals("宁波市鄞州区四明中路999号", text(detail, R.id.tv_work_address));
        assertEquals("13800000001", text(detail, R.id.tv_phone));
    }

    /** isPay gating, unpaid: income, credit and hall ignore taps (the deposit prompt stands), deliveries hidden. */
    @Test
    public void unpaidEntriesDoNotOpen() throws Exception {
        DriverInfoActivity screen = driverScreen();
        assertTrue(latestDialog().isShowing());
        // tap is used instead of click so that rows made non-clickable stay inert; after each one
        // getNextStartedActivity must be null, meaning nothing was started.
        for (int id : new int[]{R.id.ll_income, R.id.ll_credit, R.id.ll_hall}) {
            tap(screen.findViewById(id));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // The deliveries row is not just inert for an unpaid driver but hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_delivery).getVisibility());
    }

    /** isPay gating, paid: the entries open their screens and the deposit row opens the refund screen. */
    @Test
    public void paidEntriesOpenAndDepositRowOpensRefund() throws Exception {
        DriverInfoActivity screen = driverScreen();
        assertEquals("已缴纳保证金", text(screen, R.id.tv_deposit_status));
        // The seeded Deposit of 200 is shown as a float string, 200.0.
        assertEquals("200.0", text(screen, R.id.tv_deposit));
        assertFalse(latestDialog().isShowing());
        // rows and screens are matched by index, so adding a row means adding its screen at the
        // same index.
        int[] rows = {R.id.ll_income, R.id.ll_credit, R.id.ll_hall, R.id.ll_delivery};
        Class<?>[] screens = {InComeActivity.class, CreditActivity.class, HallListActivity.class, MyDeliveryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(screen.findViewById(rows[i]));
            assertEquals(screens[i].getName(), waitForStarted().getComponent().getClassName());
        }
        click(screen.findViewById(R.id.ll_cash));
        Intent refund = waitForStarted();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        // getFloatExtra defaults to 0 and getBooleanExtra to true here, so a missing money or
        // isPayBack extra would fail these checks rather than pass by default.
        assertEquals(200f, refund.getFloatExtra("money", 0), 0);
        assertFalse(refund.getBooleanExtra("isPayBack", true));
    }
}

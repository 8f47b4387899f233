/*
 * Tests the warehouse role's tools on the profile screen through the scanner activity. re_master
 * scans a driver's code, then a round of parcel codes, asks for a price and hands the parcels to
 * that driver; re_util runs a parcel query. scanFor starts the scanner the profile asked for,
 * feeds it codes, ends a round with the finish button if the scanner is still open, and relays its
 * result to the profile. The refusal test covers an unknown driver, an empty round, a price that
 * is not a number, a cancelled price and parcels that cannot go out.
 */
package com.obmelio.garagedelivery.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WarehouseTest extends AppTest {

    /** Opens the scanner the profile started, shows it these codes (ending a warehouse round with 完成), hands its result back. */
    private static CaptureActivity scanFor(MineActivity mine, Intent scanner, String... codes) throws Exception {
        CaptureActivity capture = start(CaptureActivity.class, scanner).get();
        for (String code : codes) {
            scan(capture, code);
        }
        // A single driver scan finishes the scanner by itself, while a parcel round stays open
        // until tv_finish is clicked, so the button is pressed only when the scanner is still
        // open.
        if (!capture.isFinishing()) {
            click(capture.findViewById(com.xys.libzxing.R.id.tv_finish));
        }
        shadowOf(mine).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return capture;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void priceAsked(String price) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.searchC)).setText(price);
        // The price is typed into the dialog's searchC field and confirmed with the positive
        // button.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The profile's loading progress. */
    private static ProgressDialog progress() {
        ProgressDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last ProgressDialog among the shown dialogs, or null if none was shown.
            found = dialog instanceof ProgressDialog ? (ProgressDialog) dialog : found;
        }
        return found;
    }

    private MineActivity openAsWarehouse() throws Exception {
        login(WAREHOUSE);
        return open(MineActivity.class);
    }

    /** Driver's code, his booking above the scanned parcels, the price, and the parcels go out with him. */
    @Test
    public void warehouseHandsTheScannedParcelsToTheScannedDriver() throws Exception {
        MineActivity mine = openAsWarehouse();
        click(mine.findViewById(R.id.re_master));
        Intent driverScan = waitForStarted();
        assertEquals("仓库管理员", driverScan.getStringExtra("title"));
        scanFor(mine, driverScan, "D1001");

        // The duplicate first code still counts towards the pending total of 3, but the toast
        // below reports 2 parcels out.
        CaptureActivity parcels = scanFor(mine, waitForStarted(), "SF1001000001", "E0002", "SF1001000001");
        assertEquals("司机：李建国\n编号：D1001\n车牌：浙B·A1234", text(parcels, com.xys.libzxing.R.id.tv_driver));
        assertEquals("待入库包裹：3\n单号示例：SF1001000001\n预约信息：预约鄞州万达车库站 3件，2024-05-20 15:00前送至宁波市江北区人民路128号",
                text(parcels, com.xys.libzxing.R.id.tv_info));
        priceAsked("12.5");
        // The entered price of 12.5 comes back formatted with two decimals.
        waitForToast("出库2件，交由李建国派送，支付12.50元");
        Intent next = waitForStarted();
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        // After the handover the scanner is started again with isNormal set.
        assertTrue(next.getBooleanExtra("isNormal", false));

        // As the driver, the first delivering page must now hold both handed-over parcels.
        login(DRIVER);
        String delivering = call("GET", "/api/User/DriverExpressList?Delivery=0&pageIndex=1&pageSize=10", "").toString();
        assertTrue(delivering, delivering.contains("\"ExpressID\":\"E0001\"") && delivering.contains("\"ExpressID\":\"E0002\""));
    }

    /** An unknown driver, an empty round, parcels that cannot go out, a price that is no number or cancelled (the progress goes). */
    @Test
    public void warehouseRefusals() throws Exception {
        MineActivity mine = openAsWarehouse();
        click(mine.findViewById(R.id.re_master));
        Intent driverScan = waitForStarted();
        scanFor(mine, driverScan, "D9999");
        // An unknown driver code ends with a failure toast instead of a parcel round.
        waitForToast("获取司机信息失败");

        scanFor(mine, driverScan, "D1001");
        Intent round = waitForStarted();
        // A round ended with no codes asks for no price.
        scanFor(mine, round);
        assertFalse(latestDialog().isShowing());    // the progress, hidden again; no price asked

        scanFor(mine, round, "E0005");
        // A non-numeric price is refused with a toast, and the progress is hidden again.
        priceAsked("abc");
        assertEquals("请输入正确的价钱", ShadowToast.getTextOfLatestToast());
        assertFalse(progress().isShowing());
        scanFor(mine, round, "E0005");
        assertTrue(progress().isShowing());
        // Cancelling the price dialog also hides the progress.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(progress().isShowing());
        scanFor(mine, round, "E0005");
        priceAsked("10");
        // E0005 cannot go out, and the backend's refusal appears as the latest dialog's message
        // rather than as a toast.
        waitFor(() -> "没有可出库的快件".equals(((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    /** Number, scan, SearchTool's answer and the next number in the scanner, which opens again. */
    @Test
    public void queryToolShowsEachScannedParcelAndTheNextNumber() throws Exception {
        MineActivity mine = openAsWarehouse();
        click(mine.findViewById(R.id.re_util));
        Intent tool = waitForStarted();
        CaptureActivity first = scanFor(mine, tool, "SF1001000005");
        assertEquals("包裹查询工具", text(first, com.xys.libzxing.R.id.tv_title));
        // Before any answer, the first scanner shows the tool's title, the scan prompt and the
        // first number, 001001.
        assertEquals("请扫描快递条形码", text(first, com.xys.libzxing.R.id.tv_result));
        assertEquals("编号：001001", text(first, com.xys.libzxing.R.id.tv_num));

        // The tool starts the scanner again after each answer. The new scanner shows the result
        // for the previous code and the number raised by one, to 001002.
        CaptureActivity again = start(CaptureActivity.class, waitForStarted()).get();
        assertEquals("顺丰速运 SF1001000005：派件中，归属鄞州万达车库站（宁波市鄞州区四明中路999号万达广场B2），司机李建国",
                text(again, com.xys.libzxing.R.id.tv_result));
        assertEquals("编号：001002", text(again, com.xys.libzxing.R.id.tv_num));
        // The reopened scanner stays open, ready for the next code.
        assertFalse(again.isFinishing());
    }
}

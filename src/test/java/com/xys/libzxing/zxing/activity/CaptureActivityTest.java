/*
 * Runs the scanner library's CaptureActivity under Robolectric with the shadow camera. The tests
 * feed codes or a raw preview frame, then read what the activity hands back through its result
 * code and result intent. In normal mode one code ends the scan; with isNormal false the activity
 * collects distinct codes until 完成 is pressed. Back and a refused camera permission both finish it
 * with no result intent.
 */
package com.xys.libzxing.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.obmelio.garagedelivery.AppTest;
import com.xys.libzxing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CaptureActivityTest extends AppTest {

    /** A QR frame ends the scanner with result, isNormal and type as MineActivity and MyDeliveryActivity read them. */
    @Test
    public void aCodeOnTheCameraIsReturnedWithItsTypeAndMode() throws Exception {
        // The type extra given at start comes back unchanged in the result.
        CaptureActivity capture = start(CaptureActivity.class, new Intent(app, CaptureActivity.class).putExtra("type", 1)).get();
        scan(capture, "E0005");
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent data = shadowOf(capture).getResultIntent();
        assertEquals("E0005", data.getExtras().getString("result"));
        assertTrue(data.getExtras().getBoolean("isNormal"));
        assertEquals(1, data.getExtras().getInt("type"));
    }

    /** A parcel label's 1D code held across the upright phone lies turned in the camera's landscape frame. */
    @Test
    public void aBarcodeAcrossThePortraitScreenIsRead() throws Exception {
        CaptureActivity capture = open(CaptureActivity.class);
        // The private camera field is read by reflection to get the preview size the frame must
        // match.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The barcode is drawn one module row high with a width of the preview height minus 40, so
        // its bars will run along the frame's height with a 20-pixel margin at each end.
        BitMatrix code = new MultiFormatWriter().encode("SF1001000005", BarcodeFormat.CODE_128, size.height - 40, 1);
        // Frames are YUV 4:2:0, so the buffer holds width × height luminance bytes plus half as
        // many for colour; a 640 × 480 preview, for example, gives 460800 bytes, and only the
        // first 307200 are written.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Row y is dark across its whole width when the code's module at y − 20 is set,
                // which turns the code so that its bars lie across the landscape frame.
                boolean dark = y >= 20 && y < size.height - 20 && code.get(y - 20, 0);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The shadow hands the frame to the preview callback the activity registered; the idle
        // then runs the result the decode posts to the main thread.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        assertEquals("SF1001000005", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    /** Warehouse round: the driver shown, each parcel listed once, 完成 returns them joined and isNormal false. */
    @Test
    public void theWarehouseRoundListsEachParcelOnceAndFinishesWithAll() throws Exception {
        // isNormal false switches to the warehouse round; the driver's name, ID and plate are
        // shown in one text, as checked just below.
        Intent intent = new Intent(app, CaptureActivity.class).putExtra("isNormal", false).putExtra("name", "李建国")
                .putExtra("ID", "D1001").putExtra("code", "浙B·A1234").putExtra("count", 3);
        CaptureActivity capture = start(CaptureActivity.class, intent).get();
        assertEquals("司机：李建国\n编号：D1001\n车牌：浙B·A1234", ((TextView) capture.findViewById(R.id.tv_driver)).getText().toString());
        scan(capture, "E0001");
        scan(capture, "E0002");
        // Scanning E0001 a second time adds nothing, so the list holds 2 codes and the activity
        // stays open until 完成 is pressed.
        scan(capture, "E0001");
        assertFalse(capture.isFinishing());
        assertEquals(2, ((ListView) capture.findViewById(R.id.lv_codes)).getAdapter().getCount());
        click(capture.findViewById(R.id.tv_finish));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The codes come back joined by commas in the order they were first scanned.
        assertEquals("E0001,E0002", shadowOf(capture).getResultIntent().getStringExtra("result"));
        assertFalse(shadowOf(capture).getResultIntent().getBooleanExtra("isNormal", true));
    }

    /** Back, or a refused camera, ends the scanner without a result. */
    @Test
    public void backOrARefusedCameraCancels() throws Exception {
        CaptureActivity capture = open(CaptureActivity.class);
        click(capture.findViewById(R.id.im_back));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        assertNull(shadowOf(capture).getResultIntent());

        // With the camera permission denied, the activity asks for it when it opens; the denial is
        // then delivered by hand through onRequestPermissionsResult.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        capture = open(CaptureActivity.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(capture).getLastRequestedPermission().requestedPermissions[0]);
        capture.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了权限", ShadowToast.getTextOfLatestToast());
        assertTrue(capture.isFinishing());
        assertNull(shadowOf(capture).getResultIntent());
    }
}

/*
 * Tests the driver application flow from the profile: a protocol screen, then
 * SwitchViewDemoActivity, a three-page form inside a MyScrollLayout whose current page is derived
 * from the scroll offset. Helpers fill page one, request a verification code and read it from
 * captured standard output, and fill photo slots by answering the camera or gallery request the
 * form starts. The first test walks the whole flow, including a refusal after the verified code
 * has been used elsewhere. The second checks each page's validation and how the back key steps
 * through the pages before closing the form.
 */
package com.obmelio.garagedelivery.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.apply.DevicePhotos;
import com.obmelio.garagedelivery.apply.ImageSelectActivity;
import com.obmelio.garagedelivery.apply.MyScrollLayout;
import com.obmelio.garagedelivery.apply.SwitchViewDemoActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class JoinActivityTest extends AppTest {

    /**
     * The phone typed on the form; the first test also registers with it on the backend to use up
     * its code.
     */
    private static final String PHONE = "13900000009";

    /** Protocol, then the three pages (code verified, four photos by camera and gallery), four uploads, JoinExpressDriver. */
    @Test
    public void joinShowsTheProtocolThenTheFormUploadsFourPhotosAndApplies() throws Exception {
        login(USER);
        // Seeds the device gallery with one PNG so the gallery picker has a first item to choose.
        DevicePhotos.add(app, "card.png", Bitmap.CompressFormat.PNG, 1000);
        click(open(MineActivity.class).findViewById(R.id.re_join));
        JoinActivity join = start(JoinActivity.class, waitForStarted()).get();
        // The \A delimiter makes next() return the whole raw resource as one token, so the
        // screen's text can be compared with the full file.
        String protocol = new Scanner(app.getResources().openRawResource(R.raw.protocol), "UTF-8").useDelimiter("\\A").next();
        assertTrue(protocol.startsWith("车库快递司机服务协议"));
        assertEquals(protocol, ((TextView) join.findViewById(R.id.tv_protocol_content)).getText().toString());
        click(join.findViewById(R.id.tv_join));
        // Tapping join starts the form and closes the protocol screen.
        assertTrue(join.isFinishing());

        SwitchViewDemoActivity form = start(SwitchViewDemoActivity.class, waitForStarted()).get();
        String code = sendCode(form, PHONE);
        fillPageOne(form, code);
        click(form.findViewById(R.id.tv_next));
        // Leaving page one is waited for, because the code is checked with the backend first.
        // Pages two and three advance at once, so tv_next1 is asserted immediately.
        waitFor(() -> page(form) == 1);
        photo(form, R.id.im_zheng, R.id.ll_zheng, true);
        photo(form, R.id.im_fan, R.id.ll_fan, false);
        click(form.findViewById(R.id.tv_next1));
        assertEquals(2, page(form));
        type(form, R.id.ed_car_num, "浙B12345");
        photo(form, R.id.im_driver, R.id.ll_im_driver, false);
        photo(form, R.id.im_driver_lis, R.id.ll_im_driver_lis, true);
        // the verified code was used meanwhile (a login on that phone): the application is refused;
        // with another phone verified, 提交 sends all four photos anew
        call("POST", "/api/User/Register", "Phone=" + PHONE + "&Code=" + code + "&Lng=121.55&Lat=29.87&ID=1");
        click(form.findViewById(R.id.tv_next2));
        waitForToast("验证码错误");
        // Two back presses step from page three back to page one, where the code field is.
        back(form);
        back(form);
        // Sixty seconds pass on the main looper so that any wait on the code button has run out
        // before it is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Only the phone and code change. The rest of page one and all four photos stay as they
        // were in the first attempt.
        type(form, R.id.ed_info_code, sendCode(form, "13900000008"));
        click(form.findViewById(R.id.tv_next));
        waitFor(() -> page(form) == 1);
        click(form.findViewById(R.id.tv_next1));
        click(form.findViewById(R.id.tv_next2));
        waitForToast("申请已提交，请等待审核");
        assertTrue(form.isFinishing());
        // The IsApplied flag on the logged-in user's profile confirms that the backend stored the
        // application.
        assertTrue(call("GET", "/api/User/Info", "").getJSONObject("Result").getBoolean("IsApplied"));
        // the 驾驶证 slot (im_driver, the gallery's png) goes out as DrivingPermit, the 行驶证 slot (a camera jpg) as CarPermit
        Map<String, String> applied = null;
        // Reads the backend's stored accounts by reflection to find the application saved for
        // USER. If no account matches, applied stays null and the asserts below fail with a
        // NullPointerException.
        for (Object account : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(backend, "data"), "Accounts")) {
            if (USER.equals(ReflectionHelpers.getField(account, "Phone"))) {
                applied = ReflectionHelpers.getField(account, "Application");
            }
        }
        // The stored name is used as the failure message, so a mismatch shows what was actually
        // uploaded.
        assertTrue(applied.get("DrivingPermit"), applied.get("DrivingPermit").endsWith(".png"));
        assertTrue(applied.get("CarPermit"), applied.get("CarPermit").endsWith(".jpg"));
    }

    /** Each page's checks (phone length, empty fields, a wrong code, missing photos, plate) hold it back; back steps the pages, also from a dot's page. */
    @Test
    public void eachPageRefusesMissingInputAndBackStepsThePages() throws Exception {
        login(USER);
        SwitchViewDemoActivity form = open(SwitchViewDemoActivity.class);
        // Ten digits, one short, so no code is requested and page one stays incomplete for the
        // next tap.
        type(form, R.id.ed_info_phone, "1390000000");
        click(form.findViewById(R.id.tv_info_get_code));
        assertEquals("请填写正确的手机号", toast());
        click(form.findViewById(R.id.tv_next));
        assertEquals("请先完善信息", toast());
        type(form, R.id.ed_info_phone, PHONE);
        String code = sendCode(form, PHONE);
        // Picks a four-digit code that is guaranteed to differ from the one sent, so the backend
        // must refuse it.
        fillPageOne(form, code.equals("0000") ? "1111" : "0000");
        click(form.findViewById(R.id.tv_next));
        waitForToast("验证码错误");
        assertEquals(0, page(form));
        type(form, R.id.ed_info_code, code);
        click(form.findViewById(R.id.tv_next));
        waitFor(() -> page(form) == 1);

        click(form.findViewById(R.id.tv_next1));
        // Page two needs both ID photos; one photo alone is still refused.
        assertEquals("请先选择图片", toast());
        photo(form, R.id.im_zheng, R.id.ll_zheng, true);
        click(form.findViewById(R.id.tv_next1));
        assertEquals("请先选择图片", toast());
        assertEquals(1, page(form));
        photo(form, R.id.im_fan, R.id.ll_fan, true);
        click(form.findViewById(R.id.tv_next1));
        assertEquals(2, page(form));
        photo(form, R.id.im_driver, R.id.ll_im_driver, true);
        photo(form, R.id.im_driver_lis, R.id.ll_im_driver_lis, true);
        // Both photos are present but the plate field was never typed, so page three is refused.
        click(form.findViewById(R.id.tv_next2));
        assertEquals("请先完善信息", toast());
        assertEquals(2, page(form));

        back(form);
        assertEquals(1, page(form));
        back(form);
        assertEquals(0, page(form));
        click(((LinearLayout) form.findViewById(R.id.llayout)).getChildAt(2));    // the third page's dot
        assertEquals(2, page(form));
        // Back from a page reached through its dot still steps one page at a time.
        back(form);
        assertEquals(1, page(form));
        back(form);
        assertEquals(0, page(form));
        assertFalse(form.isFinishing());
        // Back on the first page finishes the form.
        back(form);
        assertTrue(form.isFinishing());
    }

    /** Types the phone, taps "获取验证码" and reads the code the backend texts to it. */
    private String sendCode(SwitchViewDemoActivity form, String phone) throws Exception {
        type(form, R.id.ed_info_phone, phone);
        // System.out is captured only around the request and restored in finally, so the buffer
        // holds just what was printed while this code was sent.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            click(form.findViewById(R.id.tv_info_get_code));
            waitForToast("验证码获取成功");
        } finally {
            System.setOut(out);
        }
        // smsCode picks the code printed for this phone out of everything written during the
        // request.
        return smsCode(printed.toString("UTF-8"), phone);
    }

    /**
     * Fills the remaining page-one fields and the code. The phone is typed by sendCode, so page
     * one is only complete if sendCode ran first.
     */
    private static void fillPageOne(SwitchViewDemoActivity form, String code) {
        type(form, R.id.ed_name, "王小明");
        type(form, R.id.ed_person_num, "330203199001011234");
        type(form, R.id.ed_address, "宁波市海曙区中山西路1号");
        type(form, R.id.ed_work_address, "宁波市鄞州区天童南路5号");
        type(form, R.id.ed_info_code, code);
    }

    /** Taps a photo slot, picks camera or gallery in the sheet, and answers what the form starts. */
    private void photo(SwitchViewDemoActivity form, int slot, int placeholder, boolean camera) throws Exception {
        click(form.findViewById(slot));
        ArrayList<View> item = new ArrayList<>();
        // Finds the sheet's option by its visible label anywhere in the dialog's decor view.
        latestDialog().getWindow().getDecorView().findViewsWithText(item, camera ? "拍照" : "从手机相册选择", View.FIND_VIEWS_WITH_TEXT);
        click(item.get(0));
        // The request is read from the form's started-for-result queue so that receiveResult can
        // deliver the answer to that same request.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Stands in for the camera by writing a JPEG at the output URI the form supplied, then
            // returning RESULT_OK with null data, as a capture with EXTRA_OUTPUT does.
            DevicePhotos.write(new File(output.getPath()), Bitmap.CompressFormat.JPEG);
            shadowOf(form).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            ImageSelectActivity gallery = start(ImageSelectActivity.class, asked).get();
            GridView grid = gallery.findViewById(R.id.image_list);
            // Clicking position 0 picks the seeded PNG, and the gallery's own result is relayed to
            // the form.
            grid.performItemClick(null, 0, 0);
            shadowOf(form).receiveResult(asked, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        }
        // The slot's placeholder becomes invisible once a photo is shown, which marks the slot as
        // filled.
        assertEquals(View.INVISIBLE, form.findViewById(placeholder).getVisibility());
    }

    private static int page(SwitchViewDemoActivity form) {
        MyScrollLayout pages = form.findViewById(R.id.ScrollLayout);
        // Integer division of the scroll offset by the page width gives the page index; for
        // example, at width 480 an offset of 960 is page 2.
        return pages.getScrollX() / pages.getWidth();
    }

    private static void back(SwitchViewDemoActivity form) {
        // Both the down and the up event are sent, as a real key press would.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void type(SwitchViewDemoActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

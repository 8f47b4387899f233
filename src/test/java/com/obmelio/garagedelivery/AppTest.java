package com.obmelio.garagedelivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.tikt.tools.DEScoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: a fresh backend replacement on Api.BaseUrl for each test, the
 * permissions a user grants, and the waits that let its answers reach the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    public static final String USER = "13800000000";
    public static final String DRIVER = "13800000001";
    public static final String WAREHOUSE = "13800000002";

    /** The running test's name, for a dataFile() that differs between a class's tests. */
    @Rule
    public TestName test = new TestName();

    protected Backend backend;
    protected Application app;
    protected SharedPreferences sp;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(8090, dataFile());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sp = PreferenceManager.getDefaultSharedPreferences(app);
        // EventBus.getDefault() outlives a test, and with it the screens that earlier tests left open
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The data file the backend starts from; a test may hand it a changed copy. */
    protected String dataFile() throws Exception {
        return "stubs/backend/data.json";
    }

    /** A copy of the seed data with one text replaced, e.g. to mark a deposit paid. */
    protected static String dataWith(String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(from, json.contains(from));
        File copy = File.createTempFile("data", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        return copy.getPath();
    }

    /** Runs the main looper until the condition holds (answers come from the backend's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the latest toast shows this text. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity that the app starts. */
    protected Intent waitForStarted() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the backend as the app does (code from the printed SMS) and stores the login. */
    protected String login(String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            call("GET", "/api/VerifyCode/Send?phone=" + URLEncoder.encode(DEScoder.encrypt(phone), "UTF-8"), "");
        } finally {
            System.setOut(out);
        }
        String code = smsCode(printed.toString("UTF-8"), phone);
        JSONObject answer = call("POST", "/api/User/Register", "Phone=" + phone + "&Code=" + code + "&Lng=121.55&Lat=29.87&ID=1");
        JSONObject result = answer.getJSONObject("Result");
        sp.edit().putString("login", "1").putString("token", result.getString("Token"))
                .putInt("Identity", result.getInt("Identity")).commit();
        return result.getString("Token");
    }

    protected static String smsCode(String printed, String phone) {
        Matcher m = Pattern.compile("SMS to " + phone + ":.*?(\\d{4})").matcher(printed);
        assertTrue(printed, m.find());
        return m.group(1);
    }

    /** One request to the backend, as the logged-in user, for checking what a screen changed there. */
    protected JSONObject call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Api.BaseUrl + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", sp.getString("token", ""));
        if (method.equals("POST")) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream body = c.getOutputStream()) {
                body.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "");
        }
    }

    /** Shows the scanner's camera one preview frame of this text as a QR code (NV21, its preview size). */
    protected static void scan(Activity capture, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height) - 40;
        BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int cx = x - (size.width - side) / 2, cy = y - (size.height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

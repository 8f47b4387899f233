/*
 * Tests the SMS-code login screen against the test backend. The first test captures standard
 * output while the code is requested, and smsCode reads USER's code from what was printed. It then
 * checks the 60-second countdown on the get-code button, and that logging in stores the login flag
 * and profile in shared preferences and opens MainActivity. The second test checks that malformed
 * input is refused before any request and that a wrong code leaves nothing stored.
 */
package com.obmelio.garagedelivery.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.MainActivity;
import com.obmelio.garagedelivery.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends AppTest {

    /** Get a code (countdown, SMS sent), type it, log in: token and profile stored, the map home opens. */
    @Test
    public void codeThenLoginStoresTokenAndProfileAndOpensMain() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText(USER);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // System.out is swapped only around the request and restored in finally, so a failed wait
        // cannot leave later code writing into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            click(getCode);
            waitForToast("发送成功");
        } finally {
            System.setOut(out);
        }
        String code = smsCode(printed.toString("UTF-8"), USER);
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // Advancing the main looper's clock by sixty seconds runs the countdown to its end without
        // real waiting. The button text then resets and the button accepts clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        ((EditText) login.findViewById(R.id.ed_code)).setText(code);
        click(login.findViewById(R.id.tv_login));
        Intent next = waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1", sp.getString("login", ""));
        assertEquals("张小明", sp.getString("Name", ""));
        assertEquals(0, sp.getInt("Identity", -1));
        assertEquals("400-800-1234", sp.getString("Phone", ""));
        JSONObject info = call("GET", "/api/User/Info", "");
        assertEquals("1", info.getString("Status"));
        assertEquals(USER, info.getJSONObject("Result").getString("Phone"));
    }

    /** Rules: an 11-digit phone and a 4-character code before any request; a wrong code shows the server's message. */
    @Test
    public void shortPhoneAndCodeAreRefusedAndAWrongCodeShowsTheServerMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        EditText phone = login.findViewById(R.id.ed_login_phone);
        EditText code = login.findViewById(R.id.ed_code);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // Ten digits, one short of the eleven required.
        phone.setText("1380000000");
        click(getCode);
        waitForToast("请输入正确的手机号");
        assertEquals("获取验证码", getCode.getText().toString());

        phone.setText(USER);
        // Three characters, one short of the four required. The next attempt uses four characters,
        // which pass the local check but are rejected by the backend.
        code.setText("123");
        click(login.findViewById(R.id.tv_login));
        waitForToast("请输入正确的验证码");

        code.setText("1234");
        click(login.findViewById(R.id.tv_login));
        waitForToast("验证码错误");
        // The dialog shown during the request is closed again when the login fails.
        assertFalse(latestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // No token is stored after the failed login.
        assertEquals("", sp.getString("token", ""));
    }
}

/*
 * Pins how GetStatusUtil reads the server's JSON answers: Status, Result and Token come back as
 * text or null, and ShowMessage turns error codes into messages.
 */
package com.obmelio.garagedelivery.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GetStatusUtil's readings of the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class GetStatusUtilTest {

    @Test
    public void statusResultAndTokenAreReadAsText() {
        assertEquals("1", GetStatusUtil.getStatus("{\"Status\":1,\"Result\":\"ok\"}"));
        // Status reads the same whether the server sends it as a number or as a quoted string.
        assertEquals("40001", GetStatusUtil.getStatus("{\"Status\":\"40001\",\"Result\":\"登录已失效\"}"));
        assertNull(GetStatusUtil.getStatus("{\"Result\":\"ok\"}"));

        assertEquals("验证码错误", GetStatusUtil.getResult("{\"Status\":\"40010\",\"Result\":\"验证码错误\"}"));
        // An object or array Result comes back as its compact JSON text, not as a parsed value.
        assertEquals("{\"Token\":\"abc\",\"Identity\":1}",
                GetStatusUtil.getResult("{\"Status\":\"1\",\"Result\":{\"Token\":\"abc\",\"Identity\":1}}"));
        assertEquals("[1,2]", GetStatusUtil.getResult("{\"Status\":\"1\",\"Result\":[1,2]}"));

        assertEquals("abc", GetStatusUtil.getToken("{\"Status\":\"1\",\"Result\":{\"Token\":\"abc\",\"Identity\":1}}"));
        // Token is null both when Result lacks the key and when Result is a plain string, as in an
        // error answer.
        assertNull(GetStatusUtil.getToken("{\"Status\":\"1\",\"Result\":{\"Identity\":1}}"));
        assertNull(GetStatusUtil.getToken("{\"Status\":\"40010\",\"Result\":\"验证码错误\"}"));
    }

    /** A body that is not JSON (an error page, nothing) reads as null, as a missing key does. */
    @Test
    public void textThatIsNoJsonReadsAsNull() {
        assertNull(GetStatusUtil.getStatus("<html>502 Bad Gateway</html>"));
        assertNull(GetStatusUtil.getResult(""));
        assertNull(GetStatusUtil.getToken("<html>502 Bad Gateway</html>"));
    }

    @Test
    public void showMessageMapsTheErrorCodes() {
        // The codes 40001, 40006 and 40012 give the same token message; the success code "1" gives
        // null, so callers can show a message only when one exists.
        assertEquals("token error", GetStatusUtil.ShowMessage("40001", null));
        assertEquals("the phone number is incorrect", GetStatusUtil.ShowMessage("40002", null));
        assertEquals("token error", GetStatusUtil.ShowMessage("40006", null));
        assertEquals("incorrect password", GetStatusUtil.ShowMessage("40010", null));
        assertEquals("token error", GetStatusUtil.ShowMessage("40012", null));
        assertNull(GetStatusUtil.ShowMessage("1", null));
    }
}

/*
 * Checks the deposit refund screen: it shows the amount from the money extra, its account dialog
 * refuses an empty account, and a filled account files the refund so that the backend's ApplyBack
 * turns true. The seed marks the driver as paid, since the refund sits behind the deposit check.
 */
package com.obmelio.garagedelivery.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RefundActivityTest extends AppTest {

    /** D1001 has paid a 200 deposit (the refund sits behind the deposit check). */
    @Override
    protected String dataFile() throws Exception {
        return dataWith("\"IsPay\": false, \"Deposit\": 0, \"ApplyBack\": false, \"Average\": 4.5",
                "\"IsPay\": true, \"Deposit\": 200, \"ApplyBack\": false, \"Average\": 4.5");
    }

    /** The account dialog refuses an empty account, then SubmitDepositBack files the refund. */
    @Test
    public void refundRefusesAnEmptyAccountThenIsApplied() throws Exception {
        login(DRIVER);
        Intent intent = new Intent(app, RefundActivity.class).putExtra("money", 200f).putExtra("isPayBack", false);
        RefundActivity refund = start(RefundActivity.class, intent).get();
        assertEquals("￥200.0", ((TextView) refund.findViewById(R.id.id_refund_money)).getText().toString());

        // An empty account toasts and closes this dialog while the screen stays open; pressing the
        // refund button again then builds a fresh dialog.
        click(refund.findViewById(R.id.id_refund_btn));
        Dialog empty = latestDialog();
        click(empty.findViewById(R.id.id_btn));
        assertEquals("请输入退款帐号", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isShowing());
        assertFalse(refund.isFinishing());

        click(refund.findViewById(R.id.id_refund_btn));
        Dialog account = latestDialog();
        ((EditText) account.findViewById(R.id.id_alipay_num)).setText(" li@example.com ");
        click(account.findViewById(R.id.id_btn));
        // The account was typed with spaces around it; the toast must show it trimmed, with the
        // amount formatted to two decimals.
        waitForToast("退款申请已提交，200.00元将退至li@example.com");
        assertTrue(refund.isFinishing());
        assertTrue(call("GET", "/api/User/DriverInfo", "").getJSONObject("Result").getBoolean("ApplyBack"));
    }
}

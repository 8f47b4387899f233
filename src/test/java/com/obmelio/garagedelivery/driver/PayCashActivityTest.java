/*
 * Checks the deposit payment screen: it shows the amount passed as CurrentDeposit, and paying by
 * Alipay or WeChat must neither show a success dialog nor set the driver's IsPay at the backend.
 * isPay reads that flag through call after each attempt.
 */
package com.obmelio.garagedelivery.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayCashActivityTest extends AppTest {

    private boolean isPay() throws Exception {
        return call("GET", "/api/User/DriverInfo", "").getJSONObject("Result").getBoolean("IsPay");
    }

    /** SubmitDeposit by Alipay, then WeChat; the payment stand-ins answer unpaid, so no success and IsPay stays false. */
    @Test
    public void depositOrdersAreMadeButNothingIsPaid() throws Exception {
        login(DRIVER);
        Intent intent = new Intent(app, PayCashActivity.class).putExtra("CurrentDeposit", 200f);
        PayCashActivity pay = start(PayCashActivity.class, intent).get();
        assertEquals("￥200.0", ((TextView) pay.findViewById(R.id.tv_deposit)).getText().toString());

        click(pay.findViewById(R.id.ll_alipay));
        click(pay.findViewById(R.id.btn_pay));
        // The Alipay failure shows only as a log line tagged TAG with the message failure: and a
        // colon, while the screen stays open.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("failure: ")));
        assertNull(latestDialog());
        assertFalse(pay.isFinishing());
        assertFalse(isPay());

        click(pay.findViewById(R.id.ll_weixin));
        click(pay.findViewById(R.id.btn_pay));
        // The WeChat attempt finishes the screen without a toast or a dialog.
        waitFor(pay::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());
        assertFalse(isPay());
    }
}

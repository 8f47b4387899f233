/*
 * Stand-in for the Alipay payment helper (billing): no payment is made. pay answers later on the
 * main thread with failure(), so a listener set right after pay still gets it.
 */
package com.tikt.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AlipayTool {

    private payResultListener listener;

    public AlipayTool(Activity activity) {
    }

    public void pay(String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.failure();
                }
            }
        });
    }

    public void setPayResultListener(payResultListener listener) {
        this.listener = listener;
    }

    public interface payResultListener {
        void success();

        void aftersuccess();

        void failure();
    }
}

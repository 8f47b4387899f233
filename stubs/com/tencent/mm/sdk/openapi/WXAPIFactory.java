/*
 * Stand-in for the WeChat SDK's WXAPIFactory (billing): there is no WeChat client to talk to, so
 * the API it makes registers nothing and sends nothing; sendReq answers false and no payment is made.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}

/*
 * Initializes the Baidu map SDK, the Pgyer crash reporter and JPush once, when the application
 * process starts.
 */
package com.obmelio.garagedelivery;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.pgyersdk.crash.PgyCrashManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化百度地图sdk
        SDKInitializer.initialize(this);
        //注册崩溃收集
        PgyCrashManager.register(this);
        //初始化极光推送
        JPushInterface.init(this);
    }
}

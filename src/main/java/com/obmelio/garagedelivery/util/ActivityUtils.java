/*
 * Two static helpers for starting activities: one passes a Bundle of extras, and the other starts
 * a screen and then finishes the current one on the main thread.
 */
package com.obmelio.garagedelivery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityUtils {

    //带参数跳转
    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // Every key of extras is copied into the intent, so the started screen reads them from its
        // own intent.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * 跳转并关闭当前页面。可在子线程调用（启动页的 Timer），跳转放到主线程执行
     */
    public static void startActivityAndFinish(final Activity activity, final Class<?> cls) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, cls));
                // finish runs after startActivity in the same Runnable, so the old screen closes
                // only once the next one has been started.
                activity.finish();
            }
        });
    }
}

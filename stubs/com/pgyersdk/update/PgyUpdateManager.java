/*
 * Stand-in for the Pgyer SDK's update check: asks the update service named by the manifest's
 * application meta-data "PGYER_UPDATE_URL" (the backend replacement) for the latest build.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PgyUpdateManager {

    /**
     * Fetches the update URL on a background thread. On the main thread the listener gets
     * onUpdateAvailable(answer) when the answer has data.downloadURL, else onNoUpdateAvailable()
     * (also when the setting is missing or the request fails).
     */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        String url = null;
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                url = meta.getString("PGYER_UPDATE_URL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            url = null;
        }
        final String updateUrl = url;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                try {
                    if (updateUrl != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        fetch(updateUrl, out);
                        String text = out.toString("UTF-8");
                        JSONObject data = new JSONObject(text).optJSONObject("data");
                        if (data != null && data.optString("downloadURL").length() > 0) {
                            answer = text;
                        }
                    }
                } catch (Exception e) {
                    answer = null;
                }
                final String result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onUpdateAvailable(result);
                        } else {
                            listener.onNoUpdateAvailable();
                        }
                    }
                });
            }
        }).start();
    }

    /** GETs url and copies the body into out. */
    static void fetch(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Stand-in for the Pgyer SDK's UpdateManagerListener: the answers of PgyUpdateManager.register,
 * and the download of a new build, handed to the installer.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class UpdateManagerListener {

    /** info: the update service's JSON answer ({"data":{"versionCode":..,"downloadURL":..}}). */
    public abstract void onUpdateAvailable(String info);

    public abstract void onNoUpdateAvailable();

    /**
     * Downloads url on a background thread into the activity's external Downloads dir, then on the
     * main thread opens it with ACTION_VIEW as an APK. A failed download is only logged.
     */
    public static void startDownloadTask(final Activity activity, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (dir == null) {
                        throw new IOException("no external storage");
                    }
                    String name = Uri.parse(url).getLastPathSegment();
                    final File file = new File(dir, name == null ? "update.apk" : name);
                    OutputStream out = new FileOutputStream(file);
                    try {
                        PgyUpdateManager.fetch(url, out);
                    } finally {
                        out.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    Log.e("PgyUpdate", "download failed: " + url, e);
                }
            }
        }).start();
    }
}

/*
 * Stand-in for the Pgyer SDK's crash collector: an uncaught exception's trace is appended to
 * crash.log in the app's files dir instead of being uploaded, then passed on to the handler that
 * was installed before.
 */
package com.pgyersdk.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class PgyCrashManager {

    public static void register(Context context) {
        final File file = new File(context.getFilesDir(), "crash.log");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                try {
                    PrintWriter out = new PrintWriter(new FileWriter(file, true));
                    out.println("Thread " + thread.getName() + ", " + System.currentTimeMillis());
                    e.printStackTrace(out);
                    out.close();
                } catch (IOException ignored) {
                    // The trace is lost, the exception still goes on.
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}

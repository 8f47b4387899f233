/*
 * Stand-in for the helper library's Count60s: a countdown on a "get code" button. While it runs the
 * view shows the seconds left (e.g. "59s") and cannot be clicked; at the end it shows text again
 * and is clickable.
 */
package com.tikt.tools;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

public class Count60s extends CountDownTimer {

    private final TextView view;
    private final String text;

    /** total and step in milliseconds; text is shown again when the countdown ends. */
    public Count60s(TextView view, Activity activity, long total, long step, String text) {
        super(total, step);
        this.view = view;
        this.text = text;
        // Not clickable from now on, so a second tap before the first tick starts no second timer.
        view.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setClickable(true);
    }
}

/*
 * Stand-in for the helper library's TimeTool: time stamps in milliseconds and their text forms,
 * in the device's time zone.
 */
package com.tikt.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTool {

    /** "yyyy-MM-dd HH:mm" text to milliseconds; 0 when the text does not match. */
    public static long getDate2TimeStamp1(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Milliseconds to text in the given SimpleDateFormat pattern. */
    public static String getTimeStamp2Date(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Now, in milliseconds. */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}

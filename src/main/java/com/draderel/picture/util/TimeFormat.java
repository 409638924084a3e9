/*
 * Formats a millisecond count as hh:mm:ss and drops the leftover milliseconds. For example,
 * 3723999 gives 01:02:03, and hours do not wrap at 24.
 */
package com.draderel.picture.util;

public class TimeFormat {
    public static String format(int milliseconds) {
        int hours, minutes, seconds;
        int totalSeconds = milliseconds / 1000;
        hours = totalSeconds / 3600;
        minutes = totalSeconds % 3600 / 60;
        seconds = totalSeconds % 60;
        return String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
    }
}

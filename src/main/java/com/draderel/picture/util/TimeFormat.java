package com.draderel.picture.util;

public class TimeFormat {
    public static String format(int milliseconds) {
        String formattedTime = null;
        int hours, minutes, seconds;
        int seconds1 = milliseconds / 1000;
        hours = seconds1 / 3600;
        minutes = seconds1 % 3600 / 60;
        seconds = seconds1 % 60;
        formattedTime = String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
        return formattedTime;
    }
}

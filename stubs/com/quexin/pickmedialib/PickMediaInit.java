// Stand-in for pickmedialib's helpers (com.quexin.pickmedialib.PickMediaInit), as the app calls them.
package com.quexin.pickmedialib;

import java.util.Locale;

public class PickMediaInit {

    /**
     * The size as text: 512B, 1.2KB, 3.4MB, 1.0GB.
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * The file name without its extension.
     */
    public static String formatFileName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}

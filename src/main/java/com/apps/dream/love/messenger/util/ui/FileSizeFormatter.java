/*
 * Formats a byte count as text: below 1024 it stays in bytes, otherwise it is scaled by 1024 per
 * unit, up to GB, with one decimal.
 */
package com.apps.dream.love.messenger.util.ui;

import java.util.Locale;

/**
 * Readable file sizes, e.g. 512 B, 1.5 KB, 20.0 MB.
 */
public final class FileSizeFormatter {

    private static final String[] UNITS = {"KB", "MB", "GB"};

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes / 1024.0;
        int unit = 0;
        // The loop stops at GB, so 2 TB prints as 2048.0 GB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }
}

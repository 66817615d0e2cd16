/*
 * Formats a byte count for display as a number and a unit. It divides by 1024 until the value is
 * below 1024 or the largest unit is reached.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.util.Pair;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class FileUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    @Inject
    public FileUtils() {
    }

    /**
     * Splits a byte count into a number and its unit, e.g. 1536 into ("1.5", "KB").
     */
    public Pair<String, String> getReadableFileSize(long bytes) {
        double size = bytes;
        int unit = 0;
        // The loop stops at TB, so 2048 TB stays in TB as 2048 instead of running past the table;
        // negative counts never enter the loop and stay in B.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // The pattern keeps at most one decimal and a grouping separator, and both separators
        // follow the default locale.
        return new Pair<>(new DecimalFormat("#,##0.#").format(size), UNITS[unit]);
    }
}

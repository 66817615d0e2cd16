/*
 * Times spans with one static map from category plus label to a start time in milliseconds. The
 * start call stores the time; the end call removes it and logs the difference.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs how long a labelled span took. A span is paired by its category and label, so the start and
 * end calls must pass identical strings.
 */
public class PerformanceLogger {

    public static String ENTITY_ID = " entityId: ";

    private static final String TAG = "Performance";
    /**
     * Keys are joined without a separator, so ("ab","c") and ("a","bc") collide, and restarting a
     * key overwrites its earlier start.
     */
    private static final Map<String, Long> _starts = new HashMap<>();

    public static synchronized void startTimeStamp(String category, String label) {
        _starts.put(category + label, System.currentTimeMillis());
    }

    public static synchronized void endTimeStamp(String category, String label) {
        Long start = _starts.remove(category + label);
        // An unmatched end, or a second end for the same span, logs nothing.
        if (start != null) {
            Log.i(TAG, category + ": " + label + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}

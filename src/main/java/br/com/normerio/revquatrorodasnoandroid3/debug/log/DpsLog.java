/*
 * Static logging front end. Every level method builds a tag from the category and a message from a
 * format string plus its arguments, then passes both to android.util.Log. Formatting is skipped
 * when there are no arguments, and getName gives entities a null-proof label for these messages.
 */
package br.com.normerio.revquatrorodasnoandroid3.debug.log;

import br.com.normerio.revquatrorodasnoandroid3.model.Entity;

import android.util.Log;

/**
 * Static logging in {@link java.util.Formatter} style. Each line goes to {@link Log} under the tag
 * "Dps." plus the category name.
 */
public final class DpsLog {

    private static final String TAG_PREFIX = "Dps.";

    private DpsLog() {
    }

    public static void v(DpsLogCategory category, String format, Object... args) {
        Log.v(tag(category), format(format, args));
    }

    public static void d(DpsLogCategory category, String format, Object... args) {
        Log.d(tag(category), format(format, args));
    }

    public static void i(DpsLogCategory category, String format, Object... args) {
        Log.i(tag(category), format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(tag(category), format(format, args));
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(tag(category), format(format, args));
    }

    /**
     * The throwable goes to Log.e as its own argument, so its stack trace is logged under the
     * message.
     */
    public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.e(tag(category), format(format, args), throwable);
    }

    /**
     * A short readable name of an entity for log lines: its type and its id.
     */
    public static String getName(Entity entity) {
        if (entity == null) {
            // A null entity still gets a label, so callers can log it without checking first.
            return "null";
        }
        return entity.getType() + " " + entity.getId();
    }

    private static String tag(DpsLogCategory category) {
        // Example: PINNING gives the tag "Dps.PINNING".
        return TAG_PREFIX + category.name();
    }

    /**
     * A message without arguments is taken as it is, so a literal '%' in it is kept.
     */
    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        // Example: "Unpinning Collection %s" with "c1" gives "Unpinning Collection c1"; a format
        // that doesn't match its arguments throws from String.format here.
        return String.format(format, args);
    }
}

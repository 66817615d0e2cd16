/*
 * Log areas; DpsLog appends each constant's name() to "Dps." to form the Android log tag, so
 * renaming a constant changes its tag.
 */
package br.com.normerio.revquatrorodasnoandroid3.debug.log;

/**
 * The area a log line belongs to. It becomes part of the Android log tag.
 */
public enum DpsLogCategory {
    ACTIVITY,
    AUTHENTICATION,
    CONTENT_UPDATE,
    DATABASE,
    ENTITLEMENT,
    PERFORMANCE,
    PINNING,
    PREFLIGHT,
    VIEW_CONTROLLER
}

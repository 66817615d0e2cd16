/*
 * Holds only a static Context, which the graph sets through static injection; instances carry no
 * state of their own.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.content.Context;

import javax.inject.Inject;

/**
 * URI helpers; the graph injects the application context at start.
 */
public class UriUtils {

    @Inject
    static Context _context;
}

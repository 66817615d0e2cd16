/*
 * Gives the PDF code a static application context, which dependency injection fills at startup.
 */
package br.com.normerio.revquatrorodasnoandroid3.pdf;

import android.content.Context;

import javax.inject.Inject;

/**
 * Holds the application context for the PDF library; the graph injects it at start.
 */
public class MuPdfLibrary {

    @Inject
    static Context _context;
}

package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

/**
 * Stand-in for the PDF renderer's application class, which is not available here. The app's graph
 * only injects its static context at start; nothing else of the renderer is used.
 */
public class ARApp {

    @Inject
    static Context _context;
}

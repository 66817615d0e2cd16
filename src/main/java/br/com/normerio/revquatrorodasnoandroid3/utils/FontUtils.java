/*
 * An empty injectable class: the graph builds it through its @Inject constructor, and it holds no
 * state.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import javax.inject.Inject;

public class FontUtils {
    @Inject
    public FontUtils() {
    }
}

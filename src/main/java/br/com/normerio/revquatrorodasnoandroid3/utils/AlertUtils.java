/*
 * An empty class the graph can build through its injectable constructor.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import javax.inject.Inject;

public class AlertUtils {
    @Inject
    public AlertUtils() {
    }
}

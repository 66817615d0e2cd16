/*
 * An injectable holder for article events with no state or behaviour.
 */
package br.com.normerio.revquatrorodasnoandroid3.analytics;

import javax.inject.Inject;

public class ArticleEvents {
    @Inject
    public ArticleEvents() {
    }
}

/*
 * A referral metrics object with no state; ApplicationModule makes a new one on each call.
 */
package br.com.normerio.revquatrorodasnoandroid3.analytics.metrics;

/**
 * Referral metrics; provided by ApplicationModule.provideReferralMetrics().
 */
public class ReferralMetrics {
    public ReferralMetrics() {
    }
}

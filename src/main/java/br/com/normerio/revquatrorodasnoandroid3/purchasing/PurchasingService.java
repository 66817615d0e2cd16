/*
 * Has only a constructor that takes the settings and keeps no state, so every instance behaves the
 * same and nothing here records a purchase.
 */
package br.com.normerio.revquatrorodasnoandroid3.purchasing;

import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;

/**
 * In-app purchasing. This build has no app store: nothing is bought, so every product stays
 * unpaid. Provided by ApplicationModule.providePurchasingService(SettingsService).
 */
public class PurchasingService {

    public PurchasingService(SettingsService settingsService) {
    }
}

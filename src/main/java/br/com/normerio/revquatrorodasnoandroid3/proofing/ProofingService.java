/*
 * Holds a class-wide SettingsService in a static field, which stays null until the graph performs
 * its static injection.
 */
package br.com.normerio.revquatrorodasnoandroid3.proofing;

import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;

import javax.inject.Inject;

/**
 * Proofing support of the preview app; the graph injects the settings at start.
 */
public class ProofingService {

    @Inject
    static SettingsService _settingsService;
}

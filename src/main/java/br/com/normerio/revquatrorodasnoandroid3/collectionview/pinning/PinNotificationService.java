/*
 * Holds one statically injected PinUtils, which stays null until the graph performs its static
 * injections.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning;

import javax.inject.Inject;

/**
 * Home of the pin download notifications. The application graph injects it statically; nothing in
 * the app starts it yet, so it holds only the helper that dismisses those notifications.
 */
public class PinNotificationService {

    @Inject static PinUtils _pinUtils;
}

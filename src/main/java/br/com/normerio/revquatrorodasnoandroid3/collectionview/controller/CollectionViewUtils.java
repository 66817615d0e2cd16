/*
 * An injectable helper class for the collection screen, with no instance state.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;

import javax.inject.Inject;

/**
 * Helpers of the collection screen. Statically injected at start.
 */
public class CollectionViewUtils {

    /**
     * Static, so one value serves every instance, and it stays null until static injection has
     * run.
     */
    @Inject
    static DeviceUtils _deviceUtils;

    @Inject
    public CollectionViewUtils() {
    }
}

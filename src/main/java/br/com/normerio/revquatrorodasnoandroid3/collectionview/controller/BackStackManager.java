/*
 * An empty holder with only a no-argument constructor; a NavigationController keeps a reference to
 * one.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

/**
 * The back stack of one collection screen, shared by its context and its navigation controller.
 */
public class BackStackManager {

    public BackStackManager() {
    }
}

package br.com.normerio.revquatrorodasnoandroid3.articlemodel;

/**
 * An interactive element placed on an article page; CollectionContext caches a view model for each.
 */
public class Overlay {
}

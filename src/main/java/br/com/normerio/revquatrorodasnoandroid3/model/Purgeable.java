/*
 * Single-method contract: a purgeable item only has to report its id.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

/**
 * Stored content that may be purged once nothing blocks it (see PurgeManager).
 */
public interface Purgeable {

    String getId();
}

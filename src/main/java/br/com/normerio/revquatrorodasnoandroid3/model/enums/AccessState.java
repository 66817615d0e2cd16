/*
 * Enum with a single constant, FREE; no other access level exists.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.enums;

/**
 * Who may open a dynamic content.
 */
public enum AccessState {
    FREE
}

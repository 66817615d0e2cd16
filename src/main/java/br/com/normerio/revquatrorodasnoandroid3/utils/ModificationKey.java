/*
 * Has no fields, and equals is not overridden, so keys are told apart only by identity.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

/**
 * A token naming one writer. An operation passes its key to the model setters it calls.
 */
public class ModificationKey {

    public ModificationKey() {
    }
}

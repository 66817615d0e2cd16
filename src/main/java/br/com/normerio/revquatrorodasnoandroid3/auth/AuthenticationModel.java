/*
 * An injectable sign-in model with no fields or methods of its own.
 */
package br.com.normerio.revquatrorodasnoandroid3.auth;

import javax.inject.Inject;

/**
 * The user's sign-in state as the collection screen's controllers see it.
 */
public class AuthenticationModel {

    @Inject
    public AuthenticationModel() {
    }
}

package br.com.normerio.revquatrorodasnoandroid3.auth;

/**
 * What signs the user in; EntitlementService implements it and ApplicationModule provides it.
 */
public interface AuthenticationProvider {
}

/*
 * Holds only a statically injected SignalFactory shared by every CardMatrix; the class defines no
 * instance state or methods.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

import javax.inject.Inject;

/**
 * The grid of cards of a browse page. Nothing builds one yet; the class is one of the application
 * graph's static injections.
 */
public class CardMatrix {

    @Inject
    static SignalFactory _signalFactory;
}

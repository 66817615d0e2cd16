/*
 * Shares one signal factory across all instances through a static field, which stays null until
 * the graph's static injection runs.
 */
package br.com.normerio.revquatrorodasnoandroid3.signal.collection;

import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

import javax.inject.Inject;

/**
 * Named in the graph's static injections; it holds only its injected signal factory.
 */
public class SignalingArrayList {

    @Inject
    static SignalFactory _signalFactory;
}

package br.com.normerio.revquatrorodasnoandroid3.signal.collection;

import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

import javax.inject.Inject;

/**
 * A map that signals its changes; the graph injects its signal factory at start.
 */
public class SignalingHashMap {

    @Inject
    static SignalFactory _signalFactory;
}

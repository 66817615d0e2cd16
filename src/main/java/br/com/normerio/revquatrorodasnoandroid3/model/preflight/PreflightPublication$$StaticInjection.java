/*
 * Sets PreflightPublication's static _signalFactory from the object graph once attach has looked
 * it up. PreflightPublication.init uses that field to create each instance's logo-changed signal,
 * so inject must run before any publication is constructed or deserialized.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.preflight;

import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class PreflightPublication$$StaticInjection extends StaticInjection {
  private Binding<SignalFactory> _signalFactory;

  @Override
  public void attach(Linker linker) {
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory", PreflightPublication.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    PreflightPublication._signalFactory = _signalFactory.get();
  }
}

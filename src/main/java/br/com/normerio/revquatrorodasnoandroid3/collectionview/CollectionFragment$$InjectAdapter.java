/*
 * Lets Dagger build and fill in a CollectionFragment. attach resolves a binding through the linker
 * for each of the nine injected dependencies. getDependencies reports those bindings to the object
 * graph as members-injection dependencies. get and injectMembers then copy the resolved instances
 * into the fragment's fields. attach must run before get or injectMembers, since until then every
 * binding field is null.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview;

import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewUtils;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CollectionFragment$$InjectAdapter extends Binding<CollectionFragment> implements MembersInjector<CollectionFragment>, Provider<CollectionFragment> {
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<CollectionViewUtils> _collectionViewUtils;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ChromeCustomization> _chromeCustomization;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<ViewFactory> _viewFactory;
  private Binding<PinManager> _pinManager;

  /**
   * Registers under the fragment's class-name key for provision and under the members/-prefixed
   * key for field injection; the false flag marks it as not a singleton, so each get builds a new
   * fragment.
   */
  public CollectionFragment$$InjectAdapter() {
    super("br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionFragment", "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionFragment", false, CollectionFragment.class);
  }

  /**
   * Each requestBinding looks up the dependency by its fully qualified type name, records
   * CollectionFragment as the class that needs it, and loads it through this adapter's class
   * loader.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory", CollectionFragment.class, getClass().getClassLoader());
    _collectionViewUtils = (Binding<CollectionViewUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewUtils", CollectionFragment.class, getClass().getClassLoader());
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory", CollectionFragment.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization", CollectionFragment.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils", CollectionFragment.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor", CollectionFragment.class, getClass().getClassLoader());
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils", CollectionFragment.class, getClass().getClassLoader());
    _viewFactory = (Binding<ViewFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory", CollectionFragment.class, getClass().getClassLoader());
    _pinManager = (Binding<PinManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager", CollectionFragment.class, getClass().getClassLoader());
  }

  /**
   * All nine go into injectMembersBindings and none into getBindings, because the fragment is
   * created with its no-argument constructor and only its fields are injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_collectionViewUtils);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_chromeCustomization);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_viewFactory);
    injectMembersBindings.add(_pinManager);
  }

  /**
   * Creates the fragment with its no-argument constructor and then injects its fields, so a caller
   * of get receives a fully populated instance.
   */
  @Override
  public CollectionFragment get() {
    CollectionFragment result = new CollectionFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns each field from its binding's get in declaration order; because it only writes fields,
   * it can also fill a fragment that was created somewhere else.
   */
  @Override
  public void injectMembers(CollectionFragment object) {
    object._controllerFactory = _controllerFactory.get();
    object._collectionViewUtils = _collectionViewUtils.get();
    object._signalFactory = _signalFactory.get();
    object._chromeCustomization = _chromeCustomization.get();
    object._deviceUtils = _deviceUtils.get();
    object._executor = _executor.get();
    object._threadUtils = _threadUtils.get();
    object._viewFactory = _viewFactory.get();
    object._pinManager = _pinManager.get();
  }
}

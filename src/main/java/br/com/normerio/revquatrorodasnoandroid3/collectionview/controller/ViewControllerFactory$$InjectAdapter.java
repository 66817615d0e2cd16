/*
 * Builds and fills ViewControllerFactory instances for Dagger 1's runtime graph without using
 * reflection. The linker first calls attach, which looks up one binding per injected dependency by
 * its fully qualified type name and keeps it in a field. getDependencies then reports those same
 * bindings so the graph knows what this binding depends on. After linking, get creates the factory
 * through its no-argument constructor and hands it to injectMembers, which copies each
 * dependency's current instance into the matching field of the factory. The binding fields are the
 * only state, shared by get and injectMembers, and they stay null until attach has run.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.BannerEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.PreferencesService;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for
 * {@code br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory}.
 */
public final class ViewControllerFactory$$InjectAdapter extends Binding<ViewControllerFactory>
        implements MembersInjector<ViewControllerFactory>, Provider<ViewControllerFactory>{

  private Binding<SignalFactory> _signalFactory;
  private Binding<ArticleViewUtils> _articleViewUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<ViewFactory> _viewFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<CollectionEvents> _collectionEvents;
  private Binding<ArticleEvents> _articleEvents;
  private Binding<BannerEvents> _bannerEvents;
  private Binding<ReferralMetrics> _referralMetrics;
  private Binding<EntitlementService> _entitlementService;
  private Binding<AuthenticationModel> _authenticationModel;
  private Binding<PreferencesService> _preferencesService;
  private Binding<PurgeManager> _purgeManager;
  private Binding<SearchEvents> _searchEvents;
  private Binding<PinManager> _pinManager;
  private Binding<FontUtils> _fontUtils;
  private Binding<ChromeCustomization> _chromeCustomization;

  /**
   * Creates a new binding to {@code br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory}, injecting
   * its members.
   */
  @SuppressWarnings("unchecked")
  public ViewControllerFactory$$InjectAdapter() {
    // The first key is the provide key, the plain class name used when something asks for a
    // ViewControllerFactory. The second key, prefixed with members/, is the key for injecting
    // members into an existing instance. The true argument marks the binding as a singleton,
    // matching the @Singleton annotation on the class, so the graph hands out one shared instance.
    // The class literal is passed as the object that requires this binding.
    super("br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory", "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory", true, br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class);
  }

  /**
   * Attaches this adapter to a {@code Linker}, requesting and holding on to the binding of every
   * injected member.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request uses the dependency's fully qualified type name as the key, names
    // ViewControllerFactory as the requester, and passes this adapter's class loader so the
    // dependency class is looked up through the same loader. The returned binding may not be
    // linked yet, because the linker resolves it later. That is why get() is called on these
    // fields only inside injectMembers, which runs after linking is complete.
    _signalFactory = (Binding<SignalFactory>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _articleViewUtils = (Binding<ArticleViewUtils>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ArticleViewUtils", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _viewFactory = (Binding<ViewFactory>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _collectionEvents = (Binding<CollectionEvents>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _articleEvents = (Binding<ArticleEvents>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _bannerEvents = (Binding<BannerEvents>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.BannerEvents", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _referralMetrics = (Binding<ReferralMetrics>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _entitlementService = (Binding<EntitlementService>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _authenticationModel = (Binding<AuthenticationModel>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _preferencesService = (Binding<PreferencesService>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.PreferencesService", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _purgeManager = (Binding<PurgeManager>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _searchEvents = (Binding<SearchEvents>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _pinManager = (Binding<PinManager>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization", br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's full set of direct dependencies.
   *
   * @param getBindings the mapping to populate with "get" bindings.
   * @param injectMembersBindings the mapping to populate with "injectMembers" bindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All twenty bindings go into injectMembersBindings and none go into getBindings. The
    // constructor takes no arguments, so every dependency arrives through a field. The graph reads
    // these two sets to learn this binding's direct dependencies.
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_articleViewUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_viewFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_collectionEvents);
    injectMembersBindings.add(_articleEvents);
    injectMembersBindings.add(_bannerEvents);
    injectMembersBindings.add(_referralMetrics);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_authenticationModel);
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_purgeManager);
    injectMembersBindings.add(_searchEvents);
    injectMembersBindings.add(_pinManager);
    injectMembersBindings.add(_fontUtils);
    injectMembersBindings.add(_chromeCustomization);
  }

  /**
   * Returns a provided instance.
   *
   * @return a fully-injected instance.
   */
  @Override public ViewControllerFactory get() {
    // Construction and injection happen as two separate steps. The no-argument constructor leaves
    // every injected field null, and injectMembers assigns all twenty before the instance is
    // returned, so callers of get never receive a factory whose fields were skipped.
    ViewControllerFactory result = new ViewControllerFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given object.
   *
   * @param object The object
   */
  @Override public void injectMembers(ViewControllerFactory object) {
    // Each assignment calls get on the stored binding, so each field receives whatever that
    // dependency's binding provides at this moment. Direct field writes compile only because the
    // fields in ViewControllerFactory are package-private and this adapter is in the same package.
    // Making any of those fields private would break this method.
    object._signalFactory = _signalFactory.get();
    object._articleViewUtils = _articleViewUtils.get();
    object._settingsService = _settingsService.get();
    object._threadUtils = _threadUtils.get();
    object._executor = _executor.get();
    object._deviceUtils = _deviceUtils.get();
    object._viewFactory = _viewFactory.get();
    object._networkUtils = _networkUtils.get();
    object._collectionEvents = _collectionEvents.get();
    object._articleEvents = _articleEvents.get();
    object._bannerEvents = _bannerEvents.get();
    object._referralMetrics = _referralMetrics.get();
    object._entitlementService = _entitlementService.get();
    object._authenticationModel = _authenticationModel.get();
    object._preferencesService = _preferencesService.get();
    object._purgeManager = _purgeManager.get();
    object._searchEvents = _searchEvents.get();
    object._pinManager = _pinManager.get();
    object._fontUtils = _fontUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
  }

}

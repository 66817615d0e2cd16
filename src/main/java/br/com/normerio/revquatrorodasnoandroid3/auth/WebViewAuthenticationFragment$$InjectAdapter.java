/*
 * Dagger binding that fills the eight injected fields of WebViewAuthenticationFragment and can
 * also create new instances of it. The linker calls attach first to resolve one binding per
 * dependency key; until then every binding field is null, so get and injectMembers only work after
 * attach. getDependencies reports all eight bindings as members-injection dependencies. get builds
 * a fragment with its no-argument constructor and hands it to injectMembers, which copies each
 * binding's current value into the matching fragment field.
 */
package br.com.normerio.revquatrorodasnoandroid3.auth;

import br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.web.WebViewUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as binding, members injector and provider for the same type, so a single object covers
 * both field injection and instance creation.
 */
public final class WebViewAuthenticationFragment$$InjectAdapter extends Binding<WebViewAuthenticationFragment> implements MembersInjector<WebViewAuthenticationFragment>, Provider<WebViewAuthenticationFragment> {
  /**
   * Each field holds the resolved binding for one injected fragment field; it is assigned in
   * attach and read in injectMembers.
   */
  private Binding<EntitlementService> _entitlementService;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<AnalyticsTracker> _analyticsTracker;
  private Binding<WebViewUtils> _webViewUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<HttpUtils> _httpUtils;
  private Binding<ChromeCustomization> _chromeCustomization;
  private Binding<FontUtils> _fontUtils;

  public WebViewAuthenticationFragment$$InjectAdapter() {
    // The first key names the type for provision, the second prefixes it with "members/" for field
    // injection, and false marks it as not a singleton, so each get call returns a new fragment.
    super("br.com.normerio.revquatrorodasnoandroid3.auth.WebViewAuthenticationFragment", "members/br.com.normerio.revquatrorodasnoandroid3.auth.WebViewAuthenticationFragment", false, WebViewAuthenticationFragment.class);
  }

  /**
   * Looks up each dependency by its fully qualified class name, passing the fragment class as the
   * requester and this adapter's class loader for loading the matching bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _analyticsTracker = (Binding<AnalyticsTracker>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _webViewUtils = (Binding<WebViewUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.web.WebViewUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _httpUtils = (Binding<HttpUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
  }

  /**
   * All eight go into the members-injection set and none into the get set, because get uses the
   * plain constructor and every dependency arrives through fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_analyticsTracker);
    injectMembersBindings.add(_webViewUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_httpUtils);
    injectMembersBindings.add(_chromeCustomization);
    injectMembersBindings.add(_fontUtils);
  }

  /**
   * Every call creates a separate fragment and fully injects it before returning it.
   */
  @Override
  public WebViewAuthenticationFragment get() {
    WebViewAuthenticationFragment result = new WebViewAuthenticationFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Each assignment calls the binding's get at injection time, so the values come from whatever
   * the linked bindings supply at that moment.
   */
  @Override
  public void injectMembers(WebViewAuthenticationFragment object) {
    object._entitlementService = _entitlementService.get();
    object._deviceUtils = _deviceUtils.get();
    object._analyticsTracker = _analyticsTracker.get();
    object._webViewUtils = _webViewUtils.get();
    object._executor = _executor.get();
    object._httpUtils = _httpUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
    object._fontUtils = _fontUtils.get();
  }
}

/*
 * Injects seventeen service dependencies into a CollectionViewController's fields through Dagger's
 * members-injection binding. attach asks the Linker for one binding per dependency type, keyed by
 * the type's fully qualified name and requested on behalf of CollectionViewController.
 * getDependencies reports all of them as members-injection dependencies. injectMembers then copies
 * each binding's current value into the matching field of the target. The binding fields stay null
 * until attach runs, so attach must come before the other two methods.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.content.MediaPlaybackManager;
import br.com.normerio.revquatrorodasnoandroid3.content.MemoryManager;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.placeholder.peekaboo.PeekabooManager;
import br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;
import br.com.normerio.revquatrorodasnoandroid3.webview.DpsCordovaWebViewFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * ADAPTER DO DAGGER QUE FAZ A INJEÇÃO DE MEMBROS NA COLLECTIONVIEWCONTROLLER.
 */
public final class CollectionViewController$$InjectAdapter extends Binding<CollectionViewController> implements MembersInjector<CollectionViewController> {
    /**
     * One binding per injected field; each is assigned in attach and read in getDependencies and
     * injectMembers.
     */
    private Binding<PinManager> _pinManager;
    private Binding<BackgroundExecutor> _executor;
    private Binding<ThreadUtils> _threadUtils;
    private Binding<EntityFactory> _entityFactory;
    private Binding<ViewFactory> _viewFactory;
    private Binding<DpsCordovaWebViewFactory> _webViewFactory;
    private Binding<ViewControllerFactory> _controllerFactory;
    private Binding<MemoryManager> _memoryManager;
    private Binding<PeekabooManager> _peekabooManager;
    private Binding<MediaPlaybackManager> _mediaManager;
    private Binding<NetworkUtils> _networkUtils;
    private Binding<EntitlementService> _entitlementService;
    private Binding<AuthenticationModel> _authenticationModel;
    private Binding<ApplicationDownloadManager> _applicationDownloadManager;
    private Binding<CollectionViewUtils> _collectionViewUtils;
    private Binding<OperationFactory> _operationFactory;
    private Binding<OperationManager> _operationManager;

    /**
     * Dagger's Binding constructor gets no provide key, so this binding never supplies controller
     * instances; the "members/" key marks it as the members injector for that class, false marks
     * it as not a singleton, and the class is recorded as the requester.
     */
    public CollectionViewController$$InjectAdapter() {
        super(null, "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewController", false, CollectionViewController.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each key is the dependency's fully qualified class name and must match the key its
        // provider is bound under for linking to resolve it; the cast is unchecked, so a binding
        // of the wrong type would fail only when its value is assigned in injectMembers.
        _executor = (Binding<BackgroundExecutor>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor", CollectionViewController.class, getClass().getClassLoader());
        _entityFactory = (Binding<EntityFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory", CollectionViewController.class, getClass().getClassLoader());
        _viewFactory = (Binding<ViewFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory", CollectionViewController.class, getClass().getClassLoader());
        _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory", CollectionViewController.class, getClass().getClassLoader());
        _memoryManager = (Binding<MemoryManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.content.MemoryManager", CollectionViewController.class, getClass().getClassLoader());
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils", CollectionViewController.class, getClass().getClassLoader());
        _mediaManager = (Binding<MediaPlaybackManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.content.MediaPlaybackManager", CollectionViewController.class, getClass().getClassLoader());
        _peekabooManager = (Binding<PeekabooManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.placeholder.peekaboo.PeekabooManager", CollectionViewController.class, getClass().getClassLoader());
        _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils", CollectionViewController.class, getClass().getClassLoader());
        _entitlementService = (Binding<EntitlementService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService", CollectionViewController.class, getClass().getClassLoader());
        _collectionViewUtils = (Binding<CollectionViewUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewUtils", CollectionViewController.class, getClass().getClassLoader());
        _applicationDownloadManager = (Binding<ApplicationDownloadManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager", CollectionViewController.class, getClass().getClassLoader());
        _authenticationModel = (Binding<AuthenticationModel>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel", CollectionViewController.class, getClass().getClassLoader());
        _webViewFactory = (Binding<DpsCordovaWebViewFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.webview.DpsCordovaWebViewFactory", CollectionViewController.class, getClass().getClassLoader());
        _pinManager = (Binding<PinManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager", CollectionViewController.class, getClass().getClassLoader());
        _operationManager = (Binding<OperationManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.OperationManager", CollectionViewController.class, getClass().getClassLoader());
        _operationFactory = (Binding<OperationFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory", CollectionViewController.class, getClass().getClassLoader());
    }

    /**
     * Only the members-injection set is filled, because this adapter never constructs the
     * controller and so needs nothing for construction.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_executor);
        injectMembersBindings.add(_entityFactory);
        injectMembersBindings.add(_viewFactory);
        injectMembersBindings.add(_controllerFactory);
        injectMembersBindings.add(_memoryManager);
        injectMembersBindings.add(_threadUtils);
        injectMembersBindings.add(_mediaManager);
        injectMembersBindings.add(_peekabooManager);
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_entitlementService);
        injectMembersBindings.add(_collectionViewUtils);
        injectMembersBindings.add(_applicationDownloadManager);
        injectMembersBindings.add(_authenticationModel);
        injectMembersBindings.add(_webViewFactory);
        injectMembersBindings.add(_pinManager);
        injectMembersBindings.add(_operationManager);
        injectMembersBindings.add(_operationFactory);
    }

    /**
     * Assigns the fields directly, so they must be visible from this package; each get() returns
     * whatever its linked binding provides at that moment, which for a non-singleton binding may
     * be a new instance per call.
     */
    @Override
    public void injectMembers(CollectionViewController object) {
        object._executor = _executor.get();
        object._entityFactory = _entityFactory.get();
        object._viewFactory = _viewFactory.get();
        object._controllerFactory = _controllerFactory.get();
        object._memoryManager = _memoryManager.get();
        object._threadUtils = _threadUtils.get();
        object._mediaManager = _mediaManager.get();
        object._peekabooManager = _peekabooManager.get();
        object._networkUtils = _networkUtils.get();
        object._entitlementService = _entitlementService.get();
        object._collectionViewUtils = _collectionViewUtils.get();
        object._applicationDownloadManager = _applicationDownloadManager.get();
        object._authenticationModel = _authenticationModel.get();
        object._webViewFactory = _webViewFactory.get();
        object._pinManager = _pinManager.get();
        object._operationManager = _operationManager.get();
        object._operationFactory = _operationFactory.get();
    }
}

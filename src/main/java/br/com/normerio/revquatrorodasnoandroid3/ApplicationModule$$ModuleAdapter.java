/*
 * Registers ApplicationModule's provider methods with a Dagger 1 object graph, and declares which
 * classes that graph may inject. The graph calls getBindings with a module instance. That call
 * adds one ProvidesBinding adapter per provided type under its string key, and each adapter keeps
 * the module and calls the matching module method from get(). Adapters whose module method takes
 * arguments look those arguments up through the Linker in attach and report them in
 * getDependencies, so attach has to run before get. The INJECTS and STATIC_INJECTIONS tables name
 * the classes the graph may members-inject, and the classes whose static fields it fills.
 */
package br.com.normerio.revquatrorodasnoandroid3;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationProvider;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewUtils;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinNotificationService;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.content.overlays.AnimatorSetFactory;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.Entitlement;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.Banner;
import br.com.normerio.revquatrorodasnoandroid3.model.CardMatrix;
import br.com.normerio.revquatrorodasnoandroid3.model.CardTemplate;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.CollectionChunks;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.model.DistilledCardTemplate;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollectionData;
import br.com.normerio.revquatrorodasnoandroid3.model.Layout;
import br.com.normerio.revquatrorodasnoandroid3.model.PagedChunk;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.ArticleSharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicBannerSharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.LayoutCardTemplate;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.PreflightPublication;
import br.com.normerio.revquatrorodasnoandroid3.pdf.MuPdfLibrary;
import br.com.normerio.revquatrorodasnoandroid3.persistence.ApplicationOpenHelper;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightModel;
import br.com.normerio.revquatrorodasnoandroid3.proofing.ProofingService;
import br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.SignalingArrayList;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.SignalingHashMap;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;
import br.com.normerio.revquatrorodasnoandroid3.utils.PdfUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.UriUtils;

import com.adobe.reader.ARApp;
import com.fasterxml.jackson.core.JsonFactory;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link ModuleAdapter} implementation for {@link ApplicationModule}.  Contains a {@link
 * dagger.internal.ProvidesBinding} for each method in the module that has {@code @Provides}
 * annotation.  This file is <i>generated</i>.
 *
 * @see ApplicationModule
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {

  private static final String[] INJECTS = {
      "members/br.com.normerio.revquatrorodasnoandroid3.library.settings.AcknowledgementActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.ActivityLifecycleService",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.AlertUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.AmasParser",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsAppEvents",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.persistence.ApplicationOpenHelper",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.Article",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.joins.ArticleSharedResource",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.ArticlesJsonParser",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ArticleViewController",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ArticleViewUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.articlemodel.parser.ArticleXmlReader",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.AssetView",
      "members/br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationHandler",
      "members/br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationHandlerFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.auth.AuthProgressDialogFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.BackdoorUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.BackgroundAudioService",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.Banner",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.BannerEvents",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.binding.BindingsFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.image.BitmapFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.image.BitmapPool",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.BitmapUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.browseview.view.BrowseView",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.BrowseViewController",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.ButtonOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.CardTemplate",
      "members/br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.ClearPinFlagsOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.Collection",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.CollectionChunks",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.helpers.CollectionDependencyHelper",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.CollectionDownloadManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.view.CollectionDrawerLayout",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionElementsDownloadOperationBucket",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionLoadElementsOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionLoadMoreElementsOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.update.CollectionUpdateCheckOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.update.CollectionVisibilityCheckOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.purge.CollectionPurgeOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.CollectionRefreshOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.update.CollectionSharedResourceUpdateCheckOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.update.CollectionSharedResourceUpdateCheckOperationBucket",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionShellInPlaceUpdateOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewController",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.ContentElement",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.ContentFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.delegates.ContentLifecycleDelegateFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.extensibility.application.CQMApplication",
      "members/br.com.normerio.revquatrorodasnoandroid3.extensibility.context.CQMContext",
      "members/br.com.normerio.revquatrorodasnoandroid3.extensibility.entitlement.CQMEntitlement",
      "members/br.com.normerio.revquatrorodasnoandroid3.extensibility.user.CQMUser",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.CrossfadeOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.CrossfadeView",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.CustomVideoControls",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.CustomVideoView",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.DatabaseUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.DownloadAndParseArticlesJsonOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.glide.DpsContentElementFetcher",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.DpsCordovaWebViewFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.downloadmanager.DpsDownloadManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.downloadmanager.DpsDownloadRunnable",
      "members/br.com.normerio.revquatrorodasnoandroid3.downloadmanager.DpsDownloadRunnableFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.push.DpsGcmListenerService",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.gesture.DpsGestureDetector",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.gesture.DpsGestureListener",
      "members/br.com.normerio.revquatrorodasnoandroid3.glide.DpsOkHttpFetcher",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.DpsPluginJSInterceptor",
      "members/br.com.normerio.revquatrorodasnoandroid3.glide.DpsSafeKeyGenerator",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.DpsSystemWebView",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.DpsSystemWebViewClient",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.DpsWebViewGestureListener",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.DpsWebViewJavascriptInterface",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.drawer.DrawerItemHolder",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.drawer.DrawerView",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicBannerSharedResource",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.DynamicContentDownloadAndParseOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.DynamicContentDownloadAndParseOperationBucket",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.DynamicContentDownloadAndParseOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.articlemodel.parser.DynamicContentManifestXmlReader",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.purge.DynamicContentPurgeOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicContentSharedResource",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.DynamicContentUpdateAndDownloadOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.DynamicContentUpdateOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.entitlement.Entitlement",
      "members/br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementHelper",
      "members/br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementParser",
      "members/br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.Entity",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.EntityRefreshOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.update.EntityUpdateCheckOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.ExtensibilityUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.ExternalIntentHandler",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.FileUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.FixedLayoutArticleContentViewController",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.ExceptionUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollectionData",
      "members/br.com.normerio.revquatrorodasnoandroid3.articlemodel.parser.FolioXmlReader",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.FullscreenCustomVideoControls",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.FullscreenVideoActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.purchasing.GooglePurchasingService",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.HtmlArticleContentViewController",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.HtmlAssetView",
      "members/br.com.normerio.revquatrorodasnoandroid3.browseview.view.HtmlCardView",
      "members/br.com.normerio.revquatrorodasnoandroid3.browseview.view.HtmlCardWebView",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.browseview.view.ImageCardView",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.ImageOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.ImagePanOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.ImageSequenceOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.InAppBrowserActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.InAppBrowserClient",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.InAppBrowserFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.view.InvalidateLifecycleButton",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.JavascriptEventToViewerGesture",
      "members/br.com.normerio.revquatrorodasnoandroid3.webview.JupiterHtmlContract",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.Layout",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.joins.LayoutCardTemplate",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.LayoutRefreshOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.logging.LoggingService",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.ManifestJsonDownloadOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.articlemodel.parser.ManifestJsonReader",
      "members/br.com.normerio.revquatrorodasnoandroid3.articlemodel.parser.ManifestJsonParser",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.ManifestJsonParseOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.ManifestXmlDownloadOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.ManifestXmlParseOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.MediaPlaybackManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.MediaUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.MemoryManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.paywall.MeteringDwellManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.persistence.ModelObjectCache",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.MultiStateOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.auth.NativeAuthenticationFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.NavigationController",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.NetworkExecutor",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.NotificationHelper",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.OperationManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.view.OperationProgressBar",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.view.OperationProgressWheel",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.binding.OverlayBindingActionService",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.OverlayTracker",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.PagedChunk",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.paywall.PaywallDialogFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.PdfAssetView",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.PdfFitWidthArticleContentViewController",
      "members/br.com.normerio.revquatrorodasnoandroid3.pdf.PdfManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.placeholder.peekaboo.PeekabooManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.PersistenceUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionArticlesOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionBrowsePageOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionPagedChunksOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinCollectionDialogFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionDynamicBannersOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinNotificationService",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.PreferencesService",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.prefetch.PrefetchCardOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightLoginActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightDrawerActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightModel",
      "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProfileActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProjectsAdapter",
      "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProjectsFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.preflight.PreflightPublication",
      "members/br.com.normerio.revquatrorodasnoandroid3.proofing.ProofingService",
      "members/br.com.normerio.revquatrorodasnoandroid3.proofing.ProofingUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.Publication",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.update.PublicationUpdateCheckOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.PurchaseOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager",
      "members/br.com.normerio.revquatrorodasnoandroid3.push.PushService",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.RefreshEntitlementsOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.RefreshOffersOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.RefreshProductIdsOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.push.RegistrationIntentService",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.RendererFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.ScrollableFrameOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.factories.ScrollerFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.ScrollView2D",
      "members/br.com.normerio.revquatrorodasnoandroid3.placeholder.SdcardBrowserFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.SearchRefreshOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.SetPinInProgressOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.SetPinnedOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.SetPinnedWithErrorOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.SetSharedResourcesOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.library.settings.SettingsActivity",
      "members/br.com.normerio.revquatrorodasnoandroid3.library.settings.SettingsFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.SharedPreferencesFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.SharedResource",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.SharedResourceJsonDownloadOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.SharedResourceJsonParseOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.SharedResourceDownloadOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.SharedResourceDownloadOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.SharedResourcesDownloadOperationBucket",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.download.SharedResourcesDownloadOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.purge.SharedResourcePurgeOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.update.SharedResourceUpdateCheckOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.SharedResourceUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.SignInOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.SignOutOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.socialshare.SocialShareService",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.view.SplashScreenView",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.StorageLocation",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.StorageLocationFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.library.settings.StorageSelectorFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.StorageUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.SlideshowAnimator",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.factories.StreamFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.placeholder.TestDpsDownloadTaskFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.placeholder.TestService",
      "members/br.com.normerio.revquatrorodasnoandroid3.placeholder.TestSettingsFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.TimeUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.UnpinCollectionOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.UnpinCollectionOperationList",
      "members/br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.purge.UpdateAccessedTimeOperation",
      "members/br.com.normerio.revquatrorodasnoandroid3.browseview.view.UpdatePill",
      "members/br.com.normerio.revquatrorodasnoandroid3.persistence.UpgradeHelper",
      "members/br.com.normerio.revquatrorodasnoandroid3.operation.VersionedEntityMimeTypes",
      "members/br.com.normerio.revquatrorodasnoandroid3.analytics.VideoOverlayTracker",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.VideoOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.model.VideoOverlayViewModel",
      "members/br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory",
      "members/br.com.normerio.revquatrorodasnoandroid3.utils.ViewUtils",
      "members/br.com.normerio.revquatrorodasnoandroid3.auth.WebViewAuthenticationFragment",
      "members/br.com.normerio.revquatrorodasnoandroid3.content.overlays.web.WebOverlayView",
      "members/br.com.normerio.revquatrorodasnoandroid3.web.WebViewUtils",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
      SignalingHashMap.class,
      SignalingArrayList.class,
      ARApp.class,
      Article.class,
      ArticleSharedResource.class,
      Banner.class,
      CardMatrix.class,
      CardTemplate.class,
      Collection.class,
      CollectionChunks.class,
      CollectionElement.class,
      CollectionViewUtils.class,
      ContentElement.class,
      DistilledCardTemplate.class,
      DpsActivity.class,
      DynamicBanner.class,
      DynamicBannerSharedResource.class,
      Entitlement.class,
      EntitlementService.class,
      FilteredCollectionData.class,
      Layout.class,
      LayoutCardTemplate.class,
      MasterAccount.class,
      MuPdfLibrary.class,
      PagedChunk.class,
      PdfUtils.class,
      PinNotificationService.class,
      PreflightPublication.class,
      PreflightModel.class,
      ProofingService.class,
      Publication.class,
      SharedResource.class,
      UnversionedReference.class,
      UriUtils.class,
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ApplicationModule$$ModuleAdapter() {
    // Arguments in Dagger 1 order: module class, entry-point keys, static-injection classes,
    // overrides, includes, complete, library. Overrides is false, so another non-overriding module
    // that adds any of the same keys causes a duplicate-binding error. Complete is true, meaning
    // the module claims its dependencies can be resolved. Library is true, so provided bindings
    // that no entry point uses do not fail validation.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Builds a fresh module with ApplicationModule's no-argument constructor. The graph uses this
   * when it has to create the module itself instead of receiving an instance. Such a module starts
   * only with the state that constructor sets up.
   */
  @Override public ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Adds each provider adapter under the key its dependants will ask for: the plain
   * fully-qualified type name, with no qualifier. For example, a field of type OkHttpClient asks
   * for "okhttp3.OkHttpClient", which resolves to ProvideHttpClientProvidesAdapter. Every adapter
   * gets the same module object, so state inside ApplicationModule is shared by all values it
   * provides. Lookup is by key, so the order of these calls does not matter, but each key may be
   * added only once among the graph's non-overriding modules.
   */
  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    // Application, MainApplication, Context, ObjectGraph and Resources are registered through
    // adapters whose singleton flag is false. Each request for them calls the module method again,
    // and whether the same object comes back each time depends only on that method.
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("br.com.normerio.revquatrorodasnoandroid3.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    // This Context key is the same string that ProvidesApplicationOpenHelperProvidesAdapter
    // requests in attach. The database helper therefore receives whatever provideContext returns,
    // and changing this key without changing that request breaks the link.
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Binding dagger.ObjectGraph lets injected classes receive the graph itself, for example to
    // inject objects they create later. The returned graph is whatever provideGraph holds when
    // asked.
    map.contributeProvidesBinding("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // This is the only binding in this method whose dependency, Context, is also provided by this
    // same module. The other two adapters that take arguments depend on keys added elsewhere.
    map.contributeProvidesBinding("br.com.normerio.revquatrorodasnoandroid3.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.contributeProvidesBinding("br.com.normerio.revquatrorodasnoandroid3.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics", new ProvideReferralMetricsProvidesAdapter(module));
    // Registered with the singleton flag, so every class that injects ScheduledExecutorService
    // shares the one executor the module creates first for this graph.
    map.contributeProvidesBinding("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
    // Singleton as well, so all injectees share a single OkHttpClient and whatever connection pool
    // and settings the module gives it.
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideHttpClientProvidesAdapter(module));
    // AuthenticationProvider is built from EntitlementService. Linking this binding therefore
    // fails if the graph has no binding for EntitlementService.
    map.contributeProvidesBinding("br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.fasterxml.jackson.core.JsonFactory", new ProvideJsonFactoryProvidesAdapter(module));
    // PurchasingService is built from SettingsService, which this module does not provide. Another
    // source in the graph has to bind it before this binding can link.
    map.contributeProvidesBinding("br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService", new ProvidePurchasingServiceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvidePurchasingServiceProvidesAdapter extends ProvidesBinding<PurchasingService> implements Provider<PurchasingService> {
    /**
     * The module instance handed to getBindings. get() calls providePurchasingService on this
     * exact object, so results reflect that instance's state.
     */
    private final ApplicationModule module;
    /**
     * Stays null until attach runs. A call to get() before linking would throw a
     * NullPointerException here.
     */
    private Binding<SettingsService> settingsService;

    public ProvidePurchasingServiceProvidesAdapter(ApplicationModule module) {
      // ProvidesBinding arguments: the provided key, singleton set to true, and the module class
      // and method names that identify where the binding came from. Because singleton is true, the
      // linker wraps this binding so that the first PurchasingService built is reused for the life
      // of the graph.
      super("br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "providePurchasingService");
      this.module = module;
      // Marking the binding as library exempts it from the unused-binding check. A graph whose
      // entry points never need PurchasingService still validates.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Looks up the SettingsService binding by its exact key string. ApplicationModule.class is
      // passed as the requester so that a lookup failure can name this module. This class's loader
      // is used if the graph has to load SettingsService to build a binding on demand. The cast is
      // unchecked, so the key must name exactly the type the field expects.
      settingsService = (Binding<SettingsService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService", ApplicationModule.class, getClass().getClassLoader());
    }

    /**
     * Reports this binding's dependencies so the graph can link and validate SettingsService
     * before PurchasingService is ever built.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only a get-dependency is added. This binding injects no members, so injectMembersBindings
      // is left untouched.
      getBindings.add(settingsService);
    }

    @Override public PurchasingService get() {
      // Fetches SettingsService from its binding, then passes it to the module method. Under the
      // singleton wrapping this body runs once per graph, and later requests get the cached
      // result.
      return module.providePurchasingService(settingsService.get());
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideJsonFactoryProvidesAdapter extends ProvidesBinding<JsonFactory> implements Provider<JsonFactory> {
    /**
     * Shared module reference. This adapter needs nothing else because provideJsonFactory takes no
     * arguments.
     */
    private final ApplicationModule module;

    public ProvideJsonFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton is true, so one JsonFactory is shared by every injectee in the graph once it has
      // been created.
      super("com.fasterxml.jackson.core.JsonFactory", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideJsonFactory");
      this.module = module;
      setLibrary(true);
    }

    /**
     * There is no attach or getDependencies override here. With no dependencies to resolve, the
     * inherited versions are enough, and get() can run as soon as the binding is linked.
     */
    @Override public JsonFactory get() {
      return module.provideJsonFactory();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends ProvidesBinding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    /**
     * Shared module reference used by get() to call provideAuthenticationProvider.
     */
    private final ApplicationModule module;
    /**
     * Binding for EntitlementService, filled in by attach. It is null before linking.
     */
    private Binding<EntitlementService> entitlementService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // Singleton flag true: the AuthenticationProvider built from the first EntitlementService
      // value is kept for the graph's lifetime, even if the EntitlementService binding would later
      // yield another object.
      super("br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationProvider", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideAuthenticationProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks the linker for EntitlementService by key, naming ApplicationModule as the requester.
      // The key string must match the one under which EntitlementService is bound, or linking
      // reports a missing binding.
      entitlementService = (Binding<EntitlementService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring EntitlementService as a get-dependency makes graph validation follow into
      // EntitlementService's own dependencies.
      getBindings.add(entitlementService);
    }

    @Override public AuthenticationProvider get() {
      // Gets the current EntitlementService from its binding and passes it to the module method.
      // The result is cached by the singleton wrapper after the first call.
      return module.provideAuthenticationProvider(entitlementService.get());
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    /**
     * Shared module reference. provideHttpClient takes no arguments, so nothing is resolved
     * through the Linker.
     */
    private final ApplicationModule module;

    public ProvideHttpClientProvidesAdapter(ApplicationModule module) {
      // Singleton is true: the first OkHttpClient built is reused. Changes made to that client
      // after injection are seen by every holder.
      super("okhttp3.OkHttpClient", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      // Calls the module method directly. With singleton scoping this happens on the first request
      // only.
      return module.provideHttpClient();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends ProvidesBinding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    /**
     * Shared module reference used to create the executor.
     */
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Singleton is true, so all tasks scheduled through injected ScheduledExecutorService
      // references go to the same executor.
      super("java.util.concurrent.ScheduledExecutorService", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideScheduledExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override public ScheduledExecutorService get() {
      // Delegates creation entirely to provideScheduledExecutor. Its threads and shutdown policy
      // are decided there, not here.
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideReferralMetricsProvidesAdapter extends ProvidesBinding<ReferralMetrics> implements Provider<ReferralMetrics> {
    /**
     * Shared module reference used to obtain ReferralMetrics.
     */
    private final ApplicationModule module;

    public ProvideReferralMetricsProvidesAdapter(ApplicationModule module) {
      // Singleton is true, so one ReferralMetrics object is shared across the graph.
      super("br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideReferralMetrics");
      this.module = module;
      setLibrary(true);
    }

    @Override public ReferralMetrics get() {
      // No dependencies are passed, so everything ReferralMetrics needs has to come from the
      // module itself.
      return module.provideReferralMetrics();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
    /**
     * Shared module reference used to obtain the system ConnectivityManager.
     */
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton is true: after the first lookup, every injectee receives that same
      // ConnectivityManager object.
      super("android.net.ConnectivityManager", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      // Delegates to provideConnectivityManager. Dagger adds nothing beyond caching the first
      // result.
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends ProvidesBinding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    /**
     * Shared module reference for creating AnimatorSetFactory.
     */
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton is true, so overlay code that injects AnimatorSetFactory shares one factory.
      super("br.com.normerio.revquatrorodasnoandroid3.content.overlays.AnimatorSetFactory", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideAnimatorSetFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnimatorSetFactory get() {
      // Returns whatever provideAnimatorSetFactory builds. There are no inputs from the graph.
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends ProvidesBinding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    /**
     * Shared module reference used by get() to call providesApplicationOpenHelper. The name starts
     * with "provides", unlike the other module methods here.
     */
    private final ApplicationModule module;
    /**
     * Binding for the Context argument, resolved in attach. This module's own provideContext
     * adapter is registered under that key.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // Singleton is true: one ApplicationOpenHelper per graph, so every injectee works through
      // the same helper object.
      super("br.com.normerio.revquatrorodasnoandroid3.persistence.ApplicationOpenHelper", true, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "providesApplicationOpenHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the binding under "android.content.Context", the key that
      // ProvideContextProvidesAdapter is registered under in getBindings. That adapter is
      // unscoped, so scoping this helper is what keeps a single instance.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a dependency so that it is linked before this binding. Validation then
      // sees that the helper's only input comes from this module.
      getBindings.add(appContext);
    }

    @Override public ApplicationOpenHelper get() {
      // Fetches a Context from its binding, which calls provideContext again because that binding
      // is unscoped, and hands it to the module method. Under singleton scoping this runs once, so
      // later Context changes do not reach the existing helper.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources> implements Provider<Resources> {
    /**
     * Shared module reference used to obtain Resources.
     */
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Singleton is false here, unlike the adapters above. Every request for Resources calls
      // provideResources again instead of reusing a cached value.
      super("android.content.res.Resources", false, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideResources");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      // Returns the module's current Resources on each call, so any caching depends on the module
      // method.
      return module.provideResources();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideGraphProvidesAdapter extends ProvidesBinding<ObjectGraph> implements Provider<ObjectGraph> {
    /**
     * Shared module reference used to obtain the graph.
     */
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Unscoped: each request calls provideGraph again. If the module replaces the graph it
      // holds, later requests see the new graph and earlier injectees keep the old one.
      super("dagger.ObjectGraph", false, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideGraph");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectGraph get() {
      // Returns the ObjectGraph held or built by the module. Dagger itself does not pass in the
      // graph that is performing the injection.
      return module.provideGraph();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    /**
     * Shared module reference used to obtain the Context.
     */
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Unscoped Context binding. It is registered under the same key that ApplicationOpenHelper's
      // adapter requests, so that adapter's get() calls provideContext each time it runs.
      super("android.content.Context", false, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns provideContext's result on each request, with no caching at the Dagger level.
      return module.provideContext();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends ProvidesBinding<MainApplication> implements Provider<MainApplication> {
    /**
     * Shared module reference used to obtain MainApplication.
     */
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Unscoped, keyed by the MainApplication class name. Classes that need the concrete
      // application type inject this key, not android.app.Application, which has a separate
      // binding.
      super("br.com.normerio.revquatrorodasnoandroid3.MainApplication", false, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideMainApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public MainApplication get() {
      // Calls provideMainApplication on every request. Any guarantee of a single instance comes
      // from the module method, not from Dagger.
      return module.provideMainApplication();
    }
  }

  /**
   * A {@code @Provides} method for  {@link ApplicationModule ApplicationModule}.  This
   * is used internally by Dagger to inject the required dependencies in order to call the
   * {@code @Provides} method.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    /**
     * Shared module reference used to obtain the Application.
     */
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Unscoped binding under the framework key android.app.Application. It is separate from the
      // MainApplication key, so each of the two module methods decides on its own what it returns.
      super("android.app.Application", false, "br.com.normerio.revquatrorodasnoandroid3.ApplicationModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      // Returns provideApplication's result on every request, and no value is cached by this
      // adapter.
      return module.provideApplication();
    }
  }
}

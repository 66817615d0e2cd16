/*
 * Robolectric tests of the collection screen against a local DeliveryStandIn server. setUp points
 * the delivery, accounts, entitlement and logging endpoints at the server's chosen port. open()
 * then drives the launcher like a user: it waits for the project list to stop refreshing, lays out
 * the grid and taps the item at adapter position 1. It then builds CollectionActivity from the
 * intent that the tap recorded. The tests check which controller the collection shows first and
 * that destroying the activity unregisters its download manager. They also check how
 * ViewControllerFactory picks controllers for a nested element, a banner and articles of each
 * format.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.browseview.view.BrowseView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.AbstractEntityViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ArticleViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.BrowseViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.FixedLayoutArticleContentViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.HtmlArticleContentViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.PdfFitWidthArticleContentViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.CollectionView;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;
import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicBannerDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.CollectionDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightDrawerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dagger.ObjectGraph;
import standin.DeliveryStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {

    private ObjectGraph _graph;
    private DeliveryStandIn _standIn;

    @Before public void setUp() throws Exception {
        _graph = MainApplication.getApplication().getApplicationGraph();
        // Port 0 lets the server choose a free port; every endpoint below is derived from getPort.
        _standIn = DeliveryStandIn.start(new File(System.getProperty("standin.data")), 0);
        String endpoint = "http://localhost:" + _standIn.getPort();
        // The endpoints are set before any activity is built, so the launcher's first project load
        // already reaches the local server.
        SettingsService settings = _graph.get(SettingsService.class);
        settings.setValue("DeliveryEndpoint", endpoint);
        settings.setValue("AccountsEndpoint", endpoint + "/accounts");
        settings.setValue("EntitlementEndpoint", endpoint + "/entitlement");
        settings.setValue("LoggingEndpoint", endpoint + "/log");
    }

    @After public void tearDown() {
        // The server is stopped after each test; the next setUp starts a fresh one on a new port.
        _standIn.shutdown();
    }

    @Test public void aProjectTapOpensTheCollectionWithTheArticleView() throws Exception {
        CollectionFragment fragment = open().get().getCollectionFragment();

        // The first element shown must be an article named "welcome", rendered by an HTML content
        // controller.
        AbstractEntityViewController shown = fragment.getCollectionViewController().getEntityViewController();
        assertTrue(shown instanceof ArticleViewController);
        assertEquals("welcome", shown.getCollectionElement().getContentElement().getName());
        CollectionView collectionView = (CollectionView) fragment.getView();
        // The CollectionView must hold exactly one child, and it must be the shown controller's
        // own view.
        assertEquals(1, collectionView.getChildCount());
        assertSame(shown.getView(), collectionView.getChildAt(0));
        assertTrue(((ArticleViewController) shown).getContentViewController() instanceof HtmlArticleContentViewController);
    }

    @Test public void destroyingTheActivityUnregistersItsDownloadManager() throws Exception {
        ActivityController<CollectionActivity> controller = open();
        ApplicationDownloadManager applicationManager = _graph.get(ApplicationDownloadManager.class);
        CollectionDownloadManager manager = controller.get().getCollectionFragment().getCollectionContext().getCollectionDownloadManager();
        // While the activity is alive, its download manager is listed by the application-wide
        // manager.
        assertTrue(applicationManager.getFragmentDownloadManagers().contains(manager));
        // Takes the activity through pause, stop and destroy, as Android does when it finishes.
        controller.pause().stop().destroy();
        assertFalse(applicationManager.getFragmentDownloadManagers().contains(manager));
        // Destroying the activity must both remove the manager from the list and mark the manager
        // itself destroyed.
        assertTrue(manager.isDestroyed());
    }

    @Test public void factoriesChooseTheControllerByContentType() throws Exception {
        CollectionContext context = open().get().getCollectionFragment().getCollectionContext();
        ViewControllerFactory factory = _graph.get(ViewControllerFactory.class);

        // The element at index 1 of the sample collection must give a BrowseViewController whose
        // view is a BrowseView.
        CollectionElement nested = context.getCollection().getElements().get(1);
        AbstractEntityViewController browse = factory.createEntityViewController(context, nested, 1, 1, false, false);
        assertTrue(browse instanceof BrowseViewController);
        assertTrue(browse.getView() instanceof BrowseView);

        // A banner built in memory from a descriptor that has only an entity id set.
        DynamicBannerDescriptor bannerDesc = new DynamicBannerDescriptor();
        bannerDesc.entityId = "urn:banner";
        DynamicBanner banner = new DynamicBanner(bannerDesc);
        try {
            // A banner element must be refused with IllegalArgumentException; the empty catch
            // accepts that outcome, and reaching fail means no exception was thrown.
            factory.createEntityViewController(context, new CollectionElement("b", null, 0, banner, true), 0, 0, true, false);
            fail("a banner has no entity view controller");
        } catch (IllegalArgumentException expected) {
        }

        // Content controllers by format: html gives HTML, pdf with fit-to-screen gives fixed
        // layout, pdf without it gives fit-width, and a banner also gives fit-width.
        assertTrue(content(factory, context, article("html", true)) instanceof HtmlArticleContentViewController);
        assertTrue(content(factory, context, article("pdf", true)) instanceof FixedLayoutArticleContentViewController);
        assertTrue(content(factory, context, article("pdf", false)) instanceof PdfFitWidthArticleContentViewController);
        assertTrue(content(factory, context, banner) instanceof PdfFitWidthArticleContentViewController);
    }

    /** Taps the stand-in's sample project in the launcher and starts the activity that the tap asks for. */
    private ActivityController<CollectionActivity> open() throws Exception {
        // Building the launcher creates its projects fragment, which loads the project list from
        // the server.
        PreflightDrawerActivity launcher = Robolectric.buildActivity(PreflightDrawerActivity.class).setup().get();
        SwipeRefreshLayout projects = (SwipeRefreshLayout) launcher.getSupportFragmentManager()
            .findFragmentById(R.id.preflight_projects_container).getView();
        // Waits, idling the looper, until the swipe-refresh indicator stops, which means the list
        // load has finished.
        await(() -> !projects.isRefreshing());
        RecyclerView grid = null;
        // Takes the first child of the refresh layout that is a RecyclerView.
        for (int i = 0; grid == null; i++) {
            grid = projects.getChildAt(i) instanceof RecyclerView ? (RecyclerView) projects.getChildAt(i) : null;
        }
        // The grid is measured and laid out by hand at 800 by 1200 pixels so view holders exist;
        // without a layout pass, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 1200);
        // Under Robolectric the click's startActivity is only recorded, not carried out, so the
        // next lines start the activity themselves.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The recorded intent must target CollectionActivity, and it is passed on unchanged so the
        // activity gets the tap's extras.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class, intent).setup();
        CollectionFragment fragment = controller.get().getCollectionFragment();
        // The collection loads asynchronously, and the view controller exists only once the load
        // has finished.
        await(() -> fragment.getCollectionViewController() != null);
        return controller;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Idles the main looper after every 20 ms sleep, so results posted to the main thread are
        // delivered; fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Article article(String format, boolean fitToScreen) {
        DynamicContentDescriptor desc = new DynamicContentDescriptor();
        // The id combines format and flag, e.g. "urn:pdftrue", so each article made here is
        // distinct.
        desc.entityId = "urn:" + format + fitToScreen;
        desc.format = format;
        desc.isFitToScreen = fitToScreen;
        return new Article(desc);
    }

    private static Object content(ViewControllerFactory factory, CollectionContext context, DynamicContent content) {
        // The content is wrapped with the collection's current element and no shared resources;
        // the factory's choice of controller is returned as is.
        List<SharedResource> none = Collections.emptyList();
        return factory.createArticleContentViewController(context,
            new DynamicContentContext(context.getCollectionElement(), content, none), 0, true);
    }
}

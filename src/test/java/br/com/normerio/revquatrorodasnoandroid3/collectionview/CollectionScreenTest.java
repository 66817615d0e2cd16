package br.com.normerio.revquatrorodasnoandroid3.collectionview;

import android.content.Intent;
import android.view.ViewGroup;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.browseview.view.BrowseView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.AbstractEntityViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ArticleViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.BrowseViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.FixedLayoutArticleContentViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.HtmlArticleContentViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.PdfFitWidthArticleContentViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;
import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicBannerDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.CollectionDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import dagger.ObjectGraph;
import okhttp3.HttpUrl;
import standin.DeliveryStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {

    private ObjectGraph _graph;
    private DeliveryStandIn _standIn;

    @Before public void setUp() throws Exception {
        _graph = MainApplication.getApplication().getApplicationGraph();
        int port = HttpUrl.parse(_graph.get(SettingsService.class).getDeliveryEndpoint()).port();
        _standIn = DeliveryStandIn.start(new File(System.getProperty("standin.data")), port);
    }

    @After public void tearDown() {
        _standIn.shutdown();
    }

    @Test public void showsTheArticleOfTheSamplePublicationAndUnregistersOnDestroy() throws Exception {
        ActivityController<CollectionActivity> controller = open();
        CollectionFragment fragment = controller.get().getCollectionFragment();

        AbstractEntityViewController shown = fragment.getCollectionViewController().getEntityViewController();
        assertTrue(shown instanceof ArticleViewController);
        assertEquals("welcome", shown.getCollectionElement().getContentElement().getName());
        ViewGroup collectionView = (ViewGroup) fragment.getView();
        assertEquals(1, collectionView.getChildCount());
        assertSame(shown.getView(), collectionView.getChildAt(0));
        assertTrue(((ArticleViewController) shown).getContentViewController() instanceof HtmlArticleContentViewController);
        assertTrue(controller.get().getHudViewController().isShown());

        ApplicationDownloadManager applicationManager = _graph.get(ApplicationDownloadManager.class);
        CollectionDownloadManager manager = fragment.getCollectionContext().getCollectionDownloadManager();
        assertTrue(applicationManager.getFragmentDownloadManagers().contains(manager));
        controller.pause().stop().destroy();
        assertFalse(applicationManager.getFragmentDownloadManagers().contains(manager));
        assertTrue(manager.isDestroyed());
    }

    @Test public void factoriesChooseTheControllerByContentType() throws Exception {
        CollectionContext context = open().get().getCollectionFragment().getCollectionContext();
        ViewControllerFactory factory = _graph.get(ViewControllerFactory.class);

        CollectionElement nested = context.getCollection().getElements().get(1);
        AbstractEntityViewController browse = factory.createEntityViewController(context, nested, 1, 1, false, false);
        assertTrue(browse instanceof BrowseViewController);
        assertTrue(browse.getView() instanceof BrowseView);

        DynamicBannerDescriptor bannerDesc = new DynamicBannerDescriptor();
        bannerDesc.entityId = "urn:banner";
        DynamicBanner banner = new DynamicBanner(bannerDesc);
        try {
            factory.createEntityViewController(context, new CollectionElement("b", null, 0, banner, true), 0, 0, true, false);
            fail("a banner has no entity view controller");
        } catch (IllegalArgumentException expected) {
        }

        assertTrue(content(factory, context, article("html", true)) instanceof HtmlArticleContentViewController);
        assertTrue(content(factory, context, article("pdf", true)) instanceof FixedLayoutArticleContentViewController);
        assertTrue(content(factory, context, article("pdf", false)) instanceof PdfFitWidthArticleContentViewController);
        assertTrue(content(factory, context, banner) instanceof PdfFitWidthArticleContentViewController);
    }

    /** Starts the activity on the stand-in's sample publication, as a project tap does. */
    private ActivityController<CollectionActivity> open() throws Exception {
        String id = "sample-project";
        MainApplication.setPublication(_graph.get(EntityFactory.class).createPublication(id, "/publication/" + id).getPublication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)
            .putExtra(PreflightNavigator.EXTRA_PUBLICATION_ID, id)
            .putExtra(PreflightNavigator.EXTRA_ORIENTATION, "portrait");
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class, intent).setup();
        CollectionFragment fragment = controller.get().getCollectionFragment();
        for (long end = System.currentTimeMillis() + 10000; fragment.getCollectionViewController() == null
            && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(fragment.getCollectionViewController());
        return controller;
    }

    private static Article article(String format, boolean fitToScreen) {
        DynamicContentDescriptor desc = new DynamicContentDescriptor();
        desc.entityId = "urn:" + format + fitToScreen;
        desc.format = format;
        desc.isFitToScreen = fitToScreen;
        return new Article(desc);
    }

    private static Object content(ViewControllerFactory factory, CollectionContext context, DynamicContent content) {
        List<SharedResource> none = Collections.emptyList();
        return factory.createArticleContentViewController(context,
            new DynamicContentContext(context.getCollectionElement(), content, none), 0, true);
    }
}

/*
 * Pins a collection. doWork gathers the content element of every element in every loaded chunk and
 * registers the collection as its own purge blocker. Then, element by element, it registers the
 * collection on each purgeable element and downloads the element's content, if it has a href. Each
 * download streams the HTTP body into a .part file beside the target and renames it into place.
 * The first failure throws out of doWork, so later elements are skipped and the operation fails
 * with that throwable, while blockers and files already done remain.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.collection;

import br.com.normerio.revquatrorodasnoandroid3.ViewerExceptionCode;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.Purgeable;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.DistributionException;
import br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the content of every element a collection holds into the app's storage
 * (files/content/&lt;entity id&gt;) and makes the collection a purge blocker of each element and of
 * itself, so pinned content stays stored until the collection is unpinned.
 */
public class CollectionElementsDownloadOperationBucket extends Operation<OperationProgress> {

    /**
     * getContentFile joins this with the app's files directory and an entity id.
     */
    static final String CONTENT_DIRECTORY = "content";

    @Inject Context _context;
    @Inject SettingsService _settingsService;
    @Inject HttpUtils _httpUtils;
    @Inject PurgeManager _purgeManager;

    private final FilteredCollection _collection;

    /**
     * @param element the join that holds the collection in its parent; its own content is the
     *                collection, so nothing is downloaded for it
     */
    public CollectionElementsDownloadOperationBucket(CollectionElement element, FilteredCollection collection) {
        super(true);
        _collection = collection;
    }

    /**
     * Where the content of the entity is stored.
     */
    public static File getContentFile(Context context, String entityId) {
        // For entity id "e7" this gives <filesDir>/content/e7; the id is used as the file name as
        // it stands.
        return new File(new File(context.getFilesDir(), CONTENT_DIRECTORY), entityId);
    }

    @Override
    protected void doWork() throws Throwable {
        // The list is built before any blocker or download, so the count logged at the end
        // includes elements with no content href.
        List<ContentElement<?>> contentElements = new ArrayList<ContentElement<?>>();
        for (ISignalingPagedChunk chunk : _collection.getChunks().getChunks()) {
            for (CollectionElement collectionElement : chunk.getElements()) {
                contentElements.add(collectionElement.getContentElement());
            }
        }
        // Registered before the loop, so the collection keeps its own block even if a download
        // below fails.
        _purgeManager.registerPurgeBlocker(_collection, _collection);

        for (ContentElement<?> contentElement : contentElements) {
            if (contentElement instanceof Purgeable) {
                _purgeManager.registerPurgeBlocker((Purgeable) contentElement, _collection);
            }
            String href = contentElement.getContentHref();
            // A null href means there is nothing to fetch for this element; only its blocker, if
            // any, was registered.
            if (href != null) {
                download(_settingsService.createDeliveryUrl(href), getContentFile(_context, contentElement.getEntityId()));
            }
        }
        DpsLog.v(DpsLogCategory.PINNING, "Downloaded the content of %d elements of Collection %s", contentElements.size(), _collection.getId());
    }

    /**
     * Writes the answer to a temporary file first, so a failed download leaves no partial content.
     */
    private void download(String url, File file) throws DistributionException, IOException {
        Request request = _httpUtils.createRequestBuilder().url(url).build();
        Response response;
        try {
            // A network error before any response becomes a DistributionException with status 0,
            // since there is no HTTP code.
            response = _httpUtils.getHttpClient().newCall(request).execute();
        } catch (IOException e) {
            throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, "No answer for " + url, e, url, 0);
        }
        // The outer finally closes the response on every path, including the non-success and write
        // failures thrown below.
        try {
            if (!response.isSuccessful()) {
                throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, "Invalid content response: " + response, null, url, response.code());
            }
            File directory = file.getParentFile();
            // mkdirs creates the content directory on the first download; a failure there is an
            // IOException, not a DistributionException.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Cannot create " + directory);
            }
            // For target e7 the partial file is e7.part in the same directory, so the rename below
            // stays within one directory.
            File partial = new File(directory, file.getName() + ".part");
            BufferedSink sink = Okio.buffer(Okio.sink(partial));
            try {
                sink.writeAll(response.body().source());
            } catch (IOException e) {
                // On a read or write error the partial file is removed and the target is left as
                // it was.
                partial.delete();
                throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, "Download of " + url + " broke off", e, url, 0);
            } finally {
                sink.close();
            }
            // Only a complete write reaches the rename, so readers of the target never see half a
            // download.
            if (!partial.renameTo(file)) {
                throw new IOException("Cannot move " + partial + " to " + file);
            }
        } finally {
            response.close();
        }
    }

    @Override
    public String getThreadDescription() {
        // Operation's failure log and interruption messages name this operation by the
        // collection's id.
        return _collection.getId();
    }
}

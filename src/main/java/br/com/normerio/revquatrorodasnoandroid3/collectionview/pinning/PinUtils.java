/*
 * Shared pin helpers. One decides from a DistributionException's HTTP status whether a retry can
 * help. The other two derive a collection's notification id and cancel that notification through
 * the system NotificationManager, reached through the injected Context.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning;

import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.DistributionException;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Inject;

/**
 * Helpers shared by the pin and unpin operations.
 */
public class PinUtils {

    private final Context _context;

    @Inject
    public PinUtils(Context context) {
        _context = context;
    }

    /**
     * True when a later try can succeed: the server gave no answer (status 0) or a 5xx status.
     * A refusal (a 4xx status, or any other answer) is not recoverable.
     */
    public boolean isRecoverableException(DistributionException e) {
        int status = e.getHttpStatus();
        // Example: statuses 0 and 503 give true; statuses 404 and 302 give false.
        return status == 0 || status >= 500;
    }

    /**
     * The id of a collection's download notification.
     */
    public static int getNotificationId(FilteredCollection collection) {
        // Taken from the id string's hashCode, so the same collection id always maps to the same
        // notification id; two different ids can still share a hash.
        return collection.getId().hashCode();
    }

    public void dismissSwipeableDownloadNotification(FilteredCollection collection) {
        NotificationManager notificationManager =
                (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(getNotificationId(collection));
    }
}

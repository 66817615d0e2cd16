/*
 * Opens the collection screen for a project chosen in the project list. The project id and the
 * orientation travel as String extras under the two public keys, so the receiving side must read
 * them with those same key strings.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.app.Activity;
import android.content.Intent;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity;

/**
 * Starts the screens that the project list leads to.
 */
public final class PreflightNavigator {

    /**
     * The chosen project's id, a String extra.
     */
    public static final String EXTRA_PUBLICATION_ID = "PreflightPublicationId";

    /**
     * The orientation the project was chosen in, a String extra.
     */
    public static final String EXTRA_ORIENTATION = "PreflightOrientation";

    private PreflightNavigator() {
    }

    /**
     * Both values go in as Strings, so the receiver must read them with getStringExtra. The new
     * screen starts from, and goes on top of, the given activity.
     */
    public static void goToCollectionActivity(Activity activity, String publicationId, String orientation) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra(EXTRA_PUBLICATION_ID, publicationId);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        activity.startActivity(intent);
    }
}

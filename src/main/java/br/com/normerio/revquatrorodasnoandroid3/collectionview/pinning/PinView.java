/*
 * The pin button, a TextView inflated through the two-argument constructor. Its services do not
 * come through injection: they arrive afterwards through postConstruct, so they are null until
 * that call.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;

/**
 * The pin button. Root of R.layout.view_pin_button; its word comes from the layout.
 */
public class PinView extends TextView {

    private PinManager _pinManager;
    private ThreadUtils _threadUtils;
    private CollectionEvents _collectionEvents;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the button its services. The style (the navigation bar's) is not applied.
     */
    public void postConstruct(PinManager pinManager, ThreadUtils threadUtils, CollectionEvents collectionEvents,
        ChromeStyleDescriptor style) {
        // The three references are kept exactly as given, with no null checks; a second call
        // replaces them.
        _pinManager = pinManager;
        _threadUtils = threadUtils;
        _collectionEvents = collectionEvents;
    }
}

/*
 * An empty FrameLayout card built from, and sharing the context of, a BrowseView.
 */
package br.com.normerio.revquatrorodasnoandroid3.browseview.view;

import android.widget.FrameLayout;

/**
 * A card of a browse page whose content is HTML.
 */
public class HtmlCardView extends FrameLayout {

    public HtmlCardView(BrowseView browseView) {
        super(browseView.getContext());
    }
}

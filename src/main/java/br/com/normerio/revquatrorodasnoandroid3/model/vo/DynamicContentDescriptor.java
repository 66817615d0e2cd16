/*
 * Adds the two rendering hints a dynamic content carries: fit-to-screen and format.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.vo;

/**
 * A dynamic content (an article, a banner). Its content is found through the "contentUrl" link.
 */
public class DynamicContentDescriptor extends EntityDescriptor {

    public boolean isFitToScreen;
    /** "html" or "pdf"; null is html. */
    public String format;
}

package br.com.normerio.revquatrorodasnoandroid3.model.vo;

/**
 * A dynamic banner; its manifest is the "folio" link.
 */
public class DynamicBannerDescriptor extends DynamicContentDescriptor {
}

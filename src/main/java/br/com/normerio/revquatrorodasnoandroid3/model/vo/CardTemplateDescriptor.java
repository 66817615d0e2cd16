package br.com.normerio.revquatrorodasnoandroid3.model.vo;

/**
 * A card template, as a layout lists it or as it is served itself.
 */
public class CardTemplateDescriptor extends EntityDescriptor {
}

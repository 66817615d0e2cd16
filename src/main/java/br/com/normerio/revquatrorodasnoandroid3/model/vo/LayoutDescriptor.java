package br.com.normerio.revquatrorodasnoandroid3.model.vo;

/**
 * A layout; its "cardTemplates" link lists its card templates.
 */
public class LayoutDescriptor extends EntityDescriptor {
}

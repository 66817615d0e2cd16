package br.com.normerio.revquatrorodasnoandroid3.articlemodel;

/**
 * A width and a height in pixels, the target size that CollectionContext.setTargetDimension takes.
 */
public class Dimension {
}

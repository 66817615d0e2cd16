package br.com.normerio.revquatrorodasnoandroid3.articlemodel;

/**
 * An overlay that plays a video.
 */
public class VideoOverlay extends Overlay {
}

package br.com.normerio.revquatrorodasnoandroid3.chrome;

/**
 * One chrome style; a null field is not styled.
 */
public class ChromeStyleDescriptor {
    /** ARGB colour of the background. */
    public Integer backgroundColor;
    /** Alpha of the background view, 0 to 1. */
    public Float backgroundOpacity;
    /** ARGB colour of text and icons. */
    public Integer primaryColor;
}

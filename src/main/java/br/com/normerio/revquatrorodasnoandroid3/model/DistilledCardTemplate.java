/*
 * Holds the resolved layout values of one card as public fields that other code fills in and
 * reads: four borders, an image area, a metadata group of text fields, and the card's own colour,
 * size, padding and margins. The nested static classes only group values for each element and have
 * no behaviour. Each instance gets its own distillationComplete signal when it is constructed, and
 * initialized starts out false.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

import javax.inject.Inject;

public class DistilledCardTemplate {

    public CardTemplate.CardBlueprint blueprint;
    @Inject
    static SignalFactory _signalFactory;
    /**
     * Nothing in this class sets the flag, so it stays false until some caller changes it.
     */
    public boolean initialized = false;
    /**
     * This runs for every new instance. If _signalFactory is still null at that point,
     * construction throws a NullPointerException, so the static field must be injected before the
     * first template is created.
     */
    public SignalFactory.SignalImpl<Void> distillationComplete = _signalFactory.createSignal();

    // Border data
    public static class DistilledBorder {

        public int stroke;

        public int color;

    }

    /**
     * The four border fields start out null and hold separate objects, so each side can carry its
     * own stroke and colour.
     */
    public DistilledBorder borderTop, borderBottom, borderLeft, borderRight;

    public static class DistilledTemplateImage {

        public int overlayColor;
        public boolean isVisible;

        public int left;
        public int right;
        public int top;
        public int bottom;
        public int width;
        public int height;
        /**
         * Set explicitly to 0, which is also the default value for an int.
         */
        public int backgroundColor = 0;


    }

    public DistilledTemplateImage image;

    public static class DistilledMetadataGroup {

        public int left;
        public int right;
        public int top;
        public int bottom;
        public int width;
        public int height;

        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;

        public int backgroundColor = 0;

        public CardTemplate.GroupAlignment align;

        /**
         * There are three fixed text slots and no list, so a metadata group holds at most three
         * fields. Any slot can stay null.
         */
        public DistilledTextField field1;
        public DistilledTextField field2;
        public DistilledTextField field3;
    }

    public DistilledMetadataGroup metadataGroup;

    public static class DistilledTextField {

        public int fontSize;
        public String fontFace;
        public int fontColor;
        public float letterSpacing;
        public CardTemplate.TextAlignment align;

        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public int paddingLeft;
        public int width;

        public int marginTop;
        public int marginRight;
        public int marginBottom;
        public int marginLeft;

        public int addedLineHeight;
        public int backgroundColor = 0;

    }

    // Internal measurements for the card

    public int backgroundColor;

    public int internalWidth;
    public int internalHeight;

    public int width;
    public int height;

    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int paddingLeft;

    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int marginLeft;

}

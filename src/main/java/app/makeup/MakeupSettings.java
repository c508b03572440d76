/*
 * Holds one set of makeup choices as plain public fields: for each feature a name, an index and an
 * alpha, plus look, filter, lip color, teeth whitening, beauty level and eyebrow extras. The
 * constructor sets each field except lastIndex to "none" or 0. reset clears only part of them
 * back, so an object that has been reset differs from a fresh one.
 */
package app.makeup;

public class MakeupSettings {
    public int eyeballAlpha;
    public int eyeballIndex;
    public String eyeballName;
    public int blusherAlpha;
    public int blusherIndex;
    public String blusherName;
    public int eyelidAlpha;
    public int eyelidIndex;
    public String eyelidName;
    /**
     * Paired with lookName; both become "none" in the constructor and in reset.
     */
    public String lookType;
    public int beautyLevel;
    public int eyebrowAlpha;
    public int eyebrowIndex;
    public String eyebrowName;
    public int eyebrowClean;
    public int eyebrowColorIndex;
    /**
     * Set by neither the constructor nor reset, so it starts at Java's default of 0 and keeps
     * whatever a caller last wrote.
     */
    public int lastIndex;

    /**
     * Names start as "none" and every number as 0; the assignment order has no effect, since each
     * field is set independently.
     */
    public MakeupSettings() {
        super();
        this.eyelineName = "none";
        this.eyelineIndex = 0;
        this.eyelineAlpha = 0;
        this.eyelidName = "none";
        this.eyelidIndex = 0;
        this.eyelidAlpha = 0;
        this.eyeballName = "none";
        this.eyeballIndex = 0;
        this.eyeballAlpha = 0;
        this.lookName = "none";
        this.lookType = "none";
        this.beautyLevel = 0;
        this.filterName = "none";
        this.filterValue = 0;
        this.lipColorId = 0;
        this.lipColorValue = 0;
        this.teethWhiten = 0;
        this.blusherName = "none";
        this.blusherIndex = 0;
        this.blusherAlpha = 0;
        this.eyebrowName = "none";
        this.eyebrowIndex = 0;
        this.eyebrowAlpha = 0;
        this.eyebrowColorIndex = 0;
        this.eyebrowClean = 0;
        this.eyeShadowName = "none";
        this.eyeShadowIndex = 0;
        this.eyeShadowAlpha = 0;
        this.lashName = "none";
        this.lashIndex = 0;
        this.lashAlpha = 0;
    }

    public String lookName;
    public int lipColorId;
    public int teethWhiten;
    public int lipColorValue;
    /**
     * filterName and filterValue go together: both the constructor and reset return them to "none"
     * and 0.
     */
    public String filterName;
    public int filterValue;
    public int eyelineAlpha;
    public int eyelineIndex;
    public String eyelineName;

    public String eyeShadowName;
    public int eyeShadowIndex;
    public int eyeShadowAlpha;

    /**
     * Like the other feature groups, a name, an index and an alpha; reset clears the name and
     * alpha but keeps lashIndex.
     */
    public String lashName;
    public int lashIndex;
    public int lashAlpha;

    /**
     * Only some fields are restored. Eyeline, eyelid, eyebrowColorIndex and the eye shadow, lash,
     * eyebrow, eyeball and blusher indexes keep their values.
     */
    public void reset() {
        this.lookName = "none";
        this.lookType = "none";
        // beautyLevel becomes -1 here, while the constructor starts it at 0.
        this.beautyLevel = -1;
        this.filterName = "none";
        this.filterValue = 0;
        this.eyeShadowName = "none";
        this.eyeShadowAlpha = 0;
        this.lashName = "none";
        this.lashAlpha = 0;
        this.eyebrowName = "none";
        this.eyebrowAlpha = 0;
        this.eyebrowClean = 0;
        this.eyeballName = "none";
        this.eyeballAlpha = 0;
        this.lipColorId = 0;
        this.lipColorValue = 0;
        this.teethWhiten = 0;
        this.blusherName = "none";
        this.blusherAlpha = 0;
    }

}

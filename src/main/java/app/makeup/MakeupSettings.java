package app.makeup;

/**
 * Per-category makeup selections. A name of "none" means nothing is chosen in that category.
 */
public class MakeupSettings {
    public int blushAlpha;
    public int blushIndex;
    public String blushName;
    public int contourAlpha;
    public int contourIndex;
    public String contourName;
    public int eyeShadowAlpha;
    public int eyeShadowIndex;
    public String eyeShadowName;
    public String eyebrowName;
    public int eyebrowIndex;
    public int faceAlpha;
    public int faceIndex;
    public String faceName;
    public int faceSoftness;
    public int faceStrength;
    public int lastIndex;

    /**
     * Every name starts as "none" and every number starts at 0.
     */
    public MakeupSettings() {
        super();
        this.lipColorName = "none";
        this.lipColorIndex = 0;
        this.lipColorAlpha = 0;
        this.eyeShadowName = "none";
        this.eyeShadowIndex = 0;
        this.eyeShadowAlpha = 0;
        this.blushName = "none";
        this.blushIndex = 0;
        this.blushAlpha = 0;
        this.eyelinerName = "none";
        this.eyebrowName = "none";
        this.eyebrowIndex = 0;
        this.hairName = "none";
        this.hairIndex = 0;
        this.hairAlpha = 0;
        this.hairColorIndex = 0;
        this.hairColorAlpha = 0;
        this.contourName = "none";
        this.contourIndex = 0;
        this.contourAlpha = 0;
        this.faceName = "none";
        this.faceIndex = 0;
        this.faceAlpha = 0;
        this.faceStrength = 0;
        this.faceSoftness = 0;
        this.noseName = "none";
        this.noseIndex = 0;
        this.noseAlpha = 0;
        this.lashName = "none";
        this.lashIndex = 0;
        this.lashAlpha = 0;
    }

    public String eyelinerName;
    public int hairAlpha;
    public int hairColorAlpha;
    public int hairColorIndex;
    public String hairName;
    public int hairIndex;
    public int lipColorAlpha;
    public int lipColorIndex;
    public String lipColorName;

    public String noseName;
    public int noseIndex;
    public int noseAlpha;

    public String lashName;
    public int lashIndex;
    public int lashAlpha;

    /**
     * Only some fields are restored. Lip colour, eye shadow, faceStrength and the nose, lash,
     * face, blush and contour indexes keep their values.
     */
    public void reset() {
        this.eyelinerName = "none";
        this.eyebrowName = "none";
        // eyebrowIndex becomes -1 here, while the constructor starts it at 0.
        this.eyebrowIndex = -1;
        this.hairName = "none";
        this.hairIndex = 0;
        this.noseName = "none";
        this.noseAlpha = 0;
        this.lashName = "none";
        this.lashAlpha = 0;
        this.faceName = "none";
        this.faceAlpha = 0;
        this.faceSoftness = 0;
        this.blushName = "none";
        this.blushAlpha = 0;
        this.hairAlpha = 0;
        this.hairColorIndex = 0;
        this.hairColorAlpha = 0;
        this.contourName = "none";
        this.contourAlpha = 0;
    }

}

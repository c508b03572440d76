package c.b.a.a.a.c.model;

/**
 * One picture or font in the assets, listed by the font, frame and background adapters.
 */
public class AssetItem {
    /**
     * Path of the one picture or font this item stands for.
     */
    public String assetPath;
}

/*
 * Assigns each filter choice a fixed position, and that position (its ordinal) is what counts, not
 * its name. Code that switches on ordinal() relies on every constant staying at its index. A
 * constant inserted or removed before the end shifts every later ordinal, so each later case would
 * build a different filter. The UNUSED constants fill positions 71 to 87, which keeps NORMAL at 88
 * and the tone curves from 89.
 */
package c.b.a.a.a.c;

/**
 * The filters FilterAdapter can show. FilterAdapter switches on the ordinal, so the order is
 * fixed: 0 to 70 its GPUImage filters, 71 to 87 unused (no case there), 88 NORMAL and 89 to 134 the
 * tone curves, in the order of their .acv files.
 */
public enum FilterType {
    /**
     * CONTRAST is ordinal 0, and the count runs line by line from here, six on this line.
     */
    CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION,
    FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION,
    EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, BLEND_COLOR_BURN,
    BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION,
    BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY,
    BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION,
    BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY,
    BLEND_NORMAL, LOOKUP_AMATORKA, GAUSSIAN_BLUR, CROSSHATCH, BOX_BLUR, CGA_COLORSPACE, DILATION,
    KUWAHARA, RGB_DILATION, SKETCH, TOON, SMOOTH_TOON, BULGE_DISTORTION, GLASS_SPHERE, HAZE,
    LAPLACIAN, NON_MAXIMUM_SUPPRESSION, SPHERE_REFRACTION, SWIRL, WEAK_PIXEL_INCLUSION, FALSE_COLOR,
    /**
     * TRANSFORM2D is ordinal 70, the last GPUImage filter; UNUSED_71 and UNUSED_72 follow at 71
     * and 72.
     */
    COLOR_BALANCE, LEVELS_FILTER_MIN, BILATERAL_BLUR, HALFTONE, TRANSFORM2D, UNUSED_71, UNUSED_72,
    UNUSED_73, UNUSED_74, UNUSED_75, UNUSED_76, UNUSED_77, UNUSED_78, UNUSED_79, UNUSED_80,
    /**
     * UNUSED_87 is ordinal 87, so NORMAL lands on 88.
     */
    UNUSED_81, UNUSED_82, UNUSED_83, UNUSED_84, UNUSED_85, UNUSED_86, UNUSED_87, NORMAL,
    /**
     * ACV_afterglow is ordinal 89, the first tone curve.
     */
    ACV_afterglow, ACV_alice_in_wonderland, ACV_ambers, ACV_august_march, ACV_aurora,
    ACV_blood_orange, ACV_blue_poppies, ACV_blue_yellow_field, ACV_carousel, ACV_cold_desert,
    ACV_cold_heart, ACV_daisyspell, ACV_digital_film, ACV_documentary, ACV_electric,
    ACV_ghosts_in_your_head, ACV_goldvase, ACV_good_luck_charm, ACV_green_envy, ACV_humming_bees,
    ACV_hummingbirds, ACV_kiss_kiss, ACV_left_hand_blues, ACV_light_parades, ACV_lullabye,
    ACV_midnight_hour, ACV_moth_wings, ACV_old_postcards, ACV_old_postcards_ii,
    ACV_peacock_feathers, ACV_pistol, ACV_ragdoll, ACV_rivers_and_rain, ACV_rose_thorns_one,
    ACV_rose_thorns_two, ACV_set_you_free, ACV_snow_white, ACV_sparks, ACV_toes_in_the_ocean,
    ACV_twin_lungs, ACV_tz_curves_s, ACV_wild_at_heart, ACV_window_warmth, ACV_lemonpell,
    /**
     * ACV_ivorybow is ordinal 134, the last constant. A new curve appended after it takes 135 and
     * leaves every earlier ordinal as it was.
     */
    ACV_oldpoppy, ACV_ivorybow
}

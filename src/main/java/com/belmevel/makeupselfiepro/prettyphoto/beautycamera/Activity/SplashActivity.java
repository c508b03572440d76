package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity;

/**
 * Holds the flag the makeup screen sets before it hands a saved photo to the share screen.
 */
public class SplashActivity {
    /**
     * Static: one value for the whole process, shared by every screen.
     */
    public static int returnFlag;
}

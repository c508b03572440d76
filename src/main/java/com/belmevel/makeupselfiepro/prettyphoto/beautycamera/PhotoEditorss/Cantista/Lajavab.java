package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen LaunchNextTask moves on from to Mantid. Only what LaunchNextTask uses is known: an
 * activity with the navigating flag that lets the task run once.
 */
public class Lajavab extends AppCompatActivity {
    /**
     * Public and mutable, because LaunchNextTask reads it to let its task run only once.
     */
    public boolean navigating;
}

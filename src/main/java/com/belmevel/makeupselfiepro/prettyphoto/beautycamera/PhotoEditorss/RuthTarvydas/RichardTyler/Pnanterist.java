/*
 * Hosts the photo editor: launch starts this activity with a Uri, onCreate puts a new
 * EditorFragment into R.id.MainContainer, and onBackPressed steps the editor's panels back one
 * level before it offers a reset dialog. The activity and the fragment share state only through
 * static fields: instance here, and state, saveButton, host and the panel views on EditorFragment.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.RuthTarvydas.RichardTyler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.effects.DialogActivity;
import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;
import app.photo.editor.core.ui.effects.screens.editor.ResetDialog;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class Pnanterist extends DialogActivity {
    /**
     * Set to the activity being created in each onCreate, so after several launches it refers to
     * the most recent one.
     */
    public static AppCompatActivity instance;

    /**
     * Starts this activity with uri as the intent data, which the activity can read through
     * getIntent().getData().
     */
    public static void launch(Context context, Uri uri) {
        Intent intent = new Intent(context, Pnanterist.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back handling applies only when the fragment in R.id.MainContainer is an EditorFragment.
        // For any other fragment, the call in the final else runs instead.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if(fragment instanceof EditorFragment){
            // A state of 0 means no sub-panel is open. Any nonzero state first restores the
            // save_picture image, and states 5 and 6 then replace it with ic_true. A nonzero state
            // not listed below changes only that image.
            if(EditorFragment.state != 0) {
                EditorFragment.saveButton.setImageResource(R.drawable.save_picture);
                if (EditorFragment.state == 1) {
                    EditorFragment.swapPanel(EditorFragment.backgroundList, EditorFragment.toolRow);
                    EditorFragment.state = 0;
                }
                if (EditorFragment.state == 2) {
                    EditorFragment.swapPanel(EditorFragment.filterColorPanel, EditorFragment.toolPanel);
                    EditorFragment.state = 0;
                }
                // The ifs are not chained with else, so their order matters. The state 4 test sits
                // above the 5 and 6 tests, so a press that moves 5 or 6 back to 4 stops there and
                // does not also go on to 0. For example, state 5 becomes 4 on one press and 0 on
                // the next.
                if (EditorFragment.state == 4) {
                    EditorFragment.swapPanel(EditorFragment.textTools, EditorFragment.toolPanel);
                    EditorFragment.state = 0;
                }
                if (EditorFragment.state == 5) {
                    EditorFragment.saveButton.setImageResource(R.drawable.ic_true);
                    EditorFragment.swapPanel(EditorFragment.fontList, EditorFragment.textTools);
                    EditorFragment.state = 4;
                }
                if (EditorFragment.state == 6) {
                    EditorFragment.saveButton.setImageResource(R.drawable.ic_true);
                    EditorFragment.swapPanel(EditorFragment.filterColorPanel, EditorFragment.textTools);
                    EditorFragment.state = 4;
                }

                if (EditorFragment.state == 7) {
                    EditorFragment.swapPanel(EditorFragment.frameList, EditorFragment.toolPanel);
                    EditorFragment.state = 0;
                }
                if (EditorFragment.state == 10) {
                    EditorFragment.swapPanel(EditorFragment.frameList, EditorFragment.toolPanel);
                    EditorFragment.state = 0;
                }
            } else {
                ((Pnanterist) EditorFragment.host).showResetDialog(new ResetDialog());
            }
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction because it supplies R.id.MainContainer.
        setContentView(R.layout.activity_main_photoeditor);
        instance = this;
        EditorFragment editorFrag = new EditorFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace drops any fragment already in the container, including one the framework
        // restored from savedInstanceState, so each creation shows a new EditorFragment; commit
        // schedules the change rather than running it at once.
        transaction.replace(R.id.MainContainer, editorFrag);
        transaction.commit();
    }
}

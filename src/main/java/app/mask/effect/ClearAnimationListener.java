/*
 * When an animation ends, removes the listener from the editor's shared fadeAnimation and clears
 * the held view's animation; start and repeat events do nothing.
 */
package app.mask.effect;

import android.view.View;
import android.view.animation.Animation;

import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;

public final class ClearAnimationListener implements Animation.AnimationListener {
    public final View view;

    public ClearAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nulls whatever listener the shared animation holds, not only this instance.
        EditorFragment.fadeAnimation.setAnimationListener(null);
        this.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

package app.makeup;

import android.view.MotionEvent;
import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Action 0 is ACTION_DOWN and 1 is ACTION_UP. Drawing is skipped while pressed and restored on
 * release. Returning true keeps the rest of the gesture.
 */
public class SkipDrawTouchListener implements View.OnTouchListener {
   public final MakeupStudio studio;

   public SkipDrawTouchListener(MakeupStudio studio) {
      this.studio = studio;
   }

   public boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == 0) {
         studio.editor.setSkipDraw(true);
         studio.refreshPreview(1);
      } else if(event.getAction() == 1) {
         studio.editor.setSkipDraw(false);
         studio.refreshPreview(1);
      }

      return true;
   }
}

package app.makeup;

import android.view.MotionEvent;
import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Drawing is skipped while pressed and restored on release. Returning true keeps the rest of
 * the gesture.
 */
public class SkipDrawTouchListener implements View.OnTouchListener {
   public final MakeupStudio studio;

   public SkipDrawTouchListener(MakeupStudio studio) {
      this.studio = studio;
   }

   public boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         studio.editor.setSkipDraw(true);
         studio.refreshPreview(1);
      } else if(event.getAction() == MotionEvent.ACTION_UP) {
         studio.editor.setSkipDraw(false);
         studio.refreshPreview(1);
      }

      return true;
   }
}

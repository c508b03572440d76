package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Calls switchEditor with 10 and 3. The other mode listeners differ only in the second argument.
 */
public class ModeThreeClickListener implements View.OnClickListener {
   public final MakeupStudio owner;

   public ModeThreeClickListener(MakeupStudio studio) {
      this.owner = studio;
   }

   public void onClick(View view) {
      MakeupStudio studio = this.owner;
      if(studio == null) {
         throw null;
      } else {
         studio.switchEditor(10, 3);
      }
   }
}

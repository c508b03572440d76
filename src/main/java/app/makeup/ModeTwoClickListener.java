/*
 * On each click calls studio.switchEditor(10, 2). The sibling mode listeners differ only in the
 * second argument.
 */
package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class ModeTwoClickListener implements View.OnClickListener {
   public final MakeupStudio studio;

   public ModeTwoClickListener(MakeupStudio studio) {
      this.studio = studio;
   }

   public void onClick(View view) {
      this.studio.switchEditor(10, 2);
   }
}

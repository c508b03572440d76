/*
 * Cancels the current sub-mode. It hides the action, effect-list and cheek panels, restores the
 * default background on the button stored as the action panel's tag, and ends the sub-mode with
 * false.
 */
package app.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;

public class CancelClickListener implements View.OnClickListener {
   public final MakeupStudio studio;

   public CancelClickListener(MakeupStudio studio) {
      this.studio = studio;
   }

   public void onClick(View view) {
    try {
         studio.actionPanel.setVisibility(View.GONE);
         studio.effectListPanel.setVisibility(View.GONE);
         studio.rightBar.setVisibility(View.GONE);
         ViewGroup group = (ViewGroup)studio.actionPanel.getTag();
         if(group != null) {
            group.setBackgroundResource(R.drawable.btn_item_state);
         }

         // false tells the editor to discard the sub-mode's work. Any failure is only printed.
         studio.editor.endSubMode(false);
    }catch (Exception e){
      e.printStackTrace();
    }
   }
}

package app.makeup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Hides the action, effect-list and cheek panels and restores the tagged button's
 * background. Ends the sub-mode with true, where cancel passes false.
 */
public class ApplyClickListener implements View.OnClickListener {
   public final MakeupStudio owner;

   public ApplyClickListener(MakeupStudio studio) {
      this.owner = studio;
   }

   public void onClick(View view) {
    // The try also catches the NullPointerException thrown for a null studio.
    try {
         owner.actionPanel.setVisibility(View.GONE);
         owner.effectListPanel.setVisibility(View.GONE);
         owner.rightBar.setVisibility(View.GONE);
         ViewGroup group = (ViewGroup) owner.actionPanel.getTag();
         if(group != null) {
            group.setBackgroundResource(R.drawable.btn_item_state);
         }

         owner.editor.endSubMode(true);
         Toast.makeText(MakeupStudio.instance, "Applied", Toast.LENGTH_SHORT).show();
    }catch (Exception e){
      e.printStackTrace();
    }
   }
}

package app.makeup;

import android.view.View;
import android.widget.SeekBar;

import com.prinotra.android.YouFace.MakeupStudio;

public class SliderSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final MakeupStudio studio;

   public SliderSeekListener(MakeupStudio studio) {
      this.studio = studio;
   }

   /**
    * Only user drags update the label. In hair mode they also preview the value
    * live.
    */
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if(fromUser) {
         StringBuilder text = new StringBuilder();
         text.append("");
         text.append(progress);
         studio.statusText.setText(text.toString());
         studio.statusText.setVisibility(View.VISIBLE);
         MakeupEditor editor = this.studio.editor;
         if(editor.isHairMode()) {
            editor.hairEditor.onValueChanged(progress);
         }
      }

   }

   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   /**
    * On release the label is hidden and the final progress is applied through
    * adjustValue.
    */
   public void onStopTrackingTouch(SeekBar seekBar) {
      int progress = seekBar.getProgress();
      studio.statusText.setVisibility(View.GONE);
      studio.editor.adjustValue(0, progress);
   }
}

package com.prinotra.android.YouFace;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.ui.view.util.FilterLoader;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

/**
 * Screen that keeps a row of makeup-mode tabs in step. selectMode is the only place in this class
 * that changes their highlight.
 */
public class MakeupStudio extends Activity {

    public LinearLayout beautyLayout;


    public final int accentColor = Color.rgb( 242, 60, 121 );
    public ViewGroup backgroundPanel;


    /**
     * Each of these views gets its background redrawn on every selectMode call. All of them must
     * be assigned before the first call, or selectMode throws a NullPointerException.
     */
    public ImageView cheekImage,hairGroupView,afterView,beforeView,blushButton,browView,eyelashButton,concealerView,eyeColorButton,bronzerView;

    /**
     * Ignores which view was clicked. Every view sharing this listener triggers the same
     * switchEditor(3, 1) call on the activity it was built with.
     */
    public class MenuClickListener implements View.OnClickListener{
        public final MakeupStudio makeupStudio;

        public MenuClickListener( MakeupStudio makeupStudio ){
            this.makeupStudio = makeupStudio;
        }

        @Override
        public void onClick(View view){
            makeupStudio.switchEditor(3, 1);
        }
    }

    // Highlights the tab of the given mode and resets all other tabs.
    public void selectMode( int mode){



        // Modes 0 to 9 each take their own branch. Any other value matches no branch, so every tab
        // keeps its current look. Every branch writes all ten image views and the whole
        // FilterLoader chain, so whatever the previous mode was, its highlight is overwritten.
        if (mode == 0){
            // Mode 0 is the only mode that gives backgroundPanel selected_bg. Every other mode
            // sets it to black. In this mode every color passed to FilterLoader is black.
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.selected_bg));
            // The chain runs from the innermost call outward. The first lookup starts at
            // beautyLayout with vEtTeethWhiten, and each result, cast to LinearLayout, is the
            // container for the next call. The ids are always vEtTeethWhiten, vBbFaceSmooth,
            // vMkBlush, vEtEyeline, vEtEyelash, vMkBrow, vEtEyeball, vEtEyedlid. The final
            // setColor receives the last result. Changing the nesting order or the casts changes
            // which layout each call works on.
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            // Exactly one view per mode gets a "presed" drawable and the other nine get
            // "unpresed". In mode 0 that view is afterView.
            afterView.setBackgroundResource(R.drawable.look_presed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // From here on, the only difference in the FilterLoader chain is where selected_bg
        // appears. It moves one call outward per mode. In mode 1 it is on the innermost call, next
        // to vEtTeethWhiten.
        if (mode == 1){
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            // In mode 1 the pressed drawable goes to beforeView.
            beforeView.setBackgroundResource(R.drawable.lipcolor_presed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // In mode 2, selected_bg is on the second call from the inside, the one with
        // vBbFaceSmooth.
        if (mode == 2){
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            // In mode 2 the pressed drawable goes to hairGroupView.
            hairGroupView.setBackgroundResource(R.drawable.smoother_presed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // In mode 3, selected_bg is on the third call from the inside, the one with vMkBlush.
        if (mode == 3){
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            // In mode 3 the pressed drawable goes to cheekImage.
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_presed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // In mode 4, selected_bg is on the call with vEtEyeline.
        if (mode == 4){
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            // In mode 4 the pressed drawable goes to blushButton.
            blushButton.setBackgroundResource(R.drawable.blus_presed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // In mode 5, selected_bg is on the call with vEtEyelash.
        if (mode == 5) {
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            // In mode 5 the pressed drawable goes to concealerView.
            concealerView.setBackgroundResource(R.drawable.eyeliner_presed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // In mode 6, selected_bg is on the call with vMkBrow.
        if (mode == 6) {
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            // In mode 6 the pressed drawable goes to eyelashButton.
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_presed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // In mode 7, selected_bg is on the call with vEtEyeball.
        if (mode == 7) {
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            // In mode 7 the pressed drawable goes to browView.
            browView.setBackgroundResource(R.drawable.eyebrows_presed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // In mode 8, selected_bg is on the outermost setColorAndFind, the one with vEtEyedlid.
        if (mode == 8) {
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            FilterLoader.setColor(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            // In mode 8 the pressed drawable goes to eyeColorButton.
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_presed);
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // Mode 9 is the last branch, so it needs no return. This is the only mode where
        // selected_bg goes to the final setColor call, which acts on the layout returned by the
        // vEtEyedlid lookup.
        if (mode ==9) {
            backgroundPanel.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // Every setColorAndFind call here passes black. Only the outermost setColor carries
            // selected_bg.
            FilterLoader.setColor(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, beautyLayout, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            afterView.setBackgroundResource(R.drawable.look_unpresed);
            beforeView.setBackgroundResource(R.drawable.lipcolor_unpresed);
            cheekImage.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            hairGroupView.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            concealerView.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            // In mode 9 the pressed drawable goes to bronzerView.
            bronzerView.setBackgroundResource(R.drawable.dobleeyelid_presed);
        }
  }

  }

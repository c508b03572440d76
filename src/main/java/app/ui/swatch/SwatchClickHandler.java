/*
 * Handles a tap on a swatch tile. It gives the tapped view the clicked background and every other
 * tile of the current type the plain one, then tells the listener which position was chosen. The
 * type and the view lists are the static ones filled by SwatchAdapter.
 */
package app.ui.swatch;

import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class SwatchClickHandler implements View.OnClickListener {
    public final SwatchAdapter.SelectionListener listener;
    public final int position;

    public SwatchClickHandler(SwatchAdapter.SwatchViewHolder holder, SwatchAdapter.SelectionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // Views are matched by reference against those recorded in onCreateViewHolder; if the
            // tapped view is not in the list, every tile gets the plain outline.
            if (SwatchAdapter.type.equals("lipcolorss")) {

                for (View lcView : SwatchAdapter.lipcolorViews) {
                    if (lcView == v) {
                        lcView.setBackgroundResource(R.drawable.circle_outlineclick);
                    } else {
                        lcView.setBackgroundResource(R.drawable.circle_outline);
                    }
                }
            } else if (SwatchAdapter.type.equals("texture_pattern")) {

                for (View view : SwatchAdapter.textureViews) {
                    if (view == v) {
                        view.setBackgroundResource(R.drawable.round_round_outlineclick);
                    } else {
                        view.setBackgroundResource(R.drawable.round_round_outline);
                    }
                }
            } else {
                // This branch covers eyeline and every other type, matching the adapter, which
                // adds both to goggleViews.
                for (View goggle : SwatchAdapter.goggleViews) {
                    if (goggle == v) {
                        goggle.setBackgroundResource(R.drawable.round_outlineclick);
                    } else {
                        goggle.setBackgroundResource(R.drawable.round_outline);
                    }
                }
            }
            // Any exception, including one thrown by the listener, is caught below and only
            // printed.
            listener.onItemSelected(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

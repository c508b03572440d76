package app.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;

public class ItemClickListener implements View.OnClickListener {
    public final MakeupStudio studio;
    public final int[] itemIds;

    public ItemClickListener(MakeupStudio studio, int[] ids) {
            this.studio = studio;
            itemIds = ids;
        }

    /**
     * actionPanel's tag holds the group last highlighted. It gets the normal background and the
     * clicked view the selected one, then effects load for group 1 using only itemIds[0].
     */
    @Override
    public void onClick(View view) {
        ViewGroup previous = (ViewGroup) studio.actionPanel.getTag();
        if (previous != null) previous.setBackgroundResource(R.drawable.btn_item_state);
        studio.actionPanel.setTag(view);
        ((ViewGroup) view).setBackgroundResource(R.drawable.border_barsel);
        studio.loadEffectsAndShow(1, itemIds[0]);
        }
}

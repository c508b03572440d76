package d.a.a.a.d.c;

import android.annotation.TargetApi;
import android.widget.AbsListView;

/**
 * Marker type so the list can hold a multi-choice ActionMode callback.
 */
@TargetApi(11)
public interface ActionModeCallback extends AbsListView.MultiChoiceModeListener {
}

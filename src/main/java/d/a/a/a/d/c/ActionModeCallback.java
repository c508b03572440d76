package d.a.a.a.d.c;

import android.annotation.TargetApi;
import android.view.ActionMode;

/**
 * Marker type so the list can hold an ActionMode.Callback for multi-choice mode.
 */
@TargetApi(11)
public interface ActionModeCallback extends ActionMode.Callback {
}

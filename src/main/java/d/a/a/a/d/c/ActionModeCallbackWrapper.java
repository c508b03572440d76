/*
 * Wraps a multi-choice action-mode callback for a horizontal list, passing each event to the inner
 * callback and keeping the list's selection state in step with the mode. The callback field must
 * be set before the mode starts, because every method calls it. Starting the mode turns off
 * long-clicks, and ending it clears all checks and turns long-clicks back on.
 */
package d.a.a.a.d.c;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import d.a.a.a.e.HorizontalAbsListView;

public class ActionModeCallbackWrapper implements ActionModeCallback {
    public ActionModeCallback callback;
    public HorizontalAbsListView listView;

    public ActionModeCallbackWrapper(HorizontalAbsListView listView) {
        this.listView = listView;
    }

    @TargetApi(11)
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        this.callback.onItemCheckedStateChanged(mode, position, id, checked);
        // Runs after the inner callback, so it sees the updated count; unchecking the last item,
        // taking the count from 1 to 0, closes the mode.
        if (this.listView.getCheckedItemCount() == 0) {
            mode.finish();
        }
    }

    @TargetApi(11)
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.callback.onActionItemClicked(mode, item);
    }

    @TargetApi(11)
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // If the inner callback declines, no mode starts and long-click stays enabled.
        if (!this.callback.onCreateActionMode(mode, menu)) {
            return false;
        }
        this.listView.setLongClickable(false);
        return true;
    }

    @TargetApi(11)
    public void onDestroyActionMode(ActionMode mode) {
        this.callback.onDestroyActionMode(mode);
        // Drops the list's reference to the finished mode, then wipes both check tables and the
        // count so that no item stays checked.
        this.listView.choiceActionMode = null;
        SparseArrayCompat<Boolean> checkStates = this.listView.checkStates;
        if (checkStates != null) {
            checkStates.clear();
        }
        LongSparseArray<Integer> checkedIdStates = this.listView.checkedIdStates;
        if (checkedIdStates != null) {
            checkedIdStates.clear();
        }
        this.listView.checkedItemCount = 0;
        // Marks the data as changed and requests a layout so that the list redraws without the old
        // check marks.
        this.listView.dataChanged = true;
        this.listView.rememberSyncState();
        this.listView.requestLayout();
        this.listView.setLongClickable(true);
    }

    @TargetApi(11)
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.callback.onPrepareActionMode(mode, menu);
    }
}

/*
 * Small replacement for the horizontal list library's list view (d.a.a.a.e, not served by any
 * registry here): HorizontalAdapterView over a ListAdapter, with the multi-choice state that
 * d.a.a.a.d.c.ActionModeCallbackWrapper reads and clears.
 */
package d.a.a.a.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.widget.ListAdapter;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

public class HorizontalAbsListView extends HorizontalAdapterView<ListAdapter> {
    public ActionMode choiceActionMode;
    public SparseArrayCompat<Boolean> checkStates;
    public LongSparseArray<Integer> checkedIdStates;
    public int checkedItemCount;

    public HorizontalAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCheckedItemCount() {
        return checkedItemCount;
    }
}

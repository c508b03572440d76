/*
 * Handles taps in a horizontal filter list. A tap on a new position records that position in both
 * the adapter and the editor, loads that filter's tone curve from a raw resource and reapplies the
 * editor's filter to its photo view.
 */
package app.mask.effect;

import android.view.View;

import app.editor.filter.FilterAdapter;
import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;
import d.a.a.a.e.HorizontalAdapterView;

public class FilterSelectListener implements HorizontalAdapterView.OnItemClickListener {
    public final EditorFragment editor;
    public final FilterAdapter adapter;

    public FilterSelectListener(EditorFragment editorFragment, FilterAdapter filterAdapter) {
        this.editor = editorFragment;
        this.adapter = filterAdapter;
    }

    @Override
    public void onItemClick(HorizontalAdapterView<?> parentView, View view, int position, long id) {
        // Tapping the item that is already selected does nothing, so the curve file is not read
        // again.
        if (this.adapter.selectedPosition != position) {
            this.adapter.selectedPosition = position;
            this.editor.selectedFilter = position;
            // The position selects the raw resource from filterItems, so it must lie within that
            // list.
            this.editor.toneCurve.setFromCurveFileInputStream(this.editor.getResources().openRawResource(this.editor.filterItems.get(position).rawResId));
            this.editor.photoView.setFilter(this.editor.filter);
        }
    }
}

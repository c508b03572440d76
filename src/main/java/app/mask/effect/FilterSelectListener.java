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
        // Picking the position already selected does nothing, so the raw filter resource is not
        // reloaded.
        if (this.adapter.selectedPosition != position) {
            FilterAdapter filterAdapter = this.adapter;
            // Adapter and fragment both record the index so their selection stays in step.
            filterAdapter.selectedPosition = position;
            EditorFragment editorFragment = this.editor;
            editorFragment.selectedFilter = position;
            // The position selects the raw resource from filterItems, so it must lie within that
            // list.
            editorFragment.toneCurve.setFromCurveFileInputStream(editorFragment.getResources().openRawResource(this.editor.filterItems.get(position).rawResId));
            EditorFragment current = this.editor;
            // Applied only after the load above, so the view gets the newly loaded filter.
            current.photoView.setFilter(current.filter);
        }
    }
}

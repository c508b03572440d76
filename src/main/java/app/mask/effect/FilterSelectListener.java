package app.mask.effect;

import android.view.View;

import app.editor.filter.FilterAdapter;
import d.a.a.a.e.b_2;

public class FilterSelectListener implements b_2.d_2 {
    public final EditorFragment editor;
    public final FilterAdapter state;

    public FilterSelectListener(EditorFragment editorFragment, FilterAdapter filterAdapter) {
        this.editor = editorFragment;
        this.state = filterAdapter;
    }

    @Override
    public void a(b_2<?> parentView, View view, int i, long j) {
        // Picking the position already selected does nothing, so the raw filter resource is not
        // reloaded.
        if (this.state.selectedPosition != i) {
            FilterAdapter filterAdapter = this.state;
            // Adapter and fragment both record the index so their selection stays in step.
            filterAdapter.selectedPosition = i;
            EditorFragment editorFragment = this.editor;
            editorFragment.selectedFilter = i;
            // The index i selects the raw resource from filterItems, so it must lie within that
            // list.
            editorFragment.filterLoader.load(editorFragment.getResources().openRawResource(this.editor.filterItems.get(i).resourceId));
            EditorFragment current = this.editor;
            // Applied only after the load above, so the view gets the newly loaded filter.
            current.imageView.setFilter(current.filter);
        }
    }
}

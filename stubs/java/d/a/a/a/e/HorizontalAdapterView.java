/*
 * Small replacement for the horizontal list library's adapter view (d.a.a.a.e, not served by any
 * registry here). It keeps the members the app calls: an adapter whose rows stand side by side in
 * a horizontal scroller, an item-click listener, and the data-changed flag with rememberSyncState.
 * Rows are made once per data change, not recycled.
 */
package d.a.a.a.e;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalAdapterView<T extends Adapter> extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(HorizontalAdapterView<?> parent, View view, int position, long id);
    }

    /** True until the rows are made again from the adapter on the next measure. */
    public boolean dataChanged;
    public T adapter;
    public OnItemClickListener onItemClickListener;
    public final LinearLayout row;

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }
    };

    public HorizontalAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        observer.onChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The rows are made again in place and the scroll offset stays, so there is nothing to keep. */
    public void rememberSyncState() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged && adapter != null) {
            dataChanged = false;
            row.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                final View child = adapter.getView(i, null, row);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(HorizontalAdapterView.this, child, position, adapter.getItemId(position));
                        }
                    }
                });
                row.addView(child);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Makes a stock seek bar vertical by measuring, sizing and drawing it with width and height
 * swapped, and maps touches to progress from the y coordinate. While a finger moves, the bar shows
 * the value in the studio's status text and feeds hair mode live. On release, it hides the text
 * and commits the value through the editor.
 */
package app.ui.swatch;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.makeup.Callback;
import app.makeup.MakeupEditor;
import app.makeup.StudioCallbackListener;

public class VerticalSeekBar extends AppCompatSeekBar {

    public SeekBar.OnSeekBarChangeListener changeListener;
    public Callback valueListener = null;
    public int progress;


    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by the height places the bar's start at the bottom and
        // its end at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measured with swapped axes, since the bar is drawn rotated
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The super call measured with the specs exchanged, so its result is swapped back to give
        // the view its upright size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the sizes swapped so the super class lays out the track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // calculate the end value
                int value = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(value);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                StudioCallbackListener listener;
                if (valueListener != null) {
                    // valueListener must be a StudioCallbackListener, or the cast throws. While
                    // dragging, the value is shown and hair mode updates live. On release, the
                    // text hides and adjustValue commits the value.
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        listener = (StudioCallbackListener) valueListener;
                        listener.studio.statusText.setText("" + value);
                        listener.studio.statusText.setVisibility(View.VISIBLE);
                        MakeupEditor makeupEditor = listener.studio.editor;
                        if (makeupEditor.isHairMode()) {
                            makeupEditor.hairEditor.onValueChanged(value);
                        }
                    } else {
                        listener = (StudioCallbackListener) valueListener;
                        listener.studio.statusText.setVisibility(View.GONE);
                        listener.studio.editor.adjustValue(1, value);
                    }
                }
                break;
        }
        // Returns true for every event while enabled, so other actions such as cancel are consumed
        // without changing progress.
        return true;
    }

    public void setListener(Callback listener) {
        valueListener = listener;
    }

    public void setNewProgress(int progress) {
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public void setOnSeekBarChangeListener(
            OnSeekBarChangeListener onSeekBarChangeListener) {
        // The listener is stored, not passed to super, so its only callback is onProgressChanged
        // from setProgress below, always with fromUser false.
        changeListener = onSeekBarChangeListener;
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);

        // Comparing with the last recorded value stops repeated moves to the same spot from
        // notifying the listener again.
        if (progress != this.progress) {
            this.progress = progress;
            if (changeListener != null) {
                changeListener.onProgressChanged(this, progress, false);
            }
        }
    }
}

/*
 * Checks that SwatchAdapter's click callback reports the position a holder was bound to, not the
 * order the holders were made or clicked. Two holders are bound to 0 and 1 and clicked in reverse,
 * so the recorded list must read 1 then 0.
 */
package app.ui.swatch;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.prinotra.android.YouFace.JniTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(JniTestRunner.class)
public class SwatchAdapterTest {
    @Test
    public void tappedSwatchReportsItsOwnPosition() {
        List<Integer> picked = new ArrayList<>();
        SwatchAdapter adapter = new SwatchAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of("lipcolor/a.png", "lipcolor/b.png")), picked::add, "lipcolorss");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both holders come from the same parent and view type, so only the bind gives them
        // different positions.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);

        // Clicking in reverse order catches a callback that reports the last bound position.
        second.itemView.performClick();
        first.itemView.performClick();

        assertEquals(List.of(1, 0), picked);
    }
}

/*
 * Updates the dialog's remaining-character counter on each text change. ASCII characters are
 * weighted as half a character, against a limit of 33.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class CharCountWatcher implements TextWatcher {
    public final InputTextDialog dialog;

    public CharCountWatcher(InputTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // ASCII characters count as half a character
        double weightedLength = 0;
        int i = 0;
        while (true) {
            if (i >= s.length()) {
                break;
            }
            char c = s.charAt(i);
            // Codes 1 to 126 weigh 0.5; NUL, DEL and all non-ASCII characters weigh 1.
            if (c > 0 && c < 127) {
                weightedLength += 0.5d;
            } else {
                weightedLength += 1;
            }
            i++;
        }
        // Half rounds up: three ASCII letters weigh 1.5, round to 2, and leave 31.
        long length = Math.round(weightedLength);
        // The counter can go negative, and submit parses this text back for its limit check.
        this.dialog.countView.setText(String.valueOf(33 - length));
        // The counter turns red only past 33; exactly 33 shows 0 in grey.
        if (length > 33) {
            this.dialog.countView.setTextColor(this.dialog.context.getResources().getColor(R.color.red_e73a3d));
        } else {
            this.dialog.countView.setTextColor(this.dialog.context.getResources().getColor(R.color.grey_8b8b8b));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Translucent full-screen dialog for editing a text view's content under a weighted length limit.
 * setTargetView loads the target's text, and CharCountWatcher keeps countView current. The Done
 * key or the done button calls submit, which either warns when over the limit or dismisses and
 * hands the text to inputListener. countView is both the display and the stored remaining count
 * that submit reads.
 */
package app.input;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class InputTextDialog extends Dialog {
    public EditText inputView;
    public TextView targetView;
    public TextView doneView;
    public final String hintText;
    public Context context;
    public OnInputConfirmListener inputListener;
    public TextView countView;

    public InputTextDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.hintText = context.getString(R.string.double_click_input_text);
        // The content must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.view_input_dialog);


        doneView = (TextView) findViewById(R.id.tv_action_done);
        inputView = (EditText) findViewById(R.id.et_bubble_input);
        countView = (TextView) findViewById(R.id.tv_show_count);
        inputView.addTextChangedListener(new CharCountWatcher(this));

        inputView.setOnEditorActionListener(new EditorDoneListener(this));

        doneView.setOnClickListener(new SubmitClickListener(this));
    }

    public
    static void submit(final InputTextDialog dialog) {
        // This relies on countView holding an integer written by CharCountWatcher; the setText in
        // setTargetView triggers that.
        final int count = Integer.valueOf(dialog.countView.getText().toString());
        if (count < 0) {
            Toast.makeText(dialog.context, dialog.context.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
        } else {
            // The dialog dismisses before notifying, so the keyboard is hidden first; the listener
            // receives the view given to setTargetView.
            dialog.dismiss();
            if (dialog.inputListener != null) {
                // Empty input is passed on as an empty string.
                String text = TextUtils.isEmpty(dialog.inputView.getText()) ? "" : dialog.inputView.getText().toString();
                dialog.inputListener.onInputConfirmed(dialog.targetView, text);
            }
        }
    }

    public void setTargetView(TextView view) {
        targetView = view;
        // A target still showing the placeholder hint opens with an empty field instead of the
        // hint.
        if (hintText.contentEquals(view.getText())) {
            inputView.setText("");
        } else {
            inputView.setText(view.getText());
            // The cursor moves to the end of the loaded text.
            inputView.setSelection(view.getText().length());
        }
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard while the field's window still gives its token, then closes.
        InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The soft keyboard is toggled 500 ms after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);

    }

    /**
     * The callback for confirmed text runs only when submit passes the limit check.
     */
    public interface OnInputConfirmListener {
        void onInputConfirmed(View targetView, String text);
    }
}

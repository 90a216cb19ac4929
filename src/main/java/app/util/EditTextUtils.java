/*
 * Keeps a clear button in step with an EditText's text; one call wires everything, and no state is
 * kept beyond the two listeners.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextUtils {
    /**
     * The clear button shows only while the field holds text, and a tap on it empties the field.
     */
    public static void bindClearButton(EditText editText, View clearButton) {
        // The watcher reacts only to later edits, so the starting visibility is set here from the
        // current length.
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        // Emptying the field fires afterTextChanged, which then hides the button.
        clearButton.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}

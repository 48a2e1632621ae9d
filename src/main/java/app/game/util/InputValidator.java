package app.game.util;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks form fields; on a failed check the message is shown as the layout's error, the keyboard is
 * hidden and false is returned. On a passed check the layout's error is cleared.
 */
public class InputValidator {
    private final Context context;

    public InputValidator(Context context) {
        this.context = context;
    }

    /** The field's trimmed text must not be empty. */
    public boolean validateNotEmpty(TextInputEditText input, TextInputLayout layout, String message) {
        // Because of the trim, whitespace-only text counts as empty.
        String value = input.getText().toString().trim();
        if (value.isEmpty()) {
            return fail(input, layout, message);
        }
        layout.setErrorEnabled(false);
        return true;
    }

    /** The field's trimmed text must be an e-mail address. */
    public boolean validateEmail(TextInputEditText input, TextInputLayout layout, String message) {
        String value = input.getText().toString().trim();
        if (value.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            return fail(input, layout, message);
        }
        layout.setErrorEnabled(false);
        return true;
    }

    /** Both fields' trimmed texts must be equal; the error goes to the confirming field's layout. */
    public boolean validatePasswordMatch(TextInputEditText password, TextInputEditText confirm,
                                         TextInputLayout confirmLayout, String message) {
        String value = password.getText().toString().trim();
        String confirmValue = confirm.getText().toString().trim();
        // The texts are compared after trimming, so "abc " matches "abc", and two empty fields
        // also match.
        if (!value.equals(confirmValue)) {
            return fail(confirm, confirmLayout, message);
        }
        confirmLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * This only sets the message. A field that later passes has its error turned off with
     * setErrorEnabled(false).
     */
    private boolean fail(View input, TextInputLayout layout, String message) {
        layout.setError(message);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened. If the service is missing, this
            // step is skipped.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        return false;
    }
}

package text;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Sets the text of a TextView only when it differs from the text already shown.
 */
public class TextViewHelper {
    /**
     * Skips setText when the text is unchanged, avoiding the layout and TextWatcher work a
     * redundant call triggers.
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        CharSequence current = view.getText();

        // A null text counts as equal to an empty view.
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }

        // Spanned text is compared with equals, so a change in spans still causes a set.
        if (text instanceof Spanned) {
            if (text.equals(current)) {
                return; // Same text and spans, don't set it
            }
        } else {
            // Plain text is compared character by character, ignoring any spans on current.
            boolean equal = false;
            if (text == null && current == null) {
                equal = true;
            } else if (text != null && current != null) {
                int length = text.length();
                if (length == current.length()) {
                    equal = true;
                    for (int i = 0; i < length; i++) {
                        if (text.charAt(i) != current.charAt(i)) {
                            equal = false;
                            break;
                        }
                    }
                }
            }
            if (equal) {
                return; // The text hasn't changed
            }
        }

        view.setText(text);
    }
}

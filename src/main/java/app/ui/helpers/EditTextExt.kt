package app.ui.helpers

import android.widget.EditText
import android.widget.TextView

/**
 * Returns trimmed text from an EditText
 */
fun EditText.getTextTrimmed(): String = text.toString().trim()

fun TextView.getTextString(): String = text.toString()

/**
 * Validates that EditText is not empty.
 * Shows error if invalid.
 * Returns the trimmed text.
 */
fun EditText.validateRequired(): String {
    val value = this.getTextTrimmed()

    // Whitespace-only input counts as empty. The error is only set, never cleared here, and the
    // empty value is still returned.
    if (value.isEmpty()) {
        this.error = "ঘরটি অবশ্যই পূরণ করতে হবে"
    }

    return value
}

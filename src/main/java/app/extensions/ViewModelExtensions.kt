package app.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Extension function to retrieve or create a ViewModel of the specified class type
 * from the ViewModelStore of the current Fragment.
 *
 * @param factory The ViewModelProvider.Factory instance responsible for creating the ViewModel.
 * @param classType The class type of the ViewModel to be retrieved or created.
 * @return The ViewModel of the specified class type.
 * @throws IllegalArgumentException if the specified class is a local or anonymous class and can not be retrieved.
 */
fun <T : ViewModel> Fragment.getFragmentViewModel(
    factory: ViewModelProvider.Factory,
    classType: Class<T>
): T {
    // The ViewModel lives in this Fragment's own store. The factory is used only when no instance
    // of classType exists there yet, so a later call with a different factory gets the existing
    // instance.
    return ViewModelProvider(this, factory)[classType]
}
/**
 * Extension function to retrieve or create a ViewModel of the specified class type
 * from the ViewModelStore of the current Activity.
 *
 * @param factory The ViewModelProvider.Factory instance responsible for creating the ViewModel.
 * @param classType The class type of the ViewModel to be retrieved or created.
 * @return The ViewModel of the specified class type.
 * @throws IllegalArgumentException if the specified class is a local or anonymous class and can not be retrieved.
 */
fun <T : ViewModel> AppCompatActivity.getActivityViewModel(
    factory: ViewModelProvider.Factory,
    classType: Class<T>
): T {
    // This uses the Activity's store, so fragments asking the Activity for the same class share
    // one instance.
    return ViewModelProvider(this, factory)[classType]
}
/**
 * Bounds are inclusive: clamp(15, 0, 10) is 10, clamp(-3, 0, 10) is 0, and clamp(10, 0, 10) is 10.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * Merges two strings character by character; the first one may be at most one character longer.
 */
fun interleave(str1: String, str2: String): String {
    val diff = str1.length - str2.length
    // For example, ("abc", "de") gives "adbec", while ("ab", "abc") and ("abcd", "ab") throw.
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val sb = StringBuilder(str1.length + str2.length)
    for (i in 0 until str1.length) {
        sb.append(str1[i])
        // This is false only at the last index when str1 is one character longer.
        if (str2.length > i) {
            sb.append(str2[i])
        }
    }
    return sb.toString()
}

package app.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the credit screen and its payment page (activity scope): the page sets paymentClosed
 * to true when the user leaves it, and the credit screen then reloads its balance.
 */
class PaymentViewModel : ViewModel() {
    val paymentClosed = MutableLiveData<Boolean>()
}

package app.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared with the activity: what the trip details dialog reports when it closes. */
class HistoryDetailsViewModel : ViewModel() {
    /** Set by TripDialogClickListener's confirm. */
    val dialogConfirmed = MutableLiveData<Boolean>()

    /** Set by DialogKeyListener when back closes the details. */
    val dialogDismissed = MutableLiveData<Boolean>()
}

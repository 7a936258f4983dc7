package app.payment.gateway

import android.content.DialogInterface
import android.view.KeyEvent
import app.triphistory.TripDetailsFragment

// One listener serves two dialogs; the constructor used decides which one.
class DialogKeyListener private constructor(
	private val type: Int,
	private val owner: Any
) : DialogInterface.OnKeyListener {

	/**
	 * Each constructor fixes which owner type the key handler casts to.
	 */
	constructor(owner: TripDetailsFragment) : this(1, owner)

	constructor(owner: PaymentWebViewFragment) : this(0, owner)

	override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
		when (type) {
			0 -> {
				val fragment = owner as PaymentWebViewFragment
				// Back on key-down opens the confirmation, so one press shows it once; back is
				// swallowed so the dialog stays, and other keys reach the page.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
					fragment.showExitConfirmation()
				}
				return keyCode == KeyEvent.KEYCODE_BACK
			}
			else -> {
				val fragment = owner as TripDetailsFragment
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					fragment.viewModel.dialogDismissed.value = true
					fragment.dialog?.dismiss()
				}
				// False lets the back key still reach the dialog's default handling.
				return false
			}
		}
	}
}

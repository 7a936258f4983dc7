/*
 * Moves backspace between the four OTP boxes. On a Delete key-down, type 0, type 1 and any other
 * type check whether box 2, box 3 or box 4 is empty. If it is, the box before it is cleared and
 * takes focus. Every branch returns false, so the key event still goes on to normal handling.
 */
package app.otp

import android.view.KeyEvent
import android.view.View
import app.ui.helpers.getTextTrimmed

class OtpKeyListener(
    val fragment: VerifyOtpFragment,
    val type: Int
): View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return when(type) {
            0 -> {
                // Acting only on ACTION_DOWN makes one press of Delete act once, not again on
                // key-up.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    fragment.viewBinding.run {
                        if (otpCode2.getTextTrimmed().isEmpty()) {
                            otpCode1.setText("")
                            otpCode1.requestFocus()
                        }
                    }
                }
                false
            }
            1 -> {
                // Example: with type 1 and box 3 empty, Delete clears box 2 and moves focus there.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    fragment.viewBinding.run {
                        if (otpCode3.getTextTrimmed().isEmpty()) {
                            otpCode2.setText("")
                            otpCode2.requestFocus()
                        }
                    }
                }
                false
            }
            else -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    fragment.viewBinding.run {
                        if (otpCode4.getTextTrimmed().isEmpty()) {
                            otpCode3.setText("")
                            otpCode3.requestFocus()
                        }
                    }
                }
                false
            }
        }
    }
}

/*
 * Dismisses the dialog, then calls onPositive when btn is 0 or onNegative for any other value; the
 * clicked button id is ignored.
 */
package app.ui.helpers

import android.content.DialogInterface

class DialogButtonListener(
    private val callBack: ConfirmCallback,
    private val btn: Int) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (btn){
            0 -> {
                dialog?.dismiss()
                callBack.onPositive()
            }
            else -> {
                dialog?.dismiss()
                callBack.onNegative()
            }
        }

    }
}

/*
 * Forwards each check change of a row's subscribe toggle, with the row index, to the adapter's
 * subscribeCallback.
 */
package app.company.ui

import android.widget.CompoundButton

class SubscribeCheckListener(
    val instance: CompanyListAdapter,
    val index: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        instance.subscribeCallback(index, checked)
    }
}

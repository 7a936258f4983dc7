/*
 * Turns a list of subscribed companies into a pick-list dialog shown over the trip request
 * fragment, or shows a not-found message when the list is empty.
 */
package app.bidding

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity

class CompanyListObserver<T : SubscribedCompanyLocalEntity>(val fragment: TripRequestFragment) :
    Observer<List<T>> {

    /**
     * A null list does nothing; only a non-null list leads to either the dialog or the message.
     */
    override fun onChanged(data: List<T>?) {
        data?.let {
            if (data.isNotEmpty()) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireActivity())
                // Rows are built in the same order as data, so a row's position in list and its
                // position in data, which CompanyClickListener receives, refer to the same
                // company.
                val list: List<String> = data.map { it.companyName + " " + it.direction }
                val adapter = ArrayAdapter(
                    fragment.requireActivity(),
                    R.layout.item_dialog,
                    list
                )
                builder.setAdapter(
                    adapter,
                    CompanyClickListener(fragment, data)
                )
                builder.show()
            } else {
                fragment.showMessage(fragment.getString(R.string.suscribe_company_not_found))
            }
        }
    }
}

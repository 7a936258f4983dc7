/*
 * Shows company list entries as ticketing rows. onCreateViewHolder inflates
 * item_ticketing_company, looks up each child view by id and wraps them in a binding held by a
 * CompanyViewHolder. onBindViewHolder fills that row from a CompanyListApiEntity and attaches
 * subscribe and direction listeners that carry the row's position. The casts tie this class to
 * those fixed types, so other type arguments or holders fail at run time.
 */
package app.ticketing.companies

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.company.ui.CompanyListAdapter
import app.company.ui.DirectionRadioListener
import app.company.ui.SubscribeCheckListener
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.CompanyListApiEntity
import co.cyteto.resources.view.CustomBoldTv
import co.cyteto.resources.view.CustomTV
import co.cyteto.busexpress.countermaster.databinding.ItemTicketingCompanyBinding
import androidx.viewbinding.ViewBindings

abstract class TicketingCompanyAdapter<T, V : androidx.viewbinding.ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Any holder not made by onCreateViewHolder below throws ClassCastException here.
        holder as CompanyViewHolder<*>

        val binding = holder.binding
        val item = currentList[position]
        // Both listeners take a CompanyListAdapter, so only that subclass can bind rows.
        val adapter = this as CompanyListAdapter
        binding as ItemTicketingCompanyBinding
        item as CompanyListApiEntity
        // Setting a new listener replaces the one left from the row's previous position.
        binding.busCompanyCb.setOnCheckedChangeListener(SubscribeCheckListener(adapter, position))
        binding.busCompanyNameTv.text = item.companyName
        binding.fromToLocationTv.text = item.locationName
        binding.busCompanyCb.isChecked = item.isSubscribed
        // A recycled row still has its previous position's listener: remove it first.
        binding.companyConditionRg.setOnCheckedChangeListener(null)
        // Any other direction, including null, checks no button and keeps what the recycled row
        // last showed.
        when (item.direction) {
            "DOWN" -> binding.downRb.isChecked = true
            "BOTH" -> binding.bothRb.isChecked = true
            "UP" -> binding.upRb.isChecked = true
        }
        // Attached after the direction is restored, so that restore reaches no listener.
        binding.companyConditionRg.setOnCheckedChangeListener(DirectionRadioListener(binding, adapter, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, as RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticketing_company, parent, false)
        // Looks up every item view; the first one that is missing is reported below.
        var missingId = R.id.bothRb
        val bothRb = ViewBindings.findChildViewById(view, R.id.bothRb) as RadioButton?
        if (bothRb != null) {
            missingId = R.id.busCompanyCb
            val busCompanyCb = ViewBindings.findChildViewById(view, R.id.busCompanyCb) as CheckBox?
            if (busCompanyCb != null) {
                missingId = R.id.busCompanyNameTv
                val busCompanyNameTv = ViewBindings.findChildViewById(view, R.id.busCompanyNameTv) as CustomBoldTv?
                if (busCompanyNameTv != null) {
                    missingId = R.id.companyConditionRg
                    val companyConditionRg = ViewBindings.findChildViewById(view, R.id.companyConditionRg) as RadioGroup?
                    if (companyConditionRg != null) {
                        missingId = R.id.downRb
                        val downRb = ViewBindings.findChildViewById(view, R.id.downRb) as RadioButton?
                        if (downRb != null) {
                            missingId = R.id.fromToLocationTv
                            val fromToLocationTv = ViewBindings.findChildViewById(view, R.id.fromToLocationTv) as CustomTV?
                            if (fromToLocationTv != null) {
                                missingId = R.id.upRb
                                val upRb = ViewBindings.findChildViewById(view, R.id.upRb) as RadioButton?
                                if (upRb != null) {
                                    // The layout root is taken to be a CardView; any other root
                                    // throws here.
                                    val binding = ItemTicketingCompanyBinding(
                                        view as CardView, bothRb, busCompanyCb, busCompanyNameTv,
                                        companyConditionRg, downRb, fromToLocationTv, upRb
                                    )
                                    // A holder is returned only once all seven views were found.
                                    return CompanyViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id as package:type/entry text for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

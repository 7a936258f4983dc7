/*
 * A list adapter for company rows that diffs entries by companyId and holds two callbacks, one for
 * subscription toggles and one for direction choices, which the row listeners call with the row's
 * index.
 */
package app.company.ui

import androidx.recyclerview.widget.DiffUtil
import co.cyteto.busexpress.countermaster.databinding.ItemTicketingCompanyBinding
import app.ticketing.companies.TicketingCompanyAdapter
import co.cyteto.domain.entity.CompanyListApiEntity

class CompanyListAdapter(
    val subscribeCallback: (Int, Boolean) -> Unit,
    val directionCallback: (Int, String) -> Unit
) : TicketingCompanyAdapter<CompanyListApiEntity, ItemTicketingCompanyBinding>(
    object : DiffUtil.ItemCallback<CompanyListApiEntity>() {
        override fun areItemsTheSame(
            oldItem: CompanyListApiEntity,
            newItem: CompanyListApiEntity
        ): Boolean {
            return oldItem.companyId == newItem.companyId
        }

        override fun areContentsTheSame(
            oldItem: CompanyListApiEntity,
            newItem: CompanyListApiEntity
        ): Boolean {
            // Contents are judged by companyId alone, the same test as identity, so changes to
            // other fields of an entry do not mark its row as changed.
            return oldItem.companyId == newItem.companyId
        }

    }
)

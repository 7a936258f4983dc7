package app.company.ui

import androidx.recyclerview.widget.r_2
import app.company.databinding.CompanyItemBinding
import app.ticketing.companies.TicketingCompanyAdapter
import co.cyteto.domain.entity.CompanyListApiEntity

class CompanyListAdapter(
    val subscribeCallback: (Int, Boolean) -> Unit,
    val directionCallback: (Int, String) -> Unit
) : TicketingCompanyAdapter<CompanyListApiEntity, CompanyItemBinding>(
    object : r_2.e_2<CompanyListApiEntity>() {
        /**
         * Both diff checks compare only companyId, so changes to other fields of the same company
         * are not reported as content changes.
         */
        override fun a(
            oldItem: CompanyListApiEntity,
            newItem: CompanyListApiEntity
        ): Boolean {
            return oldItem.companyId == newItem.companyId
        }

        override fun b(
            oldItem: CompanyListApiEntity,
            newItem: CompanyListApiEntity
        ): Boolean {
            return oldItem.companyId == newItem.companyId
        }

    }
)

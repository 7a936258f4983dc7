/*
 * Keeps a row's binding; the root view comes from casting it to ItemTicketingCompanyBinding, so
 * other binding types throw.
 */
package app.ticketing.companies

import androidx.recyclerview.widget.RecyclerView
import co.cyteto.busexpress.countermaster.databinding.ItemTicketingCompanyBinding

class CompanyViewHolder<T : androidx.viewbinding.ViewBinding>(@JvmField val binding: T) :
    RecyclerView.ViewHolder((binding as ItemTicketingCompanyBinding).root)

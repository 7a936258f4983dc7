/*
 * Shows credit statements as a list of rows. The list is replaced from outside and redrawn by
 * whoever sets it. Each row shows the remark, then the amount worded and colored by transaction
 * type, then the creation time reformatted.
 */
package app.mycredit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.CreditStatementApiEntity
import co.cyteto.busexpress.countermaster.databinding.TransactionItemBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class TransactionHistoryAdapter @Inject constructor() :
    RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder>() {

    /**
     * The list starts empty, so the list shows no rows until the caller assigns statements.
     */
    var statements: List<CreditStatementApiEntity> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only for layout parameters.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_transcation_history,
            parent,
            false
        )
        // bind requires the inflated layout to contain every view that TransactionItemBinding
        // expects.
        return TransactionViewHolder(TransactionItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) = with(holder) {
        with(binding) {
            NameTv.text = statements[position].remark
            with(statements[position]) {
                // Types other than "CREDIT" and "DEBIT" show the plain amount in the text color of
                // the name, not what a recycled view last had.
                when (type) {
                    "CREDIT" -> {
                        // The processed amount fills the credit string resource; credits show
                        // green and debits red.
                        amountTv.text = root.context.getString(R.string.credit, processed)
                        amountTv.setTextColor(Color.parseColor("#008000"))
                    }
                    "DEBIT" -> {
                        amountTv.text = root.context.getString(R.string.debit, processed)
                        amountTv.setTextColor(Color.parseColor("#FF0000"))
                    }
                    else -> {
                        amountTv.text = processed.toString()
                        amountTv.setTextColor(NameTv.textColors)
                    }
                }
                dateTv.text = created_at.convertFormatedDate()
            }
        }
    }

    override fun getItemCount(): Int {
        return statements.size
    }

    // Returns an empty string for a missing or unparsable date
    private fun String?.convertFormatedDate(
        dateFormat: String = "yyyy-MM-dd HH:mm:ss",
        outputFormat: String = " hh:mm aa,dd MMM yyyy"
    ): String {
        // A fixed US locale keeps parsing stable and prints English month names and AM/PM on any
        // device; for example, 14:05:00 becomes " 02:05 PM," plus day, month and year, with the
        // leading space kept.
        val locale = Locale.US
        val format = SimpleDateFormat(dateFormat, locale)
        if (this == null) return ""
        return try {
            val date = format.parse(this)
            // parse either returns a date or throws ParseException, so the non-null assertion
            // holds here.
            SimpleDateFormat(outputFormat, locale).format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    inner class TransactionViewHolder(val binding: TransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

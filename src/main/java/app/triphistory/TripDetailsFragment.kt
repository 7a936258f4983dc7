package app.triphistory

import app.extensions.StringFormatUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.location.HistoryDetailsViewModel
import app.payment.gateway.DialogKeyListener
import androidx.core.content.ContextCompat
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.TripHistoryApiEntity
import com.squareup.picasso.Picasso
import co.cyteto.busexpress.countermaster.databinding.HistoryDetailsBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import ui.fragment.BaseBindingFragment
import utils.ViewBindingUtils
import viewmodel.ViewModelFactory

/**
 * For showing the details of a particular booking
 */
class TripDetailsFragment : BaseBindingFragment() {

    /**
     * Filled from the fragment arguments in onCreate and read by initView and the call button, so
     * it is null only before onCreate runs.
     */
    var tripHistory: TripHistoryApiEntity? = null

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Lazy so the factory is read only after prepareFragment has set it.
     */
    private val appViewModel: TripHistoryViewModel by lazy {
        ViewModelProvider(this, appViewModelFactory).get(TripHistoryViewModel::class.java)
    }
    val viewModel: HistoryDetailsViewModel by activityViewModels()

    companion object {
        private const val DEFAULT_STYLE_INDEX = 0
    }

    override fun prepareFragment() {
        // Injection has to happen here, before anything reads appViewModel, because the lazy
        // delegate needs appViewModelFactory to be set.
        ViewBindingUtils.createComponent(this, TripDetailsFragmentViewModelInitializer(this)).inject(this)
    }

    /**
     * initView casts the base class's binding back to HistoryDetailsBinding, which only works
     * because this is the type inflated here.
     */
    override fun createBinding(): ViewBinding = HistoryDetailsBinding.inflate(layoutInflater)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Passes DEFAULT_STYLE_INDEX as the style together with the full-screen theme; a dialog
        // fragment must set this in onCreate, before its dialog is built.
        setStyle(DEFAULT_STYLE_INDEX, R.style.FullScreenDialogTheme)

        // The cast is to a non-null type, so opening the fragment without a serializable entity
        // under "history_details" throws here instead of leaving tripHistory null.
        tripHistory = arguments?.getSerializable("history_details") as TripHistoryApiEntity
    }

    override fun initView(bundle: Bundle?) {
        val binding = this._binding as HistoryDetailsBinding

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        dialog?.setOnKeyListener(DialogKeyListener(this))

        tripHistory?.let {
            binding.tripNumberTv.text = it.bookingId
            // The user block is hidden when there is no mobile number; a COMPLETED status below
            // hides it in every case, since that branch runs later.
            binding.userInfoGroup.visibility = if (it.mobileNumber.isEmpty()) View.GONE else View.VISIBLE
            binding.tripStatusTV.text = it.status
            binding.numberOfSeatTv.text = it.seat
            // Fare, processing fee and subtotal all go through the same rental_fare_format string.
            binding.fareTv.text = getString(R.string.rental_fare_format, it.biddingAmount)
            binding.processingFeeTv.text = getString(R.string.rental_fare_format, it.user_commission)
            binding.subTotalFeeTv.text =
                    getString(R.string.rental_fare_format, it.sub_total)

            binding.viewLocation.from.text = it.from
            binding.viewLocation.fromDetailsTv.text = it.boardingPointName
            binding.viewLocation.to.text = it.to

            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            // Stays empty when tripStartDateTime is null or fails to parse, so dateTv shows blank
            // text rather than the raw value.
            var stringDate = ""
            try {
                if (it.tripStartDateTime != null) {
                    // The stored value is expected in 24-hour "yyyy-MM-dd HH:mm:ss" form; text in
                    // any other shape can raise the ParseException caught below.
                    val tripDate = simpleDateFormat.parse(it.tripStartDateTime)
                    val sdf = SimpleDateFormat("dd MMM yyyy hh:mm:ss aa", Locale.US)
                    // Rewrites the time as day, short month name, year and 12-hour time with an
                    // AM/PM marker, using US locale names.
                    stringDate = sdf.format(tripDate)
                }
            } catch (exception: ParseException) {
                exception.printStackTrace()
            }
            binding.dateTv.text = stringDate
            binding.conditionTv.text = it.condition

            // The avatar shows until the image at the storage URL has loaded.
            Picasso.get().load(StringFormatUtils.storageUrl(requireContext(), it.userImage))
                .placeholder(R.drawable.ic_profile_avatar)
                .into(binding.userProfileIv)

            binding.userNameTv.text = it.userName
            binding.userPhoneTv.text = it.mobileNumber
            // Each status only changes the badge tint; a status not listed keeps the default tint
            // from the layout.
            when (it.status) {
                "CANCELLED", "EXPIRED" -> {
                    binding.tripStatusTV.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.red)
                }
                "WAITING" -> {
                    binding.tripStatusTV.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.yellow
                        )
                }
                "CONFIRMED" -> {
                    binding.tripStatusTV.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.booking_confirmed
                        )
                }
                "COMPLETED" -> {
                    binding.tripStatusTV.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.green_deep
                        )
                    binding.userInfoGroup.visibility = View.GONE
                }
                "BIDDING" -> {
                    binding.tripStatusTV.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.colorPrimary
                        )
                }
            }
        }

        binding.callIv.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${tripHistory?.mobileNumber}")
            activity?.startActivity(intent)
        }
    }
}

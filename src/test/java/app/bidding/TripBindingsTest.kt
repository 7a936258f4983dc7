package app.bidding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.DialogConfirmBidBinding
import co.cyteto.busexpress.countermaster.databinding.DialogSeatSelectBinding
import co.cyteto.busexpress.countermaster.databinding.FragmentTripRequestBinding
import co.cyteto.busexpress.countermaster.databinding.ItemSeatBinding
import co.cyteto.busexpress.countermaster.databinding.ItemTripRequestBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The trip request layouts inflate into their bindings; chosen and free seats look different. */
@RunWith(RobolectricTestRunner::class)
class TripBindingsTest {

    @Test
    fun layoutsBindTheirViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        assertEquals(R.id.errorUiL, FragmentTripRequestBinding.inflate(inflater).errorUiL.root.id)
        ItemTripRequestBinding.inflate(inflater).viewLocation.from.text = "Dhaka"
        DialogConfirmBidBinding.inflate(inflater).chooseTotalFareEt.setText("200")
        DialogSeatSelectBinding.inflate(inflater).doneTv.performClick()
        val seat = ItemSeatBinding.inflate(inflater).rowSeat1
        seat.setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
        val chosen = seat.background.constantState
        seat.setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
        assertNotEquals(chosen, seat.background.constantState)
    }
}

/*
 * Holds the trip-history and OTP-check use cases for its screens; MultiProviderFactory passes them
 * in this constructor order.
 */
package app.triphistory

import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.TripHistoryApiUseCase
import co.cyteto.domain.apiusecase.VerifyOtpApiUseCase
import javax.inject.Inject

class TripHistoryViewModel @Inject constructor(
    val tripHistoryApiUseCase: TripHistoryApiUseCase,
    val verifyOtpApiUseCase: VerifyOtpApiUseCase
) : ViewModel() {

}

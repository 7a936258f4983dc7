/*
 * Holds the injected use cases for fetching pending trips and cancelling a bid; it keeps no state
 * or logic of its own.
 */
package app.trip

import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.AwaitTripApiUseCase
import co.cyteto.domain.apiusecase.CancelBidApiUseCase
import javax.inject.Inject

class PendingBidViewModel @Inject constructor(val awaitTripApiUseCase: AwaitTripApiUseCase,
    val cancelBidApiUseCase: CancelBidApiUseCase): ViewModel() {
}

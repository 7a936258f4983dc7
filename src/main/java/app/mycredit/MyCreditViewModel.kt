/*
 * Holds the two injected API use cases in a ViewModel, so they survive the activity's
 * configuration changes.
 */
package app.mycredit

import androidx.lifecycle.ViewModel
import co.cyteto.domain.apiusecase.CreditStatementApiUseCase
import co.cyteto.domain.apiusecase.MyCreditApiUseCase
import javax.inject.Inject

class MyCreditViewModel @Inject constructor(
    val myCreditApiUseCase: MyCreditApiUseCase,
    val creditStatementApiUseCase: CreditStatementApiUseCase
) : ViewModel()

/*
 * Fetches the agent's credit statement entries from the agent repository as observable API
 * responses. It takes no input, and clear delegates to the repository.
 */
package co.cyteto.domain.apiusecase

import androidx.lifecycle.LiveData
import co.cyteto.domain.entity.CreditStatementApiEntity
import co.cyteto.domain.repository.AgentRepository
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.domain.usecase.ApiUseCase

class CreditStatementApiUseCase constructor(private val agentRepository: AgentRepository) :
    ApiUseCase<Unit, List<CreditStatementApiEntity>> {

    /**
     * Params is ignored, so any value, including null, triggers the same fetch.
     */
    override fun execute(params: Unit?): LiveData<ApiResponse<List<CreditStatementApiEntity>>> {
        return agentRepository.fetchCreditStatement()
    }

    override fun clear() {
        agentRepository.clear()
    }
}

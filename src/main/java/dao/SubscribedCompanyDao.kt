package dao

import androidx.room.Dao

import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity

import kotlinx.coroutines.flow.Flow

/**
 * Storage for subscribed companies; inserts and deletes suspend, and
 * reads stream as a Flow.
 */
@Dao
interface SubscribedCompanyDao {
    suspend fun insertSubscribedCompany(subscribedCompanyLocalEntity: List<SubscribedCompanyLocalEntity>)

    fun getSubscribedCompany(): Flow<List<SubscribedCompanyLocalEntity>>

    suspend fun deleteSubscribedCompany()
}

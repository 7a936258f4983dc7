package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity

import kotlinx.coroutines.flow.Flow

/**
 * Storage for subscribed companies; inserts and deletes suspend, and
 * reads stream as a Flow.
 */
@Dao
interface SubscribedCompanyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscribedCompany(subscribedCompanyLocalEntity: List<SubscribedCompanyLocalEntity>)

    @Query("SELECT * FROM subscribed_company ORDER by id DESC")
    fun getSubscribedCompany(): Flow<List<SubscribedCompanyLocalEntity>>

    @Query("DELETE FROM subscribed_company")
    suspend fun deleteSubscribedCompany()
}

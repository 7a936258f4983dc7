package co.cyteto.domain.entity.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id, so the same companyId may appear in several rows, for example once per
 * direction.
 */
@Entity(tableName = "subscribed_company")
data class SubscribedCompanyLocalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "companyId")
    val companyId: Int,
    @ColumnInfo(name = "companyName")
    val companyName: String,
    @ColumnInfo(name = "direction")
    val direction: String
)

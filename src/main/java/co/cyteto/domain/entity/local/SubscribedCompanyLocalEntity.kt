package co.cyteto.domain.entity.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id, so the same company_id may appear in several rows, for example once per
 * direction.
 */
@Entity
data class SubscribedCompanyLocalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "company_id")
    val companyId: Int,
    @ColumnInfo(name = "company_name")
    val companyName: String,
    @ColumnInfo(name = "direction")
    val direction: String
)

/*
 * Room row for the notifications table: an id left at 0 is generated on insert, and created_at
 * defaults to the moment the object is constructed, in epoch milliseconds.
 */
package co.cyteto.domain.entity.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "notifications")
data class NotificationEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Int = 0,
        val title: String?="",
        val description: String?="",
        val target: String?="",
        val type: String?="",
        val created_at:Long= Calendar.getInstance().timeInMillis
)

package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the Messages table: one captured text of a sender in a package.
 */
@Entity(tableName = "Messages")
data class MessageItem(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int,
    @JvmField var name: String?,
    @JvmField var msg: String?,
    @JvmField var time: Long,
    @JvmField @ColumnInfo(name = "packagename") var packageName: String?,
    @JvmField var isDeleted: Boolean,
    @JvmField var isNotified: Boolean
)

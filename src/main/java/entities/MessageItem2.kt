package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the MsgLog table: the chat list, one row per sender and package, with the last text.
 */
@Entity(tableName = "MsgLog")
data class MessageItem2(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int,
    @JvmField var name: String?,
    @JvmField @ColumnInfo(name = "lastmsg") var lastMsg: String?,
    @JvmField var time: Long,
    @JvmField @ColumnInfo(name = "packagename") var packageName: String?,
    @JvmField var profilePic: String?
)

package messages

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import entities.MessageItem
import entities.MessageItem2

/**
 * Data access for the MsgLog and Messages tables; Room generates the implementation.
 */
@Dao
abstract class MessagesDao(@JvmField val database: RoomDatabase) {

    /**
     * The package's log rows, newest first.
     */
    @Query("SELECT * FROM MsgLog WHERE packagename=:packageName ORDER BY time DESC")
    abstract fun getMsgLogsByPackage(packageName: String): List<MessageItem2>

    /**
     * One page of the package's log rows, newest first.
     */
    @Query("SELECT * FROM MsgLog WHERE packagename=:packageName ORDER BY time DESC LIMIT :limit OFFSET :offset")
    abstract fun getMsgLogsPage(packageName: String, limit: Int, offset: Int): List<MessageItem2>

    /**
     * A log row with id 0 gets a new id; a row with an existing id replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMsgLog(item: MessageItem2)

    /**
     * A chat's last text and time, by the given statement; Room takes no "?" in a @Query, so it is run on the database.
     */
    fun updateMsgLog(lastMsg: String?, time: Long, name: String?, packageName: String?) =
        database.openHelper.writableDatabase.execSQL(
            "UPDATE MsgLog SET lastmsg=?,time=? WHERE name = ? AND packagename=? ", arrayOf(lastMsg, time, name, packageName))

    /**
     * IGNORE keeps the stored row when a message with the same key is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertMessages(item: MessageItem)

    /**
     * Room matches rows by primary key. Items that are not stored are skipped without error.
     */
    @Delete
    abstract fun deleteMessages(items: List<MessageItem>)

    /**
     * Returns how many chat log rows were removed.
     */
    @Query("DELETE FROM MsgLog WHERE name IN (:names)")
    abstract fun deleteMsgLogsByName(names: List<String>): Int

    /**
     * This removes from Messages by id and returns how many rows went, 0 when none matches.
     */
    @Query("DELETE FROM Messages WHERE id = :code")
    abstract fun deleteMsgLogsByCode(code: Int): Int

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM MsgLog WHERE name = :name AND packagename = :packageName)")
    abstract fun isMessageExist(name: String, packageName: String): Boolean

    /**
     * Null when the chat has no log row in that package.
     */
    @Query("SELECT * FROM MsgLog WHERE name = :name AND packagename = :packageName LIMIT 1")
    abstract fun getMessageLog(name: String, packageName: String): MessageItem2?

    /**
     * The sender's latest stored text in the package.
     */
    @Query("SELECT * FROM Messages WHERE name = :name AND packagename = :packageName ORDER BY time DESC, id DESC LIMIT 1")
    abstract fun getLastMessage(name: String, packageName: String): MessageItem?

    /**
     * One page of the sender's texts in the package, newest first.
     */
    @Query("SELECT * FROM Messages WHERE name = :name AND packagename = :packageName ORDER BY time DESC LIMIT :limit OFFSET :offset")
    abstract fun getMessages(name: String?, packageName: String?, limit: Int, offset: Int): List<MessageItem>
}

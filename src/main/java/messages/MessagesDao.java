/*
 * Groups Room adapters for the Messages and MsgLog tables over one database, and runs a MsgLog
 * read filtered by package through CoroutinesRoom. Callables reach the database and the adapters
 * through these public fields.
 */
package messages;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import logs.LogsContinuation;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class MessagesDao {
    public final RoomDatabase database;
    /**
     * The insert fields match their tables: insertMsgLog (kind 0) writes MsgLog and insertMessages
     * (kind 1) writes Messages. The delete adapters use the opposite kind numbers.
     */
    public final MessagesInsertAdapter insertMsgLog;
    public final MessagesInsertAdapter insertMessages;
    public final MessagesDeleteAdapter deleteMessages;
    public final MessagesDeleteAdapter deleteMsgLog;
    public final MessagesUpdateAdapter updateMessages;

    public MessagesDao(DataDb dataDb) {
        this.database = dataDb;
        this.insertMsgLog = new MessagesInsertAdapter(dataDb, 0);
        this.insertMessages = new MessagesInsertAdapter(dataDb, 1);
        this.deleteMessages = new MessagesDeleteAdapter(dataDb, 0);
        this.deleteMsgLog = new MessagesDeleteAdapter(dataDb, 1);
        new MessagesUpdateAdapter(dataDb, 0);
        this.updateMessages = new MessagesUpdateAdapter(dataDb, 1);
    }

    public final Object getMsgLogsByPackage(String packageName, LogsContinuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.i(1, "SELECT * FROM MsgLog WHERE packagename=? ORDER BY time DESC");
        query.bindString(1, packageName);
        // false runs the read outside a transaction. The kind 0 callable turns each row into a
        // MessageItem2, newest time first, and gives an empty list when no row matches.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MsgLogQueryCallable(this, query, 0), continuation);
    }
}

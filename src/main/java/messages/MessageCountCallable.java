/*
 * Updates one Messages row through the DAO's shared UPDATE statement, inside a transaction, as a
 * Callable.
 */
package messages;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MessageCountCallable implements Callable {
    public final MessagesDao dao;
    public final boolean marked;
    public final int id;

    public MessageCountCallable(MessagesDao messagesDao, int id) {
        this.dao = messagesDao;
        // marked is always true, so both isDeleted and isNotified are set to 1.
        this.marked = true;
        this.id = id;
    }

    // Sets both the deleted and notified flags of one message and returns the updated row count.
    @Override
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.updateMessages;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        long flagValue = (long) (this.marked ? 1 : 0);
        // Placeholders follow the order of the SQL: 1 is isDeleted, 2 is isNotified and 3 is id,
        // so id 42 binds (1, 1, 42).
        statement.bindLong(1, flagValue);
        statement.bindLong(2, flagValue);
        statement.bindLong(3, this.id);
        Integer updated;
        try {
            roomDatabase.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows changed, which is 0 when no row
                // has that id.
                updated = statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to its shared holder even when the
            // transaction throws, so later acquire calls can reuse it.
            sharedSQLiteStatement.release(statement);
        }
        return updated;
    }
}

/*
 * Provides Room with reusable UPDATE SQL for MsgLog or Messages, chosen by kind.
 */
package messages;

import androidx.room.SharedSQLiteStatement;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class MessagesUpdateAdapter extends SharedSQLiteStatement {
    // 0 updates log rows, any other value updates message flags.
    public final int kind;

    public MessagesUpdateAdapter(DataDb dataDb, int kind) {
        super(dataDb);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The binding order is lastmsg, time, name, packagename, and every row with that
                // name and package is updated.
                return "UPDATE MsgLog SET lastmsg=?,time=? WHERE name = ? AND packagename=? ";
            default:
                // Binds isDeleted, then isNotified, then id.
                return "UPDATE Messages SET isDeleted=?,isNotified=? WHERE id = ? ";
        }
    }
}

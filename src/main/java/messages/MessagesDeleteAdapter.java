/*
 * Supplies Room with the DELETE statement and key binding for either Messages or MsgLog rows,
 * chosen by kind.
 */
package messages;

import androidx.sqlite.db.SupportSQLiteStatement;
import entities.MessageItem;
import entities.MessageItem2;
import room.EntityAdapter;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class MessagesDeleteAdapter extends EntityAdapter {
    // 0 deletes message rows, any other value deletes log rows.
    public final int kind;

    public MessagesDeleteAdapter(DataDb dataDb, int kind) {
        super(dataDb, 0);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Messages` WHERE `id` = ?";
            default:
                return "DELETE FROM `MsgLog` WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                // Only the id is bound, so a row is removed by its key alone. The item must be the
                // class that matches kind, or the cast throws ClassCastException.
                statement.bindLong(1, ((MessageItem) obj).id);
                return;
            default:
                // Log rows are MessageItem2 objects.
                statement.bindLong(1, ((MessageItem2) obj).id);
                return;
        }
    }
}

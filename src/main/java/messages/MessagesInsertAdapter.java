/*
 * Supplies Room with the INSERT statement and column binding for MsgLog or Messages rows, chosen
 * by kind, turning one item object into the statement's placeholders.
 */
package messages;

import androidx.sqlite.db.SupportSQLiteStatement;
import entities.MessageItem;
import entities.MessageItem2;
import room.EntityAdapter;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class MessagesInsertAdapter extends EntityAdapter {
    // 0 inserts log rows, any other value inserts message rows.
    public final int kind;

    public MessagesInsertAdapter(DataDb dataDb, int kind) {
        super(dataDb, 1);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) binds NULL in place of an id of 0 and passes other ids through, so
                // 0 becomes NULL while 7 stays 7. OR REPLACE overwrites any row that clashes on a
                // unique key.
                return "INSERT OR REPLACE INTO `MsgLog` (`id`,`name`,`lastmsg`,`time`,`packagename`,`profilePic`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                // OR IGNORE skips an insert that clashes on a unique key, leaving the stored row
                // and its flags untouched.
                return "INSERT OR IGNORE INTO `Messages` (`id`,`name`,`msg`,`time`,`packagename`,`isDeleted`,`isNotified`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                MessageItem2 messageItem2 = (MessageItem2) obj;
                // Placeholders are numbered from 1 in the column order of the log INSERT, with id
                // first.
                statement.bindLong(1, messageItem2.id);
                String name = messageItem2.name;
                // Null strings go through bindNull rather than bindString, and each text column
                // repeats this check.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String lastMsg = messageItem2.lastMsg;
                if (lastMsg == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, lastMsg);
                }
                // time is bound as an integer and has no null branch.
                statement.bindLong(4, messageItem2.time);
                String packageName = messageItem2.packageName;
                if (packageName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, packageName);
                }
                String profilePic = messageItem2.profilePic;
                if (profilePic == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindString(6, profilePic);
                    return;
                }
            default:
                MessageItem messageItem = (MessageItem) obj;
                // Message rows use the same order, plus two flag columns at positions 6 and 7.
                statement.bindLong(1, messageItem.id);
                String messageName = messageItem.name;
                if (messageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, messageName);
                }
                String msg = messageItem.msg;
                if (msg == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, msg);
                }
                statement.bindLong(4, messageItem.time);
                String messagePackageName = messageItem.packageName;
                if (messagePackageName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, messagePackageName);
                }
                // Booleans are stored as integers, so isDeleted true becomes 1 and false becomes
                // 0.
                statement.bindLong(6, (long) (messageItem.isDeleted ? 1 : 0));
                statement.bindLong(7, (long) (messageItem.isNotified ? 1 : 0));
                return;
        }
    }
}

/*
 * Runs a prepared Room query and maps the cursor into the shape chosen by kind: a nullable
 * Boolean, one MessageItem2 or MessageItem, or a list of either. call handles the single-row kinds
 * and sends the rest to readRows, which walks every row. Each branch closes its cursor and then
 * releases the query in finally, so one instance serves one run. Kinds 1 and 3 read inside a
 * database transaction and the others read without one. MessagesDao hands a kind 0 instance to
 * CoroutinesRoom.execute.
 */
package messages;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import entities.MessageItem;
import entities.MessageItem2;
import queries.CoroutineResults;
import util.Checks;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MsgLogQueryCallable implements Callable {
    /**
     * Chooses both the result shape and whether a transaction is used, so the query's SQL must
     * return the columns that this shape reads.
     */
    public final int kind;
    public final MessagesDao dao;
    /**
     * Owned by this callable and released after the read, which ends this instance's use of it.
     */
    public final RoomSQLiteQuery statement;

    public MsgLogQueryCallable(MessagesDao messagesDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = messagesDao;
        this.statement = roomSQLiteQuery;
    }

    // Kind 1 reads a single flag, 2 one log row, 3 one message row; the others read whole lists.
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Kind 0 reaches readRows here, while kind 4 and every unlisted kind reach it
                // through default.
                return readRows();
            case 1: {
                RoomDatabase database = this.dao.database;
                // The single-value read runs in a transaction, and endTransaction in the outer
                // finally commits it once it is marked successful.
                database.beginTransaction();
                try {
                    Cursor query = CoroutineResults.query(database, this.statement);
                    Boolean bool = null;
                    try {
                        // Only column 0 of the first row counts. No row or a NULL cell gives null,
                        // 0 gives false and any other number gives true, so 5 becomes true.
                        if (query.moveToFirst()) {
                            Integer valueOf = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
                            if (valueOf != null) {
                                bool = Boolean.valueOf(valueOf.intValue() != 0);
                            }
                        }
                        // Marked successful before the cursor is closed. The inner finally then
                        // frees the cursor and the query before the outer one ends the
                        // transaction.
                        database.setTransactionSuccessful();
                    } finally {
                        query.close();
                        this.statement.release();
                    }
                    // bool is returned only after the cursor is closed and the query released, and
                    // the transaction ends after that.
                    return bool;
                } finally {
                    database.endTransaction();
                }
            }
            case 2: {
                // Read without a transaction, and only the first row, if any, becomes a
                // MessageItem2.
                Cursor query = CoroutineResults.query(this.dao.database, this.statement);
                MessageItem2 messageItem2 = null;
                try {
                    // Column positions are resolved by name once, before the cursor moves, so the
                    // row read below uses plain indices.
                    int idIndex = Checks.columnIndex(query, "id");
                    int nameIndex = Checks.columnIndex(query, "name");
                    int lastMsgIndex = Checks.columnIndex(query, "lastmsg");
                    int timeIndex = Checks.columnIndex(query, "time");
                    int packageNameIndex = Checks.columnIndex(query, "packagename");
                    int profilePicIndex = Checks.columnIndex(query, "profilePic");
                    // An empty result leaves messageItem2 null, which is what this branch then
                    // returns.
                    if (query.moveToFirst()) {
                        // id and time are read without a null check, while nullable text columns
                        // map a NULL cell to a null field.
                        int id = query.getInt(idIndex);
                        String name;
                        if (query.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = query.getString(nameIndex);
                        }
                        String lastMsg;
                        if (query.isNull(lastMsgIndex)) {
                            lastMsg = null;
                        } else {
                            lastMsg = query.getString(lastMsgIndex);
                        }
                        long time = query.getLong(timeIndex);
                        String packageName;
                        if (query.isNull(packageNameIndex)) {
                            packageName = null;
                        } else {
                            packageName = query.getString(packageNameIndex);
                        }
                        String profilePic = null;
                        if (!query.isNull(profilePicIndex)) {
                            profilePic = query.getString(profilePicIndex);
                        }
                        // Arguments follow the MessageItem2 constructor order, which is the same
                        // order the MsgLog INSERT binds.
                        messageItem2 = new MessageItem2(id, name, lastMsg, time, packageName, profilePic);
                    }
                    return messageItem2;
                } finally {
                    // The cursor is closed and the query released on every exit, including when
                    // mapping throws.
                    query.close();
                    this.statement.release();
                }
            }
            case 3: {
                RoomDatabase database = this.dao.database;
                // Like kind 1, this single-row read is wrapped in a transaction, marked successful
                // only after the row is mapped.
                database.beginTransaction();
                try {
                    Cursor query = CoroutineResults.query(database, this.statement);
                    MessageItem messageItem = null;
                    try {
                        int idIndex = Checks.columnIndex(query, "id");
                        int nameIndex = Checks.columnIndex(query, "name");
                        int msgIndex = Checks.columnIndex(query, "msg");
                        int timeIndex = Checks.columnIndex(query, "time");
                        int packageNameIndex = Checks.columnIndex(query, "packagename");
                        int isDeletedIndex = Checks.columnIndex(query, "isDeleted");
                        // Message rows carry msg and the two flag columns in place of lastmsg and
                        // profilePic.
                        int isNotifiedIndex = Checks.columnIndex(query, "isNotified");
                        if (query.moveToFirst()) {
                            int id = query.getInt(idIndex);
                            String name;
                            if (query.isNull(nameIndex)) {
                                name = null;
                            } else {
                                name = query.getString(nameIndex);
                            }
                            String msg;
                            if (query.isNull(msgIndex)) {
                                msg = null;
                            } else {
                                msg = query.getString(msgIndex);
                            }
                            long time = query.getLong(timeIndex);
                            String packageName;
                            if (query.isNull(packageNameIndex)) {
                                packageName = null;
                            } else {
                                packageName = query.getString(packageNameIndex);
                            }
                            // Flags are stored as integers, so 0 reads as false and any other
                            // value as true; for example, 1 becomes true.
                            boolean isDeleted = query.getInt(isDeletedIndex) != 0;
                            boolean isNotified = query.getInt(isNotifiedIndex) != 0;
                            messageItem = new MessageItem(id, name, msg, time, packageName, isDeleted, isNotified);
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        query.close();
                        this.statement.release();
                    }
                    // Returns null when no row matched, after the transaction was still marked
                    // successful.
                    return messageItem;
                } finally {
                    database.endTransaction();
                }
            }
            default:
                return readRows();
        }
    }

    /**
     * Walks every row of the result into a list. Kind 4 builds MessageItem objects and every other
     * kind builds MessageItem2, with kind 0 and default mapping rows identically.
     */
    public final ArrayList readRows() {
        switch (this.kind) {
            case 0: {
                Cursor query = CoroutineResults.query(this.dao.database, this.statement);
                try {
                    // Same name lookups as the single log read, done once before the loop.
                    int idIndex = Checks.columnIndex(query, "id");
                    int nameIndex = Checks.columnIndex(query, "name");
                    int lastMsgIndex = Checks.columnIndex(query, "lastmsg");
                    int timeIndex = Checks.columnIndex(query, "time");
                    int packageNameIndex = Checks.columnIndex(query, "packagename");
                    int profilePicIndex = Checks.columnIndex(query, "profilePic");
                    // The list is presized to the cursor's row count, and a query with no rows
                    // returns an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits row 0 first
                    // and stops after the last row.
                    while (query.moveToNext()) {
                        int id = query.getInt(idIndex);
                        String name;
                        if (query.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = query.getString(nameIndex);
                        }
                        String lastMsg;
                        if (query.isNull(lastMsgIndex)) {
                            lastMsg = null;
                        } else {
                            lastMsg = query.getString(lastMsgIndex);
                        }
                        long time = query.getLong(timeIndex);
                        String packageName;
                        if (query.isNull(packageNameIndex)) {
                            packageName = null;
                        } else {
                            packageName = query.getString(packageNameIndex);
                        }
                        String profilePic;
                        if (query.isNull(profilePicIndex)) {
                            profilePic = null;
                        } else {
                            profilePic = query.getString(profilePicIndex);
                        }
                        // Rows keep the query's order, for example newest first for the package
                        // query in MessagesDao.
                        arrayList.add(new MessageItem2(id, name, lastMsg, time, packageName, profilePic));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor before releasing the query frees the result before the
                    // query is handed back.
                    query.close();
                    this.statement.release();
                }
            }
            case 4: {
                Cursor query = CoroutineResults.query(this.dao.database, this.statement);
                try {
                    int idIndex = Checks.columnIndex(query, "id");
                    int nameIndex = Checks.columnIndex(query, "name");
                    int msgIndex = Checks.columnIndex(query, "msg");
                    int timeIndex = Checks.columnIndex(query, "time");
                    int packageNameIndex = Checks.columnIndex(query, "packagename");
                    int isDeletedIndex = Checks.columnIndex(query, "isDeleted");
                    int isNotifiedIndex = Checks.columnIndex(query, "isNotified");
                    // Presized like the log list, so an empty result gives an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int id = query.getInt(idIndex);
                        String name;
                        if (query.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = query.getString(nameIndex);
                        }
                        String msg;
                        if (query.isNull(msgIndex)) {
                            msg = null;
                        } else {
                            msg = query.getString(msgIndex);
                        }
                        // time is read with getLong and has no null branch, like id.
                        long time = query.getLong(timeIndex);
                        String packageName = null;
                        if (!query.isNull(packageNameIndex)) {
                            packageName = query.getString(packageNameIndex);
                        }
                        // Same integer-to-boolean rule as the single read: any nonzero value is
                        // true.
                        boolean isDeleted = query.getInt(isDeletedIndex) != 0;
                        boolean isNotified = query.getInt(isNotifiedIndex) != 0;
                        MessageItem messageItem = new MessageItem(id, name, msg, time, packageName, isDeleted, isNotified);
                        arrayList.add(messageItem);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    this.statement.release();
                }
            }
            // Any kind other than 0 and 4 lands here and gets the same MessageItem2 list as kind
            // 0.
            default: {
                Cursor query = CoroutineResults.query(this.dao.database, this.statement);
                try {
                    int idIndex = Checks.columnIndex(query, "id");
                    int nameIndex = Checks.columnIndex(query, "name");
                    int lastMsgIndex = Checks.columnIndex(query, "lastmsg");
                    int timeIndex = Checks.columnIndex(query, "time");
                    int packageNameIndex = Checks.columnIndex(query, "packagename");
                    int profilePicIndex = Checks.columnIndex(query, "profilePic");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int id = query.getInt(idIndex);
                        String name;
                        if (query.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = query.getString(nameIndex);
                        }
                        String lastMsg;
                        if (query.isNull(lastMsgIndex)) {
                            lastMsg = null;
                        } else {
                            lastMsg = query.getString(lastMsgIndex);
                        }
                        long time = query.getLong(timeIndex);
                        String packageName;
                        if (query.isNull(packageNameIndex)) {
                            packageName = null;
                        } else {
                            packageName = query.getString(packageNameIndex);
                        }
                        String profilePic;
                        if (query.isNull(profilePicIndex)) {
                            profilePic = null;
                        } else {
                            profilePic = query.getString(profilePicIndex);
                        }
                        arrayList.add(new MessageItem2(id, name, lastMsg, time, packageName, profilePic));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    this.statement.release();
                }
            }
        }
    }
}

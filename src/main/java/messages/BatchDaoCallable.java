/*
 * Runs one batch delete over the DAO's Room database as a Callable, with kind choosing the target
 * table. The whole list goes through a single transaction, so the batch is kept or dropped
 * together.
 */
package messages;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class BatchDaoCallable implements Callable {
    public final MessagesDao dao;
    public final List items;
    public final int kind;

    public BatchDaoCallable(MessagesDao messagesDao, List list, int kind) {
        this.kind = kind;
        this.dao = messagesDao;
        this.items = list;
    }

    // Kind 0 deletes log rows and returns the count; any other kind deletes message rows.
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                RoomDatabase database = this.dao.database;
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached. If handleMultiple throws, every delete in this batch is rolled back.
                database.beginTransaction();
                try {
                    int count = this.dao.deleteMsgLog.handleMultiple(this.items);
                    database.setTransactionSuccessful();
                    // The int from handleMultiple is boxed to an Integer because call returns
                    // Object.
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    this.dao.deleteMessages.handleMultiple(this.items);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

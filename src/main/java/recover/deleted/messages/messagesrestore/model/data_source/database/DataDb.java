/*
 * Declares the Room database over three entity tables (two message entities and
 * AugmentedSkuDetails) at schema version 3. Its two DAO accessors, messageDao (returning a
 * PurchaseDao) and msgLogDao, are abstract and implemented by the generated subclass. getInstance
 * does not build the database here; it hands the work to the shared static RestoreHelper.
 */
package recover.deleted.messages.messagesrestore.model.data_source.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import billing.AugmentedSkuDetails;
import entities.MessageItem;
import entities.MessageItem2;
import messages.MessagesDao;

import app.ads2.RestoreHelper;

import billing.PurchaseDao;

@Database(entities = {MessageItem2.class, MessageItem.class, AugmentedSkuDetails.class}, version = 3)
public abstract class DataDb extends RoomDatabase {
    public abstract PurchaseDao messageDao();

    public abstract MessagesDao msgLogDao();

    public static volatile DataDb instance= null;
    public static final RestoreHelper version = new RestoreHelper(17, 0);

    public static DataDb getInstance(Context context) {
        return version.getDatabase(context);
    }
}

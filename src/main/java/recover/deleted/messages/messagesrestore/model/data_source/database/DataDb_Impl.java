/*
 * Concrete Room database behind DataDb. It supplies the invalidation tracker for the three tables,
 * declares no auto-migrations or type converters, and builds the SQLite open helper from the
 * configuration Room passes in. It creates each DAO lazily with double-checked locking on this
 * object, so the first call of either getter from any thread creates that DAO exactly once.
 */
package recover.deleted.messages.messagesrestore.model.data_source.database;

import android.content.Context;

import messages.MessagesDao;

import room.SaveImageWorker;
import room.RecoveryConstants;
import room.MediaListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.SupportOpenHelper;

import app.support.b_2;

import db.ContinuationBase;

import migration.MigrationHelper;

import billing.PurchaseDao;

public final class DataDb_Impl extends DataDb {
    public static final int $stable = 0;
    public volatile PurchaseDao messageDaoInstance;
    public volatile MessagesDao msgLogDaoInstance;

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // An empty list means Room registers no auto-migrations for this database.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final MediaListAdapter createInvalidationTracker() {
        // Lists the three table names whose changes the tracker reports to observers.
        return new MediaListAdapter(this, new HashMap(0), new HashMap(0), "MsgLog", "Messages", "AugmentedSkuDetails");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Each DAO maps to an empty list, so neither needs a type converter.
        hashMap.put(MessagesDao.class, Collections.emptyList());
        hashMap.put(PurchaseDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final PurchaseDao messageDao() {
        PurchaseDao purchaseDao;
        // This is the fast path without locking once the DAO exists; the field is volatile, so
        // other threads see a fully built instance.
        if (this.messageDaoInstance != null) {
            return this.messageDaoInstance;
        }
        synchronized (this) {
            // The field is checked again inside the lock so that two threads racing past the first
            // check still create only one DAO.
            if (this.messageDaoInstance == null) {
                this.messageDaoInstance = new PurchaseDao(this, 0);
            }
            purchaseDao = this.messageDaoInstance;
        }
        return purchaseDao;
    }

    @Override
    public final MessagesDao msgLogDao() {
        MessagesDao messagesDao;
        if (this.msgLogDaoInstance != null) {
            return this.msgLogDaoInstance;
        }
        synchronized (this) {
            if (this.msgLogDaoInstance == null) {
                this.msgLogDaoInstance = new MessagesDao(this);
            }
            messagesDao = this.msgLogDaoInstance;
        }
        return messagesDao;
    }

    @Override
    public final SupportOpenHelper createOpenHelper(RecoveryConstants sQLiteOpenHelperConfiguration) {
        // MigrationHelper gets this database and 3, the same version as in DataDb's @Database
        // annotation; the two strings are passed to the callback unchanged.
        SaveImageWorker sqLiteOpenHelperCallback = new SaveImageWorker(sQLiteOpenHelperConfiguration, new MigrationHelper(this, 3, 1), "c472791c9d780541a406cbc019bed676", "de6c59517bc7729ffe3c716009f720b4");
        Context context = sQLiteOpenHelperConfiguration.context;
        b_2.j(context, "context");
        ContinuationBase supportSQLiteOpenHelper = new ContinuationBase(context, sQLiteOpenHelperConfiguration.databaseName, sqLiteOpenHelperCallback, false);
        // The factory from the configuration turns the assembled context, database name and
        // callback into the helper Room uses.
        return sQLiteOpenHelperConfiguration.helperFactory.create(supportSQLiteOpenHelper);
    }
}

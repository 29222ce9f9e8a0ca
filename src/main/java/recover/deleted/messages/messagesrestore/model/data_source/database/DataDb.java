package recover.deleted.messages.messagesrestore.model.data_source.database;

import messages.MessagesDao;

import room.ShimmerBinding;

import app.ads2.RestoreHelper;

import billing.PurchaseDao;

public abstract class DataDb extends ShimmerBinding {
    public abstract PurchaseDao messageDao();

    public abstract MessagesDao msgLogDao();

    /**
     * Volatile so a reference published by one thread is seen fully by others that read it without
     * a lock.
     */
    public static volatile DataDb instance= null;
    public static final RestoreHelper version = new RestoreHelper(17, 0);
}

package recover.deleted.messages.messagesrestore.ui;

import androidx.annotation.Keep;

import g2.e_2;

import entries.Address;

@Keep
public enum AdCategory {
    FACEBOOK,
    ADMOB;

    /**
     * Built once from values(), so the entries follow declaration order: FACEBOOK, then ADMOB.
     */
    private static final Address $ENTRIES = e_2.m(values());

    public static Address getEntries() {
        return $ENTRIES;
    }
}

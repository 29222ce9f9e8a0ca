/*
 * Names two ad sources, FACEBOOK and ADMOB. @Keep stops shrinking from removing the enum, and
 * getEntries returns one list built from values() at class load.
 */
package recover.deleted.messages.messagesrestore.ui;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum AdCategory {
    FACEBOOK,
    ADMOB;

    private static final EnumEntries<AdCategory> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdCategory> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Reuses PictureObserver's start and stop unchanged, only with the business app's root, reserved
 * and deleted-media paths.
 */
package app.recovery.observers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * PictureObserver for the voice notes of the business app.
 */
public final class SentMediaObserver extends PictureObserver {
    public SentMediaObserver(Function1<? super String, Unit> onRecovered) {
        super(onRecovered, "/WhatsApp Business/Media/WhatsApp Business Voice Notes", "/RecoveryApp/WhatsApp Business/.ReservedMedia/", "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/");
    }
}

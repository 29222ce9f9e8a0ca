package app.recovery.observers;

import android.content.Context;

import app.ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * DocumentObserver for the voice notes of the business app.
 */
public final class PrivateMediaObserver extends DocumentObserver {
    public PrivateMediaObserver(AdsManager dataRepository, Context context, Function1<? super String, Unit> onRecovered) {
        // true selects the business document id prefix, voice notes folder and deleted-media
        // folder.
        super(dataRepository, context, onRecovered, true);
    }
}

/*
 * Full-screen ad callback whose behaviour does not depend on its mode: each failure branch only
 * null-checks the error, and dismiss and show events do nothing.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoggingCallback extends FullScreenContentCallback {
    public final int mode;

    public AdLoggingCallback(int i) {
        this.mode = i;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // All three branches run the same check, so mode 0, mode 1 and any other value behave
        // alike.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
            default:
                Intrinsics.checkNotNullParameter(adError, "adError");
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}

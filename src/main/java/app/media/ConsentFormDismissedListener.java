/*
 * Reports the closing of a consent form to a one-argument callback as true.
 */
package app.media;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Function1 callback;

    public ConsentFormDismissedListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // formError is never read, so a form that ended with an error and a normal close give the
        // same answer.
        Function1 $callBack = this.callback;
        Intrinsics.checkNotNullParameter($callBack, "$callBack");
        $callBack.invoke(Boolean.TRUE);
    }
}

// Stand-in for the Google User Messaging Platform (UMP) SDK, which is not served here: no consent form is required.
package com.google.android.ump;

/** A consent form; none is ever required here, so only its dismissal listener is used. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

package app.state

import com.google.android.gms.ads.LoadAdError

/** The failed result of a native ad load, posted to the repository's resultLive. */
data class AdLoadFailure(val error: LoadAdError?)

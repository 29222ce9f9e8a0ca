package billing

import android.app.Activity

internal suspend fun startPurchaseCoroutine(repository: BillingRepository, activity: Activity) {
    // Any Exception from querying or launching is printed and swallowed, so the caller always
    // returns normally; Errors still propagate.
    try {
        repository.querySkuDetailsAndLaunch(activity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

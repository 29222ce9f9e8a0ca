/*
 * Suspends while the repository queries SKU details and launches the purchase, resuming through
 * the continuation it is handed.
 */
package billing

import android.app.Activity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun startPurchaseCoroutine(repository: BillingRepository, activity: Activity) {
    try {
        suspendCoroutineUninterceptedOrReturn<Unit> { BillingRepository.querySkuDetailsAsyncAndLaunch(repository, activity, it) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

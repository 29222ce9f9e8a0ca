/*
 * Runs a LocalCacheBlock for the repository and host under withContext, and suspends until that
 * block completes.
 */
package billing

import h3.f_2
import kotlinx.coroutines.withContext
import coroutines.h0_2

internal suspend fun localCacheCoroutine(repository: BillingRepository, host: f_2) {
    withContext(h0_2.b, LocalCacheBlock(repository, host))
}

package ads2

import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.AdsManager
import app.cache.PrefsStore
import app.di.KoinScopeRegistry
import app.koin.KoinHolder

/**
 * Resolves a dependency from the root scope; [kind] selects which one.
 */
class KoinLazyFactory(
    private val koin: KoinHolder,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind other than 1 or 2 resolves PrefsStore, the same as 0.
        return when (kind) {
            // The cast assumes the registry is a KoinScopeRegistry; otherwise a ClassCastException
            // is thrown.
            0 -> (koin.koin.scopeRegistry as KoinScopeRegistry)
                .rootScope.get(null, PrefsStore::class, null)
            1 -> (koin.koin.scopeRegistry as KoinScopeRegistry)
                .rootScope.get(null, FirebaseAnalytics::class, null)
            2 -> (koin.koin.scopeRegistry as KoinScopeRegistry)
                .rootScope.get(null, AdsManager::class, null)
            else -> (koin.koin.scopeRegistry as KoinScopeRegistry)
                .rootScope.get(null, PrefsStore::class, null)
        }
    }
}

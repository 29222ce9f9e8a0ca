package ads2

import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.AdsManager
import app.cache.PrefsStore
import org.koin.core.component.KoinComponent

/**
 * Resolves a dependency from the root scope; [kind] selects which one.
 */
class KoinLazyFactory(
    private val koin: KoinComponent,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind other than 1 or 2 resolves PrefsStore, the same as 0.
        return when (kind) {
            0 -> koin.getKoin().get<PrefsStore>()
            1 -> koin.getKoin().get<FirebaseAnalytics>()
            2 -> koin.getKoin().get<AdsManager>()
            else -> koin.getKoin().get<PrefsStore>()
        }
    }
}

package app.callbacks

import android.content.ComponentCallbacks
import app.ads.AdsManager
import app.cache.PrefsStore
import app.media.StorageFolderPaths
import org.koin.android.ext.android.getKoin

/* ----- Resolves a dependency from the component's scope ----- */
internal class MediaListAdapter(
    private val callbacks: ComponentCallbacks,
    private val variant: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            // Variants 0, 5, 19, 20, 22, 24 and 26 resolve StorageFolderPaths; moving a number
            // changes the type returned for that caller.
            0, 5, 19, 20, 22, 24, 26 -> {
                callbacks.getKoin().get<StorageFolderPaths>()
            }

            1, 3, 4, 21, 23, 25, in 6..18 -> {
                callbacks.getKoin().get<PrefsStore>()
            }

            else -> {
                // Any variant not listed above resolves AdsManager, including 2 and anything above
                // 26.
                callbacks.getKoin().get<AdsManager>()
            }
        }
    }
}

package rx

import app.cache.PrefsStore
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent

/**
 * The purchase state the dashboard reads at start: the stored "purchased" flag, read when
 * subscribed (the dashboard subscribes on the io scheduler).
 */
object StartupSource {
    /**
     * fromCallable defers the read to subscription, so the preference is read on the subscribing
     * thread.
     */
    @JvmStatic
    fun create(): Observable<Boolean> =
        Observable.fromCallable { KoinJavaComponent.get<PrefsStore>(PrefsStore::class.java).getBoolean("purchased") }
}

package app.callbacks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import recover.deleted.messages.messagesrestore.view.activities.TransparentActivity

/**
 * The block the tutorial overlay launches in its lifecycle scope when it opens: it closes the
 * overlay after a few seconds. The continuation argument is the launch's, not used here.
 */
class TransparentLaunchBlock(val activity: TransparentActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Runs in the overlay's lifecycle scope, so it stops if that lifecycle ends before the delay
     * is over. The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.finishAfterDelay()
    }
}

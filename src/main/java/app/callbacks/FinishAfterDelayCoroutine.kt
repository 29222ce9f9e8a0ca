/*
 * Suspends for four seconds, then finishes the extended TransparentActivity.
 */
package app.callbacks

import kotlinx.coroutines.delay
import recover.deleted.messages.messagesrestore.view.activities.TransparentActivity

internal suspend fun TransparentActivity.finishAfterDelay() {
  delay(4000)
  finish()
}

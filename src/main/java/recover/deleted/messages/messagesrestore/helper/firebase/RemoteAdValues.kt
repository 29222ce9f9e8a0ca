/*
 * Holds one remote flag, splash_native, which is false when not set.
 */
package recover.deleted.messages.messagesrestore.helper.firebase

import androidx.annotation.Keep

@Keep
data class RemoteAdValues(
    val splash_native:Boolean = false
)

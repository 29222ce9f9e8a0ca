/*
 * One language choice, which defaults to unselected English.
 */
package recover.deleted.messages.messagesrestore.view.activities.language

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming this class.
 */
@Keep
data class GenericModel(
    var name: String = "English",
    var code: String = "en",
    var isSelected: Boolean = false
)

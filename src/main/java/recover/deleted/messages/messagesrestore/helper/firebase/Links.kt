/*
 * Holds one link string read from the JSON key provided_link, empty when absent.
 */
package recover.deleted.messages.messagesrestore.helper.firebase

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Links(
    @SerializedName("provided_link")
    val provided_link: String = ""
)

/*
 * Groups the feedback email, privacy policy and terms links, each read by Gson from a key equal to
 * its field name and defaulting to a LinkDefaults value.
 */
package recover.deleted.messages.messagesrestore.helper.firebase

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import utils.LinkDefaults

@Keep
data class LinksSetting(
    @SerializedName("Feedback_Email")
    val Feedback_Email: Links = Links(LinkDefaults.feedbackEmail),

    @SerializedName("Privacy_Policy")
    val Privacy_Policy: Links = Links(LinkDefaults.privacyPolicy),

    @SerializedName("Terms_And_Conditions")
    val Terms_And_Conditions: Links = Links(LinkDefaults.termsAndConditions)
)

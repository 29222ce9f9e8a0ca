/*
 * Holds per-placement ad settings read from a remote JSON config. There is one RemoteAdDetails
 * entry per placement, plus a single integer increment value. Gson maps each JSON key named in
 * @SerializedName to its property, so several properties have names that differ from their keys.
 * For example, Splash_Interstitial reads Splash_Inter_Scenario and Media_Button_Save_Interstitial
 * reads Save_Inter.
 */
package recover.deleted.messages.messagesrestore.helper.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdSettings(
    @SerializedName("Open_App_Ad")
    val Open_App_Ad: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("Splash_Inter_Scenario")
    val Splash_Interstitial: RemoteAdDetails = RemoteAdDetails(false, 0, 0, ""),
    @SerializedName("Splash_Banner")
    val Splash_Banner: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("Save_Inter")
    val Media_Button_Save_Interstitial: RemoteAdDetails = RemoteAdDetails(false, 0, 0, ""),
    @SerializedName("Language_Bottom_Native")
    val Language_Native_Config: RemoteAdDetails = RemoteAdDetails(false, 0, 0, ""),
    @SerializedName("Home_Native_Banner")
    val Home_Native_Banner: RemoteAdDetails = RemoteAdDetails(false, 0, 0, "", ""),
    @SerializedName("SS_Media_BP_Interstitial")
    val SS_Media_BP_Interstitial: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("Tap_Interstitial_Media")
    val SS_Media_Tap_Interstitial: RemoteAdDetails = RemoteAdDetails(false, 0, 0, ""),
    @SerializedName("Premium_Dialog_Screen")
    val Premium_Dialog_Screen: RemoteAdDetails = RemoteAdDetails(false, 0, 0, ""),
    @SerializedName("Tap_Interstitial_Media_Increment")
    val SS_Media_Tap_Interstitial_Increment: Int = 0,
    @SerializedName("SS_Media_Native_Banner")
    val SS_Media_Native_Banner: RemoteAdDetails = RemoteAdDetails(false, 0, 0, ""),
    @SerializedName("Msg_Recovery_BP_Interstitial")
    val Msg_Recovery_BP_Interstitial: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("Msg_Recovery_BotomNative")
    val Msg_Recovery_BotomNative: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("Msg_Recovery_TopNative")
    val Msg_Recovery_TopNative: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("Video_Player_BP_Interstitial")
    val Video_Player_BP_Interstitial: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("Exit_Native_Config")
    val Exit_Native_Config: RemoteAdDetails = RemoteAdDetails(false, 0),
    @SerializedName("SS_All_Videos_BotomNative")
    val SS_All_Videos_BotomNative: RemoteAdDetails = RemoteAdDetails(false, 0)
)

package app.ads

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.media.getDocumentFile
import app.cache.PrefsStore
import app.records.MessageItem2
import e6.b0
import app.documents.ActionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.MessagesDao
import recover.deleted.messages.messagesrestore.helper.enums.RatingStep
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager
import app.reporting.ErrorLogger

class AdsManager(
    val context: Context,
    val tinyDb: PrefsStore,
    val roomDao: MessagesDao,
    val remoteConfig: FirebaseRemoteConfig?,
    val filesManager: FilesManager,
    val consentInformation: ConsentInformation

) {


    val manageAccountLive: MutableLiveData<Any?> = MutableLiveData(false)

    /**
     * These objects are created and dropped, so nothing can observe them.
     */
    init {
        // Two more live data objects are created here and never kept.
        MutableLiveData<Any?>(false)
        MutableLiveData<Any?>(false)
    }

    val consentLive: MutableLiveData<Any?> = MutableLiveData(false)

    val loadingLive: MutableLiveData<Any?> = MutableLiveData(false)

    val premiumLive: MutableLiveData<Any?> = MutableLiveData(false)

    val networkLive: MutableLiveData<Any?> = MutableLiveData(false)

    val updateLive: MutableLiveData<Any?> = MutableLiveData(false)

    var adsInitialized: Boolean = false

    var selectedDesign: String = "designOne"

    var warningAdShown: Boolean = false

    var exitSheetShown: Boolean = false

    var exitSheetReady: Boolean = false

    val onboardingStepLive: MutableLiveData<Any?> = MutableLiveData()

    var onboardingAdLoading: Boolean = false

    var onboardingInterstitial: InterstitialAd? = null

    val ratingStepLive: MutableLiveData<Any?> = MutableLiveData()

    var languageAdLoading: Boolean = false

    var languageInterstitial: InterstitialAd? = null

    val statusListLive: MutableLiveData<Any?> = MutableLiveData()

    var parallelStatusesAdShown: Boolean = false

    var featureAdLoading: Boolean = false

    var featureInterstitial: InterstitialAd? = null

    val downloadedFilesLive: MutableLiveData<Any?> = MutableLiveData()

    var ratingAdShown: Boolean = false

    var backAdShown: Boolean = false

    var downloadAdLoading: Boolean = false

    var downloadInterstitial: InterstitialAd? = null

    val backupProgressLive: MutableLiveData<Any?> = MutableLiveData()

    var previewAdShown: Boolean = false

    var ratingAdLoading: Boolean = false

    var ratingInterstitial: InterstitialAd? = null

    var backAdLoading: Boolean = false

    var backInterstitial: InterstitialAd? = null

    val recoveryLive: MutableLiveData<Any?> = MutableLiveData()

    var downloadAdShown: Boolean = false

    var restoreAdLoading: Boolean = false

    var recoveryAdLoading: Boolean = false

    var syncAdLoading: Boolean = false

    val deletedMessagesLive: MutableLiveData<Any?> = MutableLiveData()

    var resultAdShown: Boolean = false

    var exitSheetLoading: Boolean = false

    val mediaLive: MutableLiveData<Any?> = MutableLiveData()

    val viewerLive: MutableLiveData<Any?> = MutableLiveData()

    val selectionLive: MutableLiveData<Any?> = MutableLiveData()

    val searchLive: MutableLiveData<Any?> = MutableLiveData()

    val sortLive: MutableLiveData<Any?> = MutableLiveData()

    var selectionAdLoading: Boolean = false

    var searchAdLoading: Boolean = false

    var sortAdLoading: Boolean = false

    var filterAdLoading: Boolean = false

    var viewerAdLoading: Boolean = false

    val filterLive: MutableLiveData<Any?> = MutableLiveData()

    val syncLive: MutableLiveData<Any?> = MutableLiveData()

    var errorAdShown: Boolean = false

    val restoreLive: MutableLiveData<Any?> = MutableLiveData()

    val previewLive: MutableLiveData<Any?> = MutableLiveData()

    var previewAdLoading: Boolean = false

    var previewInterstitial: InterstitialAd? = null

    val errorLive: MutableLiveData<Any?> = MutableLiveData()


    val warningLive: MutableLiveData<Any?> = MutableLiveData()

    var exitNativeAd: NativeAd? = null

    var nativeAd: NativeAd? = null

    var exitAdLoading: Boolean = false

    var exitInterstitial: InterstitialAd? = null

    var splashInterstitial: InterstitialAd? = null

    var resumeInterstitial: InterstitialAd? = null

    var splashAdShown: Boolean = false

    /**
     * Runs after the properties above it are set, but before exportLive, resultLive and the later
     * flags are set. A listener that fires at once must not rely on those.
     */
    init {
        if (remoteConfig != null) {
            try {
                // Any exception thrown while starting the fetch is logged and swallowed, so
                // construction never fails on remote config.
                remoteConfig.fetchAndActivate()?.addOnCompleteListener(RemoteConfigListener(this))
            } catch (e: Exception) {
                Log.d("SplashAdTest", "getAllRemoteValues: check exception $e")
            }
        }
    }

    val exportLive: MutableLiveData<Any?> = MutableLiveData()

    val resultLive: MutableLiveData<Any?> = MutableLiveData()

    var splashAdLoading: Boolean = false

    var infoAdShown: Boolean = false

    var nativeAdLoading: Boolean = false

    var resumeAdLoading: Boolean = false

    var waImagesDir: ActionItem? = null

    var waStickersDir: ActionItem? = null

    var waAnimatedGifsDir: ActionItem? = null

    var waVoiceNotesDir: ActionItem? = null

    var waDocumentsDir: ActionItem? = null

    var waVideosDir: ActionItem? = null

    var waAudioDir: ActionItem? = null

    var waStatusesDir: ActionItem? = null

    var waBusinessImagesDir: ActionItem? = null

    var waBusinessStickersDir: ActionItem? = null

    var waBusinessGifsDir: ActionItem? = null

    var waBusinessVoiceDir: ActionItem? = null

    var waBusinessDocsDir: ActionItem? = null

    var waBusinessVideosDir: ActionItem? = null

    var waBusinessAudioDir: ActionItem? = null

    var waBusinessStatusesDir: ActionItem? = null

    var gbStatusesDir: ActionItem? = null

    var parallelStatusesDir: ActionItem? = null

    var businessParallelStatusesDir: ActionItem? = null


    /**
     * Reads the flag stored under "SplashDisplayed".
     */
    fun isSplashDisplayed(): Boolean =
        tinyDb.getBoolean("SplashDisplayed")

    fun getBooleanPref(key: String): Boolean? =
        tinyDb.getBoolean(key)

    fun getStatusAccounts(): Int? =
        tinyDb.getInt("status_accounts")

    /**
     * The replacement is written before the read, so the package lookup sees the new record.
     */
    suspend fun replaceAccounts(record: MessageItem2) {

        roomDao.replaceAccountRecord(record)

        // The "manage_account" flag chooses which package's logs are read: the business package
        // when true, the standard one otherwise.
        val manage = tinyDb.getBoolean("manage_account")
        val packageName =
            if (manage) "com.whatsapp.w4b" else "com.whatsapp"

        val records = roomDao.getMsgLogsByPackage(packageName)

        // The records are checked on the main thread, and both outcomes do nothing yet.
        withContext(Dispatchers.Main) {
            if (records.isEmpty()) {

            } else {

            }
        }
    }

    fun putBoolean(key: String, value: Boolean) {

        tinyDb.putBoolean2(key, value)
    }

    /**
     * Inserts the records chunk by chunk as b0 splits them, one DAO call per chunk.
     */
    suspend fun insertGroups(records: ArrayList<MessageItem2>) {

        records.b0().forEach { chunk ->
            roomDao.insertMsgLogList(chunk)
        }
    }

    /**
     * Steps without a mapped key return early, so no preference is written for them.
     */
    fun clearRatingStep(step: RatingStep) {

        val key = when (step) {
            RatingStep.DELETE -> "RatingForDownload"
            RatingStep.MEDIA -> "RatingForMediaBP"
            RatingStep.RECOVERY -> "RecoveryBP"
            else -> return
        }
        putBoolean(key, false)
    }

    /**
     * Each group is in its own try, so a failure in one group leaves the later groups to run.
     * Within a group, a throw skips the remaining assignments, and those fields keep their old
     * values.
     */
    fun setUpWhatsAppUris() {

        try {
            // The key is read once here for logging and again for the lookup below.
            Log.e("setUpWAURIs", "setUpWAURIs: " + tinyDb.getString("mrWhatsAppImages"))
            this.waImagesDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppImages")
            )
            // The stickers and GIF locations are fixed tree URIs. They are not read from
            // preferences like the other folders.
            this.waStickersDir = getDocumentFile(
                this.context,
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Stickers"
            )
            this.waAnimatedGifsDir = getDocumentFile(
                this.context,
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Animated%20Gifs"
            )
            this.waVoiceNotesDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppVN")
            )
            this.waDocumentsDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppDocs")
            )
            this.waVideosDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppVideo")
            )
            this.waAudioDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppAudio")
            )
            this.waStatusesDir = getDocumentFile(
                this.context,
                tinyDb.getString("WhatsAppStatuses")
            )
            // Logs null when the documents folder did not resolve.
            Log.e(
                "setUpWAURIs",
                "mrWhatsAppDocs ${this.waDocumentsDir?.uri} "
            )
        } catch (e: Exception) {
            ErrorLogger.logError("setUpWAURIs: exception ", e, "setUpWAURIs")
        }
        try {
            Log.e(
                "setUpWABURIs",
                "setUpWABURIs: " + tinyDb.getString("mrWhatsAppBusinessImages")
            )
            // Same layout as the standard group, using the business keys and business fixed URIs.
            this.waBusinessImagesDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppBusinessImages")
            )
            this.waBusinessStickersDir = getDocumentFile(
                this.context,
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2FWhatsApp%20Business%20Stickers"
            )
            this.waBusinessGifsDir = getDocumentFile(
                this.context,
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2FWhatsApp%20Business%20Animated%20Gifs"
            )
            this.waBusinessVoiceDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppBusinessVN")
            )
            this.waBusinessDocsDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppBusinessDocs")
            )
            this.waBusinessVideosDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppBusinessVideo")
            )
            this.waBusinessAudioDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppBusinessAudio")
            )
            this.waBusinessStatusesDir = getDocumentFile(
                this.context,
                tinyDb.getString("WhatsAppBusinessStatuses")
            )
        } catch (e: Exception) {
            ErrorLogger.logError("setUpWABURIs: exception ", e, "setUpWABURIs")
        }
        // The remaining folders are set one per try block, so each can fail on its own.
        try {

            this.gbStatusesDir = getDocumentFile(
                this.context,

                tinyDb.getString("GBWhatsAppStatuses")
            )
        } catch (e: Exception) {
            ErrorLogger.logError("setUpWAGB: exception ", e, "setUpWAGB")
        }
        try {

            this.parallelStatusesDir = getDocumentFile(
                this.context,
                tinyDb.getString("WhatsAppParallelStatuses")
            )
        } catch (e: Exception) {
            ErrorLogger.logError("setUpWAPS: exception ", e, "setUpWAPS")
        }
        try {

            this.businessParallelStatusesDir = getDocumentFile(
                this.context,
                tinyDb.getString("WhatsAppBusinessParallelStatuses")
            )
        } catch (e: Exception) {
            ErrorLogger.logError("setUpWAbPS: exception ", e, "setUpWAbPS")
        }
    }

    /**
     * Returns the DAO's result unchanged.
     */
    suspend fun deleteByCode(code: Int): Int {

        return roomDao.deleteMsgLogsByCode(code)
    }
}

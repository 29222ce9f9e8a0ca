/*
 * Holds app-wide ad, UI and storage state as public fields and LiveData, and wraps preference and
 * chat-database access. Building it starts a Remote Config fetch-and-activate whose completion
 * goes to RemoteConfigListener with this instance; an exception while starting is only logged.
 * Callers and ad callbacks such as AdLoadCallback read and flip the loading flags and ad slots
 * directly, so the fields act as shared state. Database methods suspend and run each DAO call on
 * the IO dispatcher through io. Many LiveData fields are aliases of others and share one instance.
 */
package app.ads

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.media.getDocumentFile
import app.cache.PrefsStore
import entities.MessageItem
import entities.MessageItem2
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.MessagesDao
import recover.deleted.messages.messagesrestore.helper.enums.RatingStep
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager
import app.reporting.ErrorLogger
import app.media.loadInterstitialAd
import recover.deleted.messages.messagesrestore.R

class AdsManager(
    @JvmField val context: Context,
    @JvmField val tinyDb: PrefsStore,
    @JvmField val roomDao: MessagesDao,
    @JvmField val remoteConfig: FirebaseRemoteConfig?,
    @JvmField val filesManager: FilesManager,
    @JvmField val consentInformation: ConsentInformation

) {


    /**
     * Created holding false, so a new observer gets false at once; the fields created with an
     * empty MutableLiveData() hold null until first set.
     */
    @JvmField val manageAccountLive: MutableLiveData<Any?> = MutableLiveData(false)

    init {
        // Two more live data objects are created here and never kept.
        MutableLiveData<Any?>(false)
        MutableLiveData<Any?>(false)
    }

    @JvmField val consentLive: MutableLiveData<Any?> = MutableLiveData(false)

    @JvmField val loadingLive: MutableLiveData<Any?> = MutableLiveData(false)

    @JvmField val premiumLive: MutableLiveData<Any?> = MutableLiveData(false)

    @JvmField val networkLive: MutableLiveData<Any?> = MutableLiveData(false)

    @JvmField val updateLive: MutableLiveData<Any?> = MutableLiveData(false)

    @JvmField var adsInitialized: Boolean = false

    @JvmField var selectedDesign: String = "designOne"

    @JvmField var warningAdShown: Boolean = false

    @JvmField var exitSheetShown: Boolean = false

    @JvmField val onboardingStepLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val onboardingAdLoading: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var onboardingInterstitial: InterstitialAd? = null

    @JvmField val ratingStepLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val languageAdLoading: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var languageInterstitial: InterstitialAd? = null

    @JvmField val statusListLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var parallelStatusesAdShown: Boolean = false

    @JvmField var featureInterstitialLoading: Boolean = false

    @JvmField var featureInterstitial: InterstitialAd? = null

    @JvmField val downloadedFilesLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var ratingAdShown: Boolean = false

    @JvmField var backAdShown: Boolean = false

    @JvmField var downloadAdLoading: Boolean = false

    @JvmField var downloadInterstitial: InterstitialAd? = null

    @JvmField val backupProgressLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var previewAdShown: Boolean = false

    @JvmField var ratingAdLoading: Boolean = false

    @JvmField var ratingInterstitial: InterstitialAd? = null

    @JvmField var backAdLoading: Boolean = false

    @JvmField var backInterstitial: InterstitialAd? = null

    @JvmField val recoveryLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var downloadAdShown: Boolean = false

    @JvmField var restoreAdLoading: Boolean = false

    @JvmField var recoveryInterstitialLoading: Boolean = false

    @JvmField var syncAdLoading: Boolean = false

    @JvmField val deletedMessagesLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var resultAdShown: Boolean = false

    @JvmField var exitSheetLoading: Boolean = false

    @JvmField val mediaLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val viewerLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val selectionLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val searchLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val sortLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var selectionAdLoading: Boolean = false

    @JvmField var searchAdLoading: Boolean = false

    @JvmField var sortAdLoading: Boolean = false

    @JvmField var filterAdLoading: Boolean = false

    @JvmField var viewerAdLoading: Boolean = false

    @JvmField val filterLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val syncLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var errorAdShown: Boolean = false

    @JvmField val restoreLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val previewLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var previewAdLoading: Boolean = false

    @JvmField var previewInterstitial: InterstitialAd? = null

    @JvmField val errorLive: MutableLiveData<Any?> = MutableLiveData()


    @JvmField val warningLive: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Written by AdLoadCallback kind 0 only for a non-null ad; a null result keeps any earlier ad.
     */
    @JvmField var exitNativeAd: NativeAd? = null

    /**
     * Set back to null by AdLoadCallback on a main native ad failure, together with
     * nativeAdLoading.
     */
    @JvmField var nativeAd: NativeAd? = null

    @JvmField var exitAdLoading: Boolean = false

    @JvmField var exitInterstitial: InterstitialAd? = null

    /**
     * Filled by loadSessionSplashAd on success; while it is non-null that method requests nothing
     * new.
     */
    @JvmField var splashInterstitial: InterstitialAd? = null

    @JvmField var resumeInterstitial: InterstitialAd? = null

    @JvmField var splashAdShown: Boolean = false

    /**
     * Initializers and init blocks run in declaration order, so when this block runs the fields
     * declared below it, such as resultLive and the directory fields, are not yet assigned;
     * RemoteConfigListener receives this partly built instance.
     */
    init {
        if (remoteConfig != null) {
            try {
                // The ?. skips adding the listener when the call returns null. The catch only sees
                // exceptions thrown while starting the fetch; a fetch that fails later completes
                // its Task and reaches the listener instead.
                remoteConfig.fetchAndActivate()?.addOnCompleteListener(RemoteConfigListener(this))
            } catch (e: Exception) {
                Log.d("SplashAdTest", "getAllRemoteValues: check exception $e")
            }
        }
    }

    @JvmField val exportLive: MutableLiveData<Any?> = MutableLiveData()

    /**
     * AdLoadCallback posts AdLoadFailure here with postValue, which may be called off the main
     * thread; if several values are posted before the main thread runs, observers get only the
     * last.
     */
    @JvmField val resultLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val splashAdLoading: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var infoAdShown: Boolean = false

    /**
     * Reset to false by AdLoadCallback when the main native ad fails to load.
     */
    @JvmField var nativeAdLoading: Boolean = false

    @JvmField var resumeInterstitialLoading: Boolean = false

    /**
     * This field and the directory fields below are set only by setUpWhatsAppUris in this class;
     * each is null until it runs, and keeps its previous value if an earlier assignment in its try
     * block throws.
     */
    @JvmField var waImagesDir: DocumentFile? = null

    @JvmField var waStickersDir: DocumentFile? = null

    @JvmField var waAnimatedGifsDir: DocumentFile? = null

    @JvmField var waVoiceNotesDir: DocumentFile? = null

    @JvmField var waDocumentsDir: DocumentFile? = null

    @JvmField var waVideosDir: DocumentFile? = null

    @JvmField var waAudioDir: DocumentFile? = null

    @JvmField var waStatusesDir: DocumentFile? = null

    @JvmField var waBusinessImagesDir: DocumentFile? = null

    @JvmField var waBusinessStickersDir: DocumentFile? = null

    @JvmField var waBusinessGifsDir: DocumentFile? = null

    @JvmField var waBusinessVoiceDir: DocumentFile? = null

    @JvmField var waBusinessDocsDir: DocumentFile? = null

    @JvmField var waBusinessVideosDir: DocumentFile? = null

    @JvmField var waBusinessAudioDir: DocumentFile? = null

    @JvmField var waBusinessStatusesDir: DocumentFile? = null

    @JvmField var gbStatusesDir: DocumentFile? = null

    @JvmField var parallelStatusesDir: DocumentFile? = null

    @JvmField var businessParallelStatusesDir: DocumentFile? = null

    // The same preferences under the names some callers use.
    @JvmField val prefs: PrefsStore = tinyDb

    @JvmField val preferences: PrefsStore = tinyDb

    @JvmField val tinyDB: PrefsStore = tinyDb

    @JvmField val checks: PrefsStore = tinyDb

    @JvmField val prefsStore: PrefsStore = tinyDb

    /**
     * From here on, many LiveData fields reuse an instance declared above rather than creating
     * one: adActionLive, adsShownLive, deleteStateLive and imageLive all are sortLive, so a value
     * set through any one of them reaches the observers of all of them and replaces what they
     * read.
     */
    @JvmField val adActionLive: MutableLiveData<Any?> = sortLive

    /**
     * Nine fields share viewerLive: adConfigState, adDetails, adsConfigLive, adsStateLive,
     * backAdLive, nativeAdConfig, searchResultLive, videoLive and interstitialShownEvent, so they
     * cannot hold different values at once.
     */
    @JvmField val adConfigState: MutableLiveData<Any?> = viewerLive

    @JvmField val adDetails: MutableLiveData<Any?> = viewerLive

    /**
     * Gets its own instance, as do dialogueLive, folderPickResult, liveData, mediaList,
     * purchaseLive, twoClick and permissionState below; only these in this group are independent
     * of the fields above.
     */
    @JvmField val adEvents: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val adsConfigLive: MutableLiveData<Any?> = viewerLive

    @JvmField val adsLoaded: MutableLiveData<Any?> = previewLive

    /**
     * backupProgressLive has five names here: adsLoadedLive, backupLive, saveAdStateLive,
     * saveInterStatus and videoStateLive.
     */
    @JvmField val adsLoadedLive: MutableLiveData<Any?> = backupProgressLive


    @JvmField val adsShownLive: MutableLiveData<Any?> = sortLive

    @JvmField val adsStateLive: MutableLiveData<Any?> = viewerLive

    @JvmField val backAdLive: MutableLiveData<Any?> = viewerLive

    @JvmField val backPressInterstitialDetails: MutableLiveData<Any?> = filterLive

    @JvmField val backupLive: MutableLiveData<Any?> = backupProgressLive

    @JvmField val bannerAdState: MutableLiveData<Any?> = deletedMessagesLive

    @JvmField val deleteStateLive: MutableLiveData<Any?> = sortLive

    @JvmField val dialogueLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val folderPickResult: MutableLiveData<Any?> = MutableLiveData()

    /**
     * The same object as ratingStepLive, so a value set as a rating step is also what this field
     * reads.
     */
    @JvmField val getCanShowSplashLoadingNativeAd: MutableLiveData<Any?> = ratingStepLive

    @JvmField val imageLive: MutableLiveData<Any?> = sortLive

    @JvmField val imagesInterFlag: MutableLiveData<Any?> = mediaLive

    /**
     * Shares syncLive with previewAdConfig further down.
     */
    @JvmField val interstitialAdLoadedLive: MutableLiveData<Any?> = syncLive

    @JvmField val liveData: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val mediaList: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val nativeAdConfig: MutableLiveData<Any?> = viewerLive

    /**
     * Shares restoreLive with secondaryNativeAdDetails.
     */
    @JvmField val nativeAdFlag: MutableLiveData<Any?> = restoreLive

    @JvmField val nativeAdState: MutableLiveData<Any?> = recoveryLive

    @JvmField val previewAdConfig: MutableLiveData<Any?> = syncLive

    /**
     * purchaseAdDetails, purchaseDesignLive and purchaseStatus are all selectionLive, while
     * purchaseDialogMode and purchaseModeLive are both warningLive.
     */
    @JvmField val purchaseAdDetails: MutableLiveData<Any?> = selectionLive

    @JvmField val purchaseDesignLive: MutableLiveData<Any?> = selectionLive

    @JvmField val purchaseDialogMode: MutableLiveData<Any?> = warningLive

    @JvmField val purchaseLive: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val purchaseModeLive: MutableLiveData<Any?> = warningLive

    @JvmField val purchaseStatus: MutableLiveData<Any?> = selectionLive

    @JvmField val saveAdStateLive: MutableLiveData<Any?> = backupProgressLive

    @JvmField val saveInterStatus: MutableLiveData<Any?> = backupProgressLive

    @JvmField val searchResultLive: MutableLiveData<Any?> = viewerLive

    @JvmField val secondaryNativeAdDetails: MutableLiveData<Any?> = restoreLive

    @JvmField val twoClick: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val videoLive: MutableLiveData<Any?> = viewerLive

    @JvmField val videoStateLive: MutableLiveData<Any?> = backupProgressLive

    @JvmField val interstitialShownEvent: MutableLiveData<Any?> = viewerLive

    @JvmField val permissionState: MutableLiveData<Any?> = MutableLiveData()

    @JvmField var backInterstitialAd: InterstitialAd? = null

    @JvmField var backupInterstitial: InterstitialAd? = null

    @JvmField var bannerInterstitial: InterstitialAd? = null

    @JvmField var fallbackInterstitial: InterstitialAd? = null

    @JvmField var homeInterstitial: InterstitialAd? = null

    @JvmField var interstitialAd: InterstitialAd? = null

    @JvmField var interstitialAdBackVideoPreview: InterstitialAd? = null

    @JvmField var listInterstitial: InterstitialAd? = null


    @JvmField var mediaInterstitial: InterstitialAd? = null

    @JvmField var preloadedInterstitialAd: InterstitialAd? = null


    @JvmField var recoveryInterstitial: InterstitialAd? = null

    @JvmField var saveInterstitial: InterstitialAd? = null

    @JvmField var secondaryInterstitialAd: InterstitialAd? = null

    @JvmField var splashBackPressedAdLoaded: InterstitialAd? = null

    @JvmField var splashBackPressedInterstitial: InterstitialAd? = null

    @JvmField var statusInterstitial: InterstitialAd? = null


    @JvmField var backAd: InterstitialAd? = null

    @JvmField var backAdRequest: InterstitialAd? = null

    @JvmField var backAdResult: InterstitialAd? = null



    @JvmField var interstitial: InterstitialAd? = null


    @JvmField var pendingInterstitial: InterstitialAd? = null


    @JvmField var videoListInterstitial: InterstitialAd? = null

    @JvmField var videoPreviewInterstitial: InterstitialAd? = null

    @JvmField var rewardedAd: Any? = null

    @JvmField var nativeSplashAd: NativeAd? = null

    @JvmField var interstitialRequest: AdRequest? = null

    @JvmField var animationPending: Boolean = false

    @JvmField var backShown: Boolean = false

    @JvmField var bottomActionRequested: Boolean = false

    @JvmField var deleteAdShown: Boolean = false

    @JvmField var dialogPending: Boolean = false

    /**
     * Set back to false by AdLoadCallback kind 1 on an exit sheet load error.
     */
    @JvmField var exitNativeLoading: Boolean = false

    @JvmField var homeInterstitialLoading: Boolean = false

    @JvmField var isInterstitialLoading: Boolean = false



    @JvmField var isPickingFolder: Boolean = false

    @JvmField var isSaveAdLoading: Boolean = false

    @JvmField var isSplashnativelanguageLoaded: Boolean = false

    @JvmField var mediaInterstitialLoading: Boolean = false

    @JvmField var pendingRepost: Boolean = false

    @JvmField var pendingSave: Boolean = false

    @JvmField var pendingShare: Boolean = false

    @JvmField var pendingShown: Boolean = false

    @JvmField var proceedRequested: Boolean = false

    @JvmField var refreshRequested: Boolean = false

    @JvmField var repostAdLoading: Boolean = false

    @JvmField var repostAdShown: Boolean = false

    @JvmField var repostAfterResume: Boolean = false

    @JvmField var repostFlag: Boolean = false

    @JvmField var saveAdLoading: Boolean = false

    @JvmField var saveFlag: Boolean = false

    @JvmField var saveImageClicked: Boolean = false

    @JvmField var saveInterstitialLoading: Boolean = false

    @JvmField var savePending: Boolean = false

    @JvmField var saveRequested: Boolean = false

    @JvmField var saveShown: Boolean = false

    @JvmField var saveVideoAdShown: Boolean = false

    @JvmField var secondActionRequested: Boolean = false

    @JvmField var shareAdLoading: Boolean = false

    @JvmField var shareAdShown: Boolean = false

    @JvmField var shareFlag: Boolean = false

    @JvmField var shouldRepost: Boolean = false

    @JvmField var shouldShare: Boolean = false

    @JvmField var show_badge: Boolean = false

    @JvmField var show_media_notification: Boolean = false

    @JvmField var showingBackAd: Boolean = false

    /**
     * Guards loadSessionSplashAd against overlapping requests: true from the request until either
     * callback runs.
     */
    @JvmField var splashInterstitialLoading: Boolean = false

    @JvmField var statusInterstitialLoading: Boolean = false

    @JvmField var thirdActionRequested: Boolean = false

    @JvmField var topActionRequested: Boolean = false

    @JvmField var updateMediaList: Boolean = false

    @JvmField var videoAdShown: Boolean = false

    @JvmField var videoPreviewFlag: Boolean = false

    @JvmField var videoPreviewPending: Boolean = false

    @JvmField var videoShareFlag: Boolean = false

    @JvmField var adLoaded: Boolean = false


    @JvmField var deleting: Boolean = false

    @JvmField var imageListDeletePending: Boolean = false

    @JvmField var imageListRepostPending: Boolean = false

    @JvmField var imageListSavePending: Boolean = false

    @JvmField var imageListSharePending: Boolean = false

    @JvmField var isDetailAdLoading: Boolean = false

    @JvmField var isLoading: Boolean = false




    @JvmField var previewDeletePending: Boolean = false

    @JvmField var previewRepostPending: Boolean = false

    @JvmField var previewSavePending: Boolean = false

    @JvmField var previewSharePending: Boolean = false

    @JvmField var primaryFlag: Boolean = false

    @JvmField var secondaryFlag: Boolean = false

    @JvmField var repostClicked: Boolean = false

    @JvmField var saveClicked: Boolean = false

    @JvmField var shareClicked: Boolean = false

    @JvmField var videoDetailDialogRetryPending: Boolean = false

    @JvmField var videoDetailRepostPending: Boolean = false

    @JvmField var videoDetailSharePending: Boolean = false

    @JvmField var videoListDialogPending: Boolean = false

    @JvmField var videoListOpenPending: Boolean = false

    @JvmField var videoListSavePending: Boolean = false

    @JvmField var videoPreviewDeletePending: Boolean = false

    @JvmField var videoPreviewRepostPending: Boolean = false

    @JvmField var videoPreviewSharePending: Boolean = false

    @JvmField var permissionDenied: Boolean = false


    /**
     * Loads this session's splash interstitial into [splashInterstitial], unless one is held or
     * already loading; a failed load only clears the loading flag.
     */
    fun loadSessionSplashAd() {
        if (splashInterstitial != null || splashInterstitialLoading) return
        // Set before the request, so a call made while the load is in flight returns at the guard
        // above instead of starting a second load.
        splashInterstitialLoading = true
        // The first lambda stores the loaded ad and the second handles failure; both clear the
        // flag, so after a failure the next call tries again, while after success a held ad blocks
        // new loads until splashInterstitial is set back to null.
        loadInterstitialAd(context, "admob_Splash_interstitial", context.getString(R.string.admob_Splash_interstitial),
            { splashInterstitial = it; splashInterstitialLoading = false }, { splashInterstitialLoading = false })
    }

    fun isSplashDisplayed(): Boolean =
        tinyDb.getBoolean("SplashDisplayed")

    fun getBooleanPref(key: String): Boolean? =
        tinyDb.getBoolean(key)

    fun getStatusAccounts(): Int? =
        tinyDb.getInt("status_accounts")

    /**
     * Stores the record, then reads the chat list of one package chosen by the "manage_account"
     * preference; each io call finishes before the next starts, so the read runs after the insert
     * has returned.
     */
    suspend fun replaceAccounts(record: MessageItem2) {

        io { roomDao.insertMsgLog(record) }

        val manage = tinyDb.getBoolean("manage_account")
        val packageName =
            if (manage) "com.whatsapp.w4b" else "com.whatsapp"

        val records = io { roomDao.getMsgLogsByPackage(packageName) }

        withContext(Dispatchers.Main) {
            if (records.isEmpty()) {

            } else {

            }
        }
    }

    /**
     * Writes through PrefsStore.putBoolean2; clearRatingStep resets its keys through this method.
     */
    fun putBoolean(key: String, value: Boolean) {

        tinyDb.putBoolean2(key, value)
    }

    /**
     * Deletes the chats of the given senders, chunk by chunk, one DAO call per chunk.
     */
    suspend fun insertGroups(names: ArrayList<String>) {

        // chunked(999) splits 2500 names into lists of 999, 999 and 502, deleted by three calls in
        // sequence, each awaiting the previous one; an empty list makes no call.
        names.chunked(999).forEach { chunk ->
            io { roomDao.deleteMsgLogsByName(chunk) }
        }
    }

    /**
     * Only DOWNLOAD, MEDIA_BP and RECOVERY_BP have a key; any other step leaves through the return
     * in the else branch, so nothing is written. For example MEDIA_BP writes false to
     * "RatingForMediaBP".
     */
    fun clearRatingStep(step: RatingStep) {

        val key = when (step) {
            RatingStep.DOWNLOAD -> "RatingForDownload"
            RatingStep.MEDIA_BP -> "RatingForMediaBP"
            RatingStep.RECOVERY_BP -> "RecoveryBP"
            else -> return
        }
        putBoolean(key, false)
    }

    /**
     * Resolves stored or fixed content URI strings into the DocumentFile fields in five separate
     * try blocks: the standard group, the business group, and three single status folders. An
     * exception in one block is sent to ErrorLogger and stops only the remaining assignments of
     * that block, leaving their fields as before, while later blocks still run.
     */
    fun setUpWhatsAppUris() {

        try {
            // Logs the raw stored string before resolving it, so the value is in the log even when
            // getDocumentFile throws on it.
            Log.e("setUpWAURIs", "setUpWAURIs: " + tinyDb.getString("mrWhatsAppImages"))
            this.waImagesDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppImages")
            )
            // Stickers and animated GIFs come from fixed content URI literals rather than
            // preferences, so these two do not depend on stored values.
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
            // The ?. prints null for the URI when waDocumentsDir is null.
            Log.e(
                "setUpWAURIs",
                "mrWhatsAppDocs ${this.waDocumentsDir?.uri} "
            )
        } catch (e: Exception) {
            // An exception here means the fields after the failing assignment in this block kept
            // their old values; the business block below still runs.
            ErrorLogger.logError("setUpWAURIs: exception ", e, "setUpWAURIs")
        }
        try {
            Log.e(
                "setUpWABURIs",
                "setUpWABURIs: " + tinyDb.getString("mrWhatsAppBusinessImages")
            )
            this.waBusinessImagesDir = getDocumentFile(
                this.context,
                tinyDb.getString("mrWhatsAppBusinessImages")
            )
            // Same fixed-literal pattern as the standard group, with business package paths.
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
        // The three status folders each get their own try block, so a failure resolving one does
        // not stop the others from being set.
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
     * This and the DAO wrappers below run their call through io and return the DAO result
     * unchanged; as suspend functions they must be called from a coroutine or another suspend
     * function.
     */
    suspend fun isMessageExist(name: String, packageName: String): Boolean =
        io { roomDao.isMessageExist(name, packageName) }

    suspend fun getMessageLog(name: String, packageName: String): MessageItem2? =
        io { roomDao.getMessageLog(name, packageName) }

    /**
     * A new chat row (id 0) gets an id.
     */
    suspend fun addNotificationLog(record: MessageItem2) {
        io { roomDao.insertMsgLog(record) }
    }

    /**
     * Only the chat's last text and time change; its avatar stays as first stored.
     */
    suspend fun updateMessageLog(record: MessageItem2) {
        // Only lastMsg, time, name and packageName are passed, so any other field set on record is
        // not written by this call.
        io { roomDao.updateMsgLog(record.lastMsg, record.time, record.name, record.packageName) }
    }

    suspend fun getLastMessage(name: String, packageName: String): MessageItem? =
        io { roomDao.getLastMessage(name, packageName) }

    suspend fun addAllDataMessagesLog(message: MessageItem) {
        io { roomDao.insertMessages(message) }
    }

    /**
     * One page of a chat's texts, newest first.
     */
    suspend fun getMessages(name: String?, packageName: String?, limit: Int, offset: Int): List<MessageItem> =
        io { roomDao.getMessages(name, packageName, limit, offset) }

    /**
     * One page of the chat list of a package, newest first.
     */
    suspend fun getMsgLogsPage(packageName: String, limit: Int, offset: Int): List<MessageItem2> =
        io { roomDao.getMsgLogsPage(packageName, limit, offset) }

    suspend fun deleteMessage(message: MessageItem) {
        // The single message is wrapped in a one-element list for the list-taking DAO delete.
        io { roomDao.deleteMessages(listOf(message)) }
    }

    /**
     * Runs a database call off the main thread.
     */
    private suspend fun <T> io(call: () -> T): T = withContext(Dispatchers.IO) { call() }

    suspend fun deleteByCode(code: Int): Int {

        // Returns the Int the DAO gives back, without checking it.
        return io { roomDao.deleteMsgLogsByCode(code) }
    }
}

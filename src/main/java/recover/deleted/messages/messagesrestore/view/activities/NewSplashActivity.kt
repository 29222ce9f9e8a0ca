/*
 * Runs the launch splash screen, deciding from purchase state, connectivity and a stored
 * language-screen flag whether and when to show a splash interstitial before leaving for the
 * language screen or the dashboard. onCreate either starts a short countdown or calls
 * checkConsentAndStart, which may run the consent form and then calls loadSplashAds. loadSplashAds
 * requests ads and registers ad-loading observers that call checkConsentAndStart again. When a
 * countdown finishes, showSplashInterstitial or moveToHome runs, and moveToHome ends in
 * startActivity plus finish. The lifecycle callbacks cancel the timer on stop, drop pending
 * handler posts on pause, and on restart either schedule moveToHome or start the countdown again.
 */
package recover.deleted.messages.messagesrestore.view.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.AdsManager
import ads2.BannerAd
import billing.BillingRepository2
import app.callbacks.PurchaseObserver
import app.binding.SplashBinding
import app.logging.Analytics
import app.media.StorageFolderPaths
import app.media.isInstalledFromStore
import app.media.requestConsent
import app.cache.PrefsStore
import app.viewmodel.ScanViewModel
import app.viewmodel.SettingsViewModel
import recover.deleted.messages.messagesrestore.view.activities.language.LanguageActivity
import recover.deleted.messages.messagesrestore.view.base.BaseActivity

class NewSplashActivity : BaseActivity<SplashBinding>() {
    /**
     * Only one countdown exists at a time; startCountdown cancels the previous one before
     * replacing it, and onStop cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true by startCountdown and false only in onFinish, so it stays true after onStop cancels
     * the timer; onRestart uses that to start counting again.
     */
    private var isTimerRunning = false
    @JvmField var isBackPressed = false
    @JvmField var isLanguageScreenShown = false
    /**
     * Set when the splash interstitial reports it is on screen; onRestart checks it to choose the
     * 1000 ms route to moveToHome.
     */
    private var isInterstitialShown = false
    private var isAdDisabled = false
    /**
     * Guards loadSplashAds so the LiveData observers are added once; without it each
     * checkConsentAndStart call from an observer would add another set.
     */
    private var adObserversRegistered = false
    @JvmField var isConsentFlowStarted = false
    @JvmField var isCreated = false
    private var mainHandler: Handler
    @JvmField var newPurchaseViewModel: BillingRepository2? = null
    @JvmField var invalidObserver: PurchaseObserver? = null
    @JvmField var checkPurchaseObserver: PurchaseObserver? = null
    private var adHelper: BannerAd? = null
    /**
     * Full splash length, used as the countdown length and as the denominator of the progress
     * percentage even when a shorter countdown runs.
     */
    private var splashDurationMillis: Long = 4000L
    private val loggerTag = "NewSplashActivityss"
    @JvmField val sessionRepository: AdsManager = get()
    val mainViewModel: ScanViewModel by viewModel()
    private val billingViewModel: SettingsViewModel by viewModel()
    private val appPreferences: PrefsStore by inject()
    private val mPermissionUtils: StorageFolderPaths by inject()

    companion object {
        const val ZERO_VALUE = 0
    }

    // Shows the preloaded splash interstitial, replacing any previous callback.
    fun showSplashInterstitial() {
        // Stops the countdown so its onFinish cannot call showSplashInterstitial or moveToHome
        // again while the ad is up.
        countDownTimer?.cancel()
        billingViewModel.adsManager.splashInterstitial?.fullScreenContentCallback = null
        // Dismissal is not handled here; after a shown ad, the way back to moveToHome is the
        // isInterstitialShown branch in onRestart.
        billingViewModel.adsManager.splashInterstitial?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    isInterstitialShown = true
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    moveToHome()
                }
            }
        billingViewModel.adsManager.splashInterstitial?.show(this)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Requests an immersive fullscreen layout with hidden navigation.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    /**
     * Creates a handler on the main looper so posted moveToHome calls run on the UI thread;
     * onRestart replaces it with a new one.
     */
    init {
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Starts background ad and product loading, then decides on the main thread between a
     * countdown, observer registration, or going straight to the dashboard when there is no
     * network connection.
     */
    private fun loadSplashAds() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null LiveData value gives null == true, so product details are fetched only when
            // an empty list is already stored.
            if ((newPurchaseViewModel!!.getInappSkuDetailsLiveData().value as List<*>?)?.isEmpty() == true) {
                newPurchaseViewModel!!.getAllSkuDetails(
                    listOf(
                        Constants.productId,
                        Constants.productIdSubscription
                    )
                )
            }
            // The session splash ad is requested only before the language screen has been shown
            // once.
            mainViewModel.loadNativeOnboardingAd()
            if (!isLanguageScreenShown) {
                sessionRepository.loadSessionSplashAd()
            }
        }
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected && !isAdDisabled) {
            // During onCreate isCreated is still false, so a call made from inside onCreate starts
            // the countdown only for returning users; later calls, such as from the consent
            // callback, always start it.
            if (isLanguageScreenShown || isCreated) {
                startCountdown(splashDurationMillis)
            }
            if (!billingViewModel.isPurchased()) {
                try {
                    // The ad-loading observers are registered once per activity.
                    if (adObserversRegistered) return
                    adObserversRegistered = true
                    Log.d("SplashAdTest", "check enter adMobsFfunction")
                    // First-run users never load the session splash ad, so its loading signal is
                    // only watched for returning users.
                    if (!isLanguageScreenShown) {
                        mainViewModel.adsManager.splashAdLoading.observe(this) {
                            Log.d(
                                "SplashAdTest",
                                "start Conset Check in splash intertital ad loading"
                            )
                            Log.d(
                                this.loggerTag,
                                "start Conset Check in splash intertital ad loading"
                            )
                            checkConsentAndStart()
                        }
                    }
                    mainViewModel.adsManager.languageAdLoading.observe(this) {
                        Log.d("SplashAdTest", "loadSplashNativeAds languageAdLoading")
                        Log.d(
                            this.loggerTag, "loadSplashNativeAds languageAdLoading"
                        )
                        checkConsentAndStart()
                    }
                    mainViewModel.adsManager.onboardingAdLoading.observe(this) {
                        Log.d("SplashAdTest", "start Conset Check in native ad loading 3")
                        Log.d(
                            this.loggerTag, "start Conset Check in native ad loading 3"
                        )

                        checkConsentAndStart()
                    }
                } catch (e: Exception) {
                    if (!isFinishing) {
                        Log.d("SplashAdTest", "Move to home 411")
                        moveToHome()
                    }
                }
            } else {
                // Purchasers skip ads but still see the splash for a short 1300 ms countdown.
                startCountdown(1300)
            }
        } else {
            // With no network connection, or with ads disabled, the skip control is hidden and the
            // dashboard opens with showInterAd set to "false".
            binding.skipLayout.visibility = View.GONE
            openDashboard("false")
        }
    }


    /**
     * Shows the consent form once, only when online and the stored consentShown flag is false, and
     * calls loadSplashAds after the form's callback; in every other case it calls loadSplashAds
     * immediately.
     */
    fun checkConsentAndStart() {
        val consentShown = mainViewModel.adsManager.prefs.getBoolean("consentShown")!!
        if (!consentShown) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected
            if (isConnected) {
                isConsentFlowStarted = true
                Log.d("SplashAdTest", "onCreate check Consent")
                requestConsent(
                    this,
                    mainViewModel.adsManager.consentInformation
                ) {
                    Log.e("SplashAdTest", "consent granted1")
                    loadSplashAds()
                }
                // Returns so loadSplashAds runs only from the consent callback and is not called a
                // second time right away.
                return
            }
        }
        isConsentFlowStarted = false
        Log.d("SplashAdTest", "onCreate start Consent else")
        loadSplashAds()
    }

    /**
     * First-time users go to LanguageActivity; returning users go to the dashboard with
     * showInterAd "true" only when the storage access for their platform is granted.
     */
    fun moveToHome() {
        Log.d("SplashAdTest", "Move to home")
        if (isLanguageScreenShown) {
            val permissionUtil = mPermissionUtils
            // On scoped-storage platforms access is checked through the permission utility with
            // argument 0; elsewhere the legacy write permission is checked, where 0 equals
            // PackageManager.PERMISSION_GRANTED.
            if (permissionUtil.isScopedStorageRequired()) {
                Log.d("SplashAdTest", "scope storage true")
                if (permissionUtil.isPermissionDone(0)) {
                    Log.d("SplashAdTest", "scope storage permission grant")
                    openDashboard("true")
                } else {
                    Log.d("SplashAdTest", "scope storage permission not grant")
                    openDashboard("false")
                }
            } else {
                Log.d("SplashAdTest", "scope storage false")
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    Log.d("SplashAdTest", "simple permission granted")
                    openDashboard("true")
                } else {
                    Log.d("SplashAdTest", "simple permission not granted")
                    openDashboard("false")
                }
            }
        } else {
            startActivity(
                Intent(
                    this@NewSplashActivity, LanguageActivity::class.java
                )
            )
            finish()
        }
    }

    /**
     * status is passed as a string, "true" or "false", under the showInterAd extra; the splash is
     * finished so Back does not return to it.
     */
    private fun openDashboard(status: String) {
        val intent = Intent(this@NewSplashActivity, DashBoardAtivity::class.java).apply {
            putExtra("showInterAd", status)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Ticks once a second and logs progress; onFinish shows the splash interstitial if one is
     * loaded, otherwise moves on.
     */
    fun startCountdown(millis: Long) {
        countDownTimer?.cancel()
        isTimerRunning = true
        this.countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val totalTime = splashDurationMillis
                val timePassed = totalTime - millisUntilFinished
                // Progress is measured against splashDurationMillis; for 4000 ms with 3000 ms
                // left, (4000 - 3000) / 4000 * 100 gives 25.
                val percentage = ((timePassed.toFloat() / totalTime.toFloat()) * 100).toInt()
                Log.d("SplashAdTest", "percentage $percentage")
            }

            override fun onFinish() {
                isTimerRunning = false
                if (billingViewModel.adsManager.splashInterstitial != null) {
                    showSplashInterstitial()
                } else {
                    moveToHome()
                }
            }
        }.start()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("App Process", "$loggerTag onCreate")

        // When the install-source check fails, setup stops here: no binding text, billing, timer
        // or ad loading is started.
        if (!isInstalledFromStore(this)){
            return
        }

        Log.d("SplashAdTest", "onCreate start")
        val spannable = SpannableString("StatusSaver")
        // Span ends are exclusive, so 0 to 5 colours "Statu" black and 6 to 11 colours "Saver"
        // green.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), 0, 5, 33)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#30c961")), 6, 11, 33)
        binding.messageRecovryTxt.text = spannable

        this.newPurchaseViewModel = ViewModelProvider(this).get(BillingRepository2::class.java)
        newPurchaseViewModel?.initBilling()

        isLanguageScreenShown = appPreferences.getBoolean("Language_Screen_Shown")
        // Resets the per-session flag at each splash launch.
        mainViewModel.adsManager.prefs.putBoolean("isSaveInterAdShownInSession", false)
        if (billingViewModel.isPurchased()) {
            Log.d("BillingRepository", "onCreate: purchase done")
            startCountdown(1300)
        } else {
            Log.d("BillingRepository", "onCreate: start for check purchase function")

            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected

            if (isConnected) {
                Log.d("SplashAdTest", "check purchase function progress")
                // With product data already stored, an unpurchased user goes straight into the
                // consent and ad flow; otherwise a PurchaseObserver with mode 0 watches for a
                // failed purchase query.
                if (appPreferences.getBoolean("IS_SKU_DATA_INSERTED")) {
                    if (!billingViewModel.isPurchased()) {
                        Log.d("BillingRepository", "checkPurchase: check purchase not")
                            checkConsentAndStart()
                    }
                } else {
                    this.invalidObserver = PurchaseObserver(this, 0)
                    newPurchaseViewModel!!.purchaseFailedLiveData.observe(this, invalidObserver!!)
                }

                // A second PurchaseObserver with mode 1 always watches the already-purchased
                // result while online and not purchased.
                checkPurchaseObserver = PurchaseObserver(this, 1)
                newPurchaseViewModel!!.alreadyPurchaseLiveData.observe(this, checkPurchaseObserver!!)
            } else {
                Log.d("SplashAdTest", "check purchase function no internet")
                    // Offline users get the same 1300 ms countdown as purchasers.
                    startCountdown(1300)
            }
        }
        enableEdgeToEdge()
        // Set after the flow above so loadSplashAds calls made synchronously from onCreate see it
        // as false.
        isCreated = true
        appPreferences.putBoolean("is_eligible_purchase", true)
    }

    override fun onRestart() {
        mainHandler = Handler(Looper.getMainLooper())
        Log.d("App Process", "$loggerTag onRestart")
        Log.d("SplashAdTest", "onRestart")
        Log.d("SplashAdTest", "onRestart 1")
        // A loaded interstitial is enough for returning users; first-run users also need the
        // native ad loaded. Either way moveToHome runs after 1800 ms unless onPause clears the
        // handler first.
        if (billingViewModel.adsManager.splashInterstitial!=null && isLanguageScreenShown ||
            billingViewModel.adsManager.splashInterstitial!=null && !isLanguageScreenShown && mainViewModel.adsManager.nativeAd!=null) {
            Log.d("SplashAdTest", "onRestart 2")
            mainHandler.postDelayed({
                moveToHome()
            }, 1800)

        } else if (isInterstitialShown && isLanguageScreenShown || isInterstitialShown && !isLanguageScreenShown &&
            mainViewModel.adsManager.nativeAd != null
        ) {
            Log.d("SplashAdTest", "onRestart 3")
            mainHandler.postDelayed({
                moveToHome()
            }, 1000)
        } else if (isTimerRunning) {
            Log.d("SplashAdTest", "Timer Started, So resuming")
            val remainingSeconds = splashDurationMillis / 1000
            Log.e(
                "onRestart",
                "counterr $splashDurationMillis"
            )
            Log.d("SplashAdTest", "counterr $splashDurationMillis")
            val remaingTime = splashDurationMillis
            Log.d("SplashAdTest", "remaing timer with net $remaingTime")
            startCountdown(remaingTime)
        }
        super.onRestart()
    }

    override fun onResume() {
        Log.d("App Process", "$loggerTag onResume")
        Log.d("SplashAdTest", "onResume $splashDurationMillis")
        super.onResume()
    }


    /**
     * super is not called, so Back never closes the splash; it only sends an analytics event that
     * differs for first-run users.
     */
    override fun onBackPressed() {
        if (!isLanguageScreenShown) {
            Analytics.tag("SplashActivity")
            Analytics.log("Splash back press 1st time clicked")
            Log.d("SplashAdTest", "onBackPressed 1 -$isBackPressed")
        } else {
            Analytics.tag("SplashActivity")
            Analytics.log("Splash back press clicked")
            Log.d("SplashAdTest", "onBackPressed-$isBackPressed")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("SplashAdTest", "onDestroy")
    }

    override fun onPause() {
        Log.d("App Process", "$loggerTag onPause")
        Log.d("SplashAdTest", "onPause")
        // Drops any moveToHome posted by onRestart so it cannot start another screen while this
        // one is paused.
        mainHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Log.d("App Process", "$loggerTag onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onStop() {
        Log.d("App Process", "$loggerTag onStop")
        Log.d("SplashAdTest", "onStop")
        // Cancelling leaves isTimerRunning true, which onRestart relies on to restart the
        // countdown.
        countDownTimer?.cancel()
        super.onStop()
    }

    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        // Immersive flags are applied again each time the window gains focus, since dialogs or ads
        // can bring the system bars back.
        if (z) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY


        }
    }


}

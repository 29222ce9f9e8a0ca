/*
 * Runs the app's ad and consent flows under Robolectric, with ad objects that fill nothing or
 * report their own show results, and checks that each flow still reaches its next screen or
 * action. Tests fetch shared objects from the Koin GlobalContext and set remote settings or ad
 * fields on them. They then drive activities and idle the main looper, so posted work runs before
 * the asserts. The Ad, OpenAd and Native subclasses override show, callback and destroy, so a test
 * can fire or count ad callbacks without any network load.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import app.cache.PrefsStore
import app.model.ImageItem
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import java.util.Date
import androidx.constraintlayout.widget.ConstraintLayout
import ads2.NativeAdBinder
import ads2.NativeAdManager
import recover.deleted.messages.messagesrestore.AppClass
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdSettings
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30
import recover.deleted.messages.messagesrestore.forgetFileProviderRoots
import recover.deleted.messages.messagesrestore.asksThenGoesOn

/** Ads and consent, with the stand-ins filling no ad: each flow goes on. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val prefs by lazy { PrefsStore(ctx) }

    /**
     * Stops the global Koin context after each test, so objects fetched from GlobalContext do not
     * carry over into the next test.
     */
    @After fun tearDown() { org.koin.core.context.stopKoin() }

    @Before fun forgetStorageRoot() = forgetFileProviderRoots()

    /**
     * Runs every task queued on the paused main looper, so posted callbacks and LiveData updates
     * finish before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun consentOnTheSplashAndOnTheDashboardCompletesAndGoesOn() {
        // Records the same install source for the app's own package in both installer arguments.
        shadowOf(ctx.packageManager).setInstallSourceInfo(ctx.packageName, "com.android.vending", "com.android.vending")
        prefs.putBoolean("Language_Screen_Shown", true)
        // Only the home banner and exit native settings are given. The JSON of this object becomes
        // the default for the config key, so the app reads it without any fetch.
        val on = RemoteAdSettings(Home_Native_Banner = RemoteAdDetails(true, 0, 0, "homeBottomBanner"),
            Exit_Native_Config = RemoteAdDetails(true, 0))                // the home and exit ads switched on
        GlobalContext.get().get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("config_sep_2022_release" to Gson().toJson(on)))
        val splash = Robolectric.buildActivity(NewSplashActivity::class.java).setup()
        var next: Intent? = null
        // Each round sleeps 100 ms of real time for background work, then advances the main looper
        // one second of virtual time. The loop stops at the first started activity, and the elvis
        // keeps an earlier hit, so the 50 rounds bound the wait at about five real seconds.
        for (i in 0 until 50) {                       // the billing check on IO, then consent, then the countdown
            next = shadowOf(splash.get()).nextStartedActivity ?: next
            if (next != null) break
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertTrue(splash.get().isConsentFlowStarted)
        assertEquals(DashBoardAtivity::class.java.name, next!!.component!!.className)
        splash.pause().stop().destroy()

        // The dashboard is built from the splash's own intent, so it gets whatever extras the
        // splash put there.
        val dashboard = Robolectric.buildActivity(DashBoardAtivity::class.java, next).setup().get(); idle()
        assertTrue(dashboard.networkChecked)                                // ads set up, none filled
        assertTrue(prefs.getBoolean("consentShown"))                       // the dashboard's consent callback
        val banner = dashboard.bannerAdManager!!                            // the home banner asked for, no fill
        assertEquals(dashboard.getString(R.string.admob_Home_screen_BottomBanner), banner.adUnitId)
        assertFalse(banner.isLoading)
        val ads = dashboard.dashboardViewModel.dataRepo
        assertFalse(ads.exitNativeLoading)                                  // the exit ad failed ...
        // Setting the LiveData to its own value still notifies observers, and that makes the
        // repository ask for the exit ad again.
        ads.deletedMessagesLive.value = ads.deletedMessagesLive.value       // ... and its next setting asks again
        assertTrue(ads.exitNativeLoading)
        idle()
        // After the failed loads, the recovery button still switches the pager to page 1.
        dashboard.findViewById<View>(R.id.recovery).performClick(); idle()
        assertEquals(1, dashboard.binding.content.mainPager.currentItem)   // still usable
    }

    @Test
    fun interstitialGatedShareRunsWhenNoAdLoads() {
        // Writes a three-byte file under Recovered, so the preview opens a real path and the share
        // can build a URI for it.
        val image = File(Environment.getExternalStorageDirectory(), "Recovered/photo.jpg")
        image.parentFile!!.mkdirs(); image.writeBytes(byteArrayOf(1, 2, 3))
        val intent = Intent(ctx, ImagePreviewActivity::class.java).putExtra("file", ImageItem(1, 1, image.absolutePath, 0L))
        val a = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get(); idle()
        val ads = org.koin.core.context.GlobalContext.get().get<AdsManager>()   // the remote back-ad setting: asked for, none filled
        // The first lambda turns the filter ad setting on and the viewer setting off. The second
        // reads whether an interstitial load is in progress, for asksThenGoesOn to check.
        assertTrue(asksThenGoesOn({ ads.filterLive.value = RemoteAdDetails(true, 0); ads.viewerLive.value = RemoteAdDetails(false, 0) }) { ads.isInterstitialLoading })
        // With no ad filled, the share runs straight away: the next started activity is a chooser
        // wrapping a send intent whose stream URI ends in the file's name, and the preview stays
        // open.
        a.findViewById<View>(R.id.share_button).performClick(); idle()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("photo.jpg"))
        assertFalse(a.isFinishing)
    }

    /** An interstitial that shows; once [spent] (shown before), AdMob reports show() as a failure to show. */
    private class Ad(private var callback: FullScreenContentCallback?, val spent: Boolean = true) : InterstitialAd() {
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
        /**
         * Neither branch fires the dismissed callback, so a flow that goes on only after a
         * dismissal gets no signal from this ad.
         */
        override fun show(activity: Activity) {
            if (spent) callback?.onAdFailedToShowFullScreenContent(AdError(4, "The ad has already been shown.", "com.google.android.gms.ads"))
            else callback?.onAdShowedFullScreenContent()
        }
    }

    @Test
    fun backPastASpentInterstitialLeavesTheListsWithTheirResult() {
        val ads = GlobalContext.get().get<AdsManager>()
        val videos = Robolectric.buildActivity(VideosListActivity::class.java).setup().get(); idle()
        // The spent ad carries the callback that the videos list attaches, so back reaches only
        // its failure callback, and the list must still finish with RESULT_OK.
        ads.backInterstitial = Ad(ads2.FullScreenCallback(videos, 9))   // the callback its load attaches
        videos.onBackPressed(); idle()
        assertTrue(videos.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(videos).resultCode)
        val images = Robolectric.buildActivity(ImagesListActivity::class.java).setup().get(); idle()
        ads.splashBackPressedInterstitial = Ad(app.ads3.FullScreenCallback(images, 0))
        images.onBackPressed(); idle()
        assertTrue(images.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(images).resultCode)
        val sdk30 = Robolectric.buildActivity(VideosListActivitySDK30::class.java).setup().get(); idle()
        // The back ad has no callback and fails without reporting anything. The splash ad is not
        // spent and reports only a show, yet the SDK30 list must still finish with RESULT_OK.
        ads.backInterstitial = Ad(null); ads.splashInterstitial = Ad(null, spent = false)   // the fallback shows; no callback of this screen's
        sdk30.onBackPressed(); idle()
        assertTrue(sdk30.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sdk30).resultCode)
    }

    /** An app open ad that counts its shows and reports each to its callback. */
    private class OpenAd : AppOpenAd() {
        var callback: FullScreenContentCallback? = null; var shows = 0
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
        override fun show(activity: Activity) { shows++; callback?.onAdShowedFullScreenContent() }
    }

    @Test
    fun anAppOpenAdClosedAfterTheDashboardIsGoneLetsTheNextOneShow() {
        val manager = (ctx as AppClass).appOpenManager
        val intent = Intent(ctx, DashBoardAtivity::class.java).putExtra("showInterAd", "false")
        val dashboard = Robolectric.buildActivity(DashBoardAtivity::class.java, intent).setup(); idle()
        // The load time is set to now along with the ad, as a freshly loaded one would have.
        val first = OpenAd(); manager.appOpenAd = first; manager.loadTime = Date().time
        manager.showAdIfAvailable()
        // The dashboard is destroyed before the first ad is dismissed, so the dismissal arrives
        // with no live dashboard.
        dashboard.pause().stop().destroy(); idle()
        first.callback!!.onAdDismissedFullScreenContent()
        Robolectric.buildActivity(DashBoardAtivity::class.java, intent).setup(); idle()
        val next = OpenAd(); manager.appOpenAd = next; manager.loadTime = Date().time
        manager.showAdIfAvailable()
        assertEquals(1, first.shows)
        // One show each means the late dismissal neither blocked the next ad nor showed the first
        // one again.
        assertEquals(1, next.shows)
    }

    /** A native ad with no assets that records its destroy. */
    private class Native : NativeAd() {
        var destroyed = false
        /**
         * Every asset getter returns null, so binding sees an ad with nothing to show.
         */
        override fun getHeadline(): String? = null
        override fun getBody(): String? = null
        override fun getCallToAction(): String? = null
        override fun getIcon(): Image? = null
        override fun getMediaContent(): com.google.android.gms.ads.MediaContent? = null
        override fun destroy() { destroyed = true }
    }

    @Test
    fun aNativeAdIsDestroyedWhenTheNextArrivesAndWhenItsManagerIs() {
        val manager = NativeAdManager(ConstraintLayout(ctx), "unit")
        val binder = NativeAdBinder(manager, null, ctx, "key", false)
        val first = Native(); val second = Native()
        // Loading a second ad destroys the first one, and destroying the manager destroys the ad
        // it still holds.
        binder.onNativeAdLoaded(first); binder.onNativeAdLoaded(second)
        assertTrue(first.destroyed)
        assertFalse(second.destroyed)
        manager.destroy()
        assertTrue(second.destroyed)
    }
}

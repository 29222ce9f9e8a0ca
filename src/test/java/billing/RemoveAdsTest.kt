package billing

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.cache.PrefsStore
import com.android.billingclient.api.BillingTestHooks
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

/** Remove ads: the purchase dialog and the drawer item, answered unpaid; a reported purchase; a stored one. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val prefs by lazy { PrefsStore(ctx) }

    @Before fun setUp() { BillingRepository.INSTANCE = null }   // a fresh billing repository for each test

    @After fun tearDown() { org.koin.core.context.stopKoin() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets work on Dispatchers.IO and its answers on the main thread run, [tries] x 0.2 s at most, until [done]. */
    private fun await(tries: Int = 25, done: () -> Boolean = { false }) {
        // Real sleeps let IO threads finish, and the idle before each check runs their main-thread
        // answers. The default of 25 tries is about 5 s.
        for (i in 0 until tries) { idle(); if (done()) return; Thread.sleep(200) }
        // A last idle runs answers posted during the final sleep.
        idle()
    }

    private fun launch(): DashBoardAtivity {
        val intent = Intent(ctx, DashBoardAtivity::class.java).putExtra("showInterAd", "false")
        return Robolectric.buildActivity(DashBoardAtivity::class.java, intent).setup().get()
            .also { await { billingPrefs()?.getBoolean("IS_SKU_DATA_INSERTED") == true } }   // connected; nothing owned
    }

    /** Where billing stores: view-model factories keep the Application of the JVM's first test. */
    private fun billingPrefs() = BillingRepository.INSTANCE?.preferences

    private fun removeAdsViews(a: DashBoardAtivity) =
        listOf(a.findViewById<View>(R.id.top_remove_ads).visibility, a.findViewById<View>(R.id.drawer_removeAd).visibility)

    private fun openOffer(a: DashBoardAtivity): Dialog {
        a.findViewById<View>(R.id.top_remove_ads).performClick(); idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun isFullScreen(d: Dialog) =
        d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT

    @Test
    fun offerAndDrawerItemStartTheBillingFlowAnsweredUnpaid() {
        val a = launch()
        var offer = openOffer(a)
        assertFalse(isFullScreen(offer))                                   // no remote setting: the dialog
        // await(3) allows about 0.6 s for the billing flow to answer.
        offer.findViewById<View>(R.id.btnContinue).performClick(); await(3)
        assertFalse(offer.isShowing)

        a.dashboardViewModel.dataRepo.purchaseDesignLive.value = RemoteAdDetails(design = "dialogFullScreen")
        offer = openOffer(a)
        assertTrue(isFullScreen(offer))
        offer.findViewById<View>(R.id.btnCross).performClick()
        assertFalse(offer.isShowing)

        a.findViewById<View>(R.id.drawer_removeAd).performClick(); await(3)
        assertFalse(billingPrefs()!!.getBoolean("purchased"))              // the stand-in answers unpaid
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), removeAdsViews(a))
    }

    @Test
    fun reportedPurchaseIsRefusedByTheSignatureCheckAndNotStored() {
        val a = launch()
        val failed = arrayOfNulls<Throwable>(1)
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // As given, the check ends by throwing on IO (the placeholder key is no key): that is its refusal.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failed[0] = e }
        try {
            val json = """{"productId":"remove_ads","purchaseToken":"token-1","purchaseState":0,"acknowledged":false}"""
            BillingTestHooks.deliverPurchase(Purchase(json, "c2lnbmF0dXJl"))
            // Waits at most about 5 s for the exception from the IO thread.
            await { failed[0] != null }
        } finally {
            // The earlier handler is restored even if the wait fails, so later tests keep it.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertFalse(billingPrefs()!!.getBoolean("purchased"))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), removeAdsViews(a))
    }

    @Test
    fun storedPurchaseHidesRemoveAdsViewsAndRequestsNoAd() {
        // Stored before launch so the dashboard reads it as it starts.
        prefs.putBoolean("purchased", true)
        val a = launch()
        assertEquals(listOf(View.GONE, View.GONE), removeAdsViews(a))
        assertFalse(a.networkChecked)                                      // ads were never set up
        // No observer on the native ad state means no native ad was requested.
        assertFalse(a.dashboardViewModel.adRepository.nativeAdState.hasObservers())
    }
}

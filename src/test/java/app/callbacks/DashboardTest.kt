/*
 * Robolectric tests that drive the dashboard through its own views. Each test launches the
 * activity as the splash does, clicks views or calls its methods, and idles the main looper so
 * posted work runs. It then checks stored preferences, started intents, dialogs, toasts and view
 * visibility. Preferences persist within a test, so steps build on earlier ones, such as the rate
 * flag set before the exit toast. Koin is stopped after every test because each test's new
 * application starts it again.
 */
package app.callbacks

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.ListView
import java.time.Duration
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.cache.PrefsStore
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment

/** The dashboard's top bar, drawer, update check and back key. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * The application Robolectric creates for the running test; PrefsStore and intents are built
     * on it.
     */
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the store is created inside the test that first reads it.
     */
    private val prefs by lazy { PrefsStore(ctx) }

    /**
     * AppClass calls startKoin in attachBaseContext for every test's application. Without stopping
     * it here, the next test would fail because Koin is already started.
     */
    @After fun tearDown() { org.koin.core.context.stopKoin() }

    /** Started as the splash starts it. */
    private fun launch(): DashBoardAtivity {
        // The flag is sent as a String extra, not as a boolean.
        val intent = Intent(ctx, DashBoardAtivity::class.java).putExtra("showInterAd", "false")
        // setup drives the activity through create, start, resume and visible; idle then runs what
        // those steps posted.
        return Robolectric.buildActivity(DashBoardAtivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Runs only the tasks due now. Delayed tasks stay queued until the clock is moved on, as
     * settle does.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the drawer's slide finish: it moves on draw, which nothing calls here. */
    private fun settle(drawer: DrawerLayout) = repeat(60) {
        // 60 steps of 16 ms move the clock about 960 ms. computeScroll advances the drawer's slide
        // on each step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll()
    }

    /**
     * Idling after the click lets dialogs, page changes and toasts posted by the handler appear
     * before the asserts.
     */
    private fun click(a: DashBoardAtivity, id: Int) { a.findViewById<View>(id).performClick(); idle() }

    /**
     * nextStartedActivity takes the intent off the queue, so each call returns a later start, or
     * null once none is left.
     */
    private fun started(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    @Test
    fun drawerLanguageStoredAppliedAndDashboardRestarted() {
        val a = launch()
        click(a, R.id.languages)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_data)
        // The dialog's list has not been laid out, so it is measured and laid out by hand before
        // view holders exist at positions such as 1.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // العربية
        dialog.findViewById<View>(R.id.tv_apply_lang).performClick(); idle()
        assertEquals("ar", prefs.getString("Selected_language_code"))
        // Applying the language restarts the dashboard with the moveFromLanguage extra and
        // finishes the old instance.
        val restart = started(a)!!
        assertEquals(DashBoardAtivity::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra("moveFromLanguage", false))
        assertTrue(a.isFinishing)
        // The new instance runs BaseActivity.attachBaseContext again. That reads the stored code
        // through LocaleHelper, so the configuration and the header strings come out in "ar".
        val again = Robolectric.buildActivity(DashBoardAtivity::class.java, restart).setup().get()
        assertEquals("ar", again.resources.configuration.locales[0].language)
        assertEquals("حفظ الحالات", again.findViewById<TextView>(R.id.pl_header_txt).text.toString())
        assertEquals("اللغة", again.findViewById<TextView>(R.id.app_language).text.toString())
    }

    @Test
    fun accountsMenusSwitchAccountAndIcons() {
        val a = launch()
        // On the status page, choosing the GB account stores 2, the same account number
        // StatusUtils uses for GB.
        click(a, R.id.manage_option)                      // status page: the five status accounts
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.gb_whatsapp, 0); idle()
        assertEquals(2, prefs.getInt("status_accounts"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.open_gb_whatsapp_icon).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.open_whatsapp_icon).visibility)
        // The test package manager has no GB app installed, so the open icon shows a toast instead
        // of starting anything.
        click(a, R.id.open_gb_whatsapp_icon)
        assertEquals(a.getString(R.string.gb_whatsapp_not_installed), ShadowToast.getTextOfLatestToast())

        a.findViewById<View>(R.id.recovery).performClick(); idle()   // recovery page: WhatsApp / Business
        assertEquals(1, a.binding.content.mainPager.currentItem)
        click(a, R.id.manage_option)
        // The recovery page's account menu is the app's own popup, not a platform PopupMenu. It is
        // reached through the latest PopupWindow, and row 1 is the business account.
        val list = shadowOf(ctx).latestPopupWindow.contentView as ListView   // the app's PopupMenu
        list.performItemClick(null, 1, 0); idle()         // Business
        assertTrue(prefs.getBoolean("manage_account"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.open_whatsappBiz_icon).visibility)
        click(a, R.id.open_whatsappBiz_icon)
        assertEquals(a.getString(R.string.whatsapp_bz_not_installed), ShadowToast.getTextOfLatestToast())

        // Going back to the status page shows that its stored account (GB) was not changed by the
        // recovery page's choice.
        a.findViewById<View>(R.id.status).performClick(); idle()     // the status page keeps its own account
        assertEquals(0, a.binding.content.mainPager.currentItem)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.open_gb_whatsapp_icon).visibility)

        // Registering a launcher activity for the package makes the messenger icon start that
        // package instead of showing the not-installed toast.
        val wa = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(wa)
        shadowOf(ctx.packageManager).addIntentFilterForActivity(wa,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        click(a, R.id.manage_option)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.whatsapp, 0); idle()
        click(a, R.id.open_whatsapp_icon)
        assertEquals("com.whatsapp", started(a)!!.`package`)
    }

    @Test
    fun drawerExtrasShareRatePrivacyAboutHowItWorks() {
        val a = launch()
        click(a, R.id.drawer_share)
        val chooser = started(a)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must end with "app: " and the share link string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("app: " + a.getString(R.string.app_share_link)))

        click(a, R.id.privacy)
        assertEquals(Intent.ACTION_VIEW, started(a)!!.action)

        // Rate us: a low rating only closes the box; four stars or more also open the store listing.
        click(a, R.id.rateUs)
        // The listener is called directly with fromUser true, since DragRatingView passes on only
        // user ratings. Two stars closes the box and sets isRateBox.
        var rating = ShadowDialog.getLatestDialog()
        var bar = rating.findViewById<RatingBar>(R.id.ratingBar)
        bar.onRatingBarChangeListener.onRatingChanged(bar, 2f, true); idle()
        assertFalse(rating.isShowing)
        assertTrue(prefs.getBoolean("isRateBox"))
        // Null, because the privacy intent was already taken off the queue and the low rating
        // started nothing.
        assertNull(started(a))
        click(a, R.id.rateUs)
        rating = ShadowDialog.getLatestDialog()
        bar = rating.findViewById(R.id.ratingBar)
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true); idle()
        // Five stars starts a view of a URI that holds the app's package name.
        assertTrue(started(a)!!.data.toString().contains(a.packageName))

        click(a, R.id.about)
        val about = ShadowDialog.getLatestDialog()
        assertTrue(about.isShowing)
        assertEquals("Version 1.0", about.findViewById<TextView>(android.R.id.message).text.toString())
        about.dismiss()

        click(a, R.id.howItWork)
        val howTo = ShadowDialog.getLatestDialog()
        assertTrue(howTo.isShowing)
        howTo.findViewById<View>(R.id.got_it).performClick()
        assertFalse(howTo.isShowing)
    }

    @Test
    fun updateCheckStartsTheFlexibleFlowAndInstallsOnceDownloaded() {
        val a = launch()
        // The fake replaces the activity's manager. The check made at launch went to the real one,
        // so only the calls below reach the fake.
        val store = FakeAppUpdateManager(a)
        a.appUpdateManager = store
        // With no update available, checkForAppUpdate shows no confirmation.
        store.setUpdateNotAvailable()
        a.checkForAppUpdate(); idle()
        assertFalse(store.isConfirmationDialogVisible)
        // With a flexible update at version code 2 the confirmation shows. After the user accepts
        // and the download completes, the install splash becomes visible, which the fake does only
        // once the activity completes the update.
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        a.checkForAppUpdate(); idle()
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate(); store.downloadStarts(); store.downloadCompletes(); idle()
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun backStepsFromInnerTabToPageToDrawerToRateToExit() {
        // Back is handled in layers: first the selection, then the inner tab, the outer page, the
        // drawer, the rate dialog, the exit toast and finally the exit.
        val a = launch()
        val drawer = a.binding.drawerLayout
        a.findViewById<View>(R.id.recovery).performClick(); idle()
        assertEquals(1, a.binding.content.mainPager.currentItem)
        a.enterSelectionMode()                                            // as a long press does
        a.onBackPressed(); idle()                                         // selection ends
        assertFalse(a.selectionMode)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.manage_option).visibility)
        val inner = (a.supportFragmentManager.findFragmentById(R.id.recovery_fragment) as RecoveryFragment).binding!!.viewPager
        inner.currentItem = 1
        a.onBackPressed(); idle()                                         // inner media tab -> messages tab
        assertEquals(0, inner.currentItem)
        assertEquals(1, a.binding.content.mainPager.currentItem)
        a.onBackPressed(); idle()                                         // page 1 -> page 0
        assertEquals(0, a.binding.content.mainPager.currentItem)
        click(a, R.id.drawer_menu_icon); settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // Closing animates too, so the drawer is settled again before it is checked.
        a.onBackPressed(); settle(drawer)                                 // the drawer closes
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // At page 0 with the drawer closed and isRateBox not yet set, back shows the rate dialog
        // before anything else.
        a.onBackPressed(); idle()                                         // the rate dialog first
        val rate = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertTrue(prefs.getBoolean("isRateBox"))
        assertTrue(started(a)!!.data.toString().contains(a.packageName))
        // Once rated, back shows the tap-again toast and touchView; a second back then finishes
        // the activity.
        a.onBackPressed(); idle()                                         // tap again to exit
        assertEquals(a.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, a.binding.touchView.visibility)
        a.onBackPressed(); idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun rateDialogExitLeavesAtOnce() {
        val a = launch()
        // A fresh launch has isRateBox unset, so the first back shows the rate dialog. Its
        // negative button finishes the activity without setting the flag.
        a.onBackPressed(); idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); idle()
        assertTrue(a.isFinishing)
        assertFalse(prefs.getBoolean("isRateBox"))
    }
}

/*
 * Drives the launcher's splash activity under Robolectric and records the first activity it
 * starts. With no installer recorded, it starts nothing. With the store recorded as installer, a
 * first run opens LanguageActivity, and once the language screen is marked shown, the dashboard
 * opens instead. startSplash sleeps between looper steps so the billing check on Dispatchers.IO
 * can finish, while moving the main looper's clock forward so the countdown runs.
 */
package recover.deleted.messages.messagesrestore.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import app.cache.PrefsStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.language.LanguageActivity;

/** The start: the launcher's splash, its store check, and where its countdown leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Starts the launcher's activity, waits (up to 5 s) for the billing check on IO while the countdown runs, then ends it. */
    private Intent startSplash() throws InterruptedException {
        // The real launch intent is used, so the splash starts exactly as the launcher would start
        // it.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        ActivityController<NewSplashActivity> splash = Robolectric.buildActivity(NewSplashActivity.class, launch).setup();
        Intent next = null;
        // Up to 50 rounds, each made of a 100 ms real sleep for the IO work and 1 s of looper time
        // for the countdown. The loop stops at the first started activity, so the countdown gets
        // at most 50 s of simulated time.
        for (int i = 0; i < 50 && (next = shadowOf(splash.get()).getNextStartedActivity()) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The splash is torn down so that a second call in the same test builds a fresh activity,
        // which reads the updated preferences.
        splash.pause().stop().destroy();
        return next;
    }

    @Test
    public void fromTheLauncherTheSplashStopsAtTheStoreCheck() throws InterruptedException {
        // With no install source set, the countdown never leads anywhere within the rounds, so
        // null comes back.
        assertNull(startSplash());
    }

    @Test
    public void installedByTheStoreAFirstRunOpensTheLanguageScreenThenTheDashboard() throws InterruptedException {
        // Setting the store package as both installing and initiating package lets the store check
        // pass.
        shadowOf(ctx.getPackageManager()).setInstallSourceInfo(ctx.getPackageName(), "com.android.vending", "com.android.vending");
        Intent language = startSplash();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // The language screen reacts to the remote native-ad setting; with no ad loaded its shimmer stands in
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        // No ad has loaded, so the shimmer placeholder stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_shimmer_two).getVisibility());
        // Once this flag is set, the second run skips the language screen.
        new PrefsStore(ctx).putBoolean("Language_Screen_Shown", true);
        Intent next = startSplash();
        assertEquals(DashBoardAtivity.class.getName(), next.getComponent().getClassName());
        // The dashboard receives showInterAd as the string "false", not as a boolean extra.
        assertEquals("false", next.getStringExtra("showInterAd"));
    }
}

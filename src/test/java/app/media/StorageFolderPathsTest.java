/*
 * Shows that StorageFolderPaths keeps the folder-permission flag and folder key per account. Which
 * account an index stands for follows the status_accounts int held in the same PrefsStore. The
 * test changes that preference between calls to show that the answer for index 0 follows it.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cache.PrefsStore;
import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The folder grant of each account: marked for the chosen account only, and read back under its key. */
@RunWith(RobolectricTestRunner.class)
public class StorageFolderPathsTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void grantIsKeptPerStatusAccount() {
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        StorageFolderPaths paths = new StorageFolderPaths(prefs);
        // With status_accounts at 1, index 0 maps to the account whose key is FOLDER_URI_WAB.
        prefs.putInt(1, "status_accounts");
        assertFalse(paths.isPermissionDone(0));
        paths.markPermissionDone(0);
        assertTrue(paths.isPermissionDone(0));
        assertEquals("FOLDER_URI_WAB", paths.getFolderUriKey(0));
        // At 0, index 0 maps to the other account. Its grant was never marked, and with nothing
        // stored its uri equals androidUriWA.
        prefs.putInt(0, "status_accounts");
        assertFalse(paths.isPermissionDone(0));
        assertEquals(paths.androidUriWA, paths.getFolderUri(0));
    }
}

/*
 * Tests LanguageActivity, the first-run language picker. Row 0 starts checked. Clicking another
 * row and then the select button stores that row's code, switches the default Locale, marks the
 * screen shown, finishes it and starts the dashboard, whose texts then appear in the chosen
 * language. Pressing back after picking a row stores no code, yet still marks the screen shown and
 * starts the dashboard. Results are read back through a PrefsStore built on the same application.
 */
package recover.deleted.messages.messagesrestore.view.activities.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cache.PrefsStore;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

/** The first-run language screen: the current language marked, a chosen one stored and applied, back keeps it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private LanguageActivity start() {
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Idling lets the list bind its rows, so that row() finds view holders.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private RecyclerView.ViewHolder row(LanguageActivity a, int position) {
        // This returns null for a position that has no bound holder; the tests only ask for rows 0
        // and 1, which are laid out after start().
        return ((RecyclerView) a.findViewById(R.id.rv_languages)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void choosingALanguageStoresAndAppliesItThenOpensTheDashboard() {
        LanguageActivity a = start();
        // The current language's row, row 0, starts checked.
        assertTrue(((RadioButton) row(a, 0).itemView.findViewById(R.id.rad_lang_selection)).isChecked());
        row(a, 1).itemView.performClick();                                 // العربية
        // The row click only selects; the select button is what stores the choice and moves on.
        a.findViewById(R.id.select_language).performClick();
        assertEquals("ar", prefs.getString("Selected_language_code"));
        // The process-wide default Locale changes too, so the next activity resolves resources in
        // that language.
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertTrue(prefs.getBoolean("Language_Screen_Shown"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DashBoardAtivity.class.getName(), next.getComponent().getClassName());
        // The picker finishes itself, so it does not stay under the dashboard.
        assertTrue(a.isFinishing());
        DashBoardAtivity dashboard = Robolectric.buildActivity(DashBoardAtivity.class, next).setup().get();
        // The new dashboard's header and language label come out in Arabic, which shows the choice
        // reaches later screens.
        assertEquals("حفظ الحالات", ((TextView) dashboard.findViewById(R.id.pl_header_txt)).getText().toString());
        assertEquals("اللغة", ((TextView) dashboard.findViewById(R.id.app_language)).getText().toString());
    }

    @Test
    public void backKeepsTheLanguageAndGoesOn() {
        LanguageActivity a = start();
        row(a, 1).itemView.performClick();
        a.onBackPressed();
        // Back discards the row that was picked: no selected code is stored.
        assertEquals("", prefs.getString("Selected_language_code"));
        // The screen still counts as shown, so later starts skip it.
        assertTrue(prefs.getBoolean("Language_Screen_Shown"));
        assertEquals(DashBoardAtivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

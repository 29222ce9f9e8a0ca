package unnamed

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/** The app language: the code chosen on the language screens, applied to a context's resources. */
object LocaleHelper {
    /** The stored code ("Selected_language_code"), or the device language while none is stored. */
    fun getLanguage(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("Selected_language_code", Locale.getDefault().language)!!

    /** Applies [language] to the context's resources. */
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        // This also sets the JVM default locale, so later Locale.getDefault() calls, getLanguage's
        // fallback among them, return this language.
        Locale.setDefault(locale)
        val resources = context.resources
        // The configuration is copied, so the resources' own configuration object is not changed
        // in place.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

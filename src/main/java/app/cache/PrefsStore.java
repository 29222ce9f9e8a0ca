package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps the default shared preferences; reads fall back to false, 0 or an empty string when a key
 * is absent.
 */
public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Writes use apply(), so they are queued asynchronously and failures are not reported.
     */
    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The value comes before the key here, unlike the other setters.
     */
    public final void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

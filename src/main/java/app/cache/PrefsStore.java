/*
 * Wraps the app's default SharedPreferences with typed getters and setters. A read falls back to
 * false, 0 or an empty string when its key is absent. Each write goes through apply(), which
 * updates memory at once and saves to disk in the background. The numbered, save and add variants
 * only forward to the base setter of their type.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsStore {
    public final SharedPreferences prefs;
    /**
     * Holds the same instance as prefs, assigned in the constructor.
     */
    public final SharedPreferences sharedPreferences;
    /** Set when the status service saved a status, for the saved-status list to reload. */
    public final androidx.lifecycle.MutableLiveData<Boolean> statusDataRefreshRequired = new androidx.lifecycle.MutableLiveData<>();

    public PrefsStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.sharedPreferences = this.prefs;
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

    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putBoolean2(String key, boolean value) { putBoolean(key, value); }

    public final void saveBoolean(String key, boolean value) { putBoolean(key, value); }

    /**
     * The value comes before the key here, unlike the boolean and string setters.
     */
    public final void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putInt2(int value, String key) { putInt(value, key); }

    public final void saveInt(int value, String key) { putInt(value, key); }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void putString2(String key, String value) { putString(key, value); }

    public final void addString2(String key, String value) { putString(key, value); }
}

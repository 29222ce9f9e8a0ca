package recover.deleted.messages.messagesrestore

import android.app.Application
import android.content.Context
import android.util.Log
import ads.AdInitListener
import ads2.AppOpenAdManager
import app.di2.AppModule
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The application: starts Koin with the app module, initialises the ads SDK off the main thread
 * and keeps the app-open ad manager.
 */
class AppClass : Application() {

    /**
     * Set in onCreate. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenAdManager

    companion object {
        /** Root of the removable SD card; the conventional one while the device reports none. */
        @JvmField
        var sdCardPath: String = "/storage/sdcard1"
    }

    // Koin starts as soon as the base context is attached: the boot receiver resolves its
    // repository while it is being constructed.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        startKoin {
            androidLogger()
            androidContext(this@AppClass)
            modules(module(moduleDeclaration = AppModule))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Ads initialisation runs on an IO coroutine so that onCreate does not wait for it. A
        // failure is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                MobileAds.initialize(this@AppClass, AdInitListener())
            } catch (e: Exception) {
                Log.e("AdInit", "AdMob initialization failed: " + e.message)
            }
        }
        appOpenManager = AppOpenAdManager(this)
        // The second external files dir, when present, lies on removable storage. Cutting at
        // /Android gives its root, e.g. /storage/ABCD-1234/Android/data/x/files becomes
        // /storage/ABCD-1234.
        getExternalFilesDirs(null).getOrNull(1)?.let { sdCardPath = it.path.substringBefore("/Android") }
    }
}

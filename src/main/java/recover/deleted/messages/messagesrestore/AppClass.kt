package recover.deleted.messages.messagesrestore

import android.app.Application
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

    lateinit var appOpenManager: AppOpenAdManager

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger()
            androidContext(this@AppClass)
            modules(module(moduleDeclaration = AppModule))
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                MobileAds.initialize(this@AppClass, AdInitListener())
            } catch (e: Exception) {
                Log.e("AdInit", "AdMob initialization failed: " + e.message)
            }
        }
        appOpenManager = AppOpenAdManager(this)
    }
}

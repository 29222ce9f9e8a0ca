/*
 * Declares the app's Koin bindings. Invoking it on a Module registers singletons for preferences
 * storage, the database and its DAO, Firebase services, consent information, ads and billing, plus
 * factories that build view models. Each get() is resolved by type from the registered bindings
 * when the instance is first created, so the order of declarations doesn't matter.
 */
package app.di2

import app.ads.AdsManager
import billing.BillingRepository
import app.cache.PrefsStore
import android.content.SharedPreferences
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import app.media.StorageFolderPaths
import messages.MessagesDao
import org.koin.core.module.Module
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager
import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb
import app.viewmodel.ActionViewModel
import app.viewmodel.AdsViewModel
import app.viewmodel.BackupViewModel
import app.viewmodel.DeletedViewModel
import app.viewmodel.FileListViewModel
import app.viewmodel.ItemViewModel
import app.viewmodel.PlaceholderViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.PremiumViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.RepoViewModel
import app.viewmodel.RestoreViewModel
import app.viewmodel.ScanViewModel
import app.viewmodel.ScopedFilesViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdSettings

object AppModule : (Module) -> Unit {

  override fun invoke(m: Module) {
    with(m) {
      single { PrefsStore(get()) }
      single { DataDb.getInstance(get()) }
      // Resolves the DataDb singleton above, so the DAO comes from that single database instance.
      single { get<DataDb>().msgLogDao() }
      single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(get()) }
      single<FirebaseRemoteConfig?> {
        // Settings and defaults are applied once; a failure leaves no remote config at all.
        try {
          FirebaseRemoteConfig.getInstance().apply {
            // The minimum fetch interval of 3600 seconds is one hour. The default for the key is
            // the JSON form of a default RemoteAdSettings.
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build())
            setDefaultsAsync(mapOf("config_sep_2022_release" to Gson().toJson(RemoteAdSettings())))
          }
        } catch (e: Exception) {
          null
        }
      }
      single { FilesManager(get()) }
      single<ConsentInformation> { UserMessagingPlatform.getConsentInformation(get()) }
      // getOrNull() accepts the nullable remote config, so AdsManager is still built when that
      // binding yields null.
      single { AdsManager(get(), get(), get(), getOrNull(), get(), get()) }
      single<FirebaseCrashlytics> { FirebaseCrashlytics.getInstance() }
      single { PlayerViewModel() }
      single { StorageFolderPaths(get()) }
      single { BillingRepository(get(), get()) }
      // SharedPreferences requests return the prefs of the PrefsStore singleton, so every
      // injection gets that same object.
      single<SharedPreferences> { get<PrefsStore>().prefs }
      // A factory builds a new instance on every injection, whereas single returns one shared
      // instance.
      factory { ScanViewModel(get()) }
      factory { SettingsViewModel(get()) }
      factory { PlaceholderViewModel() }
      factory { ItemViewModel(get()) }
      factory { FileListViewModel(get(), get()) }
      factory { AdsViewModel(get()) }
      factory { ActionViewModel(get()) }
      factory { RestoreViewModel(get()) }
      factory { BackupViewModel(get()) }
      factory { ProgressViewModel(get()) }
      factory { RepoViewModel(get()) }
      factory { SearchViewModel(get()) }
      factory { ScopedFilesViewModel(get(), get()) }
      factory { DeletedViewModel(get()) }
      factory { PremiumViewModel(get()) }
    }
  }
}

package app.di2

import app.ads.AdsManager
import billing.BillingRepository
import app.cache.PrefsStore
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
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
import viewmodel.LiveDataObserverWrapper
import viewmodel.MediaListAdapter
import app.viewmodel.PlaceholderViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.PremiumViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.RepoViewModel
import app.viewmodel.RestoreViewModel
import app.viewmodel.ScanViewModel
import app.viewmodel.SettingsViewModel

/**
 * Koin bindings for the app; single entries are shared for the whole process, factory entries
 * build a fresh object on every get().
 */
object AppModule : (Module) -> Unit {

  override fun invoke(m: Module) {
    with(m) {
      single { PrefsStore(get()) }
      single { DataDb(get()) }
      // The dao comes from the DataDb singleton, so that database must stay registered for this
      // lookup to resolve.
      single { MessagesDao(get<DataDb>().recordsDao) }
      single<FirebaseAnalytics> { Firebase.analytics }
      single<FirebaseRemoteConfig> { Firebase.remoteConfig }
      // FilesManager reads authId once when first built; a later change to PrefsStore.authId is
      // not seen by this shared instance.
      single { FilesManager(get<PrefsStore>().authId) }
      single<ConsentInformation> { UserMessagingPlatform.getConsentInformation(get()) }
      single { AdsManager.getInstance() }
      single<FirebaseCrashlytics> { Firebase.crashlytics }
      // PlayerViewModel is a single, so every screen that injects it shares one playback state.
      single { PlayerViewModel() }
      single { StorageFolderPaths }
      single { BillingRepository.getInstance(get()) }
      factory { ScanViewModel(get(), get()) }
      factory { SettingsViewModel(get()) }
      factory { PlaceholderViewModel(get()) }
      factory { ItemViewModel(get(), get()) }
      factory { FileListViewModel(get(), get()) }
      factory { AdsViewModel(get()) }
      factory { ActionViewModel(get(), get()) }
      factory { RestoreViewModel(get()) }
      factory { BackupViewModel(get()) }
      factory { ProgressViewModel(get()) }
      // Needs four resolvable bindings; adding a constructor parameter means adding a matching
      // get() here.
      factory { RepoViewModel(get(), get(), get(), get()) }
      factory { MediaListAdapter() }
      factory { DeletedViewModel(get(), get()) }
      factory { PremiumViewModel(get()) }
      // One shared wrapper instance across all consumers, unlike the adapter above, which is made
      // new each time.
      single { LiveDataObserverWrapper() }
    }
  }
}

/*
 * Builds the app's shared objects from one factory class. Each KoinScopes instance carries an id,
 * and invoke switches on that id to construct one type, resolving its inputs from the given scope
 * by class. The companion holds one ready-made factory per id, for use where definitions are
 * declared. Dependencies chain across ids: most view models need MainRepository (25), which needs
 * PrefsStore (10), MessagesDao (20, itself built from DataDb 19), remote config (22), FilesManager
 * (23), consent information (24) and a Context. All of those must be resolvable from the scope
 * before such a view model can be created.
 */
package app.di2

import android.app.Application
import android.content.Context
import androidx.concurrent.futures.c_2
import androidx.lifecycle.j0_2
import billing.BillingRepository
import app.cache.PrefsStore
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import definitions.DefinitionParameters
import java.util.Collections
import kotlin.jvm.internal.Lambda
import app.media.StorageFolderPaths
import messages.MessagesDao
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdSettings
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager
import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb
import repository.MainRepository
import scope.lookup.KoinScope
import app.viewmodel.ActionViewModel
import app.viewmodel.AdsViewModel
import app.viewmodel.BackupViewModel
import viewmodel.DataRepository
import app.viewmodel.DeletedViewModel
import app.viewmodel.FileListViewModel
import app.viewmodel.ItemViewModel
import app.viewmodel.PlaceholderViewModel
import app.viewmodel.PremiumViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.RepoViewModel
import app.viewmodel.RestoreViewModel
import app.viewmodel.ScanViewModel
import app.viewmodel.ScopedFilesViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel

// Dependency definitions; [id] selects which instance is built from the scope.
class KoinScopes(@JvmField val id: Int) : Lambda<Any?>(2), Function2<KoinScope, DefinitionParameters, Any?> {

    /**
     * The parameters argument is never read; only the id fixed at construction picks the branch.
     * Each dependency is fetched by class and cast to a non-null type, so a lookup that returns
     * null or the wrong type fails here, at the cast.
     */
    override fun invoke(scope: KoinScope, parameters: DefinitionParameters): Any? {
        // Any id outside 0 to 25 falls through to the else branch and yields Crashlytics, so an
        // unlisted number does not fail.
        return when (id) {
            0 -> DataRepository()
            1 -> {
                // StorageFolderPaths is built on PrefsStore, so the id 10 definition must be
                // resolvable first; ids 7 and 13 in turn depend on this one.
                val prefsStore = scope.get(null, PrefsStore::class, null) as PrefsStore
                StorageFolderPaths(prefsStore)
            }
            // The billing repository needs an Application, not just a Context, so the scope must
            // supply that class as well.
            2 -> BillingRepository(
                scope.get(null, Application::class, null) as Application,
                scope.get(null, PrefsStore::class, null) as PrefsStore
            )
            3 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                ScanViewModel(repository)
            }
            4 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                SettingsViewModel(repository)
            }
            5 -> {
                // The repository lookup still runs even though the result is not kept, so this
                // definition fails whenever MainRepository cannot be resolved.
                scope.get(null, MainRepository::class, null) as MainRepository
                val viewModel = PlaceholderViewModel()
                j0_2()
                viewModel
            }
            6 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                ItemViewModel(repository)
            }
            7 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                val folderPaths = scope.get(null, StorageFolderPaths::class, null) as StorageFolderPaths
                FileListViewModel(repository, folderPaths)
            }
            8 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                AdsViewModel(repository)
            }
            9 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                ActionViewModel(repository)
            }
            10 -> {
                val context = scope.get(null, Context::class, null) as Context
                PrefsStore(context)
            }
            11 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                SearchViewModel(repository)
            }
            12 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                BackupViewModel(repository)
            }
            13 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                val folderPaths = scope.get(null, StorageFolderPaths::class, null) as StorageFolderPaths
                ScopedFilesViewModel(repository, folderPaths)
            }
            14 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                RepoViewModel(repository)
            }
            15 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                RestoreViewModel(repository)
            }
            16 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                DeletedViewModel(repository)
            }
            17 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                PremiumViewModel(repository)
            }
            18 -> {
                val repository = scope.get(null, MainRepository::class, null) as MainRepository
                ProgressViewModel(repository)
            }
            // DataDb comes from its getInstance with the scope's Context; MESSAGES_DAO (20) reads
            // DataDb back from the scope to get its DAO.
            19 -> DataDb.getInstance(scope.get(null, Context::class, null) as Context)
            20 -> (scope.get(null, DataDb::class, null) as DataDb).messagesDao()
            21 -> FirebaseAnalytics.getInstance(scope.get(null, Context::class, null) as Context)
            22 -> {
                // Stays null unless every step in the try finishes, so any exception during setup
                // makes this definition return null.
                var config: FirebaseRemoteConfig? = null
                try {
                    val instance: FirebaseRemoteConfig? = FirebaseRemoteConfig.getInstance()
                    val settings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600L).build()
                    // Neither async call is awaited, so the instance is returned before its
                    // settings and defaults are certain to be applied.
                    instance?.setConfigSettingsAsync(settings)
                    if (instance != null) {
                        // The defaults hold a single key, mapped to Gson's f applied to a fresh
                        // RemoteAdSettings.
                        val map = Collections.singletonMap("config_sep_2022_release", Gson().f(RemoteAdSettings()))
                        instance.setDefaultsAsync(map)
                    }
                    config = instance
                } catch (e: Exception) {
                    // remote config is optional; null is returned when it cannot be set up
                }
                // MainRepository casts this result to a non-null FirebaseRemoteConfig, so a null
                // here makes resolving MainRepository fail.
                config
            }
            23 -> {
                val context = scope.get(null, Context::class, null) as Context
                FilesManager(context)
            }
            24 -> {
                val context: Context
                try {
                    // Any exception from the Context lookup is replaced by a new c_2, and the
                    // original cause is dropped.
                    context = scope.get(null, Context::class, null) as Context
                } catch (e: Exception) {
                    throw c_2()
                }
                zza.zza(context).zzb()
            }
            25 -> {
                // Dependencies are fetched in this order, so the first one that cannot be resolved
                // stops creation before the later lookups run.
                val context = scope.get(null, Context::class, null) as Context
                val prefsStore = scope.get(null, PrefsStore::class, null) as PrefsStore
                val messagesDao = scope.get(null, MessagesDao::class, null) as MessagesDao
                val remoteConfig = scope.get(null, FirebaseRemoteConfig::class, null) as FirebaseRemoteConfig
                val filesManager = scope.get(null, FilesManager::class, null) as FilesManager
                val consentInformation = scope.get(null, ConsentInformation::class, null) as ConsentInformation
                MainRepository(context, prefsStore, messagesDao, remoteConfig, filesManager, consentInformation)
            }
            else -> FirebaseCrashlytics.getInstance()
        }
    }

    /**
     * Only id affects behaviour, so a new KoinScopes(n) acts the same as the constant for n.
     */
    companion object {
        @JvmField val DATA_REPOSITORY = KoinScopes(0)
        @JvmField val STORAGE_FOLDER_PATHS = KoinScopes(1)
        @JvmField val BILLING_REPOSITORY = KoinScopes(2)
        @JvmField val SCAN_VIEW_MODEL = KoinScopes(3)
        @JvmField val SETTINGS_VIEW_MODEL = KoinScopes(4)
        @JvmField val PLACEHOLDER_VIEW_MODEL = KoinScopes(5)
        @JvmField val ITEM_VIEW_MODEL = KoinScopes(6)
        @JvmField val FILE_LIST_VIEW_MODEL = KoinScopes(7)
        @JvmField val ADS_VIEW_MODEL = KoinScopes(8)
        @JvmField val ACTION_VIEW_MODEL = KoinScopes(9)
        @JvmField val PREFS_STORE = KoinScopes(10)
        @JvmField val SEARCH_VIEW_MODEL = KoinScopes(11)
        @JvmField val BACKUP_VIEW_MODEL = KoinScopes(12)
        @JvmField val SCOPED_FILES_VIEW_MODEL = KoinScopes(13)
        @JvmField val REPO_VIEW_MODEL = KoinScopes(14)
        @JvmField val RESTORE_VIEW_MODEL = KoinScopes(15)
        @JvmField val DELETED_VIEW_MODEL = KoinScopes(16)
        @JvmField val PREMIUM_VIEW_MODEL = KoinScopes(17)
        @JvmField val PROGRESS_VIEW_MODEL = KoinScopes(18)
        @JvmField val DATA_DB = KoinScopes(19)
        @JvmField val MESSAGES_DAO = KoinScopes(20)
        @JvmField val FIREBASE_ANALYTICS = KoinScopes(21)
        @JvmField val REMOTE_CONFIG = KoinScopes(22)
        @JvmField val FILES_MANAGER = KoinScopes(23)
        @JvmField val CONSENT_INFORMATION = KoinScopes(24)
        @JvmField val MAIN_REPOSITORY = KoinScopes(25)
        /**
         * Id 26 has no branch of its own and reaches Crashlytics through the else case.
         */
        @JvmField val CRASHLYTICS = KoinScopes(26)
    }
}

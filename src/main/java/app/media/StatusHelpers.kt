@file:JvmName("StatusHelpersKt")

package app.media

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsManager
import app.cache.PrefsStore
import app.models.VideoItem
import app.types.MediaType
import app.support.ArgBoundLambda
import app.videos.pager.ActionClickListener
import app.viewmodel.PlayerViewModel
import app.viewmodel.SettingsViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import language.LanguageAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.language.LanguageModel
import ui.binding.LanguageDialogBinding
import unnamed.LocaleHelper

/** The dialog shown last by [showPurchaseDialog]; cleared when it is dismissed. */
var currentDialog: Dialog? = null

private const val DENIED_MESSAGE =
    "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]"

/**
 * Indexed by account number 0..4, as in getStatusPath. openWhatsAppApp reads null as 0, and any
 * number outside 0..4 throws ArrayIndexOutOfBoundsException.
 */
private val STATUS_PACKAGES = arrayOf(
    "com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp", "com.lbe.parallel.intl", "com.lbe.parallel.intl.w4b",
)

// ---- files ----

/** The kind of a file from the extension of its name or path; anything not image, video or audio is a document. */
fun getFileType(path: String?): MediaType {
    // Takes the text after the last dot, lowercased. A name with no dot gives an empty extension,
    // and a null path gives null; both fall to DOCUMENT. Example: "a/b.JPG" gives "jpg" and IMAGE,
    // while "dir.v2/file" gives "v2/file" and DOCUMENT.
    return when (path?.substringAfterLast('.', "")?.lowercase()) {
        "jpg", "jpeg", "png", "webp", "gif", "bmp" -> MediaType.IMAGE
        "mp4", "3gp", "mkv", "webm", "avi", "mov", "wmv" -> MediaType.VIDEO
        "mp3", "aac", "opus", "m4a", "ogg", "wav", "amr" -> MediaType.AUDIO
        else -> MediaType.DOCUMENT
    }
}

/**
 * The JVM name avoids a clash with getFileType(String?) above, since the extension compiles to the
 * same static signature.
 */
@JvmName("fileTypeOf")
fun String?.getFileType(): MediaType = getFileType(this)

/** False for hidden names (".nomedia", ".probe", ".trashed-..."). */
fun isVisibleFileName(name: String): Boolean = !name.startsWith(".")

/** The app's store listing: the store app, or its web page where no store app answers. */
fun openStoreListing(activity: Activity) {
    try {
        // market: only resolves where a store app is installed. Without one, startActivity throws
        // and the web page is tried instead.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    } catch (_: Exception) {
        // If no app opens the web link either, this call's exception reaches the caller.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }
}

/** The document file behind a tree or document URI string. */
fun getDocumentFile(context: Context, uriString: String?): DocumentFile? =
    DocumentFile.fromTreeUri(context, Uri.parse(uriString))

private fun folder(path: String): File {
    val dir = File(Environment.getExternalStorageDirectory(), path)
    // The result of mkdirs is ignored. The path is returned whether the folder already existed,
    // was created, or could not be created.
    dir.mkdirs()
    return dir
}

/** Where saved statuses go. */
fun getWhatsAppStatusFolder(): File = folder("/RecoveryApp/WhatsApp Status/")

/** Where recovered (deleted) media of the messenger goes. */
fun getDeletedMediaFolder(): File = folder("/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/")

/** Where recovered (deleted) media of the business messenger goes. */
fun getBusinessDeletedMediaFolder(): File = folder("/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/")

/** Where a copy of each new media file is kept until the original is deleted. */
fun getReservedMediaFolder(): File = folder("/RecoveryApp/WhatsApp/.ReservedMedia/")

/** Copies the document at [uri] into the reserved folder under [name]. */
fun saveStatusFile(context: Context, uri: Uri, name: String) {
    // A null stream from the resolver skips the copy silently. An existing file of that name is
    // overwritten, and both streams are closed even when the copy fails.
    context.contentResolver.openInputStream(uri)?.use { input ->
        File(getReservedMediaFolder(), name).outputStream().use { input.copyTo(it) }
    }
}

/**
 * The status folder path of an account (0 messenger, 1 business, 2 GB, 3 parallel, 4 parallel
 * business): the old path under the storage root, or the one under Android/media when the old
 * one is missing.
 */
fun getStatusPath(account: Int?): String {
    val root = Environment.getExternalStorageDirectory().toString()
    // Null, 0 or any number outside 1..4 maps to the messenger's paths.
    val (old, new) = when (account) {
        1 -> "/WhatsApp Business/Media/.Statuses" to "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
        2 -> "/GBWhatsApp/Media/.Statuses" to "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"
        3 -> "/parallel_intl/0/WhatsApp/Media/.Statuses" to "/Android/media/parallel_intl/0/WhatsApp/Media/.Statuses"
        4 -> "/parallel_intl/0/WhatsApp Business/Media/.Statuses" to "/Android/media/parallel_intl/0/WhatsApp Business/Media/.Statuses"
        else -> "/WhatsApp/Media/.Statuses" to "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
    }
    // Only the old path is checked for existence. The Android/media path is returned without any
    // check.
    return if (File(root + old).exists()) root + old else root + new
}

/** Duration text of a duration in milliseconds: "M:SS"-style "mm:ss", or "h:mm:ss" from an hour on. */
fun formatDuration(context: Context, duration: String): String {
    // duration is in milliseconds as a decimal string. Empty counts as 0, and any other non-number
    // throws NumberFormatException. Examples: "3725000" is 3725 s, shown as "1:02:05"; "65000" is
    // shown as "01:05".
    val totalSeconds = (if (duration.isEmpty()) 0L else duration.toLong()) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
    else String.format("%02d:%02d", minutes, seconds)
}

/**
 * The video that a VIEW intent hands over, when it resolves to an existing file; otherwise null
 * (also for a provider that has no _data column, as another app's FileProvider).
 */
fun getVideosFromIntent(context: Context, intent: Intent): ArrayList<VideoItem>? {
    val uri = intent.data ?: return null
    // A file URI carries the path itself. Any other scheme is asked for the _data column.
    var path: String? = if (uri.scheme == "file") uri.path else null
    // runCatching absorbs any query failure, leaving path null, so the function returns null.
    if (path == null) runCatching {
        context.contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)?.use {
            // Only the first row is read.
            if (it.moveToFirst()) path = it.getString(0)
        }
    }
    val file = File(path ?: return null)
    if (!file.exists()) return null
    return arrayListOf(VideoItem(name = file.name, path = file.absolutePath, size = file.length(), folder = file.parent))
}

// ---- apps, services, permissions ----

fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Deprecated. From Android 8 on it reports only the caller's own services, so it can only find
    // this app's services there.
    @Suppress("DEPRECATION")
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

fun isAppInstalled(context: Context, packageName: String): Boolean = try {
    // Throws NameNotFoundException for an absent package. From Android 11 on, it also throws for
    // packages this app is not allowed to see.
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** Was this app installed by the Play Store? */
fun isInstalledFromStore(context: Context): Boolean {
    val installer = try {
        // getInstallSourceInfo exists only from API 30 (Android 11). Older versions use the
        // deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null // no install source known: not installed by the store
    }
    // A null installer, as for a sideloaded install, compares false.
    return installer == "com.android.vending"
}

/** Opens the messenger app of an account (0..4, as in [getStatusPath]). */
fun openWhatsAppApp(context: Context, account: Int?) {
    val intent = context.packageManager.getLaunchIntentForPackage(STATUS_PACKAGES[account ?: 0])
    // There is no launch intent when the app is not installed, and then nothing happens.
    if (intent != null) context.startActivity(intent)
}

fun isNotificationListenerEnabled(context: Context): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

/**
 * With no permissions passed, all returns true.
 */
private fun granted(context: Context, vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

private fun request(activity: Activity, listener: PermissionListener?, vararg permissions: String) {
    // The denied message is always set, so a refusal shows the settings hint.
    TedPermission.with(activity)
        .setPermissionListener(listener)
        .setDeniedMessage(DENIED_MESSAGE)
        .setPermissions(*permissions)
        .check()
}

fun hasStoragePermission(context: Context): Boolean =
    granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** Images and videos (Android 13 on); storage below. */
fun hasMediaImagesAndVideoPermission(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= 33) granted(context, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    else granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)

/** Images, videos and audio (Android 13 on); storage below. */
fun hasMediaPermissions(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= 33) granted(
        context, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
    ) else granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)

fun requestMediaPermissions(activity: Activity, listener: PermissionListener?) =
    request(activity, listener, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

fun requestMediaPermissionsWithAudio(activity: Activity, listener: PermissionListener?) = request(
    activity, listener,
    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
)

/** Notifications may be posted (always true below Android 13). */
fun hasNotificationPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < 33 || granted(context, Manifest.permission.POST_NOTIFICATIONS)

/** Asks for the notification permission (Android 13 on); [showDeniedMessage] adds the settings hint on refusal. */
fun requestNotificationPermission(activity: Activity, listener: PermissionListener?, showDeniedMessage: Boolean) {
    // Below Android 13 there is no runtime permission to ask for, so the listener hears a grant at
    // once, on the calling thread.
    if (Build.VERSION.SDK_INT < 33) {
        listener?.onPermissionGranted()
        return
    }
    val builder = TedPermission.with(activity).setPermissionListener(listener)
    if (showDeniedMessage) builder.setDeniedMessage(DENIED_MESSAGE)
    builder.setPermissions(Manifest.permission.POST_NOTIFICATIONS).check()
}

/** Asks for notifications for a switched-on setting; [listener] hears the grant or the refusal. */
fun applySetting(activity: Activity, listener: PermissionListener, showDeniedMessage: Boolean) =
    requestNotificationPermission(activity, listener, showDeniedMessage)

// ---- ads, consent ----

/** Loads an interstitial; [onLoaded] gets the ad, [onFailed] runs when none loads. [key] names it in the log. */
fun loadInterstitialAd(
    context: Context,
    key: String,
    adUnitId: String,
    onLoaded: (InterstitialAd) -> Any?,
    onFailed: () -> Any?,
) {
    InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), InterstitialLoadCallback(key, onFailed, onLoaded))
}

/** Updates the consent information and shows the form when it is required; [onDone] runs either way. */
fun requestConsent(activity: Activity, consentInformation: ConsentInformation, onDone: (Boolean) -> Unit) {
    // On success the form shows only if consent is required, and its dismiss listener calls
    // onDone. A failed update goes to CallbackDispatcher, which gets onDone too.
    consentInformation.requestConsentInfoUpdate(
        activity,
        ConsentRequestParameters.Builder().build(),
        { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormDismissedListener(onDone)) },
        CallbackDispatcher(0, onDone),
    )
}

/**
 * Shows the interstitial loaded for the dashboard (the repository's resumeInterstitial) and calls
 * [onDone] with true once it is closed or cannot show; with none loaded, at once.
 */
fun showInterstitial(activity: Activity, onDone: (Any?) -> Any?) {
    val repository = KoinJavaComponent.get<AdsManager>(AdsManager::class.java)
    // The ad is the shared one from the Koin AdsManager, so any caller may take it.
    val ad = repository.resumeInterstitial
    if (ad == null) {
        onDone(true)
        return
    }
    // Cleared before showing, so each ad shows once and a second caller gets onDone(true) at once.
    repository.resumeInterstitial = null
    // The callback set when the ad loaded still hears every event; this one only adds onDone.
    val loadedCallback = ad.fullScreenContentCallback
    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
        // Showing does not call onDone. Only a dismiss or a failure to show does.
        override fun onAdShowedFullScreenContent() {
            loadedCallback?.onAdShowedFullScreenContent()
        }

        override fun onAdDismissedFullScreenContent() {
            loadedCallback?.onAdDismissedFullScreenContent()
            // onDone runs after the load-time callback, so that callback's work comes first.
            onDone(true)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            loadedCallback?.onAdFailedToShowFullScreenContent(adError)
            onDone(true)
        }
    }
    ad.show(activity)
}

/**
 * The rate prompt on the way out of the app. "Rate" runs [onRate] and opens the store listing;
 * "Exit" calls [onExit] with (don't show again, proceed = true); closing it any other way calls
 * [onExit] with proceed = false.
 */
fun showRateUsDialog(activity: Activity, onRate: () -> Any?, onExit: (Boolean, Boolean) -> Any?, host: Activity) {
    val dontShowAgain = android.widget.CheckBox(activity)
    dontShowAgain.text = "Don't show again"
    // Both buttons set this before the dialog dismisses itself. The dismiss listener therefore
    // calls onExit only for back, an outside tap or another close.
    var answered = false
    AlertDialog.Builder(activity)
        .setTitle("Rate us")
        .setMessage("How do you like the app?")
        .setView(dontShowAgain)
        .setPositiveButton("Rate") { _, _ ->
            answered = true
            onRate()
            // The store listing opens from host, which may be a different activity from the one
            // that shows the dialog.
            openStoreListing(host)
        }
        .setNegativeButton("Exit") { _, _ ->
            answered = true
            onExit(dontShowAgain.isChecked, true)
        }
        .setOnDismissListener { if (!answered) onExit(dontShowAgain.isChecked, false) }
        .show()
}

// ---- screens ----

/** Runs [block] with the fragment's activity while that activity is alive. */
fun runIfActivityAlive(fragment: Fragment, block: (Activity) -> Any?) {
    val activity = fragment.activity
    // Finishing or destroyed activities are skipped, so block never runs for them.
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) block(activity)
}

/** Hidden bars come back with a swipe and hide again. */
fun configureInsetsController(controller: WindowInsetsController) {
    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

/** Emits true once, a second after subscription. */
fun createPreviewTimer(): Observable<Boolean> = Observable.timer(1, TimeUnit.SECONDS).map { true }

// ---- dialogs ----

private fun confirmDialog(context: Context, yes: DialogButton, no: DialogButton) {
    AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.del_files))
        .setMessage(context.getString(R.string.r_u_sure))
        .setPositiveButton(context.getString(R.string.Yes), yes)
        .setNegativeButton(context.getString(R.string.no), no)
        .create()
        .show()
}

private typealias DialogButton = android.content.DialogInterface.OnClickListener

/** Asks before deleting; [onDelete] runs on yes. */
fun showDeleteFilesDialog(activity: Activity, onDelete: () -> Any?) =
    confirmDialog(activity, ButtonHandler(onDelete, 2), DialogDismissListener())

/** Asks before deleting the selection of a page; [onYes] or [onNo] runs with the answer. */
fun showDeleteConfirmation(fragment: Fragment, onYes: () -> Any?, onNo: () -> Any?, isFromMedia: Boolean) =
    confirmDialog(fragment.requireContext(), ButtonHandler(onYes, 3), ButtonHandler(onNo, 4))

/** A plain dialog of a title, a message and two buttons, built in code (no layout is named for it). */
private fun twoButtonDialog(
    activity: Activity, title: CharSequence?, message: CharSequence, positive: String, negative: String,
): Triple<Dialog, Button, Button> {
    val dialog = Dialog(activity)
    // 16 dp in pixels, truncated. At density 2.0 this is 32 px, and at 1.5 it is 24 px.
    val padding = (16 * activity.resources.displayMetrics.density).toInt()
    val layout = LinearLayout(activity)
    layout.orientation = LinearLayout.VERTICAL
    layout.setPadding(padding, padding, padding, padding)
    // A null title adds no title view. The message then follows straight after the top padding.
    if (title != null) layout.addView(TextView(activity).apply { text = title; textSize = 18f })
    layout.addView(TextView(activity).apply { text = message; setPadding(0, padding, 0, padding) })
    val buttons = LinearLayout(activity)
    buttons.gravity = Gravity.END
    val no = Button(activity).apply { text = negative }
    val yes = Button(activity).apply { text = positive }
    // no is added first, so it sits to the left of yes in the end-aligned row.
    buttons.addView(no)
    buttons.addView(yes)
    layout.addView(buttons)
    dialog.setContentView(layout)
    // The order is dialog, positive, negative, and callers destructure by position.
    return Triple(dialog, yes, no)
}

/** Explains the status-folder access of an account before the folder picker opens. */
fun showWaStatusPermissionDialog(
    activity: FragmentActivity,
    title: String,
    message: CharSequence,
    account: Int,
    onAllow: () -> Any?,
    onCancel: () -> Any?,
) {
    // Lazy, so the view model is only resolved on first access.
    val viewModel: Lazy<SettingsViewModel> = activity.viewModel()
    val (dialog, allow, cancel) =
        twoButtonDialog(activity, title, message, activity.getString(R.string.allow), activity.getString(R.string.cancel))
    // Back and outside taps do nothing. Only the two buttons close the dialog.
    dialog.setCancelable(false)
    allow.setOnClickListener(PermissionDialogClickListener(dialog, onAllow, viewModel, 0))
    cancel.setOnClickListener(PermissionDialogClickListener(dialog, onCancel, viewModel, 1))
    dialog.show()
}

/** Explains the storage permission; [onAllow] asks for it. */
fun showPermissionDialog(activity: Activity, onAllow: () -> Any?) {
    val (dialog, allow, cancel) = twoButtonDialog(
        activity, activity.getString(R.string.app_name), DENIED_MESSAGE,
        activity.getString(R.string.allow), activity.getString(R.string.cancel),
    )
    allow.setOnClickListener(ClickHandler(onAllow, dialog, 7))
    // Cancel just closes the dialog with an empty action.
    cancel.setOnClickListener(ClickHandler(dialog, { }, 8))
    dialog.show()
}

/** The app name and version; [onClose] runs on OK. */
fun showAboutDialog(activity: Activity, onClose: () -> Any?) {
    // versionName can be null, and then the message reads "Version null".
    val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
    AlertDialog.Builder(activity)
        .setTitle(activity.getString(R.string.app_name))
        .setMessage("Version $version")
        .setPositiveButton(android.R.string.ok, ButtonHandler(onClose, 0))
        .show()
}

/** The language list of the drawer; [onApply] gets the chosen code. */
fun showLanguageDialog(activity: Activity, onApply: (String?) -> Any?) {
    val names = activity.resources.getStringArray(R.array.appLanguages)
    val codes = activity.resources.getStringArray(R.array.appLanguageCodes)
    val current = LocaleHelper.getLanguage(activity)
    val chosen = Ref.ObjectRef<String?>()
    // Starts at the current language, so applying without a pick hands the current code to
    // onApply.
    chosen.element = current
    val languages = ArrayList<LanguageModel>()
    // Names and codes pair up by index. A codes array shorter than names throws
    // IndexOutOfBoundsException.
    names.forEachIndexed { index, name -> languages.add(LanguageModel(name, codes[index], codes[index] == current)) }
    val binding = LanguageDialogBinding.inflate(activity.layoutInflater)
    val recycler = binding.rvData as RecyclerView
    // The adapter hands over the chosen language's name; kind 6 marks it and keeps its code in chosen.
    val adapter = LanguageAdapter(languages, ArgBoundLambda(6, languages, chosen), 1)
    recycler.layoutManager = LinearLayoutManager(activity)
    recycler.adapter = adapter
    val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
    binding.applyLangButton.setOnClickListener(ActionClickListener(2, onApply, chosen, dialog))
    binding.cancelLangButton.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/** The status-account menu under the top bar's manage icon; [onSelect] gets the account 0..4. */
fun showStatusAccountMenu(activity: Activity, account: Int, onSelect: (Any?) -> Any?) {
    val themeWrapper = ContextThemeWrapper(activity, R.style.MyPopupTheme1)
    val menu = PopupMenu(themeWrapper, activity.findViewById(R.id.manage_option), Gravity.TOP or Gravity.END, 0, R.style.MyPopupTheme1)
    val ids = intArrayOf(R.id.whatsapp, R.id.business, R.id.gb_whatsapp, R.id.pp_whatsapp, R.id.pp_whatsapp_business)
    val titles = arrayOf("WhatsApp", "WhatsApp Business", "GB WhatsApp", "Parallel WhatsApp", "Parallel WhatsApp Business")
    // Item order and the checked item follow account 0..4. An account outside that range leaves
    // nothing checked.
    ids.forEachIndexed { index, id -> menu.menu.add(0, id, index, titles[index]).isChecked = index == account }
    // exclusive = true makes the group act as radio buttons, with one checked item at a time.
    menu.menu.setGroupCheckable(0, true, true)
    menu.setOnMenuItemClickListener(CallbackDispatcher(0, onSelect))
    menu.show()
}

/**
 * The "remove ads" offer in [layoutRes] (full screen or not), with the price from [productDetails];
 * its continue button starts [onPurchase].
 */
fun showPurchaseDialog(
    activity: FragmentActivity,
    layoutRes: Int,
    isFullScreen: Boolean,
    productDetails: LiveData<*>?,
    onPurchase: () -> Unit,
) {
    // Shared with the key, button and dismiss listeners, so the dismiss listener sees why the
    // dialog closed.
    val dismissReason = Ref.ObjectRef<String?>()
    val statusBarColor = Ref.IntRef()
    val systemUiVisibility = Ref.IntRef()
    // Saved before the dialog shows, so the dismiss listener can put them back. It only does so
    // for the full-screen dialog.
    statusBarColor.element = activity.window.statusBarColor
    @Suppress("DEPRECATION")
    systemUiVisibility.element = activity.window.decorView.systemUiVisibility
    val dialog = if (isFullScreen) Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen) else Dialog(activity)
    dialog.setContentView(layoutRes)
    dialog.setOnKeyListener(DismissKeyListener(dismissReason))
    dialog.setOnDismissListener(PurchaseDialogDismissListener(isFullScreen, activity, statusBarColor, systemUiVisibility, dismissReason))
    dialog.findViewById<View>(R.id.btnContinue).setOnClickListener(ActionClickListener(1, activity, dismissReason, onPurchase))
    dialog.findViewById<View>(R.id.btnCross).setOnClickListener {
        // Set before dismiss, so the dismiss listener reads "close" rather than a stale value.
        dismissReason.element = "close"
        dialog.dismiss()
    }
    // The activity is the lifecycle owner, so the price observer lasts until the activity is
    // destroyed, not until the dialog is dismissed.
    productDetails?.observe(activity as LifecycleOwner, PriceTextBinder(productDetails, dialog.findViewById(R.id.tvPrice), dialog.findViewById(R.id.tvOldPrice)))
    // Stored before show, and the dismiss listener clears it.
    currentDialog = dialog
    dialog.show()
}

// ---- status folders (document tree, Android 11 on) ----

/** Finds the media and status folders of the messenger in the granted tree; [onDone] runs after. */
fun loadWhatsAppMedia(activity: FragmentActivity, viewModel: PlayerViewModel, prefs: PrefsStore, onDone: () -> Unit, repository: AdsManager) {
    // Launched in the activity's lifecycle scope. If the activity is destroyed first, the work is
    // cancelled and onDone may never run.
    activity.lifecycleScope.launch {
        fetchWhatsAppRootsCoroutine(prefs, Ref.ObjectRef(), Ref.ObjectRef(), repository, Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), onDone, activity, viewModel)
    }
}

/** Same for the business messenger. */
fun loadBusinessMedia(activity: FragmentActivity, viewModel: PlayerViewModel, prefs: PrefsStore, onDone: () -> Unit, repository: AdsManager) {
    activity.lifecycleScope.launch {
        // Unlike the messenger loader, this one also receives the coroutine scope as its first
        // argument.
        processBusinessMedia(this, prefs, Ref.ObjectRef(), Ref.ObjectRef(), repository, Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), onDone, activity, viewModel)
    }
}

/** The status folder of GB. */
fun loadGbWhatsAppMedia(activity: FragmentActivity, viewModel: PlayerViewModel, prefs: PrefsStore, onDone: () -> Unit, repository: AdsManager) {
    activity.lifecycleScope.launch { processStatuses(this, prefs, Ref.ObjectRef(), repository, onDone, activity, viewModel) }
}

/** The status folder of the parallel messenger. */
fun loadParallelWhatsAppMedia(activity: FragmentActivity, viewModel: PlayerViewModel, prefs: PrefsStore, onDone: () -> Unit, repository: AdsManager) {
    activity.lifecycleScope.launch { statusFetchCoroutine(prefs, Ref.ObjectRef(), repository, onDone, activity, viewModel) }
}

/** The status folder of the parallel business messenger. */
fun loadParallelBusinessMedia(activity: FragmentActivity, viewModel: PlayerViewModel, prefs: PrefsStore, onDone: () -> Unit, repository: AdsManager) {
    activity.lifecycleScope.launch { processBusinessStatuses(this, prefs, Ref.ObjectRef(), repository, onDone, activity, viewModel) }
}

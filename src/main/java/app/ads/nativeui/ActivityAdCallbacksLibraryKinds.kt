/*
 * A single function object whose behaviour is picked by kind, with owner holding the object that
 * kind acts on. Kinds 0, 6, 7 and 8 run failure handlers: emit a final state and remove a file
 * from a shared registry, resume a continuation, release a permit, or cancel a token. Kinds 1, 2,
 * 3 and 5 map a value, by matching a view's transition name, formatting a collection element,
 * calling a stored function, or cutting a substring. Kind 9 starts dependency injection, and kind
 * 10 drives the language screen's native ad slot from splash ad states. Each branch casts owner to
 * the type it expects, so a wrong owner throws ClassCastException.
 */
package app.ads.nativeui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.LevelLogger
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.CancellationTokenSource
import coroutines.ResumableContinuation
import app.binding.ActivityLanguageBinding
import di.AppModules
import injection.InjectionSetup
import loading.LoadModulesTask
import modules.DependencyModule
import platform.ContextDeclaration
import registry.DefinitionRegistry
import splash.SplashAdState
import splash.SplashAlready
import splash.SplashFailure
import splash.SplashLoading
import splash.SplashSuccess
import sync.PermitSemaphore
import views.ViewTransitions
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import recover.deleted.messages.messagesrestore.AppClass
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.language.LanguageActivity

/**
 * Kinds 0-3 and 5-9 of [ActivityAdCallbacks] (library internals: coroutines, collections, Koin start) and its
 * kind 10 (a language-screen native ad that nothing registers; LanguageActivity binds its slot itself), cut
 * from it unchanged. Kept out of the build.
 */
class ActivityAdCallbacksLibraryKinds(
    val owner: Any?, val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * This is the shared failure path for kinds 0, 6, 7 and 8; any kind not matched here, which
     * from invoke can only be 8, cancels a CancellationTokenSource.
     */
    fun onFailure(th: Throwable?) {
        when (kind) {
            0 -> {
                // A null throwable skips only the final-state emission; the file entry is still
                // removed below.
                if (th != null) {
                    (owner as FileDataStore).downstream.tryEmit(FinalState(th))
                }
                val store = owner as FileDataStore
                // activeFiles is a shared companion-level collection keyed by absolute path, so
                // the removal is done while holding activeFilesLock.
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove(store.getFile().absolutePath)
                }
            }
            // Resumes the waiting coroutine with Unit whether or not a throwable was passed.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as ResumableContinuation<Unit>).resume(Unit)
            }
            7 -> {
                (owner as PermitSemaphore).release()
            }
            else -> {
                (owner as CancellationTokenSource).cancel()
            }
        }
    }

    /**
     * The return value depends on the kind: kinds 1, 2, 3 and 5 return a computed value, and every
     * other kind returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // For these kinds p1 must be a Throwable or null; the failure path's result is
            // discarded and Unit is returned.
            0, 6,7,8 -> onFailure(p1 as Throwable?)
            // Used as a predicate over map entries. It is true when the entry's view has a
            // transition name that owner's collection contains; the entry key is ignored.
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                val names: Iterable<Any?> = owner as Collection<Any?>
                val view = entry.value as View
                return names.contains(ViewTransitions.getTransitionName(view))
            }
            // This formats a collection element for printing: a collection that contains itself
            // prints a placeholder instead of recursing, and a null element prints as null through
            // Any?.toString.
            2 -> return (if (p1 === owner) "(this Collection)" else p1.toString())
            // Here owner is a no-argument function, and its result is returned while p1 is
            // ignored.
            3 -> return (owner as () -> Any?).invoke()
            // The range is inclusive at both ends. For example, owner "abcdef" with range 1..3
            // gives "bcd".
            5 -> return (owner as CharSequence).substring(p1 as IntRange)
            // The application context is declared in a module of its own and loaded first; the app
            // module is loaded after it.
            9 -> {
                val setup = p1 as InjectionSetup
                val appContext = owner as AppClass
                val container = setup.container
                // The context-declaration message is written only when the logger is at level 2.
                if ((container.counter as LevelLogger).isAt(2)) {
                    val logger = container.counter as LevelLogger
                    logger.log(2, "[init] declare Android Context")
                }
                val declaration = ContextDeclaration(appContext, 0)
                val module = DependencyModule(false)
                declaration.invoke(module)
                // The context module is loaded with true as the second argument, while the app
                // module below uses setup.allowOverride.
                container.loadModules(listOf(module), true)
                val modules = listOf(AppModules.appModule)
                // At level 2 the app module goes through LoadModulesTask so the load can be timed
                // and logged; otherwise loadModules is called directly.
                if ((container.counter as LevelLogger).isAt(2)) {
                    // Load the modules and log how long it took
                    val task = LoadModulesTask(2, setup, modules)
                    val start = System.nanoTime()
                    task.invoke()
                    // A nanoTime difference is in nanoseconds, and dividing by 1E06 gives
                    // milliseconds as a Double. For example, 2,500,000 ns becomes 2.5 ms.
                    val duration = (System.nanoTime() - start) / 1E06
                    // The definition count is read from the registry's instances map after the
                    // load has finished.
                    val size = ((container.block as DefinitionRegistry).instances as Map<*, *>).size
                    val logger = container.counter as LevelLogger
                    val message = "loaded $size definitions - $duration ms"
                    logger.log(2, message)
                } else {
                    container.loadModules(modules, setup.allowOverride)
                }
            }
            // Maps each splash ad state to the visibility of the ad slot, the two shimmer
            // placeholders and the ad container. hidden receives the one view that the loading and
            // failure paths hide at the end.
            10 -> {
                val state = p1 as SplashAdState
                val hidden: View
                // While loading, the slot is shown with the shimmer for the configured design.
                // designTwo shows layoutShimmerTwo and returns early; any other value shows
                // layoutShimmer and leaves layoutShimmerTwo to be hidden.
                if (state is SplashLoading) {
                    Log.d("SplashAdTest", "onCreate: loading")
                    val activity = owner as LanguageActivity
                    (activity.getBinding() as ActivityLanguageBinding).languageNavAd.visibility = View.VISIBLE
                    if (activity.getAdConfig().settings.nativeDesign == "designTwo") {
                        (activity.getBinding() as ActivityLanguageBinding).layoutShimmer.root.visibility = View.GONE
                        ((activity.getBinding() as ActivityLanguageBinding).layoutShimmerTwo.root as ConstraintLayout).visibility =
                            View.VISIBLE
                        return Unit
                    }
                    (activity.getBinding() as ActivityLanguageBinding).layoutShimmer.root.visibility = View.VISIBLE
                    hidden = (activity.getBinding() as ActivityLanguageBinding).layoutShimmerTwo.root as ConstraintLayout
                } else {
                    // On success both shimmers are hidden and the slot is made visible before the
                    // ad view is built.
                    if (state is SplashSuccess) {
                        Log.d("SplashAdTest", "onCreate: Success")
                        val activity = owner as LanguageActivity
                        (activity.getBinding() as ActivityLanguageBinding).layoutShimmer.root.visibility = View.GONE
                        ((activity.getBinding() as ActivityLanguageBinding).layoutShimmerTwo.root as ConstraintLayout).visibility =
                            View.GONE
                        (activity.getBinding() as ActivityLanguageBinding).languageNavAd.visibility = View.VISIBLE
                        // The design carried by the state picks both the container height and the
                        // layout: designTwo uses 70sdp with layout_language_native_ad_design_two,
                        // and any other design uses 113sdp with native_ad_language_view.
                        val adView: NativeAdView?
                        if (state.design == "designTwo") {
                            val layoutParams = (activity.getBinding() as ActivityLanguageBinding).adContainer.layoutParams
                            // The params object is changed and then assigned back so the container
                            // is laid out again at the new height.
                            layoutParams.height = activity.resources.getDimension(R.dimen._70sdp).toInt()
                            (activity.getBinding() as ActivityLanguageBinding).adContainer.layoutParams = layoutParams
                            val view = LayoutInflater.from(activity)
                                .inflate(R.layout.layout_language_native_ad_design_two, null, false)
                            // The safe cast leaves adView null when the inflated root is not a
                            // NativeAdView. In that case no ad is bound, but the scroll step below
                            // still runs.
                            adView = view as? NativeAdView
                        } else {
                            val layoutParams = (activity.getBinding() as ActivityLanguageBinding).adContainer.layoutParams
                            layoutParams.height = activity.resources.getDimension(R.dimen._113sdp).toInt()
                            (activity.getBinding() as ActivityLanguageBinding).adContainer.layoutParams = layoutParams
                            val view = LayoutInflater.from(activity)
                                .inflate(R.layout.native_ad_language_view, null, false)
                            adView = view as? NativeAdView
                        }
                        if (adView != null) {
                            val binding = activity.getBinding() as ActivityLanguageBinding
                            val ad: NativeAd = state.ad
                            val headline = adView.findViewById<TextView>(R.id.home_ad_headline)
                            val media = adView.findViewById<MediaView>(R.id.ad_media)
                            val mediaContent = ad.mediaContent
                            // The media view is registered with the ad view in both cases; without
                            // media content it is only hidden.
                            if (mediaContent != null) {
                                Log.d("NativeAdDebug", "Setting media content to mediaView")
                                media?.setMediaContent(mediaContent)
                                adView.mediaView = media
                            } else {
                                Log.d("NativeAdDebug", "No media content found, hiding mediaView")
                                media?.visibility = View.GONE
                                adView.mediaView = media
                            }
                            // With no headline, the text view keeps its inflated text and is not
                            // registered as the headline view.
                            if (ad.headline != null) {
                                headline?.text = ad.headline
                                adView.headlineView = headline
                            }
                            val body = adView.findViewById<TextView>(R.id.admobNative_body)
                            if (ad.body != null) {
                                body?.text
                                body?.text = ad.body
                                adView.bodyView = body
                            } else {
                                body?.text
                                body?.visibility = View.GONE
                                adView.bodyView = body
                            }
                            // The icon view is registered before the ad's icon is checked, so it
                            // stays registered even when the ad has no icon; the image is set only
                            // when the icon and both views are present.
                            val icon = adView.findViewById<ImageView>(R.id.home_ad_icon)
                            adView.iconView = icon
                            if (ad.icon != null && icon != null && adView.iconView != null) {
                                if (ad.icon != null) {
                                    icon.setImageDrawable(ad.icon?.drawable)
                                } else {
                                    icon.visibility = View.GONE
                                }
                            }
                            // Without call-to-action text, the button is hidden and not registered
                            // with the ad view.
                            val callToAction = adView.findViewById<TextView>(R.id.admobNative_call_to_action)
                            if (ad.callToAction != null && callToAction != null) {
                                callToAction.text = ad.callToAction
                                adView.callToActionView = callToAction
                            } else if (callToAction != null) {
                                callToAction.visibility = View.GONE
                            }
                            // The ad is attached only after every asset view is registered. The
                            // container's previous content is then replaced by this ad view.
                            adView.setNativeAd(ad)
                            val container = binding.adContainer
                            container?.removeAllViews()
                            container?.addView(adView)
                        }
                        // A selection past index 6 is scrolled into view; for example, index 9
                        // scrolls the list to position 9. Indices 0 to 6 leave the list where it
                        // is.
                        if (activity.selectedIndex > 6) {
                            val binding = activity.getBinding() as ActivityLanguageBinding
                            binding.rvLanguages.scrollToPosition(activity.selectedIndex)
                        }
                        return Unit
                    }
                    // States other than loading, success and failure change no view, and
                    // SplashAlready only logs.
                    if (state !is SplashFailure) {
                        if (state is SplashAlready) {
                            Log.d("SplashAdTest", "onCreate: AlreadyLoadingOrLoaded")
                        }
                        return Unit
                    }
                    // On failure both shimmers are hidden here, and the whole slot is hidden
                    // through hidden below.
                    Log.d("SplashAdTest", "onCreate: Failed")
                    val activity = owner as LanguageActivity
                    (activity.getBinding() as ActivityLanguageBinding).layoutShimmer.root.visibility = View.GONE
                    ((activity.getBinding() as ActivityLanguageBinding).layoutShimmerTwo.root as ConstraintLayout).visibility =
                        View.GONE
                    hidden = (activity.getBinding() as ActivityLanguageBinding).languageNavAd
                }
                // This line is reached only for loading with a design other than designTwo and for
                // failure; the other paths have already returned.
                hidden.visibility = View.GONE
            }
        }
        // A kind with no branch in invoke, such as 4, does nothing and returns Unit.
        return Unit
    }
}

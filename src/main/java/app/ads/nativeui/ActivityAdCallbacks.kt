/*
 * Runs one of several single-argument callbacks, chosen by kind, and casts owner to a different
 * screen type in each branch. Kind 11 stores a freshly loaded interstitial in the video activity's
 * view model, clears adLoaded and attaches a full-screen callback. Kind 12 finishes the exit
 * sheet's host activity, and kind 13 forwards a number to the dashboard's bottom-action handler.
 * Any other kind treats the argument as a refresh flag for the status saver screen. Every branch
 * returns Unit.
 */
package app.ads.nativeui

import android.util.Log

import com.google.android.gms.ads.interstitial.InterstitialAd

import ads2.FullScreenCallback
import app.fragment.callbacks.ExitBottomSheetFragment
import kotlin.jvm.internal.Lambda

import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment

/**
 * Several one-argument callbacks sharing one class; [kind] selects which one runs.
 */
class ActivityAdCallbacks(
    val owner: Any?, val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            11 -> {
                (owner as AllVideosDetailActivity).let {
                    // Both casts throw ClassCastException if owner or p1 has a different type than
                    // this kind expects.
                    it.getVideoViewModel().adState.interstitialAd = p1 as InterstitialAd
                    it.getVideoViewModel().adState.adLoaded = false
                    it.getVideoViewModel().adState.interstitialAd?.fullScreenContentCallback = FullScreenCallback(it, 6)
                }
            }
            12 -> {
                (owner as ExitBottomSheetFragment).activity?.let { activity -> activity.finish() }
            }
            13->{   val intValue = (p1 as Number).toInt()
                (owner as MessageFragment).context?.let{
                (it as? DashBoardAtivity)
            }?.also {
                // This runs only when the fragment is attached and its context is a
                // DashBoardAtivity, because the as? cast yields null otherwise. A value of 2.7
                // arrives here as 2, since toInt truncates.
                it.onBottomActionClicked(intValue)
            }
            }
            else -> {
                // The flag is logged before it is checked, so a null value is still logged.
                val refreshed = p1 as Boolean?

                "onViewCreated: $refreshed".let {
                    Log.e(
                        "refreshDownloadedData", it
                    )
                }
                // A null flag throws NullPointerException here, and false does nothing.
                if (refreshed!!) {
                    // Owner's type is only checked once the flag is true.
                    val fragment = owner as StatusSaverFragment
                    fragment.folderViewModel.permissionDenied.value = false
                    fragment.refreshFragments()

                    val downloadFragment =
                        fragment.childFragmentManager.findFragmentById(R.id.download_fragment)
                    // If the child is missing or of another type, that child is not refreshed.
                    if (downloadFragment is StatusDownloadFragment) {
                        downloadFragment.refreshStatuses()
                    }
                }
            }
        }
        return Unit
    }
}

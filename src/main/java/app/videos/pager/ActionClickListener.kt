/*
 * Handles clicks for four unrelated cases, picked by mode, with first, second and third cast to
 * whatever that mode expects. Mode 0 posts a VIEW_FILE action for a video row to the adapter's
 * view model. Mode 1 checks the network and, when online, records "purchase" as the dismiss
 * reason, runs the purchase callback and dismisses the current dialog; offline, it shows a toast.
 * Mode 2 passes the chosen language to a callback and closes the language dialog. Any other mode
 * hides the keyboard for a file-name field and dismisses an appcompat dialog.
 */
package app.videos.pager

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.models.VideoItem
import app.media.currentDialog
import kotlin.jvm.internal.Ref
import timber.log.Timber
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowAction
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowActionsDetail
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity

/**
 * The slots are untyped, so a wrong argument for the given mode fails with ClassCastException only
 * when the view is clicked, not when the listener is built.
 */
class ActionClickListener(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                val self = first as SecondVideosAdapter
                val item = second as VideoItem
                // adapterPosition is read at click time, so it follows later moves of the row and
                // is NO_POSITION (-1) if the row has been removed.
                val holder = third as VideoRowHolder
                self.viewModel.selectedFiles.setValue(
                    VideoListRowActionsDetail(VideoListRowAction.VIEW_FILE,item,holder.adapterPosition,true)
                )
            }

            1 -> {
                val activity = first as Activity

                // The Ref is shared with whoever built this listener, so writing element here is
                // visible to any code holding the same Ref.
                val dismissReason = second as Ref.ObjectRef<String?>

                val purchaseCallback = third as () -> Unit

                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo means no active network and counts as offline.
                val isInternetAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected
                if (isInternetAvailable) {

                    // The reason is set before the callback and the dismissal, so code reading it
                    // while the dialog closes already sees "purchase".
                    dismissReason.element = "purchase"

                    // Timber.tag applies only to the next log call, which is the debug line below.
                    Timber.tag(
                        "showPurchaseDialog"
                    )
                    Timber.d(
                        "showPurchaseDialog click continueBtn"
                    )
                    purchaseCallback()

                    currentDialog?.dismiss()

                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                val callback = first as (String?) -> Unit

                // The language is read when clicked, so the latest value stored in the Ref is
                // passed, possibly null.
                val langToSet = second as Ref.ObjectRef<String?>

                val languageDialog = third as AlertDialog?

                callback.invoke(langToSet.element)

                // With no dialog the callback still runs; only the dismissal is skipped.
                if(languageDialog != null) {
                    languageDialog.dismiss()
                }
            }

            else -> {

                val activity = first as AllVideosMainActivity
                val etFileName = second as EditText
                // This mode expects the appcompat AlertDialog, unlike mode 2, which takes
                // android.app.AlertDialog.
                val mDialog = third as androidx.appcompat.app.AlertDialog


                activity.hideKeyboard(etFileName)


                mDialog.dismiss()

            }
        }

    }
}

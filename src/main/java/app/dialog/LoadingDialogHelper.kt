package app.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * The progress dialog shown while selected files are worked on (deleted, selected): one at a
 * time; [dismiss] closes it when the work is done.
 */
object LoadingDialogHelper {
    /**
     * Holds one activity's dialog until dismiss clears it.
     */
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity) {
        // Closes any dialog still open first, so at most one is shown and the old one is not left
        // behind.
        dismiss()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            // Back and outside taps do not close it. Only dismiss does.
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}

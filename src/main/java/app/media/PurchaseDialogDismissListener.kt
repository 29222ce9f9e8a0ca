/*
 * When restoreStatusBar is set, puts back the status-bar colour and system UI flags held in the
 * refs. It logs a tagged debug line only for a "back" dismissal, then clears the shared reason and
 * the current-dialog reference.
 */
package app.media

import android.app.Activity
import android.content.DialogInterface
import app.logging.Analytics
import kotlin.jvm.internal.Ref

internal class PurchaseDialogDismissListener(
    private val restoreStatusBar: Boolean,
    private val activity: Activity,
    private val oldStatusBarColor: Ref.IntRef,
    private val oldSystemUiVisibility: Ref.IntRef,
    private val dismissReason: Ref.ObjectRef<String?>,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (restoreStatusBar) {
            activity.window.statusBarColor = oldStatusBarColor.element
            activity.window.decorView.systemUiVisibility = oldSystemUiVisibility.element
        }

        when (dismissReason.element) {
            "purchase" -> {
            }
            "close" -> {
            }
            "back" -> { // BACK PRESS
                Analytics.tag("showPurchaseDialog")
                Analytics.debug("Purchase Dialog close from backPress")
            }
        }
        // Resetting the reason keeps a stale value from carrying over, so a later close is not
        // logged as a back press.
        dismissReason.element = null
        currentDialog = null
    }
}

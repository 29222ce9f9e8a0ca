package app.media

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri

/**
 * The drawer's rate-us stars: any rating closes the dialog and runs [task] (the rate box is then
 * done); four stars or more open the app's store listing.
 */
class RatingCallback(val activity: Activity, val dialog: Dialog, val task: () -> Unit) : (Float) -> Unit {

    override fun invoke(rating: Float) {
        dialog.dismiss()
        task()
        if (rating >= 4f) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (_: Exception) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
            }
        }
    }
}

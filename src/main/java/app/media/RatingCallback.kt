package app.media

import android.app.Activity
import android.app.Dialog

/**
 * The drawer's rate-us stars: any rating closes the dialog and runs [task] (the rate box is then
 * done); four stars or more open the app's store listing.
 */
class RatingCallback(val activity: Activity, val dialog: Dialog, val task: () -> Unit) : (Float) -> Unit {

    override fun invoke(rating: Float) {
        dialog.dismiss()
        task()
        // A rating below 4, such as 3.5, only closes the dialog and runs task.
        if (rating >= 4f) openStoreListing(activity)
    }
}

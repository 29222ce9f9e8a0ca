package recover.deleted.messages.messagesrestore.helper.custom_views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The rate-us stars: five whole stars set by a tap or a drag. The callback hears each rating the
 * user picks, not ratings set from code.
 */
class DragRatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs) {

    init {
        numStars = 5
        // A step of 1 snaps taps and drags to whole stars.
        stepSize = 1f
    }

    fun setCallback(callback: (Float) -> Unit) {
        // fromUser is false for setRating calls from code, so restoring a saved rating does not
        // fire the callback.
        setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) callback(rating) }
    }
}

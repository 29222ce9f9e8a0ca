package recover.deleted.messages.messagesrestore.view.activities.language

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view, keeping its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Hides the view and frees its space. */
fun View.gone() {
    // GONE takes the view out of layout, so its neighbours are laid out again.
    visibility = View.GONE
}

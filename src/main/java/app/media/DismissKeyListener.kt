/*
 * Writes "back" into the shared dismiss reason when the back key is released. Returning false
 * leaves the event unconsumed, so the dialog still handles the key as usual.
 */
package app.media

import android.content.DialogInterface
import android.view.KeyEvent
import kotlin.jvm.internal.Ref

internal class DismissKeyListener(
    private val dismissReason: Ref.ObjectRef<String?>,
) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialog: DialogInterface?,
        code: Int,
        event: KeyEvent,
    ): Boolean {
        when {
            code == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                dismissReason.element = "back"
            }
        }
        return false
    }
}

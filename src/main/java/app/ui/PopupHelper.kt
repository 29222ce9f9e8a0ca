/*
 * Supplies popup-related values by kind. Kind 0 builds a PopupRunnable for the owner. Kind 1
 * returns the shared BalloonPreferences, creating it only once. Any other kind hides the popup,
 * dismisses both of its windows and cancels its pending runnable.
 */
package app.ui

public class PopupHelper(public val owner: BalloonPopup, public val kind: Int) : Function0<Any> {
    public override fun invoke(): Any {
        return when (this.kind) {
            0 -> PopupRunnable(this.owner)
            1 -> {
                val lock = BalloonPreferences.lock
                val context = this.owner.context
                // single shared instance, created once under the lock
                BalloonPreferences.instance ?: synchronized(lock) {
                    BalloonPreferences.instance ?: BalloonPreferences().also {
                        BalloonPreferences.instance = it
                        context.getSharedPreferences("com.skydoves.balloon", 0)
                    }
                }
            }
            else -> {
                val owner = this.owner
                owner.isShowing = false
                owner.popupWindow.dismiss()
                owner.arrowWindow.dismiss()
                // This stops the owner's runnable from running if it is still queued on the
                // handler.
                with(owner.handler.value) {
                    removeCallbacks(this@PopupHelper.owner.runnable.value)
                }
                Unit
            }
        }
    }
}

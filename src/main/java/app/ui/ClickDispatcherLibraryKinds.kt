package app.ui

import android.view.View

/**
 * Kinds 0 and 1 of [ClickDispatcher] (Balloon internals: the body and overlay clicks that dismiss the popup),
 * cut from it unchanged. Kept out of the build.
 */
public class ClickDispatcherLibraryKinds(
    public val kind: Int,
    public val first: Any,
    public val second: Any
) : View.OnClickListener {
    /**
     * second must be a BalloonPopup for both kinds, or the cast throws. Kinds other than 0 and 1
     * ignore the click.
     */
    public override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                // d_2.w on first runs before the dismiss check, so it happens on every click, even
                // when the popup stays open.
                com.google.android.gms.internal.ads.d_2.w(this.first)
                val host = this.second as BalloonPopup
                // Clicks on the balloon body close it only when its state has dismissOnClick set;
                // otherwise the click is consumed and the popup stays.
                if (host.state.dismissOnClick) {
                    host.dismiss()
                }
            }
            1 -> {
                com.google.android.gms.internal.ads.d_2.w(this.first)
                val host = this.second as BalloonPopup
                // Same pattern for the overlay, gated by its own dismissOnOverlayClick flag.
                if (host.state.dismissOnOverlayClick) {
                    host.dismiss()
                }
            }
        }
    }
}

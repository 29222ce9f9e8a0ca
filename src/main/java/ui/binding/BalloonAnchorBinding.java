/*
 * Holds two BalloonAnchorOverlayView references and reports the first, anchorView, as the
 * binding's root.
 */
package ui.binding;

import android.view.View;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class BalloonAnchorBinding implements androidx.viewbinding.ViewBinding {

    public final BalloonAnchorOverlayView anchorView;
    /**
     * Never returned by getRoot. Only anchorView is.
     */
    public final BalloonAnchorOverlayView overlayView;

    public BalloonAnchorBinding(BalloonAnchorOverlayView viewAnchor, BalloonAnchorOverlayView viewOverlay) {
        this.anchorView = viewAnchor;
        this.overlayView = viewOverlay;
    }

    @Override
    public final View getRoot() {
        return this.anchorView;
    }
}

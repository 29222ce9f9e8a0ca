/*
 * Sets scaling on each ImageView child as it is added to the watched ViewGroup, with the scale
 * type chosen by mode; other child types and removals are ignored. NativeAdBinder installs one
 * with mode 0 on the ad's media view.
 */
package ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageScaleListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * 0 selects FIT_CENTER, 1 selects CENTER_INSIDE, and any other value selects CENTER_CROP.
     */
    public final int mode;

    public ImageScaleListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onChildViewAdded(View _parent, View _child) {
        switch (mode) {
            case 0:
                if(_child instanceof ImageView) {
                    ImageView imageView = (ImageView) _child;
                    // Adjusting view bounds lets the ImageView resize to the drawable's aspect
                    // ratio instead of keeping fixed bounds.
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                return;
            case 1:
                if (_child instanceof ImageView) {
                    ImageView imageView = (ImageView) _child;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                return;
            default:
                if (_child instanceof ImageView) {
                    ImageView imageView = (ImageView) _child;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                return;
        }

    }

    @Override
    public final void onChildViewRemoved(View _parent, View _child) {
        // Nothing to do when a child is removed
    }
}

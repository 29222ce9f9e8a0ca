/*
 * Acts as a Glide request listener for drawables that only checks its arguments and never changes
 * how Glide handles a load. The mode given at construction picks a switch branch, but every
 * branch, checked case by case, runs the same null checks, so the listener behaves identically for
 * all mode values.
 */
package app.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class GlideLoadListener implements RequestListener<Drawable> {

    /**
     * Any int is accepted; values outside 0 to 6 reach the default branch, which does the same as
     * the others.
     */
    public final int mode;

    /**
     * The listener holds no state besides this final mode.
     */
    public GlideLoadListener(int mode) {
        this.mode = mode;
    }

    /**
     * Returns false on each path, so Glide still delivers the drawable to the target as it would
     * without a listener.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                // Forwarding to checkResource performs the non-null checks; the target and the
                // isFirstResource flag are not checked here.
                checkResource((Drawable) resource, model, dataSource);
                return false;
            case 1:
                checkResource((Drawable) resource, model, dataSource);
                return false;
            case 2:
                checkResource((Drawable) resource, model, dataSource);
                return false;
            case 3:
                checkResource((Drawable) resource, model, dataSource);
                return false;
            case 4:
                checkResource((Drawable) resource, model, dataSource);
                return false;
            case 5:
                checkResource((Drawable) resource, model, dataSource);
                return false;
            case 6:
                checkResource((Drawable) resource, model, dataSource);
                return false;
            default:
                checkResource((Drawable) resource, model, dataSource);
                return false;
        }
    }

    /**
     * A null model or null dataSource throws a NullPointerException naming that parameter; the
     * drawable itself is never checked or used.
     */
    public final void checkResource(Drawable drawable, Object model, DataSource dataSource) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
            case 5:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
            case 6:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
            default:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return;
        }
    }

    /**
     * Only target is checked for null; the exception and model are ignored. A null target
     * therefore turns a failed load into a NullPointerException thrown from this callback.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
            case 2:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
            case 3:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
            case 4:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
            case 5:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
            case 6:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
            default:
                Intrinsics.checkNotNullParameter(target, "target");
                break;
        }
        // Returning false leaves failure handling to Glide's own flow.
        return false;
    }
}

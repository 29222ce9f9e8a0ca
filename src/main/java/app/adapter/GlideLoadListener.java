package app.adapter;

import android.graphics.drawable.Drawable;

import app.support.Intrinsics;

import c4.a_2;
import r4.e_2;
import s4.g_2;

/**
 * Glide request listener whose callbacks only check that their arguments are non-null. Every mode
 * behaves the same way.
 */
public final class GlideLoadListener implements e_2 {

    public final int mode;

    public GlideLoadListener(int mode) {
        this.mode = mode;
    }

    @Override // r4.e_2
    public final void b(Object resource, Object model, g_2 target, a_2 dataSource, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                checkResource((Drawable) resource, model, dataSource);
                return;
            case 1:
                checkResource((Drawable) resource, model, dataSource);
                return;
            case 2:
                checkResource((Drawable) resource, model, dataSource);
                return;
            case 3:
                checkResource((Drawable) resource, model, dataSource);
                return;
            case 4:
                checkResource((Drawable) resource, model, dataSource);
                return;
            case 5:
                checkResource((Drawable) resource, model, dataSource);
                return;
            case 6:
                checkResource((Drawable) resource, model, dataSource);
                return;
            default:
                checkResource((Drawable) resource, model, dataSource);
                return;
        }
    }

    /**
     * model and dataSource must not be null. The drawable itself is not checked.
     */
    public final void checkResource(Drawable drawable, Object model, a_2 dataSource) {
        switch (this.mode) {
            case 0:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
            case 1:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
            case 2:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
            case 3:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
            case 4:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
            case 5:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
            case 6:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
            default:
                Intrinsics.j(model, "model");
                Intrinsics.j(dataSource, "dataSource");
                return;
        }
    }

    @Override // r4.e_2
    public final void a(g_2 target) {
        switch (this.mode) {
            case 0:
                Intrinsics.j(target, "target");
                break;
            case 1:
                Intrinsics.j(target, "target");
                break;
            case 2:
                Intrinsics.j(target, "target");
                break;
            case 3:
                Intrinsics.j(target, "target");
                break;
            case 4:
                Intrinsics.j(target, "target");
                break;
            case 5:
                Intrinsics.j(target, "target");
                break;
            case 6:
                Intrinsics.j(target, "target");
                break;
            default:
                Intrinsics.j(target, "target");
                break;
        }
    }
}

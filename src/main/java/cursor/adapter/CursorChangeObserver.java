/*
 * Reacts to content changes in one of three ways, picked by which constructor set kind: a cursor
 * holder requeries its cursor, a loader reloads or marks itself changed, and a kind 1 target gets
 * b() called. Notifications arrive on a Handler made on the constructing thread, so that thread
 * needs a Looper.
 */
package cursor.adapter;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import emoji.processing.y_2;
import u1.a_2;
import u1.b_2;
import u1.d_2;

public final class CursorChangeObserver extends ContentObserver {
    // What target is: 0 a cursor holder, 1 a refresh callback, 2 a loader.
    public final int kind;
    public final Object target;

    public CursorChangeObserver(d_2 loader) {
        super(new Handler());
        this.kind = 2;
        this.target = loader;
    }

    public CursorChangeObserver(CursorHolder cursorHolder) {
        super(new Handler());
        this.kind = 0;
        this.target = cursorHolder;
    }

    /**
     * Kinds 0 and 2 also receive changes that their own code caused.
     */
    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0:
            case 2:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        switch (this.kind) {
            case 0: {
                CursorHolder cursorHolder = (CursorHolder) this.target;
                // Requery only when the holder asked for it and its cursor is still open; the
                // result is kept in requeried.
                if (!cursorHolder.mustRequery) {
                    return;
                }
                Cursor cursor = cursorHolder.cursor;
                if (cursor == null || cursor.isClosed()) {
                    return;
                }
                cursorHolder.requeried = cursorHolder.cursor.requery();
                return;
            }
            case 2: {
                d_2 loader = (d_2) this.target;
                // With d set, the loader must be a b_2: a() runs, a fresh a_2 replaces j, then d()
                // runs; otherwise only the flag g is set.
                if (loader.d) {
                    b_2 reloadingLoader = (b_2) loader;
                    reloadingLoader.a();
                    reloadingLoader.j = new a_2(reloadingLoader);
                    reloadingLoader.d();
                } else {
                    loader.g = true;
                }
                return;
            }
            default:
                super.onChange(z);
                return;
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z, Uri uri) {
        switch (this.kind) {
            // The platform's onChange(boolean, Uri) forwards to onChange(boolean), so kinds 0 and
            // 2 are reached through the default branch here.
            case 1:
                ((y_2) this.target).b();
                return;
            default:
                super.onChange(z, uri);
                return;
        }
    }
}

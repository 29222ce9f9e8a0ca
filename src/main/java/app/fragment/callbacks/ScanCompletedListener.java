package app.fragment.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

/**
 * Collects the uris that scanFile reports and fires one delete request when all of them have
 * arrived.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ArrayList scannedUris;
    public final String[] paths;
    public final StatusDownloadFragment fragment;
    private int completedScans;

    public ScanCompletedListener(ArrayList scannedUris, String[] paths, StatusDownloadFragment fragment) {
        this.scannedUris = scannedUris;
        this.paths = paths;
        this.fragment = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ArrayList scannedUris = this.scannedUris;
        String[] paths = this.paths;
        StatusDownloadFragment fragment = this.fragment;
        // A path that scans to a null uri is not added, but it still counts as completed.
        // Scan callbacks may arrive on different threads; the lock keeps the add and the count
        // check atomic.
        synchronized (scannedUris) {
            if (uri != null) {
                scannedUris.add(uri);
            }
            completedScans++;
            // Request deletion once every path has been scanned
            if (completedScans == paths.length) {
                fragment.deleteUris(fragment.deleteLauncher, scannedUris);
            }
        }
    }
}

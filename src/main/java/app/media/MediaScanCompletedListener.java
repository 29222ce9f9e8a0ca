/*
 * Receives the media scanner's completion call, together with a type code chosen by whoever
 * started the scan. Every code returns at once, and the scanned path and URI are never read, so
 * the scan outcome does not reach the caller.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService;
import app.ads2.RestoreHelper;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * The copy coroutine passes 1, which falls to the default branch. Only 19 touches another
     * class, by reading the notification service companion.
     */
    public final int scanType;

    public MediaScanCompletedListener(int scanType) {
        this.scanType = scanType;
    }

    // The static field reads only make sure the owning class is loaded.
    @Override
    public final void onScanCompleted(String s, Uri uri) {
        switch (this.scanType) {
            case 2: {
                return;
            }
            case 4: {
                return;
            }
            case 6: {
                return;
            }
            case 8: {
                return;
            }
            case 10: {
                return;
            }
            case 13: {
                return;
            }
            case 19: {
                RecoveryNotificationService.Companion companion = RecoveryNotificationService.Companion;
                return;
            }
            default:
                return;
        }
    }
}

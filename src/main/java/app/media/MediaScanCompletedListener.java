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

/**
 * Nothing runs after a scan completes; each case only reads a static field. CopyFileCoroutine
 * passes 1, which goes to the default branch.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int scanType;

    public MediaScanCompletedListener(int scanType) {
        this.scanType = scanType;
    }

    // The static field reads only make sure the owning class is loaded.
    @Override
    public final void onScanCompleted(String s, Uri uri) {
        switch (this.scanType) {
            case 2: {
                int defaultPosition = ShowImagePlusVideoListActivity.DEFAULT_POSITION;
                return;
            }
            case 4: {
                int defaultZero = ImagePreviewActivity.DEFAULT_ZERO;
                return;
            }
            case 6: {
                int defaultFlag = ImagesListActivity.defaultFlag;
                return;
            }
            case 8: {
                int defaultPosition = AllVideosDetailActivity.initialCode;
                return;
            }
            case 10: {
                int defaultPosition = VideoPreviewActivity.PLACEHOLDER;
                return;
            }
            case 13: {
                int defaultPosition = VideosListActivity.DEFAULT_POSITION;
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

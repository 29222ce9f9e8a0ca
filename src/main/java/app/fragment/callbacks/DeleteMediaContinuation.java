/*
 * Gathers content URIs for the media items selected in MediaFragment's adapter and asks the user,
 * through the system dialog, to delete them. Each selected position is first checked against
 * mediaItems. Its item is then sorted by file path into image, video, audio or other, and the
 * matching find*Uri lookup on the fragment resolves it. On API 30 and above,
 * MediaStore.createDeleteRequest builds an IntentSender that is launched through the fragment's
 * resultLauncher. Any exception ends the work quietly, with nothing launched.
 */
package app.fragment.callbacks;

import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.MediaItem;
import app.adapter.MediaItemList;
import app.media.StatusHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import app.types.MediaType;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.activity.result.IntentSenderRequest;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

public final class DeleteMediaContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaFragment fragment;

    public DeleteMediaContinuation(MediaFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteMediaContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DeleteMediaContinuation copy = (DeleteMediaContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MediaFragment fragment = this.fragment;
        ResultKt.throwOnFailure(result);
        try {
            ArrayList imageUri = new ArrayList();
            // adapter and adapter2 read the same field; the first supplies the loop bound and the
            // second the items.
            MediaItemList adapter = fragment.adapter;
            try {
                MediaItemList adapter2 = fragment.adapter;
                // The selection size is read once, so the loop runs over the selection as it stood
                // when the body started.
                int size = adapter.selectedPositions.size();
                for (int i = 0; i < size; i++) {
                    Log.i("adapter:", "1position|:" + i);
                    Object obj = adapter2.selectedPositions.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    // Positions at or past the end of mediaItems are skipped; for example, with 3
                    // items and selection [0, 5], only item 0 is looked up.
                    if (((Number) obj).intValue() < adapter2.mediaItems.size()) {
                        Object obj1 = adapter2.selectedPositions.get(i);
                        Intrinsics.checkNotNullExpressionValue(obj1, "get(...)");
                        int intValue = ((Number) obj1).intValue();
                        if (StatusHelpersKt.getFileType(((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath()) == MediaType.IMAGE) {
                            Uri findImageUri = fragment.findImageUri(((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath());
                            Log.e("deleteBug", "uriOfCurrentIndex recovery path " + ((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath() + " ");
                            Log.e("deleteBug", "index is " + intValue);
                            // A path with no matching media store entry gives null and is left out
                            // of the request; the other items still go ahead.
                            if (findImageUri != null) {
                                imageUri.add(findImageUri);
                            }
                        } else if (StatusHelpersKt.getFileType(((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath()) == MediaType.VIDEO) {
                            Uri findVideoUri = fragment.findVideoUri(((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath());
                            if (findVideoUri != null) {
                                imageUri.add(findVideoUri);
                            }
                        } else if (StatusHelpersKt.getFileType(((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath()) == MediaType.AUDIO) {
                            Uri findAudioUri = fragment.findAudioUri(((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath());
                            if (findAudioUri != null) {
                                imageUri.add(findAudioUri);
                            }
                        } else {
                            Uri findFileUri = fragment.findFileUri(((MediaItem) adapter2.mediaItems.get(intValue)).getFilePath());
                            if (findFileUri != null) {
                                imageUri.add(findFileUri);
                            }
                        }
                    }
                }
                // Nothing is launched when no selected item resolved to a URI.
                if (imageUri.size() > 0) {
                    IntentSender intentSender = null;
                    // createDeleteRequest exists only from API 30. Below that, intentSender stays
                    // null and no dialog is shown, although the flag below is still set.
                    if (Build.VERSION.SDK_INT >= 30) {
                        intentSender = MediaStore.createDeleteRequest(fragment.requireActivity().getContentResolver(), imageUri).getIntentSender();
                    }
                    // MediaObserver sets this back to false once a successful delete is reported.
                    fragment.dependency.adsInitialized = true;
                    if (intentSender != null) {
                        // The request has no fill-in intent and zero flag values.
                        fragment.resultLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}

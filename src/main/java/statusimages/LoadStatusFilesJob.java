/*
 * Runs as a coroutine body that lists the direct children of a Storage Access Framework tree URI,
 * newest modification time first. Each child whose document URI getFileType classifies as IMAGE
 * becomes a MediaItem with that URI and its timestamp, appended to the caller's list. Query errors
 * are printed and swallowed. Afterwards the whole list, including any entries it held before, is
 * sorted with SortComparator(13). create and invoke only rebuild the job around a new
 * continuation.
 */
package statusimages;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

import app.media.StatusHelpersKt;

import app.types.MediaType;

import app.model.MediaItem;

import sorting.SortComparator;

import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment;

public final class LoadStatusFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusImagesFragment fragment;
    public final Uri treeUri;
    public final ArrayList files;

    public LoadStatusFilesJob(StatusImagesFragment fragment, Uri treeUri, ArrayList files, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.treeUri = treeUri;
        this.files = files;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadStatusFilesJob(this.fragment, this.treeUri, this.files, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadStatusFilesJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A detached fragment has no activity, so the resolver stays null, no query runs, and only
        // the final sort can touch the list.
        Context context = this.fragment.getActivity();
        Cursor cursor = null;
        ContentResolver contentResolver = context == null ? null : context.getContentResolver();
        Uri treeUri = this.treeUri;
        // The children URI is built from the tree's own document id, so only one directory level
        // is listed and nothing is searched recursively.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri));
        ArrayList files = this.files;
        try {
            if (contentResolver != null) {
                // The projection order fixes the column indexes read below: 0 is document_id and 1
                // is last_modified.
                cursor = contentResolver.query(childrenUri, new String[]{"document_id", "last_modified"}, null, null, "last_modified desc");
            }

            // This check covers both a resolver that was never available and a query that returned
            // null.
            while (cursor != null && cursor.moveToNext()) {
                Uri fileUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0));
                String s = fileUri.toString();
                if (StatusHelpersKt.getFileType(s) == MediaType.IMAGE) {
                    files.add(new MediaItem(fileUri, cursor.getLong(1)));
                }
            }
        }
        catch(Exception exception) {
            // Any Exception during the query or the iteration ends the loop; items added before
            // the failure stay in the list.
            exception.printStackTrace();
        }
        catch(Throwable throwable) {
            throw throwable;
        }
        finally {
            // The cursor is closed on both the normal path and the failure path.
            if (cursor != null) {
                cursor.close();
            }
        }

        // A list of zero or one entries is already in order, so the sort is skipped.
        if (files.size() > 1) {
            java.util.Collections.sort(files, new SortComparator(13));
        }

        return Unit.INSTANCE;
    }
}

/*
 * Lists the direct children of a granted document tree through the content resolver and collects
 * the video and audio entries as MediaItems with their modified times. The query asks for newest
 * first. The result list is then sorted again with a comparator whenever it holds two or more
 * entries. Query errors are printed and swallowed, which leaves any rows read before the failure
 * in the list. The cursor is closed on every path.
 */
package app.status.save;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import sorting.SortComparator;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.media.StatusHelpersKt;
import app.model.MediaItem;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import app.types.MediaType;

import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment;

public final class LoadDocumentTreeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusVideoFragment fragment;
    public final Uri treeUri;
    /**
     * List owned by the caller. It is appended to and sorted in place, never cleared.
     */
    public final ArrayList files;

    public LoadDocumentTreeCoroutine(StatusVideoFragment statusVideoFragment, Uri uri, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.fragment = statusVideoFragment;
        this.treeUri = uri;
        this.files = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDocumentTreeCoroutine(this.fragment, this.treeUri, this.files, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadDocumentTreeCoroutine loadDocumentTreeCoroutine = (LoadDocumentTreeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadDocumentTreeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context activity = this.fragment.getActivity();
        // A detached fragment yields no resolver, so no query runs and the list keeps only what it
        // already held.
        ContentResolver contentResolver = activity != null ? activity.getContentResolver() : null;
        Uri uri = this.treeUri;
        // Uses the tree's own document id, so only the top level of the granted folder is listed,
        // not its subfolders.
        Uri buildChildDocumentsUriUsingTree = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList arrayList = this.files;
        Cursor query = null;
        try {
            // Column order matters: index 0 is document_id and index 1 is last_modified, and both
            // are read below by position.
            query = contentResolver != null ? contentResolver.query(buildChildDocumentsUriUsingTree, new String[]{"document_id", "last_modified"}, null, null, "last_modified desc") : null;
            while (query != null && query.moveToNext()) {
                Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(uri, query.getString(0));
                String uri2 = buildDocumentUriUsingTree.toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
                // Keeps an entry only when getFileType on its URI string returns VIDEO or AUDIO.
                // Every other type is skipped through continue.
                if (StatusHelpersKt.getFileType(uri2) != MediaType.VIDEO) {
                    String uri3 = buildDocumentUriUsingTree.toString();
                    Intrinsics.checkNotNullExpressionValue(uri3, "toString(...)");
                    if (StatusHelpersKt.getFileType(uri3) != MediaType.AUDIO) {
                        continue;
                    }
                }
                arrayList.add(new MediaItem(buildDocumentUriUsingTree, query.getLong(1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        // Sorting is skipped for 0 or 1 entries. Otherwise the comparator built with 14 sets the
        // final order, and because sortWith is stable, ties keep the query's newest-first order.
        if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, new SortComparator(14));
        }
        return Unit.INSTANCE;
    }
}

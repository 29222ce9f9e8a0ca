/*
 * Delivers one page of loaded messages to MessageFragment as a Kotlin coroutine body. The
 * coroutine machinery calls create to get a fresh instance bound to a continuation, and invoke
 * runs that instance at once through invokeSuspend, which always returns Unit without suspending.
 * The body clears the loading flag and the refresh spinner, appends the page to the adapter items
 * and allMessages, switches the empty-state views, and advances pageOffset. Each binding field is
 * null-checked before use, so a missing binding just skips those view updates.
 */
package app.fragment.callbacks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.FragmentMessagesLayoutBinding;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment;

public final class MessageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageFragment fragment;
    /**
     * The page to append; isEmpty is called on it unconditionally, so it must not be null.
     */
    public final List messages;

    public MessageLoadCoroutine(MessageFragment messageFragment, List list, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke takes.
        super(2, continuation);
        this.fragment = messageFragment;
        this.messages = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessageLoadCoroutine(this.fragment, this.messages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, before any fragment state is
        // touched.
        ResultKt.throwOnFailure(obj);
        MessageFragment fragment = this.fragment;
        // Cleared for empty and non-empty pages alike.
        fragment.isLoading = false;
        FragmentMessagesLayoutBinding fragmentMessageBinding = (FragmentMessagesLayoutBinding) fragment.binding;
        SwipeRefreshLayout b = fragmentMessageBinding != null ? fragmentMessageBinding.textMsgSwipe : null;
        if (b != null) {
            b.setRefreshing(false);
        }
        List messages = this.messages;
        // true ^ isEmpty() is a negation, so this branch runs only for a non-empty page.
        if (true ^ messages.isEmpty()) {
            fragment.messageAdapter.getItems().size();
            // The same items go to both lists, so the adapter items and allMessages grow together
            // page by page.
            fragment.messageAdapter.getItems().addAll(messages);
            fragment.allMessages.addAll(messages);
            // 8 and 0 below are View.GONE and View.VISIBLE: the image and text empty-state layouts
            // are hidden while the list has items and shown otherwise.
            if (fragment.messageAdapter.getItems().size() > 0) {
                FragmentMessagesLayoutBinding fragmentMessageBinding2 = (FragmentMessagesLayoutBinding) fragment.binding;
                View view = fragmentMessageBinding2 != null ? fragmentMessageBinding2.layoutImages : null;
                if (view != null) {
                    view.setVisibility(8);
                }
                FragmentMessagesLayoutBinding fragmentMessageBinding3 = (FragmentMessagesLayoutBinding) fragment.binding;
                View view2 = fragmentMessageBinding3 != null ? fragmentMessageBinding3.layoutText : null;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
            } else {
                FragmentMessagesLayoutBinding fragmentMessageBinding4 = (FragmentMessagesLayoutBinding) fragment.binding;
                View view3 = fragmentMessageBinding4 != null ? fragmentMessageBinding4.layoutImages : null;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                FragmentMessagesLayoutBinding fragmentMessageBinding5 = (FragmentMessagesLayoutBinding) fragment.binding;
                View view4 = fragmentMessageBinding5 != null ? fragmentMessageBinding5.layoutText : null;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
            }
            fragment.messageAdapter.notifyDataSetChanged();
            // Example: with pageOffset 0 and pageSize 20, one non-empty page moves the offset to
            // 20 and the next to 40.
            fragment.pageOffset += fragment.pageSize;
        } else {
            // An empty page skips the adapter update and leaves pageOffset unchanged.
            fragment.hasMorePages = true;
        }
        return Unit.INSTANCE;
    }
}

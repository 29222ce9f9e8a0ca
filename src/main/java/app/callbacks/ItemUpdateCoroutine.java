/*
 * Coroutine body that marks one message in the messages activity's adapter as selected by index,
 * then refreshes the adapter. create binds a fresh copy to a new continuation, invoke runs that
 * copy immediately with a void result, and invokeSuspend completes without suspending.
 */
package app.callbacks;

import coroutine.Completion;
import functions.TwoArgFunction;
import jobs.JobScope;
import lambda.SuspendBlock;
import lang.VoidResult;
import model.MessageItem;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;
import status.CoroutineState;
import utils.CoroutineResults;

public final class ItemUpdateCoroutine extends SuspendBlock implements TwoArgFunction {
    public final MessagesActivity activity;

    public final int position;

    public ItemUpdateCoroutine(MessagesActivity messagesActivity, int i, Completion continuation) {
        super(2, continuation);
        this.activity = messagesActivity;
        this.position = i;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new ItemUpdateCoroutine(this.activity, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemUpdateCoroutine) create((JobScope) obj, (Completion) obj2)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before any item is touched.
        CoroutineResults.throwOnFailure(obj);
        MessagesActivity messagesActivity = this.activity;
        ((MessageItem) messagesActivity.adapter.getItems().get(this.position)).selected = true;
        // The item is cast to MessageItem and flagged before the refresh, so the redraw shows it
        // selected. The index is not checked against the list size.
        messagesActivity.adapter.refresh();
        return VoidResult.INSTANCE;
    }
}

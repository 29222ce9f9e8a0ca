/*
 * Coroutine body that removes one item from the messages activity's adapter list by index, then
 * refreshes the adapter. create binds a fresh copy to a new continuation, invoke runs that copy at
 * once with a void result, and invokeSuspend does the work without suspending.
 */
package app.callbacks;

import coroutine.Completion;
import functions.TwoArgFunction;
import jobs.JobScope;
import lambda.SuspendBlock;
import lang.VoidResult;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;
import status.CoroutineState;
import utils.CoroutineResults;

public final class ItemRemoveCoroutine extends SuspendBlock implements TwoArgFunction {

    public final MessagesActivity activity;
    /**
     * Index of the item to drop, fixed when the block is created. It is not checked against the
     * list size before removal.
     */
    public final int position;

    public ItemRemoveCoroutine(MessagesActivity messagesActivity, int i, Completion continuation) {
        super(2, continuation);
        this.activity = messagesActivity;
        this.position = i;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new ItemRemoveCoroutine(this.activity, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemRemoveCoroutine) create((JobScope) obj, (Completion) obj2)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown here, so the removal is skipped.
        CoroutineResults.throwOnFailure(obj);
        MessagesActivity messagesActivity = this.activity;
        messagesActivity.adapter.getItems().remove(this.position);
        // The refresh follows the removal so the shown list matches the shortened item list.
        messagesActivity.adapter.refresh();


        return VoidResult.INSTANCE;
    }
}

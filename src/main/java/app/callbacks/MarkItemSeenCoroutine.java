/*
 * Suspend block that marks one message in MessagesActivity's adapter as seen and then calls the
 * adapter's d method. create copies the activity and position into a fresh instance for each
 * continuation. invoke runs the body once and returns the d6.m_2.a value.
 */
package app.callbacks;

import app.adapter.MessageLogAdapter;
import app.data.MessageItem;

import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;

/**
 * A suspend lambda that flags the message at {@link #position} and refreshes the adapter.
 */
public final class MarkItemSeenCoroutine extends i6.h_2 implements p6.p_2 {

    public final MessagesActivity activity;
    /**
     * Index into adapter.getItems(). It must be in range when the body runs, or get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public MarkItemSeenCoroutine(MessagesActivity activity, int position, g6.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.position = position;

    }

    @Override
    public final g6.e_2 create(Object value, g6.e_2 continuation) {
        return new MarkItemSeenCoroutine(this.activity, this.position, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The value invokeSuspend returns is ignored, and d6.m_2.a is always returned.
        MarkItemSeenCoroutine create = (MarkItemSeenCoroutine) create((z6.y_2) scope, (g6.e_2) completion);
		d6.m_2 unit = d6.m_2.a;
		create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object coroutineResult) {
        h6.a_2 suspended = h6.a_2.COROUTINE_SUSPENDED;
        i2.a_2.T(coroutineResult);

		final MessagesActivity activity = this.activity;

		// The item is changed in place, so the adapter list must already hold a MessageItem at
		// position.
		final MessageLogAdapter adapter = activity.adapter;
		((MessageItem) adapter.getItems().get(this.position)).seen = true;

		activity.adapter.d();
		return d6.m_2.a;
    }
}

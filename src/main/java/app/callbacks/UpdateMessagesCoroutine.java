/*
 * Suspend block that merges a freshly loaded batch of messages into MessagesActivity's adapter. It
 * clears isLoading first. When items is non-empty, it places the g0 result over the new items with
 * SortComparator(7) ahead of the adapter's existing items, passes an index to the recycler view's
 * e0, calls the adapter's d method and advances loadedOffset by pageSize. An empty batch sets
 * reachedEnd instead.
 */
package app.callbacks;

import app.adapter.MessageLogAdapter;
import app.binding.StatusListBinding;
import app.util.SortComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;

/**
 * A suspend lambda that prepends newly loaded messages to the adapter list and scrolls the list,
 * or marks the end of the data when nothing was loaded.
 */
public final class UpdateMessagesCoroutine extends i6.h_2 implements p6.p_2 {

    public final MessagesActivity activity;
    /**
     * The batch loaded for this call. An empty list sets reachedEnd.
     */
    public final List items;

    public UpdateMessagesCoroutine(MessagesActivity activity, List items, g6.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final g6.e_2 create(Object value, g6.e_2 continuation) {
        return new UpdateMessagesCoroutine(this.activity, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UpdateMessagesCoroutine create = (UpdateMessagesCoroutine) create((z6.y_2) scope, (g6.e_2) completion);
		d6.m_2 unit = d6.m_2.a;
		create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object coroutineResult) {
        h6.a_2 suspended = h6.a_2.COROUTINE_SUSPENDED;
		i2.a_2.T(coroutineResult);

		MessagesActivity activity = this.activity;
		// isLoading becomes false whether or not anything was loaded.
		activity.isLoading = false;

		List items = this.items;
		if (!items.isEmpty()) {
			new ArrayList();

			List newSortedItems = e6.n_2.g0(new SortComparator(7), (Iterable) this.items);
			List existingItems = activity.adapter.getItems();

			// New items come first, then existing ones. For example, 20 new and 40 existing give
			// 60 items, with the new ones at indexes 0 to 19.
			ArrayList collatedItems = new ArrayList();
			collatedItems.addAll((Collection) newSortedItems);
			collatedItems.addAll((Collection) existingItems);

			MessageLogAdapter adapter = activity.adapter;


			adapter.getClass();
			// The adapter's list is replaced by the merged list, not appended to.
			adapter.items = (ArrayList) collatedItems;

			// With offset 0, e0 gets the last index, for example 19 for 20 items. On later loads
			// it gets the count of new items, which is the index of the first previously held
			// item.
			if (activity.loadedOffset == 0) {
				StatusListBinding binding = (StatusListBinding) activity.getBinding();
				int lastIndex = activity.adapter.getItems().size() - 1;
				binding.recyclerView.e0(lastIndex);
			} else {
				((StatusListBinding) activity.getBinding()).recyclerView.e0(newSortedItems.size());
			}

			activity.adapter.d();

			// For example, with pageSize 20 the offset goes 0, 20, 40 across successive non-empty
			// loads.
			activity.loadedOffset += activity.pageSize;
		} else {
			activity.reachedEnd = true;
		}

		return d6.m_2.a;
    }
}

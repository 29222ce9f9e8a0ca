/*
 * Handles a tap on one language row. It clears the selected flag on every entry in the adapter's
 * list, sets it on the tapped position, passes that entry's name to the adapter's callback and
 * then rebinds the whole list. Both kind branches run the same steps.
 */
package language;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.language.LanguageModel;

public final class LanguageClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int kind;
    /**
     * Index into the adapter's list, fixed when the row was bound.
     */
    public final int position;

    public LanguageClickListener(RecyclerView.Adapter adapterNotifier, int position, int kind) {
        this.kind = kind;
        this.adapter = adapterNotifier;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapterNotifier = this.adapter;
        switch (kind) {
            case 0:
                // The adapter must be a LanguageAdapter or this cast throws.
                LanguageAdapter oneTimeAdapter = (LanguageAdapter) adapterNotifier;
                Intrinsics.checkNotNullParameter(oneTimeAdapter, "this$0");
                Iterator it = oneTimeAdapter.languages.iterator();
                // Clearing every flag first leaves the tapped entry as the only selected one,
                // giving single-choice behavior.
                while (it.hasNext()) {
                    ((LanguageModel) it.next()).setSelected(false);
                }
                ((LanguageModel) oneTimeAdapter.languages.get(position)).setSelected(true);
                String name = ((LanguageModel) oneTimeAdapter.languages.get(position)).getName();
                // The callback runs before the redraw, so it sees the flags already updated.
                oneTimeAdapter.onLanguageSelected.invoke(name);
                // A full refresh is needed because the previously selected row, at an unknown
                // position, must lose its highlight too.
                oneTimeAdapter.notifyDataSetChanged();
                return;
            default:
                LanguageAdapter listAdapter = (LanguageAdapter) adapterNotifier;
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Iterator iterator = listAdapter.languages.iterator();
                while (iterator.hasNext()) {
                    ((LanguageModel) iterator.next()).setSelected(false);
                }
                ((LanguageModel) listAdapter.languages.get(position)).setSelected(true);
                String selectedName = ((LanguageModel) listAdapter.languages.get(position)).getName();
                listAdapter.onLanguageSelected.invoke(selectedName);
                listAdapter.notifyDataSetChanged();
                return;
        }
    }
}

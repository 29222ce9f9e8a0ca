package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;

import builders.ViewBindings;
import coroutine.EmptyTaskContext;
import coroutine.TaskContext;
import handler.HandlerDispatcher;
import jobs.DispatcherPool;
import jobs.SupervisingJob;
import lang.UnimplementedError;
import loader.MainDispatcherHolder;
import app.media.SettingsLauncher;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;
import scheduling.Scheduler;
import scope.CloseableScope;
import support.NullChecks;
import app.viewmodel.ItemViewModel;
import viewmodel.ViewModelCoroutine;

/**
 * Handles clicks for several dialogs; mode picks the branch and decides what type target is cast
 * to: 0 and 1 expect a MessagesActivity, anything else a SettingsLauncher.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MessagesActivity activity = (MessagesActivity) target;
                int i = MessagesActivity.DEFAULT_POSITION;
                NullChecks.checkNotNullParameter(activity, "this$0");
                ArrayList arrayList = new ArrayList();
                if (activity.selectionMode) {
                    // Selected positions at or past the current item count are skipped, so a list
                    // that shrank after selection does not throw.
                    if (activity.selectionMode) {
                        int size = activity.adapter.getSelectedPositions().size();
                        for (int position = 0; position < size; position++) {
                            Log.i("adapter:", "1position|:" + position);
                            if (activity.adapter.getSelectedPositions().get(position) < activity.adapter.getItems().size()) {
                                arrayList.add(activity.adapter.getItems().get(activity.adapter.getSelectedPositions().get(position)));
                            }
                        }
                    }
                    ItemViewModel imageViewModel = activity.getItemImageViewModel();
                    // Reuse the scope stored on the view model, or create and store a new one
                    CloseableScope viewModelScope;
                    // Lookup and creation share one lock so two callers cannot each create and
                    // store a separate scope under the same key.
                    synchronized (androidx.lifecycle.b1_2.d) {
                        viewModelScope = (CloseableScope) imageViewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
                        if (viewModelScope == null) {
                            TaskContext context = EmptyTaskContext.INSTANCE;
                            try {
                                // reading the field initializes the dispatchers
                                Scheduler scheduler = DispatcherPool.scheduler;
                                // Falls back to the empty context when no main dispatcher can be
                                // resolved, so the scope is still created without one.
                                context = ((HandlerDispatcher) MainDispatcherHolder.dispatcher).immediate;
                            } catch (UnimplementedError | IllegalStateException e) {
                                // no main dispatcher available: keep the empty context
                            }
                            // A supervising job keeps one failed child from cancelling the other
                            // work in the same scope.
                            viewModelScope = new CloseableScope(context.plus(new SupervisingJob(null)));
                            imageViewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope);
                        }
                    }
                    // The view model receives the list built above; clearing the selection
                    // afterwards does not change which items were passed.
                    ViewBindings.launch(viewModelScope, DispatcherPool.background, new ViewModelCoroutine(imageViewModel, arrayList, null), 2);
                    activity.adapter.clearSelection();
                    activity.updateUi();
                    // Selection mode is turned off only after the UI update, so updateUi still
                    // sees the selecting state.
                    activity.selectionMode = false;
                }
                // Runs even when selection mode was off, so the menu is refreshed and the dialog
                // closed on every click.
                activity.updateMenu();
                dialog.dismiss();
                return;
            case 1:
                MessagesActivity activity1 = (MessagesActivity) target;
                int i2 = MessagesActivity.DEFAULT_POSITION;
                NullChecks.checkNotNullParameter(activity1, "this$0");
                activity1.adapter.clearSelection();
                activity1.updateMenu();
                activity1.updateMenu();
                dialog.dismiss();
                return;
            default:
                SettingsLauncher activity2 = (SettingsLauncher) target;
                NullChecks.checkNotNullParameter(activity2, "this$0");
                // Dropping the launcher reference is the whole effect of this branch besides
                // closing the dialog.
                activity2.launcher = null;
                dialog.dismiss();
                return;
        }
    }
}

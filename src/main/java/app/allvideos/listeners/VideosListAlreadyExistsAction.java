/*
 * One-shot coroutine body for the video list screen that shows the already-exists toast and
 * completes. create binds a fresh copy to the same activity and a new continuation, and invoke
 * builds that copy and runs its body straight away. The body never suspends.
 */
package app.allvideos.listeners;

import android.content.Context;
import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class VideosListAlreadyExistsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VideosListActivity activity;

    public VideosListAlreadyExistsAction(VideosListActivity videosListActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = videosListActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VideosListAlreadyExistsAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        VideosListAlreadyExistsAction videosListAlreadyExistsAction = (VideosListAlreadyExistsAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        videosListAlreadyExistsAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception if result holds a failure, so the toast is shown
        // only on success.
        ResultKt.throwOnFailure(result);
        Context context = this.activity;
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.already_exits), 0).show();
        return Unit.INSTANCE;
    }
}

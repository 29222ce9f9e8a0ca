/*
 * Body of a suspend lambda bound to a MediaFragment. It asks AdHelper to show an ad on the
 * fragment's activity, then passes the captured scope and a new LoadMediaCoroutine to g2.e_2.d.
 * create stores its first argument in scope so that invokeSuspend can read it. invoke runs create
 * and then invokeSuspend straight away.
 */
package app.fragment.callbacks;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

public final class MediaFragmentLaunchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediaFragment fragment;
    /**
     * Receiver object set only by create; an instance built through the constructor alone leaves
     * it null.
     */
    public Object scope;

    public MediaFragmentLaunchCoroutine(MediaFragment mediaFragment, Continuation completion) {
        super(2, completion);
        this.fragment = mediaFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        MediaFragmentLaunchCoroutine mediaFragmentLaunchCoroutine = new MediaFragmentLaunchCoroutine(fragment, completion);
        mediaFragmentLaunchCoroutine.scope = obj;
        return mediaFragmentLaunchCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((MediaFragmentLaunchCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        MediaFragment mediaFragment = fragment;
        FragmentActivity activity = mediaFragment.getActivity();
        // With no activity attached the ad step is skipped, but the LoadMediaCoroutine step below
        // still runs.
        if (activity != null) {
            AdHelper.INSTANCE.showAd(activity);
        }
        // LoadMediaCoroutine is built with a null completion; the other arguments are passed as
        // written.
        g2.e_2.d(scope, z6.h0_2.b, new LoadMediaCoroutine(mediaFragment, null), 2);
        return Unit.INSTANCE;
    }
}

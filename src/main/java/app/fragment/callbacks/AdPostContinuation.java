/*
 * A coroutine body that posts a PlaybackTicker with selector 9 to the exit bottom sheet's view,
 * carrying the activity and the loaded native ad. create copies the three captured fields into a
 * fresh instance for each start. invoke runs that copy straight through with Unit, because the
 * body never suspends.
 */
package app.fragment.callbacks;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.playback.PlaybackTicker;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class AdPostContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExitBottomSheetFragment fragment;
    public final NativeAd nativeAd;
    public final Activity activity;

    public AdPostContinuation(ExitBottomSheetFragment fragment, Activity activity, NativeAd nativeAd, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdPostContinuation(this.fragment, this.activity, this.nativeAd, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AdPostContinuation copy = (AdPostContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the incoming result is rethrown before any UI work.
        ResultKt.throwOnFailure(result);
        ExitBottomSheetFragment fragment = this.fragment;
        View view = fragment.getView();
        // With no view, because it is not yet created or is already destroyed, nothing is posted
        // and this native ad is not shown.
        if (view != null) {
            // Show the native ad once the fragment's view is laid out
            view.post(new PlaybackTicker(9, fragment, this.activity, this.nativeAd));
        }
        return Unit.INSTANCE;
    }
}

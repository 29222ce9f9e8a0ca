/*
 * Coroutine body that logs a line and shows the splash screen's interstitial ad through
 * NewSplashActivity.showInterstitialAd. SplashAdRunnable kind 2 launches it through AdsManager.
 * create binds a copy to a new continuation, and invoke runs that copy at once with Unit. The body
 * does not suspend.
 */
package app.callbacks;

import android.util.Log;

import app.coroutine.SuspendLambda;

import core.Unit;

import continuations.Continuation;

import intrinsics.CoroutineState;

import results.CoroutineResults;

import functions.Function2;

import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;

import scope.CoroutineScope;

public final class SplashAdCoroutine extends SuspendLambda implements Function2 {
    public final NewSplashActivity activity;

    public SplashAdCoroutine(NewSplashActivity newSplashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newSplashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the ad is not shown.
        CoroutineResults.throwOnFailure(obj);
        Log.d("SplashAdTest", "Showing AD");
        NewSplashActivity.showInterstitialAd(this.activity);
        return Unit.INSTANCE;
    }
}

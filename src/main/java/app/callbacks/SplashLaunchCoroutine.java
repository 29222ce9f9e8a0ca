/*
 * Coroutine body that shows the splash interstitial through NewSplashActivity.showInterstitialAd,
 * launched by SplashAdRunnable kind 0. It matches SplashAdCoroutine but writes no log. create
 * binds a copy to a new continuation, invoke runs it at once with Unit, and the body does not
 * suspend.
 */
package app.callbacks;

import app.coroutine.SuspendLambda;

import core.Unit;

import continuations.Continuation;

import intrinsics.CoroutineState;

import results.CoroutineResults;

import functions.Function2;

import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;

import scope.CoroutineScope;

public final class SplashLaunchCoroutine extends SuspendLambda implements Function2 {
    public final NewSplashActivity activity;

    public SplashLaunchCoroutine(NewSplashActivity newSplashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newSplashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashLaunchCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        NewSplashActivity.showInterstitialAd(this.activity);
        return Unit.INSTANCE;
    }
}

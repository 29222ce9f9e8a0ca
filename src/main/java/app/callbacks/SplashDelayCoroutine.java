/*
 * Decides what follows the splash delay by whether an interstitial ad is loaded. With an ad,
 * SplashAdRunnable kind 2 is posted to the main handler after 2000 ms to show it. Without one,
 * kind 3 is posted after 1000 ms to go home. create and invoke follow the usual copy-then-run
 * pattern, and the body does not suspend.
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

public final class SplashDelayCoroutine extends SuspendLambda implements Function2 {
    public final NewSplashActivity activity;

    public SplashDelayCoroutine(NewSplashActivity newSplashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newSplashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashDelayCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashDelayCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        int i = NewSplashActivity.ZERO_VALUE;
        NewSplashActivity newSplashActivity = this.activity;
        // Checks only that the ad reference is non-null at this moment; the ad is read again when
        // the posted runnable fires.
        if (newSplashActivity.getBillingViewModel().adsManager.interstitialAd != null) {
            newSplashActivity.mainHandler.postDelayed(new SplashAdRunnable(newSplashActivity, 2), 2000L);
        } else {
            Log.d("SplashAdTest", "Ad is NULL onFinish, go to home");
            newSplashActivity.mainHandler.postDelayed(new SplashAdRunnable(newSplashActivity, 3), 1000L);
        }
        return Unit.INSTANCE;
    }
}

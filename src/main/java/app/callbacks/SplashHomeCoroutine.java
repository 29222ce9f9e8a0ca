/*
 * Coroutine step that navigates from the splash screen to home, but only when the activity's flags
 * allow it. SplashAdRunnable kind 1 launches it. create binds a copy to a new continuation and
 * invoke runs it at once with Unit. It never suspends and, when navigation is not allowed, returns
 * without any side effect.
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

public final class SplashHomeCoroutine extends SuspendLambda implements Function2 {
    public final NewSplashActivity activity;

    public SplashHomeCoroutine(NewSplashActivity newSplashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newSplashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashHomeCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashHomeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        NewSplashActivity newSplashActivity = this.activity;
        // Once the language screen has been shown, it always goes home. Otherwise both
        // isConsentFlowStarted and isCreated must be true. For example, with the language screen
        // not shown, consent started and isCreated false, nothing happens.
        if (!newSplashActivity.isLanguageScreenShown) {
            if (newSplashActivity.isConsentFlowStarted && newSplashActivity.isCreated) {
                Log.d("SplashAdTest", "Move to home 477");
                newSplashActivity.moveToHome();
            }
        } else {
            Log.d("SplashAdTest", "Move to home 481");
            newSplashActivity.moveToHome();
        }
        return Unit.INSTANCE;
    }
}

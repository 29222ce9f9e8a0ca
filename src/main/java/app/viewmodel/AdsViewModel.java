/*
 * Ties a job to the ViewModel's lifetime. The constructor launches a coroutine with an empty body
 * on the Default dispatcher under that job, and onCleared cancels the job, which ends anything
 * still running in it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class AdsViewModel extends ViewModel {
    public final CompletableJob scope = JobKt.Job(null);

    public AdsViewModel(AdsManager dataRepo) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(scope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> Unit.INSTANCE);
    }

    @Override
    public final void onCleared() {
        scope.cancel((java.util.concurrent.CancellationException) null);
    }
}

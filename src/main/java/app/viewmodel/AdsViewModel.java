package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;
import app.core.AppLog;
import app.core.Dispatchers;
import app.core.Job;
import app.coroutines.CoroutineResults;

/**
 * Starts a background job on the default dispatcher; the repository argument is not stored.
 */
public final class AdsViewModel extends ViewModel {
    public final Job scope = AppLog.createScope();

    public AdsViewModel(AdsManager dataRepo) {
        AppLog.register(CoroutineResults.launch(Dispatchers.DEFAULT, scope));
    }

    @Override
    public final void onCleared() {
        scope.cancel(null);
    }
}

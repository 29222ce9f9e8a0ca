package app.viewmodel;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the playback state as LiveData; the flags start false, and -1 marks that nothing is
 * selected yet.
 */
public final class PlayerViewModel extends ViewModel {
    public Uri treeUri;
    public final MutableLiveData loading;
    public final MutableLiveData selectedPosition;
    public final MutableLiveData selectedCount;
    public final MutableLiveData items;
    public final MutableLiveData errors;
    public final MutableLiveData hasMedia;
    public final MutableLiveData isPlaying;
    public final MutableLiveData isMuted;
    public final MutableLiveData mediaUpdates;
    public final MutableLiveData permissionDenied;
    public final MutableLiveData recoveryReady;
    /** The video statuses of the chosen account (status videos tab). */
    public final MutableLiveData statusUris = new MutableLiveData();
    /** true: the status videos tab shows its empty state. */
    public final MutableLiveData emptyState = new MutableLiveData();

    public PlayerViewModel() {
        final Boolean initValue = Boolean.FALSE;
        this.loading = new MutableLiveData(initValue);
        this.selectedPosition = new MutableLiveData(-1);
        this.selectedCount = new MutableLiveData(-1);
        this.items = new MutableLiveData();
        this.errors = new MutableLiveData();
        this.hasMedia = new MutableLiveData(initValue);
        this.isPlaying = new MutableLiveData(initValue);
        this.isMuted = new MutableLiveData(initValue);
        this.mediaUpdates = new MutableLiveData(initValue);
        this.permissionDenied = new MutableLiveData(initValue);
        this.recoveryReady = new MutableLiveData(initValue);
    }

    /** Tells observers of mediaUpdates that the media may have changed; callable off the main thread. */
    public final void refresh() {
        mediaUpdates.postValue(true);
    }
}

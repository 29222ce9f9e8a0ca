package app.viewmodel;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the playback state as LiveData; the flags start false, and -1 marks that nothing is
 * selected yet.
 */
public final class PlayerViewModel extends ViewModel {
    public Uri playbackUri;
    public final MutableLiveData loading;
    public final MutableLiveData selectedPosition;
    public final MutableLiveData selectedCount;
    public final MutableLiveData items;
    public final MutableLiveData errors;
    public final MutableLiveData hasMedia;
    public final MutableLiveData isPlaying;
    public final MutableLiveData isMuted;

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
        // These three LiveData objects are not stored, so nothing can observe them.
        new MutableLiveData(initValue);
        new MutableLiveData(initValue);
        new MutableLiveData(initValue);
    }
}

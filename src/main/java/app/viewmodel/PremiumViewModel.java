package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ads.AdsManager;

/**
 * Holds the state of the premium screen; -1 marks counts and indices not yet set, and flags start
 * false.
 */
public final class PremiumViewModel extends AdsManagerViewModel {
    public final MutableLiveData deletedCount;
    public final MutableLiveData isPremium;
    public final MutableLiveData totalSize;
    public final MutableLiveData scanProgress;
    public final MutableLiveData fileCount;
    public final MutableLiveData hasPurchased;
    public final MutableLiveData hasAds;
    public final MutableLiveData loadingFlag;
    public final MutableLiveData showRate;
    public final MutableLiveData errorMessage;
    /** Whether the page shown on the media viewer is a video or an audio file (set by PagerListener). */
    public final MutableLiveData isPlayableMedia = new MutableLiveData(false);
    /** When the user last touched the media viewer (a Date), read by its idle timer. */
    public final MutableLiveData lastInteractionLive = new MutableLiveData();
    /** Set (from the poll timer's thread) each time the viewer's 3-second poll fires. */
    public final MutableLiveData timerElapsed = new MutableLiveData();
    public int tabIndex;
    public int pageIndex;

    public PremiumViewModel(AdsManager dataRepo) {
        super(dataRepo);
        // tabIndex and pageIndex start at -1, meaning nothing is selected yet.
        this.tabIndex = -1;
        this.pageIndex = -1;
        this.deletedCount = new MutableLiveData(-1);
        this.isPremium = new MutableLiveData(false);
        this.totalSize = new MutableLiveData(-1);
        this.scanProgress = new MutableLiveData(-1);
        // The LiveData objects created here and at the later unassigned lines are never stored and
        // are unreachable.
        new MutableLiveData(-1);
        this.fileCount = new MutableLiveData(-1);
        new MutableLiveData(-1);
        this.hasPurchased = new MutableLiveData(false);
        this.hasAds = new MutableLiveData(false);
        this.loadingFlag = new MutableLiveData(false);
        this.showRate = new MutableLiveData(false);
        this.errorMessage = new MutableLiveData(null);
        new MutableLiveData(-1);
    }

    public final int getTabIndex() { return tabIndex; }

    public final void setTabIndex(int tabIndex) { this.tabIndex = tabIndex; }

    /**
     * Unboxes the stored purchased flag, so a null result from the repository would throw.
     */
    public final boolean isPurchased() {
        Boolean pref = dataRepo.getBooleanPref("purchased");
        return pref;
    }
}

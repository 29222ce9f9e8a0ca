package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;

/**
 * A view model over the app's repository. Screens reach the repository under several names; each
 * of them is the same AdsManager.
 */
public abstract class AdsManagerViewModel extends ViewModel {
    public final AdsManager dataRepo;
    public final AdsManager adsManager;
    public final AdsManager repository;
    public final AdsManager ads;
    public final AdsManager adManager;
    public final AdsManager adRepository;
    public final AdsManager adState;
    public final AdsManager imageState;
    public final AdsManager liveData;
    public final AdsManager state;

    /**
     * Every field below is set to this one reference, so all ten names and getRepository reach the
     * same object; being final, none of them can later point elsewhere.
     */
    public AdsManagerViewModel(AdsManager dataRepo) {
        this.dataRepo = dataRepo;
        this.adsManager = dataRepo;
        this.repository = dataRepo;
        this.ads = dataRepo;
        this.adManager = dataRepo;
        this.adRepository = dataRepo;
        this.adState = dataRepo;
        this.imageState = dataRepo;
        this.liveData = dataRepo;
        this.state = dataRepo;
    }

    public final AdsManager getRepository() {
        return dataRepo;
    }
}

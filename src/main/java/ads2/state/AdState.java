package ads2.state;

/**
 * The outcome of an ad request.
 */
public enum AdState {
    /**
     * There are only two outcomes; no value stands for a request still in progress.
     */
    LOADED,
    FAILED
}

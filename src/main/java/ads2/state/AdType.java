package ads2.state;

/**
 * The format of an ad.
 */
public enum AdType {
    /**
     * NATIVE is the only format this enum can express.
     */
    NATIVE
}

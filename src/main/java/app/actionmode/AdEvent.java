package app.actionmode;

import ads2.state.AdState;
import recover.deleted.messages.messagesrestore.ui.AdCategory;

/**
 * What an ad loader reports to its screen: which network, and whether the ad loaded or failed.
 */
public final class AdEvent {
    public final AdCategory category;
    public final AdState state;

    /**
     * Both fields are final and set once here, and neither is checked for null.
     */
    public AdEvent(AdCategory category, AdState state) {
        this.category = category;
        this.state = state;
    }
}

package app.player;

/**
 * Told when the player's fullscreen button switches fullscreen on or off.
 */
public interface FullscreenListener {
    /**
     * fullscreen is true when the player has just switched to landscape fullscreen, and false when
     * it is back in portrait.
     */
    void onFullscreenChanged(boolean fullscreen);
}

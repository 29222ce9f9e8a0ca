package app.ui.events;

/**
 * A row of the recovered-media list (MediaItemList): an image or video row, or an audio row.
 */
public abstract class ItemEvent {
}

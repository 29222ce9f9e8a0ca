/*
 * Declares a single long-press callback that receives an AdEvent.
 */
package app.ui.events;

import app.actionmode.AdEvent;

public interface OnItemEventListener {
    void onItemLongPress(AdEvent item);
}

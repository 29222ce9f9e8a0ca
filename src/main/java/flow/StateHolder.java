package flow;

import slots.AbstractSlot;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A collector slot whose state changes only by compare-and-set through STATE_UPDATER.
 */
public final class StateHolder extends AbstractSlot {
    // Atomic access to the "_state" field, resolved by its name.
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");
    /**
     * The field name must stay "_state" and the field must stay volatile, or the updater fails
     * when the class is loaded.
     */
    private volatile Object _state;
}

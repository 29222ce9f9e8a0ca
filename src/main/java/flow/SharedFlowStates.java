/*
 * Holds two shared Symbol markers, NONE and PENDING, as static constants.
 */
package flow;

import symbols.Symbol;

public abstract class SharedFlowStates {
    public static final Symbol NONE = new Symbol("NONE", 3);
    public static final Symbol PENDING = new Symbol("PENDING", 3);
}

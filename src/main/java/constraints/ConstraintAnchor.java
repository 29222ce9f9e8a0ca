/*
 * Models one anchor of a ConstraintWidget and its link to an anchor on another widget. connect
 * stores the target, margin and gone margin once isValidConnection accepts the pair of anchor
 * types. It also registers this anchor in the target's dependents set, so links can be walked in
 * both directions, and reset undoes that registration. getMargin picks the margin to apply from
 * both owners' visibility, and a solved position is kept through setFinalValue and getFinalValue.
 */
package constraints;

import a0.WidgetGroup;

import com.bumptech.glide.WidgetGrouping;

import java.util.ArrayList;
import java.util.HashSet;

import v3.ErrorLogger;

import util.pool.AnchorTypeMapper;
import util.pool.SolverVariable;

public final class ConstraintAnchor {
    /**
     * Meaningful only while hasFinalValue is true; getFinalValue returns 0 otherwise, and reset
     * clears both.
     */
    public int finalValue;
    public boolean hasFinalValue;
    public ConstraintAnchor target;
    public SolverVariable solverVariable;
    /**
     * Anchors whose target is this one. The set is created on the first connect to this anchor and
     * set back to null by reset when the last one leaves, so null means none.
     */
    public HashSet dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin is set, and getMargin then ignores it.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public final ConstraintWidget owner;
    public final int type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, int type) {
        this.owner = constraintWidget;
        this.type = type;
    }

    public final void connect(ConstraintAnchor constraintAnchor, int margin) {
        // The validity check is not forced and the gone margin stays unset. A rejected pair leaves
        // the anchor unchanged, and the false result is dropped.
        connect(constraintAnchor, margin, Integer.MIN_VALUE, false);
    }

    public final boolean connect(ConstraintAnchor constraintAnchor, int margin, int goneMargin, boolean forceConnection) {
        // A null target disconnects instead of failing and counts as success.
        if (constraintAnchor == null) {
            reset();
            return true;
        }
        // forceConnection skips isValidConnection, so any pair of anchor types can be linked.
        if (!forceConnection && !isValidConnection(constraintAnchor)) {
            return false;
        }
        this.target = constraintAnchor;
        if (constraintAnchor.dependents == null) {
            constraintAnchor.dependents = new HashSet<>();
        }
        HashSet hashSet = this.target.dependents;
        if (hashSet != null) {
            hashSet.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    public final void findDependents(int orientation, WidgetGroup widgetGroup, ArrayList arrayList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            for (ConstraintAnchor constraintAnchor : (HashSet<ConstraintAnchor>) hashSet) {
                // Hands each dependent's owner widget, with the same orientation, group and output
                // list, to WidgetGrouping.findDependents. Does nothing when no anchor depends on
                // this one.
                WidgetGrouping.findDependents(constraintAnchor.owner, orientation, arrayList, widgetGroup);
            }
        }
    }

    public final int getFinalValue() {
        if (!this.hasFinalValue) {
            return 0;
        }
        return this.finalValue;
    }

    public final int getMargin() {
        // Example with margin 16 and goneMargin 4: an owner with visibility 8 gives 0; otherwise a
        // target owner with visibility 8 gives 4, and any other case gives 16. With goneMargin
        // unset, the result is 16 even when the target owner has visibility 8.
        if (this.owner.visibility == 8) {
            return 0;
        }
        int goneMargin = this.goneMargin;
        if (goneMargin != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == 8) {
                return goneMargin;
            }
        }
        return this.margin;
    }

    // anchor on the opposite side of the same widget
    public final ConstraintAnchor getOpposite() {
        int type = this.type;
        int ordinal = AnchorTypeMapper.ordinal(type);
        ConstraintWidget constraintWidget = this.owner;
        // Ordinal 1 returns the widget's right anchor and 3 its left; 2 returns bottom and 4 top.
        // Ordinals 0 and 5 to 8 have no opposite, and any other ordinal raises an AssertionError.
        switch (ordinal) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return constraintWidget.right;
            case 2:
                return constraintWidget.bottom;
            case 3:
                return constraintWidget.left;
            case 4:
                return constraintWidget.top;
            default:
                throw new AssertionError(ErrorLogger.typeToString(type));
        }
    }

    public final boolean hasDependentsWithConnectedOpposite() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        for (ConstraintAnchor constraintAnchor : (HashSet<ConstraintAnchor>) hashSet) {
            // Returns on the first dependent whose opposite anchor is linked. Having no dependents
            // gives false.
            if (constraintAnchor.getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        boolean valid = false;
        if (constraintAnchor == null) {
            return false;
        }
        int type = this.type;
        ConstraintWidget targetOwner = constraintAnchor.owner;
        int targetType = constraintAnchor.type;
        // The same type on both sides is allowed, except type 6, which needs a baseline on both
        // owners.
        if (targetType == type) {
            return type != 6 || (targetOwner.hasBaseline && this.owner.hasBaseline);
        }
        // Otherwise the switch uses this anchor's ordinal but tests the target's raw type.
        // Example: ordinal 1 with target type 4 is valid, and with target type 8 it is valid only
        // if the target widget is a Guideline.
        switch (AnchorTypeMapper.ordinal(type)) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                if (targetType == 2 || targetType == 4) {
                    valid = true;
                }
                return targetOwner instanceof Guideline ? valid || targetType == 8 : valid;
            case 2:
            case 4:
                if (targetType == 3 || targetType == 5) {
                    valid = true;
                }
                return targetOwner instanceof Guideline ? valid || targetType == 9 : valid;
            case 5:
                // Ordinal 5 accepts any target type except 2 and 4; a same-type pair has already
                // returned above.
                return targetType != 2 && targetType != 4;
            case 6:
                return (targetType == 6 || targetType == 8 || targetType == 9) ? false : true;
            default:
                throw new AssertionError(ErrorLogger.typeToString(type));
        }
    }

    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            // Removes this anchor from the old target's set and nulls the set once it is empty,
            // keeping the rule that an empty dependents set is stored as null.
            HashSet hashSet = constraintAnchor.dependents;
            if (hashSet != null) {
                hashSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        // Restores the unset sentinel so getMargin ignores any earlier gone margin.
        this.goneMargin = Integer.MIN_VALUE;
        this.hasFinalValue = false;
        this.finalValue = 0;
    }

    public final void resetSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            // Created on the first call and reused afterwards, so the same SolverVariable object
            // persists across resets.
            this.solverVariable = new SolverVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setFinalValue(int finalValue) {
        this.finalValue = finalValue;
        this.hasFinalValue = true;
    }

    @Override
    public final String toString() {
        // Joins the owner's debugName with the text ErrorLogger gives for this anchor's type.
        return this.owner.debugName + ":" + ErrorLogger.typeToString(this.type);
    }
}

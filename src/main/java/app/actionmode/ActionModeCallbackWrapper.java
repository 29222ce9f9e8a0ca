/*
 * Wraps a mode callback so that starting and ending a contextual action mode also updates the
 * owning window. On creation, insets are requested on the sub-decor before the delegate gets the
 * mode. On destruction, the delegate goes first. The window then cancels any queued popup show,
 * fades out the mode view, closes the observer, clears its current mode and requests insets again.
 * Clicks and prepare calls pass straight through to the delegate.
 */
package app.actionmode;

import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import menu.MenuModel;
import mode.ContextMode;
import mode.ModeCallback;
import ui.IncludedStatusBinding;
import view.InsetsHelper;
import view.PropertyAnimation;
import view.ViewSupport;

public final class ActionModeCallbackWrapper implements ModeCallback {
    public final ModeCallback delegate;
    public final WindowDelegate owner;

    /**
     * The binding is stored as the delegate, so it must itself implement ModeCallback, and every
     * forwarded call lands on it.
     */
    public ActionModeCallbackWrapper(WindowDelegate windowDelegate, IncludedStatusBinding includedStatusBinding) {
        this.owner = windowDelegate;
        this.delegate = includedStatusBinding;
    }

    @Override
    public final boolean onActionItemClicked(ContextMode actionMode, MenuItem menuItem) {
        return this.delegate.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ContextMode actionMode, MenuModel menuModel) {
        WindowDelegate windowDelegate = this.owner;
        ViewGroup viewGroup = windowDelegate.subDecor;
        WeakHashMap weakHashMap = ViewSupport.map;
        // Insets are requested on the sub-decor before the delegate builds its menu for the new
        // mode.
        InsetsHelper.requestApplyInsets(viewGroup);
        return this.delegate.onCreateActionMode(actionMode, menuModel);
    }

    @Override
    public final void onDestroyActionMode(ContextMode actionMode) {
        // The delegate is told first, while the window's mode state is still intact.
        this.delegate.onDestroyActionMode(actionMode);
        WindowDelegate windowDelegate = this.owner;
        if (windowDelegate.actionModePopup != null) {
            // Drops the queued popup-show runnable so it cannot fire after the mode has ended.
            windowDelegate.window.getDecorView().removeCallbacks(windowDelegate.showPopupRunnable);
        }
        if (windowDelegate.actionModeView != null) {
            PropertyAnimation propertyAnimation = windowDelegate.fadeAnim;
            if (propertyAnimation != null) {
                // A running fade is cancelled so that two animations never drive the same view's
                // alpha. The new fade is kept in fadeAnim so a later call can cancel it in turn.
                propertyAnimation.cancel();
            }
            PropertyAnimation animate = ViewSupport.animate(windowDelegate.actionModeView);
            animate.alpha(0.0f);
            windowDelegate.fadeAnim = animate;
            animate.setListener(new FadeListener(this, 2));
        }
        ActionModeObserver observer = windowDelegate.actionBar;
        if (observer != null) {
            observer.close();
        }
        // actionMode is cleared before onActionModeFinished, so the window has no active mode when
        // that hook runs.
        windowDelegate.actionMode = null;
        ViewGroup viewGroup = windowDelegate.subDecor;
        WeakHashMap weakHashMap = ViewSupport.map;
        InsetsHelper.requestApplyInsets(viewGroup);
        windowDelegate.onActionModeFinished();
    }

    @Override
    public final boolean onPrepareActionMode(ContextMode actionMode, MenuModel menuModel) {
        return this.delegate.onPrepareActionMode(actionMode, menuModel);
    }
}

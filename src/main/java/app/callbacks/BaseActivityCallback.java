package app.callbacks;

import widget.PermissionListener;

import listeners.ClickListener;

import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

/**
 * Holds an id and an activity for permission and click callbacks; no methods are shown here.
 */
public final class BaseActivityCallback implements PermissionListener, ClickListener {
    public final int $id;
    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity baseActivity, int i) {
        this.$id = i;
        this.activity = baseActivity;
    }
}

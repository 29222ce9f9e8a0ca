/*
 * Handles clicks on TransparentActivity by finishing it. The kind fixed at construction decides
 * whether the activity's balloon popup is dismissed before finishing.
 */
package app.callbacks;

import android.view.View;

import recover.deleted.messages.messagesrestore.view.activities.TransparentActivity;

/**
 * Click listener that closes the TransparentActivity, dismissing its balloon first for kinds 2 and above.
 */
public final class TransparentClickListener implements View.OnClickListener {

	/**
	 * Kinds 0 and 1 only finish. Kind 2 and any other value first dismiss the balloon when one is
	 * set.
	 */
	public final int kind;
	public final TransparentActivity activity;

	public TransparentClickListener(TransparentActivity _self, int kind) {
		this.kind = kind;
		this.activity = _self;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				TransparentActivity _self = this.activity;
				// Throws if the listener was built with a null activity, before finish is reached.
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_self, "this$0");
				_self.finish();
				return;
			case 1:
				TransparentActivity _self2 = this.activity;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_self2, "this$0");
				_self2.finish();
				return;
			case 2:
				TransparentActivity transparentActivity = this.activity;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transparentActivity, "this$0");
				com.skydoves.balloon.Balloon balloonPopup = transparentActivity.balloon;
				// When balloon is unset, only finish runs.
				if (balloonPopup != null) {
					balloonPopup.dismiss();
				}

				transparentActivity.finish();
				return;
			default:
				TransparentActivity transparentActivity2 = this.activity;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transparentActivity2, "this$0");
				com.skydoves.balloon.Balloon balloonPopupOverlay = transparentActivity2.balloon;
				if (balloonPopupOverlay != null) {
					balloonPopupOverlay.dismiss();
				}

				transparentActivity2.finish();
		}
	}
}

package app.callbacks;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

/**
 * Listens to Google Play install state changes and notifies the dashboard
 * once the update status reaches 11.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {

	public final DashBoardAtivity activity;

	public InstallStateListener(DashBoardAtivity _self) {
		this.activity = _self;
	}

	@Override
	public final void onStateUpdate(InstallState installState) {
		DashBoardAtivity dashboard = this.activity;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard, "this$0");
		// Only status 11 calls onUpdateDownloaded, and every other install state is ignored, so
		// the dashboard is told once the status reaches 11.
		if (installState.installStatus() == 11) {
			dashboard.onUpdateDownloaded();
		}
	}
}

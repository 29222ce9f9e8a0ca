/*
 * Handles clicks on the status images screen with two behaviours, chosen by mode. For mode 0,
 * under scoped storage, it checks that the WhatsApp variant stored in "status_accounts" is
 * installed. If it is, it logs an analytics event and sets hasMedia to TRUE; if not, it shows a
 * toast. Without scoped storage it asks for media or storage permissions and reports the outcome
 * to the fragment's pendingAction callbacks. Any other mode opens the WhatsApp app for the chosen
 * account.
 */
package statusimages;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.logging.Analytics;

import app.allvideos.listeners.VideoActivityCallbacks;

import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment;

import app.media.StatusHelpersKt;

import com.gun0912.tedpermission.TedPermission;

public final class StatusClickListener implements View.OnClickListener {
    public final StatusImagesFragment fragment;
    /**
     * 0 is the allow-permission button, and any other value opens the WhatsApp app.
     */
    public final int mode;

    public StatusClickListener(StatusImagesFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View it) {
        StatusImagesFragment fragment = this.fragment;
        int switcher = mode;
        switch (switcher) {
            case 0: {
                Log.d("Check", "whatsApp_saveStatus_btnAllow_prmsion click");
                if (fragment.getStatusManager().isScopedStorageRequired()) {
                    // Account indexes map to packages as follows: 0 is com.whatsapp, 1 is
                    // com.whatsapp.w4b, 2 is com.gbwhatsapp, 3 is com.lbe.parallel.intl and 4 is
                    // com.lbe.parallel.intl.w4b.
                    int allowedAccount = fragment.getTinyDb().getInt("status_accounts");
                    // "YES" is the sentinel for no error, and any other value becomes the toast
                    // text. An index outside 0..4 matches no case, so the sentinel stays and no
                    // installation is checked.
                    String error = "YES";
                    switch (allowedAccount) {
                        case 0:
                            FragmentActivity activity = fragment.getActivity();
                            // A missing activity is treated the same as the package not being
                            // installed.
                            if (activity == null || !StatusHelpersKt.isAppInstalled(activity, "com.whatsapp")) {
                                error = "WhatsApp is not installed on this device";
                            }
                            break;

                        case 1:
                            FragmentActivity activity2 = fragment.getActivity();
                            if (activity2 == null || !StatusHelpersKt.isAppInstalled(activity2, "com.whatsapp.w4b")) {
                                error = "WhatsApp Business is not installed on this device";
                            }
                            break;

                        case 2:
                            FragmentActivity activity3 = fragment.getActivity();
                            if (activity3 == null || !StatusHelpersKt.isAppInstalled(activity3, "com.gbwhatsapp")) {
                                error = "GB WhatsApp is not installed on this device";
                            }
                            break;

                        case 3:
                            FragmentActivity actvity = fragment.getActivity();
                            if (actvity == null || !StatusHelpersKt.isAppInstalled(actvity, "com.lbe.parallel.intl")) {
                                error = "WhatsApp Parallel Space is not installed on this device";
                            }
                            break;

                        case 4:
                            FragmentActivity actvity2 = fragment.getActivity();
                            if (actvity2 == null || !StatusHelpersKt.isAppInstalled(actvity2, "com.lbe.parallel.intl.w4b")) {
                                error = "WhatsApp Business Parallel Space is not installed on this device";
                            }
                            break;

                    }

                    if (error.equals("YES")) {
                        // The analytics event is chosen by getRateCount, not by the account index;
                        // a count of 0 to 2 logs an event, and any other count logs nothing.
                        switch (fragment.getStatusViewModel().getRateCount()) {
                            case 0: {
                                Log.d("CheckForMyPermission", "whatsApp_saveStatus_btnAllow_prmsion");
                                Analytics logger = Analytics.logger;
                                logger.logEvent("whatsApp_saveStatus_btnAllow_permission");
                                logger.log("StatusImagesFragment allow permission click");
                                break;
                            }

                            case 1: {
                                Log.d("CheckForMyPermission", "WhatsAppBiz_saveStatus_btnAllow_prmsion");
                                Analytics logger = Analytics.logger;
                                logger.logEvent("WhatsAppBiz_saveStatus_btnAllow_prmision");
                                logger.log("StatusImagesFragment allow permission click");
                                break;
                            }

                            case 2: {
                                Log.d("CheckForMyPermission", "GbWhatsApp_saveStatus_btnAllow_prmsion");
                                Analytics logger = Analytics.logger;
                                logger.logEvent("GbWhatsApp_saveStatus_btnAllow_prmision");
                                logger.log("StatusImagesFragment allow permission click");
                                break;
                            }

                            default:
                                break;
                        }

                        // setValue posts TRUE synchronously to hasMedia's observers; this is valid
                        // because click handlers run on the main thread.
                        fragment.getMediaViewModel().hasMedia.setValue(Boolean.TRUE);
                    }
                    else {
                        FragmentActivity activity2 = fragment.getActivity();
                        if (activity2 != null) {
                            // Duration 0 is Toast.LENGTH_SHORT, and no toast appears if the
                            // fragment has no activity.
                            Toast.makeText(activity2, error, 0).show();
                        }
                    }
                } else {
                    int sdkInt = Build.VERSION.SDK_INT;
                    VideoActivityCallbacks callbacks = fragment.pendingAction;
                    // API 33 (Android 13) and later use the media permissions; earlier versions
                    // fall back to the legacy external storage permissions.
                    if (sdkInt >= 33) {
                        FragmentActivity activity3 = fragment.getActivity();
                        // If the permissions are already held, or the activity is gone, nothing is
                        // requested and the callbacks are not invoked.
                        if (activity3 != null && !StatusHelpersKt.hasMediaImagesAndVideoPermission(activity3)) {
                            FragmentActivity activity4 = fragment.getActivity();
                            if (activity4 != null) {
                                StatusHelpersKt.requestMediaPermissions(activity4, callbacks);
                            }
                        }
                    } else {
                        // TedPermission sends the outcome to the same pendingAction callbacks and
                        // shows the denied message when the user refuses.
                        TedPermission.Builder builder = TedPermission.with(fragment.getContext());
                        builder.setPermissionListener(callbacks);
                        builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                        builder.setPermissions(new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        });
                        builder.check();
                    }
                }
                return;
            }

            // Any mode other than 0 opens the chosen WhatsApp variant.
            default: {

                // Any exception from looking up the account or launching the app is swallowed, so
                // the tap then has no visible effect.
                try {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // The account index may be a null Integer; openWhatsAppApp receives it
                        // unchanged.
                        Integer value = fragment.getImagesViewModel().liveData.getStatusAccounts();
                        StatusHelpersKt.openWhatsAppApp(activity, value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}

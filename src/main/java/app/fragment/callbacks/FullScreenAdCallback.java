/*
 * Reacts to a full-screen ad shown before a message entry from the fragment's list is opened. When
 * the ad is dismissed or fails to show, it builds an intent for MessagesActivity carrying the name
 * and package of the adapter item at position, and starts it for a result from the fragment's
 * activity. The index chooses which ad slot in the view model's adsManager is cleared when the ad
 * shows or is dismissed: resumeInterstitial for 0, backInterstitial otherwise.
 */
package app.fragment.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import entities.MessageItem2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * 0 ties this callback to resumeInterstitial; any other value ties it to backInterstitial.
     */
    public final int index;
    public final MessageFragment fragment;
    public final View view;
    /**
     * Index into messageAdapter's items, read when the ad callback arrives rather than when this
     * object was built, so the list must still hold an item there at that time.
     */
    public final int position;

    public FullScreenAdCallback(MessageFragment messageFragment, View v, int i, int i2) {
        this.index = i2;
        this.fragment = messageFragment;
        this.view = v;
        this.position = i;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.index;
        MessageFragment fragment = this.fragment;
        View v = this.view;
        int position = this.position;
        switch (i) {
            case 0 :
                // The slot is cleared here as well as in onAdShowedFullScreenContent, so it ends
                // up empty whichever of the two callbacks arrives.
                fragment.getViewModel().adsManager.resumeInterstitial = null;
                // Throws if the view passed at construction was null, because its Context is
                // needed to build the intent.
                Intrinsics.checkNotNull(v);
                Context context = v.getContext();
                Intent intent = new Intent(context, MessagesActivity.class);
                intent.putExtra("name", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).name);
                intent.putExtra("package", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).packageName);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // The result comes back tagged with request code 1001001; with no attached
                    // activity nothing is started.
                    activity.startActivityForResult(intent, 1001001);
                    return;
                }
                return;
            default :
                fragment.getViewModel().adsManager.backInterstitial = null;
                Intrinsics.checkNotNull(v);
                Context context2 = v.getContext();
                Intent intent2 = new Intent(context2, MessagesActivity.class);
                intent2.putExtra("name", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).name);
                intent2.putExtra("package", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).packageName);
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.startActivityForResult(intent2, 1001001);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.index;
        int position = this.position;
        MessageFragment fragment = this.fragment;
        View v = this.view;
        switch (i) {
            case 0 :
                // A failed show leaves the ad slot as it is and runs only the navigation, so the
                // user still reaches the messages screen.
                Intrinsics.checkNotNullParameter(adError, "adError");
                Intrinsics.checkNotNull(v);
                Context context = v.getContext();
                Intent intent = new Intent(context, MessagesActivity.class);
                intent.putExtra("name", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).name);
                intent.putExtra("package", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).packageName);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, 1001001);
                    return;
                }
                return;
            default :
                Intrinsics.checkNotNullParameter(adError, "adError");
                Intrinsics.checkNotNull(v);
                Context context2 = v.getContext();
                Intent intent2 = new Intent(context2, MessagesActivity.class);
                intent2.putExtra("name", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).name);
                intent2.putExtra("package", ((MessageItem2) fragment.messageAdapter.getItems().get(position)).packageName);
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.startActivityForResult(intent2, 1001001);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The slot is emptied as soon as the ad is on screen, so the same ad object is not kept
        // for another showing.
        switch (this.index) {
            case 0 :
                this.fragment.getViewModel().adsManager.resumeInterstitial = null;
                return;
            default :
                this.fragment.getViewModel().adsManager.backInterstitial = null;
                return;
        }
    }
}

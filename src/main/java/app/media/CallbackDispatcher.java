/*
 * Adapts one stored one-argument callback to five listener roles (consent failure, reactive
 * consumer, native ad load, task success and popup menu), so one class can be passed wherever any
 * of them is expected. Each interface method forwards to the same callback. A consent failure
 * sends false, stream and task values pass through unchanged, a loaded native ad is passed as is,
 * and a popup menu choice becomes an integer from 0 to 4. The callback's argument type must suit
 * whichever role the instance is given, because the value is invoked without a type check.
 */
package app.media;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import app.logging.Analytics;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class CallbackDispatcher implements
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        Consumer, NativeAd.OnNativeAdLoadedListener,
        OnSuccessListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Read only by accept. Values 4 to 12 have their own branch and any other value falls to the
     * default. Every branch forwards the value the same way and differs only in which activity
     * class field it reads.
     */
    public final int index;
    /**
     * Shared by all five interface methods; the argument it expects depends on which listener role
     * this instance plays.
     */
    public final Function1 callback;

    public CallbackDispatcher(int index,Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // A consent update failure reaches the caller as false, the counterpart of the true that
        // the consent dismissal listener sends.
        Function1 $callBack = this.callback;
        Intrinsics.checkNotNullParameter($callBack, "$callBack");
        $callBack.invoke(Boolean.FALSE);
    }



    // The static field reads only make sure the owning activity class is loaded.
    @Override
    public final void accept(Object value) {
        int activateID = this.index;
        Object callbackObject = this.callback;
        // For example, index 7 reads the image preview field and then invokes the callback with
        // value. All branches end the same way, so what the callback receives does not depend on
        // the index.
        switch (activateID) {
            case 4:
                int fieldValue = DashBoardAtivity.defaultTab;
                Function1 function = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 5:
                int messagesFieldValue = MessagesActivity.FLAG_NONE;
                Function1 function0 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke(value);
                break;
            case 6:
                fieldValue = ShowImagePlusVideoListActivity.DEFAULT_POSITION;
                Function1 function1 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                break;
            case 7:
                fieldValue = ImagePreviewActivity.DEFAULT_ZERO;
               Function1 function2 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                function2.invoke(value);
                break;
            case 8:
                fieldValue = ImagesListActivity.defaultFlag;
                Function1 function3 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function3, "$tmp0");
                function3.invoke(value);
                break;
            case 9:
                fieldValue = ImagesListActivitySDK30.DEFAULT_FLAG;
                Function1 function4 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function4, "$tmp0");
                function4.invoke(value);
                break;
            case 10:
                fieldValue = VideoPreviewActivity.PLACEHOLDER;
                Function1 function5 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function5, "$tmp0");
                function5.invoke(value);
                break;
            case 11:
                fieldValue = VideoPreviewActivity.PLACEHOLDER;
               Function1 function6 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function6, "$tmp0");
                function6.invoke(value);
                break;
            case 12:
                fieldValue = VideosListActivity.DEFAULT_POSITION;
                Function1 function7 = (Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function7, "$tmp0");
                function7.invoke(value);
                break;
            default:
                fieldValue = VideosListActivitySDK30.DEFAULT_INT;
                Function1 function8=(Function1)callbackObject;
                Intrinsics.checkNotNullParameter(function8, "$tmp0");
                function8.invoke(value);
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // Reads the dashboard field as accept's branch 4 does, then hands the task result to the
        // callback unchanged.
        int fieldValue = DashBoardAtivity.defaultTab;
        Function1 function = callback;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }


    @Override
    public final void onNativeAdLoaded(NativeAd it) {
        final Function1 $onAdLoadedCallback = this.callback;
        Intrinsics.checkNotNullParameter($onAdLoadedCallback, "$onAdLoadedCallback");
        // The ad itself is null-checked too, so a null ad throws before the callback runs.
        Intrinsics.checkNotNullParameter(it, "it");
        $onAdLoadedCallback.invoke(it);
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Function1 $onSelect = this.callback;

        Intrinsics.checkNotNullParameter($onSelect, "$onSelect");

        // Maps the five menu item ids to indices 0 to 4 in the order tested and logs an analytics
        // tag for each. An id not in the list leaves the item unchecked and the callback uncalled.
        int itemId = item.getItemId();
        if (itemId == R.id.whatsapp) {
            // For each matched id the item is checked first, then the callback runs, then the tag
            // is logged.
            item.setChecked(true);
            $onSelect.invoke(0);
            Analytics.logger.tag("StatusActivity_mangWhat");
        } else if (itemId == R.id.business) {
            item.setChecked(true);
            $onSelect.invoke(1);
            Analytics.logger.tag("StatusActivity_mangBiz");
        } else if (itemId == R.id.gb_whatsapp) {
            item.setChecked(true);
            $onSelect.invoke(2);
            Analytics.logger.tag("StatusActivity_mangGB");
        } else if (itemId == R.id.pp_whatsapp) {
            item.setChecked(true);
            $onSelect.invoke(3);
            Analytics.logger.tag("StatusActivity_mangPP");
        } else if (itemId == R.id.pp_whatsapp_business) {
            item.setChecked(true);
            $onSelect.invoke(4);
            Analytics.logger.tag("StatusActivity_mangPPB");
        }

        // Returns false in every case, so the click is reported as not consumed even when an id
        // matched.
        return false;
    }



}

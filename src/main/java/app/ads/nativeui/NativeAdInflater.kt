/*
 * Builds the native ad for the exit bottom sheet and shows it. Target is the sheet fragment,
 * payload is the Activity that supplies the layout inflater, and secondary is the loaded NativeAd.
 * Tag is never consulted, so every value takes the same branch. The code inflates a layout, copies
 * the ad's headline, body, icon, call-to-action and media into it, and registers each view with
 * the NativeAdView. It then binds the ad and swaps the new view into the sheet's container. If the
 * binding has no container, nothing happens.
 */
package app.ads.nativeui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import ads2.ImageScaleListener
import databinding.BottomSheetExitBinding
import app.fragment.callbacks.ExitBottomSheetFragment
import kotlin.jvm.internal.Lambda

import recover.deleted.messages.messagesrestore.R

/**
 * Several one-argument callbacks sharing one class; [tag] selects which one runs.
 */
class NativeAdInflater(
    val tag: Int,
    val target: Any?,
    val payload: Any?,
    val secondary: Any?
) : Lambda<Any>(1), Function1<Any?, Any > {
    /**
     * The argument is ignored, and the result is always Unit.
     */
    override fun invoke(it: Any?): Any {
        when(tag){
            // Every tag builds the exit-sheet native ad.
            else -> {
                val fragment = target as ExitBottomSheetFragment
                (fragment.getBinding() as BottomSheetExitBinding).container?.let { container ->
                    val act = payload as Activity
                    // The payload and secondary casts run only after a container is found, so
                    // their types are checked only in that case.
                    val ad = secondary as NativeAd

                    (fragment.getBinding() as BottomSheetExitBinding).placeholder?.visibility = View.VISIBLE
                    container.visibility = View.VISIBLE
                    val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // With a null parent, the root's layout parameters take effect only when the
                    // view is added to the container below.
                    val view = inflater.inflate(R.layout.native_exit_bottom, null) as ConstraintLayout
                    val viewMax = view.findViewById<NativeAdView>(R.id.home_native_ad_view)

                    val headline = viewMax.findViewById<TextView>(R.id.home_ad_headline)
                    headline.text = ad.headline
                    // Assigning the headline, body, media, icon and call-to-action views tells
                    // NativeAdView which child shows which asset.
                    viewMax.headlineView = headline

                    val body = viewMax.findViewById<TextView>(R.id.home_body)
                    body.text = ad.body
                    viewMax.bodyView = body

                    val mediaView = viewMax.findViewById<MediaView>(R.id.home_ad_media_view)
                    viewMax.mediaView = mediaView

                    val adIcon = viewMax.findViewById<ImageView>(R.id.home_ad_icon)
                    adIcon.setImageDrawable(ad.icon?.drawable)
                    viewMax.iconView = adIcon

                    // When the ad has no icon, the whole icon card is hidden rather than showing
                    // an empty frame.
                    if (ad.icon?.drawable == null) {
                        val adIconCv = viewMax.findViewById<CardView>(R.id.home_ad_icon_cv)
                        adIconCv.visibility = View.GONE
                    }

                    val callToAction = viewMax.findViewById<View>(R.id.home_ad_action_btn)
                    // AppCompatButton does not extend AppCompatTextView, so both branches are
                    // needed. A view of any other type is registered without its text being set.
                    when (callToAction) {
                        is AppCompatTextView -> {
                            callToAction.text = ad.callToAction
                        }
                        is AppCompatButton -> {
                            callToAction.text = ad.callToAction
                        }
                    }
                    viewMax.callToActionView = callToAction

                    // findViewById may return null, so media content is applied only when both the
                    // ad and the layout provide media.
                    if (ad.mediaContent != null && mediaView != null) {
                        val mediaContent = ad.mediaContent!!
                        mediaView.setMediaContent(mediaContent)

                        viewMax.mediaView = mediaView
                        viewMax.mediaView?.setOnHierarchyChangeListener(ImageScaleListener(1))
                    }

                    viewMax.visibility = View.VISIBLE
                    // The ad is bound after all asset views are registered.
                    viewMax.setNativeAd(ad)

                    // Clearing the container first means that repeated calls leave only the newest
                    // ad in view.
                    container.removeAllViews()
                    container.addView(view)
                }
            }
        }
        return Unit
    }
}

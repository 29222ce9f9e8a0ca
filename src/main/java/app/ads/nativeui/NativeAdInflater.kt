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
import com.google.android.gms.internal.ads.InternalChecks

import ads2.ImageScaleListener
import channels.ChannelCore
import channels.ChannelSymbols
import channels.FailedResult
import channels.FlowSource
import coroutines.CoroutineSupport
import databinding.BottomSheetExitBinding
import app.fragment.callbacks.ExitBottomSheetFragment
import holder.SharedHolder
import kotlin.coroutines.CoroutineContext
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
     * Failure path for tags 0, 1 and 2; any other tag never reaches it.
     */
    @Suppress("UNCHECKED_CAST")
    fun onFailure(it: Throwable?) {
        when(tag){

            // Tag 0 passes the cause to target, closes the flow with it, then hands each
            // still-queued element and the cause to secondary, one call per element.
            0 -> {
                (target as Function1<Throwable?, Unit>).invoke(it)
                val scope = payload as SharedHolder
                (scope.flow as FlowSource).close(it)
                // Hand every element still queued to the undelivered-element handler
                do {
                    var element = (scope.flow as FlowSource).tryReceive()
                    // A FailedResult means nothing could be taken, so it counts as empty and ends
                    // the drain loop.
                    if (element is FailedResult) {
                        element = null
                    }
                    val delivered = if (element == null) {
                        null
                    } else {
                        (secondary as Function2<Any?, Throwable?, Unit>).invoke(element, it)
                        Unit
                    }
                } while (delivered != null)
            }
            1 -> {
                if (target !== ChannelSymbols.NO_RECEIVE_RESULT) {
                    (payload as ChannelCore).onUndeliveredElement
                    InternalChecks.check(secondary)
                    throw NullPointerException()
                }
            }
            else -> {
                // Any other tag hands target, payload and the context to the shared
                // undelivered-element helper.
                CoroutineSupport.callUndeliveredElement(
                    target as Function1<Any?, Unit>,
                    payload,
                    secondary as CoroutineContext
                )
            }
        }
    }
    override fun invoke(it: Any?): Any {
        when(tag){
            // Tags 0 to 2 need a Throwable or null as the argument. Every other tag builds the
            // exit-sheet native ad.
            0,1,2 -> onFailure(it as Throwable?)
            else -> {
                val fragment = target as ExitBottomSheetFragment
                (fragment.getBinding() as BottomSheetExitBinding).container?.let { container ->
                    val act = payload as Activity
                    val ad = secondary as NativeAd

                    (fragment.getBinding() as BottomSheetExitBinding).placeholder?.visibility = View.VISIBLE
                    container.visibility = View.VISIBLE
                    val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated without a parent. It is attached to the container only after every
                    // asset is bound.
                    val view = inflater.inflate(R.layout.native_exit_bottom, null) as ConstraintLayout
                    val viewMax = view.findViewById<NativeAdView>(R.id.home_native_ad_view)

                    val headline = viewMax.findViewById<TextView>(R.id.home_ad_headline)
                    headline.text = ad.headline
                    viewMax.headlineView = headline

                    val body = viewMax.findViewById<TextView>(R.id.home_body)
                    body.text = ad.body
                    viewMax.bodyView = body

                    val mediaView = viewMax.findViewById<MediaView>(R.id.home_ad_media_view)
                    viewMax.mediaView = mediaView

                    val adIcon = viewMax.findViewById<ImageView>(R.id.home_ad_icon)
                    adIcon.setImageDrawable(ad.icon?.drawable)
                    viewMax.iconView = adIcon

                    // Hides the icon card when the ad has no icon drawable, so no empty frame
                    // shows.
                    if (ad.icon?.drawable == null) {
                        val adIconCv = viewMax.findViewById<CardView>(R.id.home_ad_icon_cv)
                        adIconCv.visibility = View.GONE
                    }

                    val callToAction = viewMax.findViewById<View>(R.id.home_ad_action_btn)
                    // Text is set only when the view is an AppCompatTextView or an
                    // AppCompatButton. Any other type keeps its layout text but is still
                    // registered.
                    when (callToAction) {
                        is AppCompatTextView -> {
                            callToAction.text = ad.callToAction
                        }
                        is AppCompatButton -> {
                            callToAction.text = ad.callToAction
                        }
                    }
                    viewMax.callToActionView = callToAction

                    // Media content is set only when both the ad and the layout provide it.
                    // Otherwise the media view is registered with no content.
                    if (ad.mediaContent != null && mediaView != null) {
                        val mediaContent = ad.mediaContent!!
                        mediaView.setMediaContent(mediaContent)

                        viewMax.mediaView = mediaView
                        viewMax.mediaView?.setOnHierarchyChangeListener(ImageScaleListener(1))
                    }

                    viewMax.visibility = View.VISIBLE
                    // Called after all asset views are registered, so the SDK sees the complete
                    // view set.
                    viewMax.setNativeAd(ad)

                    // Clearing first leaves a single ad in the container when this runs more than
                    // once.
                    container.removeAllViews()
                    container.addView(view)
                }
            }
        }
        return Unit
    }
}

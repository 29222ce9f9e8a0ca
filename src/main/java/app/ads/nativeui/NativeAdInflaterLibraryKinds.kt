/*
 * Runs failure callbacks for channel code, chosen by tag. Tag 0 notifies a handler, closes a
 * shared flow source, and passes each element still queued, together with the cause, to an
 * undelivered-element callback. Tag 1 hands a single received element to the channel's
 * undelivered-element handler unless it is the no-result marker. Any other tag passes payload to
 * the handler held in target. invoke accepts only a Throwable or null and returns Unit.
 */
package app.ads.nativeui

import com.google.android.gms.internal.ads.InternalChecks
import channels.ChannelCore
import channels.ChannelSymbols
import channels.FailedResult
import channels.FlowSource
import coroutines.CoroutineSupport
import holder.SharedHolder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Tags 0, 1 and 2 of [NativeAdInflater] (kotlinx channel internals: the failure path), cut from it unchanged.
 * Kept out of the build.
 */
class NativeAdInflaterLibraryKinds(
    val tag: Int,
    val target: Any?,
    val payload: Any?,
    val secondary: Any?
) : Lambda<Any>(1), Function1<Any?, Any > {
    @Suppress("UNCHECKED_CAST")
    fun onFailure(it: Throwable?) {
        when(tag){

            0 -> {
                (target as Function1<Throwable?, Unit>).invoke(it)
                val scope = payload as SharedHolder
                (scope.flow as FlowSource).close(it)
                // Hand every element still queued to the undelivered-element handler
                do {
                    var element = (scope.flow as FlowSource).tryReceive()
                    if (element is FailedResult) {
                        element = null
                    }
                    // The loop stops at the first failed receive, which tryReceive reports as a
                    // FailedResult. An empty source therefore calls secondary zero times.
                    val delivered = if (element == null) {
                        null
                    } else {
                        (secondary as Function2<Any?, Throwable?, Unit>).invoke(element, it)
                        Unit
                    }
                } while (delivered != null)
            }
            1 -> {
                // The marker means nothing was received, so there is no element to hand over.
                if (target !== ChannelSymbols.NO_RECEIVE_RESULT) {
                    val handler = (payload as ChannelCore).onUndeliveredElement
                    InternalChecks.check(handler)
                    CoroutineSupport.callUndeliveredElement(
                        handler as Function1<Any?, Unit>,
                        target,
                        secondary as CoroutineContext
                    )
                }
            }
            else -> {
                // Here target is the handler and payload is the element, the reverse of how tag 1
                // uses its fields.
                CoroutineSupport.callUndeliveredElement(
                    target as Function1<Any?, Unit>,
                    payload,
                    secondary as CoroutineContext
                )
            }
        }
    }
    /**
     * Tags outside 0 to 2 do nothing.
     */
    override fun invoke(it: Any?): Any {
        when(tag){
            0,1,2 -> onFailure(it as Throwable?)
        }
        return Unit
    }
}

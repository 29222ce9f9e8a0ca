/*
 * Holds a Holder inside a four-arity Lambda that is also a Callback.
 */
package lambdas

import callbacks.Callback
import holder.Holder
import kotlin.jvm.internal.Lambda

class HolderCallback(@JvmField val holder: Holder) : Lambda<Any?>(4), Callback

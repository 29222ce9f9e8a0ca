/*
 * Returns a value chosen by kind; kinds other than 0 and 1 yield a new Handler on the main looper.
 */
package app.ui

import android.os.Handler
import android.os.Looper

public class ProviderFactory(public val kind: Int) : Function0<Any> {
    public override fun invoke(): Any {
        return when (this.kind) {
            0 -> z6.z_2.a(0, 0, 7)
            1 -> {
                val contextDefault: f7.d_2 = z6.h0_2.a
                z6.z_2.b(e7.q_2.a)
            }
            else -> Handler(Looper.getMainLooper())
        }
    }

    public companion object {
        /**
         * Kind 2 makes this shared instance produce main-thread Handlers.
         */
        public val instance: ProviderFactory = ProviderFactory(2)
    }
}

/*
 * Passes the URI and its input event to the source's delegate through E.
 */
package source

import android.net.Uri
import android.view.InputEvent

public suspend fun handleUriEventCoroutine(
    source: HandleUriSource,
    uri: Uri,
    event: InputEvent,
) {
    source.delegate.E(uri, event)
}

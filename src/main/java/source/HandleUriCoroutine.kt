/*
 * Suspends and passes the URI to the source's delegate through F.
 */
package source

import android.net.Uri

public suspend fun handleUriCoroutine(source: HandleUriSource, uri: Uri) {
    source.delegate.F(uri)
}

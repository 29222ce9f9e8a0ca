/*
 * Suspends and returns whatever the source's delegate o() produces.
 */
package source

internal suspend fun readSuspendCoroutine(source: HandleUriSource) = source.delegate.o()

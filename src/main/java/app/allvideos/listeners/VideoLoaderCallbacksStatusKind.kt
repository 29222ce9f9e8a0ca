package app.allvideos.listeners

// Kept out of the build. The kind-3 (StatusSaverFragment) branch of VideoLoaderCallbacks.onLoadFinished,
// moved here unchanged. The fragment's media-permission callback (VideoActivityCallbacks kind 4) starts
// this loader, but the branch only built the other-version StatusSaverLoader (never calling its load()),
// whose scan needs members the present StatusSaverFragment lacks (holders/loaders packages, scanContext,
// formatUtils, viewModel). Without it, kind 3 leaves the loaded cursor unused, as before.

import app.fragment.callbacks.StatusSaverLoader

                /**
                 * owner must be the StatusSaverFragment; any other host throws ClassCastException.
                 */
                val host = owner as StatusSaverFragment
                /**
                 * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                 * so all four columns must exist before anything is launched.
                 */
                val mergeStatement = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val newStatement = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val statementToMerge = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val i2 = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                // The fragment host uses its pendingAction job as the parent instead of a job
                // field.
                GlobalScope.launch(Dispatchers.Main + host.pendingAction) {
                    // Cancelling host.pendingAction before this coroutine runs skips the
                    // construction.
                    StatusSaverLoader(
                        mergeStatement,
                        newStatement,
                        statementToMerge,
                        i2,
                        preCursor,
                        trimmedFileName,
                        fileSize,
                        duration,
                        createdDate,
                        time,
                        descriptionTextView,
                        this@VideoLoaderCallbacks,
                        host
                    )
                }

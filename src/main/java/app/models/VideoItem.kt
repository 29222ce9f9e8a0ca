package app.models

import android.net.Uri

/** One video of the device's video list. */
data class VideoItem(
    @JvmField var name: String = "",
    @JvmField var path: String = "",
    @JvmField var date: String = "",
    @JvmField var size: Long = 0L,
    @JvmField var duration: Long = 0L,
    @JvmField var durationText: String = "",
    @JvmField var sizeText: String = "",
    @JvmField var folder: String? = null,
    @JvmField var uri: Uri? = null,
    @JvmField var position: Int = 0,
)

package app.types

/** Kind of a media file, as told by its name (see getFileType). */
enum class MediaType {
    /**
     * ordinal and values() follow this order, so reordering the constants changes both.
     */
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
}

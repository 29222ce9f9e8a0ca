package recover.deleted.messages.messagesrestore.helper.enums

/**
 * The places that ask for a rating; each has its own "asked" flag in preferences.
 */
enum class RatingStep {
    /**
     * A new place that asks for a rating needs a new entry, so it gets its own flag.
     */
    DOWNLOAD,
    MEDIA_BP,
    RECOVERY_BP
}

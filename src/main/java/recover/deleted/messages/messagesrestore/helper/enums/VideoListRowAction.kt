package recover.deleted.messages.messagesrestore.helper.enums

/**
 * What a tap or a menu item on a row of the all-videos list asks for.
 */
enum class VideoListRowAction {
    /**
     * One value per row action. The row's details travel in VideoListRowActionsDetail.
     */
    VIEW_FILE,
    SHARE_FILE,
    RENAME_FILE,
    DELETE_FILE
}
